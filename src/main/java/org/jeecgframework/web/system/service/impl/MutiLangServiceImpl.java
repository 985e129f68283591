/*
 * Loads all texts once, when the class initialises, into a shared Properties read as UTF-8 from
 * the class path, and answers each lookup from it, falling back to the key.
 */
package org.jeecgframework.web.system.service.impl;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.jeecgframework.web.system.service.MutiLangServiceI;
import org.springframework.stereotype.Service;

/**
 * Reads the texts from the UTF-8 file i18n/mutiLang_zh-cn.properties on the class path.
 */
@Service("mutiLangService")
public class MutiLangServiceImpl implements MutiLangServiceI {

	private static final Properties texts = new Properties();

	static {
		// If the file is missing, getResourceAsStream returns null and the reader constructor
		// throws, so class initialisation fails with the IllegalStateException.
		try (Reader reader = new InputStreamReader(
				MutiLangServiceImpl.class.getResourceAsStream("/i18n/mutiLang_zh-cn.properties"), StandardCharsets.UTF_8)) {
			texts.load(reader);
		} catch (Exception e) {
			throw new IllegalStateException("the texts file i18n/mutiLang_zh-cn.properties cannot be read", e);
		}
	}

	public String getLang(String langKey) {
		return texts.getProperty(langKey, langKey);
	}
}
