package org.jeecgframework.workflow.util;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import org.springframework.util.DigestUtils;

/**
 * The sign of a calling system's request: the parameters with a non-empty value, sorted by name
 * and joined as "name=value&" pairs, then "key=" and the system's sign key; the upper-case hex MD5
 * of that text (UTF-8) is the sign. For sysCode=erp, dataId=42 and key k1:
 * MD5("dataId=42&sysCode=erp&key=k1").
 */
public class SignatureUtil {

	public static String getSign(Map<String, String> params, String key) {
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> param : new TreeMap<String, String>(params).entrySet()) {
			if (param.getValue() != null && param.getValue().length() > 0) {
				text.append(param.getKey()).append('=').append(param.getValue()).append('&');
			}
		}
		text.append("key=").append(key);
		return DigestUtils.md5DigestAsHex(text.toString().getBytes(StandardCharsets.UTF_8)).toUpperCase();
	}

	/** Whether sign is the sign of the parameters with the key (in either case). */
	public static boolean checkSign(Map<String, String> params, String key, String sign) {
		return sign != null && sign.equalsIgnoreCase(getSign(params, key));
	}
}
