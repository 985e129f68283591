package org.jeecgframework.workflow.api.util;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.jeecgframework.core.common.exception.BusinessException;
import org.jeecgframework.core.util.StringUtil;
import org.jeecgframework.workflow.api.vo.FlowDto;
import org.jeecgframework.workflow.util.SignatureUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

/**
 * Checks and answers of the API controllers.
 */
public class FlowApiUtil {

	/** Throws a BusinessException naming the first required field of the request that is empty. */
	public static void validateParam(FlowDto flowDto) {
		String[][] required = { { "sysCode", flowDto.getSysCode() }, { "sign", flowDto.getSign() },
				{ "processKey", flowDto.getProcessKey() }, { "dataId", flowDto.getDataId() }, { "data", flowDto.getData() },
				{ "applyUserId", flowDto.getApplyUserId() }, { "applySysCode", flowDto.getApplySysCode() } };
		for (String[] field : required) {
			if (StringUtil.isEmpty(field[1])) {
				throw new BusinessException(field[0] + "不能为空");
			}
		}
	}

	/** Throws a BusinessException unless the request's sign is the sign of its other fields with signKey. */
	public static void validateSign(FlowDto flowDto, String signKey) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("sysCode", flowDto.getSysCode());
		params.put("processKey", flowDto.getProcessKey());
		params.put("dataId", flowDto.getDataId());
		params.put("data", flowDto.getData());
		params.put("applyUserId", flowDto.getApplyUserId());
		params.put("applySysCode", flowDto.getApplySysCode());
		params.put("formUrl", flowDto.getFormUrl());
		params.put("mobileFormUrl", flowDto.getMobileFormUrl());
		params.put("callBackUrl", flowDto.getCallBackUrl());
		if (!SignatureUtil.checkSign(params, signKey, flowDto.getSign())) {
			throw new BusinessException("签名验证失败");
		}
	}

	/** The sign of the form URL parameter id=dataId, by which the form checks that the BPM opened it. */
	public static String getFormSign(String dataId, String signKey) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", dataId);
		return SignatureUtil.getSign(params, signKey);
	}

	/** Writes the map as the JSON answer (UTF-8). */
	public static void outResultMap(Map<String, Object> map, HttpServletResponse response) {
		response.setContentType("application/json;charset=UTF-8");
		try {
			response.getWriter().write(JSON.toJSONString(map, SerializerFeature.WriteDateUseDateFormat,
					SerializerFeature.DisableCircularReferenceDetect));
			response.getWriter().flush();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
