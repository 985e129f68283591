package org.jeecgframework.workflow.common;

/**
 * Constants of the overtime warning: a node's push modes, and the status and types of the in-site
 * messages it stores.
 */
public final class CustomerConstant {

	/** push mode: no warning */
	public static final String OVERTIME_WARN_TYPE_NO = "0";
	/** push mode: push to the app */
	public static final String OVERTIME_WARN_TYPE_PUSH = "1";
	/** push mode: in-site message */
	public static final String OVERTIME_WARN_TYPE_MSG = "2";
	/** push mode: push and in-site message */
	public static final String OVERTIME_WARN_TYPE_PUSHANDMSG = "3";

	/** message status: not read */
	public static final String MSG_NOT_READ = "0";
	/** message type: overtime warning */
	public static final String MSG_TYPE_WARN = "overtimeWarn";
	/** message kind: system message */
	public static final String MSG_ES_TYPE_DEFAULT = "3";
	/** the app of the pushes */
	public static final String APP_TYPE = "bpm";

	private CustomerConstant() {
	}
}
