package org.jeecgframework.workflow.push;

/**
 * Constants of the app pushes: the app and the extra that names the kind of a push.
 */
public final class JPushConstant {

	/** the app of the pushes */
	public static final String APP_TYPE = "bpm";
	/** the extra whose value names the kind of the push */
	public static final String SEND_PARAM_KEY = "type";
	/** kind of push: overtime warning */
	public static final String MSG_TYPE_WARN = "overtimeWarn";

	private JPushConstant() {
	}
}
