package org.jeecgframework.core.common.model.json;

/**
 * The JSON answer of an ajax call: whether it succeeded, its message and an optional object.
 */
public class AjaxJson {

	private boolean success = true;
	private String msg;
	private Object obj;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}
}
