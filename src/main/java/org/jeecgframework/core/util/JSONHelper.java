package org.jeecgframework.core.util;

import java.util.HashMap;
import java.util.Map;

import com.alibaba.fastjson.JSONObject;

/**
 * JSON conversions.
 */
public class JSONHelper {

	/** The members of a JSON object text as a map. */
	public static Map<String, Object> json2Map(String json) {
		return new HashMap<String, Object>(JSONObject.parseObject(json));
	}
}
