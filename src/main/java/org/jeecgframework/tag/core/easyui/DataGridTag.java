/*
 * Renders an easyui datagrid in two phases. doStartTag creates fresh lists and includes the body,
 * and the nested column, toolbar and operation tags append their maps through the package-private
 * add methods. doEndTag then writes the markup. Columns marked query become text inputs, or
 * selects when they have a dictionary, inside the search form, and a search button appears only if
 * at least one such column exists. Toolbar maps become link buttons. All settings, columns and
 * options included, are passed as JSON to dgInit in a script run once the page is ready.
 */
package org.jeecgframework.tag.core.easyui;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.jeecgframework.core.util.MutiLangUtil;

import com.alibaba.fastjson.JSON;

/**
 * An easyui datagrid loading JSON rows from actionUrl. Its child tags add the columns, the toolbar
 * buttons and the operations of the operation column (field "opt"); the grid is written at its end:
 * a table named name, a toolbar div "{name}tb" with the search form "{name}Form" of the columns
 * with query and the buttons, and a script that builds the grid from its settings (tools.js
 * dgInit).
 */
public class DataGridTag extends TagSupport {

	private static final long serialVersionUID = 1L;

	private String name;
	private String title;
	private String actionUrl;
	private String idField = "id";
	private boolean fitColumns = true;
	private String queryMode = "single";
	/**
	 * These lists stay null until doStartTag creates them, so the add methods work only while the
	 * body is being evaluated.
	 */
	private List<Map<String, Object>> columns;
	private List<Map<String, Object>> toolbars;
	private List<Map<String, Object>> options;

	public void setName(String name) {
		this.name = name;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setActionUrl(String actionUrl) {
		this.actionUrl = actionUrl;
	}

	public void setIdField(String idField) {
		this.idField = idField;
	}

	public void setFitColumns(boolean fitColumns) {
		this.fitColumns = fitColumns;
	}

	public void setQueryMode(String queryMode) {
		this.queryMode = queryMode;
	}

	/**
	 * Called by the nested child tags, which find this tag as their ancestor.
	 */
	void addColumn(Map<String, Object> column) {
		columns.add(column);
	}

	void addToolbar(Map<String, Object> toolbar) {
		toolbars.add(toolbar);
	}

	void addOption(Map<String, Object> option) {
		options.add(option);
	}

	@Override
	public int doStartTag() throws JspException {
		// New lists are made on every start, so entries from an earlier use of a reused tag
		// instance do not carry over.
		columns = new ArrayList<Map<String, Object>>();
		toolbars = new ArrayList<Map<String, Object>>();
		options = new ArrayList<Map<String, Object>>();
		// The body is evaluated directly into the page, so every child's doEndTag has run before
		// this tag's doEndTag.
		return EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		StringBuilder sb = new StringBuilder();
		sb.append("<table id=\"").append(name).append("\"></table>\n");
		sb.append("<div id=\"").append(name).append("tb\" style=\"padding:3px;\">\n<div name=\"searchColums\"><form id=\"")
				.append(name).append("Form\" onsubmit=\"return false;\">");
		// Set once any column is searchable; it decides whether the search button is written.
		boolean query = false;
		for (Map<String, Object> column : columns) {
			// A column whose query value is false or missing stays out of the form.
			if (Boolean.TRUE.equals(column.get("query"))) {
				query = true;
				sb.append("<span style=\"display:inline-block;margin-right:8px;\">").append(column.get("title")).append("：");
				@SuppressWarnings("unchecked")
				Map<Object, Object> dict = (Map<Object, Object>) column.get("dict");
				if (dict == null) {
					// The input is named after the column's field, so the search value is sent
					// under that property name.
					sb.append("<input type=\"text\" name=\"").append(column.get("field")).append("\" style=\"width:120px\"/>");
				} else {
					// The empty first option means no value is chosen by default.
					sb.append("<select name=\"").append(column.get("field")).append("\"><option value=\"\"></option>");
					for (Map.Entry<Object, Object> entry : dict.entrySet()) {
						sb.append("<option value=\"").append(TagUtil.escape(entry.getKey())).append("\">")
								.append(TagUtil.escape(entry.getValue())).append("</option>");
					}
					sb.append("</select>");
				}
				sb.append("</span>");
			}
		}
		sb.append("</form>");
		if (query) {
			sb.append("<a href=\"#\" class=\"easyui-linkbutton\" data-options=\"iconCls:'icon-search'\" onclick=\"dgSearch('")
					.append(name).append("')\">查询</a>");
		}
		sb.append("</div>\n<div name=\"toolbar\">");
		for (Map<String, Object> toolbar : toolbars) {
			// Each button calls funname(title, url, gridName), for example
			// add('Add','demo.do?add','dg'), with the title already resolved by the toolbar tag.
			sb.append("<a href=\"#\" class=\"easyui-linkbutton\" data-options=\"plain:true,iconCls:'").append(toolbar.get("icon"))
					.append("'\" onclick=\"").append(toolbar.get("funname")).append("('").append(toolbar.get("title"))
					.append("','").append(toolbar.get("url")).append("','").append(name).append("')\">")
					.append(toolbar.get("title")).append("</a>");
		}
		sb.append("</div>\n</div>\n");
		Map<String, Object> settings = new LinkedHashMap<String, Object>();
		settings.put("name", name);
		// The grid title is resolved here; column and operation titles were already resolved by
		// their own tags.
		settings.put("title", MutiLangUtil.getMutiLangInstance().getLang(title));
		settings.put("url", actionUrl);
		settings.put("idField", idField);
		settings.put("fitColumns", fitColumns);
		settings.put("queryMode", queryMode);
		// The column maps carry their dict maps, so dictionaries reach the page as JSON objects
		// keyed by code.
		settings.put("columns", columns);
		settings.put("options", options);
		// $(function) defers dgInit until the DOM is ready, by which point the table and toolbar
		// written above already exist.
		sb.append("<script type=\"text/javascript\">$(function(){dgInit(").append(JSON.toJSONString(settings)).append(");});</script>\n");
		TagUtil.write(pageContext, sb.toString());
		return EVAL_PAGE;
	}
}
