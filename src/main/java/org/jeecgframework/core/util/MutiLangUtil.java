package org.jeecgframework.core.util;

import org.jeecgframework.web.system.service.MutiLangServiceI;
import org.jeecgframework.web.system.service.impl.MutiLangServiceImpl;

/**
 * Access to the texts for code that is not a Spring bean.
 */
public class MutiLangUtil {

	private static final MutiLangServiceI mutiLangService = new MutiLangServiceImpl();

	public static MutiLangServiceI getMutiLangInstance() {
		return mutiLangService;
	}
}
