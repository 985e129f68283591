package org.jeecgframework.core.util;

import javax.servlet.http.HttpServletRequest;

/**
 * The address of the client of a request.
 */
public class IpUtil {

	/** The first address of the X-Forwarded-For header when a proxy set one, else the remote address. */
	public static String getIpAddr(HttpServletRequest request) {
		String ip = request.getHeader("X-Forwarded-For");
		if (StringUtil.isEmpty(ip)) {
			return request.getRemoteAddr();
		}
		return ip.split(",")[0].trim();
	}
}
