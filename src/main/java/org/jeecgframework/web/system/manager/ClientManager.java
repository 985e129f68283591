/*
 * Holds one shared map from session id to Client, reached through getInstance; adding under an id
 * already present replaces its client, and a lookup of an unknown id returns null.
 */
package org.jeecgframework.web.system.manager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jeecgframework.web.system.pojo.base.Client;

/**
 * The logged-in clients, by session id.
 */
public class ClientManager {

	private static final ClientManager instance = new ClientManager();

	/**
	 * ConcurrentHashMap lets request threads call at once, and throws NullPointerException on a
	 * null session id or client.
	 */
	private final Map<String, Client> clients = new ConcurrentHashMap<String, Client>();

	private ClientManager() {
	}

	public static ClientManager getInstance() {
		return instance;
	}

	public void addClinet(String sessionId, Client client) {
		clients.put(sessionId, client);
	}

	public Client getClient(String sessionId) {
		return clients.get(sessionId);
	}

	public void removeClinet(String sessionId) {
		clients.remove(sessionId);
	}
}
