package org.jeecgframework.p3.core.common.utils;

/**
 * The same string checks as {@link org.jeecgframework.core.util.StringUtil}, under the name that
 * the API controllers import.
 */
public class StringUtil extends org.jeecgframework.core.util.StringUtil {
}
