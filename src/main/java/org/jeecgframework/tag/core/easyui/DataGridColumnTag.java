/*
 * Gathers one column's settings into a map and hands it to the enclosing DataGridTag when the tag
 * ends. It therefore works only nested in that tag, after the parent's doStartTag has created its
 * lists. The title is resolved through the text service. A dictionary is read at render time from
 * the application's DataSource into a map of code to text, which travels in the column settings
 * and becomes a select in the search form.
 */
package org.jeecgframework.tag.core.easyui;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;
import javax.sql.DataSource;

import org.jeecgframework.core.util.MutiLangUtil;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * A column of its DataGridTag: title (a text key), field, width, hidden, query (a search field),
 * formatterjs (a page function formatting the value) and dictionary ("table,code column,text
 * column": the value is shown as its text).
 */
public class DataGridColumnTag extends TagSupport {

	private static final long serialVersionUID = 1L;

	private String title;
	private String field;
	private Integer width;
	private boolean hidden;
	private boolean query;
	private String formatterjs;
	private String dictionary;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setField(String field) {
		this.field = field;
	}

	public void setWidth(Integer width) {
		this.width = width;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public void setQuery(boolean query) {
		this.query = query;
	}

	public void setFormatterjs(String formatterjs) {
		this.formatterjs = formatterjs;
	}

	public void setDictionary(String dictionary) {
		this.dictionary = dictionary;
	}

	@Override
	public int doEndTag() throws JspException {
		// A LinkedHashMap keeps the keys in insertion order in the JSON handed to the page.
		Map<String, Object> column = new LinkedHashMap<String, Object>();
		column.put("title", MutiLangUtil.getMutiLangInstance().getLang(title));
		column.put("field", field);
		// A column without a width gets 120.
		column.put("width", width == null ? 120 : width);
		column.put("hidden", hidden);
		column.put("query", query);
		column.put("formatter", formatterjs);
		if (dictionary != null) {
			// For example, "t_type,code,name" runs select code as code, name as text from t_type.
			// The attribute needs all three parts.
			String[] dict = dictionary.split(",");
			Map<Object, Object> texts = new LinkedHashMap<Object, Object>();
			DataSource dataSource = WebApplicationContextUtils.getRequiredWebApplicationContext(pageContext.getServletContext())
					.getBean(DataSource.class);
			for (Map<String, Object> row : new JdbcTemplate(dataSource)
					.queryForList("select " + dict[1] + " as code, " + dict[2] + " as text from " + dict[0])) {
				// Options follow the order the database returns. A repeated code keeps its first
				// position but takes the text of its last row.
				texts.put(row.get("code"), row.get("text"));
			}
			column.put("dict", texts);
		}
		((DataGridTag) findAncestorWithClass(this, DataGridTag.class)).addColumn(column);
		return EVAL_PAGE;
	}
}
