/*
 * Passes error messages to the shared log4j logger named org.jeecgframework.
 */
package org.jeecgframework.core.util;

import org.apache.log4j.Logger;

/**
 * The system's log.
 */
public class LogUtil {

	private static final Logger logger = Logger.getLogger("org.jeecgframework");

	public static void error(Object message) {
		logger.error(message);
	}
}
