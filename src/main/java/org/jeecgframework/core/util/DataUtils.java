package org.jeecgframework.core.util;

import java.sql.Timestamp;

/**
 * Current time values.
 */
public class DataUtils {

	/** The current time as a timestamp. */
	public static Timestamp gettimestamp() {
		return new Timestamp(System.currentTimeMillis());
	}
}
