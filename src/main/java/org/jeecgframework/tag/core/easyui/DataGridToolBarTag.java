package org.jeecgframework.tag.core.easyui;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.jeecgframework.core.util.MutiLangUtil;

/**
 * A toolbar button of its DataGridTag: a click calls the page function funname with the title, the
 * url and the grid's name (tools.js has add and update).
 */
public class DataGridToolBarTag extends TagSupport {

	private static final long serialVersionUID = 1L;

	private String title;
	private String icon;
	private String url;
	private String funname;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setFunname(String funname) {
		this.funname = funname;
	}

	@Override
	public int doEndTag() throws JspException {
		Map<String, Object> toolbar = new LinkedHashMap<String, Object>();
		toolbar.put("title", MutiLangUtil.getMutiLangInstance().getLang(title));
		toolbar.put("icon", icon);
		toolbar.put("url", url);
		toolbar.put("funname", funname);
		((DataGridTag) findAncestorWithClass(this, DataGridTag.class)).addToolbar(toolbar);
		return EVAL_PAGE;
	}
}
