package org.jeecgframework.web.system.service;

/**
 * The texts of the screens and messages, by key.
 */
public interface MutiLangServiceI {

	/** The text of the key; the key itself when it has none. */
	public String getLang(String langKey);
}
