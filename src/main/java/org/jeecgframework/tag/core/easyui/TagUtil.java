package org.jeecgframework.tag.core.easyui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

import org.jeecgframework.core.common.model.json.DataGrid;
import org.jeecgframework.core.util.StringUtil;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.web.util.HtmlUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

/**
 * Writes grid data for the easyui tags.
 */
public class TagUtil {

	/**
	 * Writes the DataGrid's answer as {"total":n,"rows":[...]}; when the grid names its fields, each
	 * row carries those fields alone (a nested path such as a.b keeps its name).
	 */
	public static void datagrid(HttpServletResponse response, DataGrid dataGrid) {
		List<Object> rows = new ArrayList<Object>();
		if (dataGrid.getResults() != null) {
			for (Object result : dataGrid.getResults()) {
				rows.add(StringUtil.isEmpty(dataGrid.getField()) ? result : fieldsOf(result, dataGrid.getField().split(",")));
			}
		}
		JSONObject json = new JSONObject(true);
		json.put("total", dataGrid.getTotal());
		json.put("rows", rows);
		response.setContentType("application/json;charset=UTF-8");
		try {
			response.getWriter().write(JSON.toJSONString(json, SerializerFeature.WriteDateUseDateFormat,
					SerializerFeature.DisableCircularReferenceDetect));
			response.getWriter().flush();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Map<String, Object> fieldsOf(Object result, String[] fields) {
		BeanWrapper bean = PropertyAccessorFactory.forBeanPropertyAccess(result);
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		for (String field : fields) {
			String name = field.trim();
			if (name.length() > 0) {
				row.put(name, bean.isReadableProperty(name) ? bean.getPropertyValue(name) : null);
			}
		}
		return row;
	}

	/** Writes the text to the page. */
	static void write(PageContext pageContext, String text) throws JspException {
		try {
			pageContext.getOut().write(text);
		} catch (IOException e) {
			throw new JspException(e);
		}
	}

	/** The value as HTML text; "" for null. */
	static String escape(Object value) {
		return value == null ? "" : HtmlUtils.htmlEscape(value.toString());
	}
}
