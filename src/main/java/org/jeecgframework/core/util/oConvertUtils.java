package org.jeecgframework.core.util;

/**
 * Null-safe conversions: empty checks and string and int values of objects.
 */
public class oConvertUtils {

	/** Null, or a value whose string form is empty. */
	public static boolean isEmpty(Object object) {
		return object == null || object.toString().length() == 0;
	}

	public static boolean isNotEmpty(Object object) {
		return !isEmpty(object);
	}

	/** The trimmed string form of the value; "" for null. */
	public static String getString(Object object) {
		return object == null ? "" : object.toString().trim();
	}

	/** The int value of the string; 0 when it is empty or not a number. */
	public static int getInt(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}
}
