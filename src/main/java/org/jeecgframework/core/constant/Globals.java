package org.jeecgframework.core.constant;

/**
 * Constants shared by the system: the operation types and levels of log rows.
 */
public final class Globals {

	public static final Short Log_Type_LOGIN = 1;
	public static final Short Log_Type_EXIT = 2;
	public static final Short Log_Type_INSERT = 3;
	public static final Short Log_Type_DEL = 4;
	public static final Short Log_Type_UPDATE = 5;

	public static final Short Log_Leavel_INFO = 1;

	private Globals() {
	}
}
