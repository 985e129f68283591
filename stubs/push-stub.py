#!/usr/bin/env python3
"""Stand-in for the push service (not the real service): a small HTTP server on loopback that
takes the push client's request (POST /v3/push, HTTP Basic auth of app key and master secret,
JSON payload with audience and notification), answers it as the service does with a sendno and a
msg_id, and records each push it got. GET /pushes answers the records as a JSON list of
{"receivers": [...], "alert": ..., "extras": {...}}.

Usage: python3 stubs/push-stub.py [port]   (default 8099, the port of the setting jpush.host)
"""
import base64
import json
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

pushes = []
lock = threading.Lock()


class Handler(BaseHTTPRequestHandler):
    def answer(self, status, body):
        data = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json;charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        if self.path != "/pushes":
            return self.answer(404, {"error": {"code": 404, "message": "not found"}})
        with lock:
            self.answer(200, pushes)

    def do_POST(self):
        if self.path != "/v3/push":
            return self.answer(404, {"error": {"code": 404, "message": "not found"}})
        auth = self.headers.get("Authorization", "")
        try:
            app_key, secret = base64.b64decode(auth[len("Basic "):]).decode().split(":", 1)
        except Exception:
            app_key = secret = ""
        if not auth.startswith("Basic ") or not app_key or not secret:
            return self.answer(401, {"error": {"code": 1004, "message": "Authen failed"}})
        try:
            payload = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))).decode("utf-8"))
            audience = payload["audience"]
            notification = payload["notification"]
        except Exception:
            return self.answer(400, {"error": {"code": 1003, "message": "Parameter value is invalid"}})
        receivers = audience.get("alias", []) if isinstance(audience, dict) else audience
        platform = notification.get("android") or notification.get("ios") or {}
        record = {"receivers": receivers, "alert": platform.get("alert", notification.get("alert")),
                  "extras": platform.get("extras", {})}
        with lock:
            pushes.append(record)
            msg_id = len(pushes)
        print(json.dumps(record, ensure_ascii=False), flush=True)
        sendno = payload.get("options", {}).get("sendno", 0)
        self.answer(200, {"sendno": str(sendno), "msg_id": str(msg_id)})

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8099
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
