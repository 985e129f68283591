package org.jeecgframework.core.util;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.jeecgframework.core.enums.SysThemesEnum;

/**
 * The theme of the screens a user chose (the cookie sysTheme), and its parts.
 */
public class SysThemesUtil {

	/** The theme named by the request's sysTheme cookie; the default theme without one. */
	public static SysThemesEnum getSysTheme(HttpServletRequest request) {
		String style = null;
		if (request.getCookies() != null) {
			for (Cookie cookie : request.getCookies()) {
				if ("sysTheme".equals(cookie.getName())) {
					style = cookie.getValue();
				}
			}
		}
		return SysThemesEnum.toEnum(style);
	}

	/** The skin of the theme's dialogs. */
	public static String getLhgdialogTheme(SysThemesEnum sysThemesEnum) {
		return sysThemesEnum.getDialogSkin();
	}
}
