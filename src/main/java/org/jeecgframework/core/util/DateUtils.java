package org.jeecgframework.core.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date formatting.
 */
public class DateUtils {

	public static final SimpleDateFormat datetimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/** The date in the given format; null for a null date. */
	public static String date2Str(Date date, SimpleDateFormat date_sdf) {
		if (date == null) {
			return null;
		}
		synchronized (date_sdf) {
			return date_sdf.format(date);
		}
	}
}
