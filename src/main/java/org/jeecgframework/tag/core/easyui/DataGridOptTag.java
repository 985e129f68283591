package org.jeecgframework.tag.core.easyui;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.jeecgframework.core.util.MutiLangUtil;

/**
 * An operation of its DataGridTag's operation column, shown in a row where exp ("field#empty#true"
 * or "field#empty#false") holds; {field} in url and the field names in funname are taken from the
 * row (tools.js dgOpts).
 */
public abstract class DataGridOptTag extends TagSupport {

	private static final long serialVersionUID = 1L;

	private String title;
	private String url;
	private String funname;
	private String message;
	private String exp;
	private String urlclass;
	private String urlfont;

	/** The kind of operation: del, conf or fun. */
	protected abstract String type();

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setFunname(String funname) {
		this.funname = funname;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setExp(String exp) {
		this.exp = exp;
	}

	public void setUrlclass(String urlclass) {
		this.urlclass = urlclass;
	}

	public void setUrlfont(String urlfont) {
		this.urlfont = urlfont;
	}

	@Override
	public int doEndTag() throws JspException {
		Map<String, Object> option = new LinkedHashMap<String, Object>();
		option.put("type", type());
		option.put("title", MutiLangUtil.getMutiLangInstance().getLang(title));
		option.put("url", url);
		option.put("funname", funname);
		option.put("message", message == null ? null : MutiLangUtil.getMutiLangInstance().getLang(message));
		option.put("exp", exp);
		option.put("urlclass", urlclass);
		option.put("urlfont", urlfont);
		((DataGridTag) findAncestorWithClass(this, DataGridTag.class)).addOption(option);
		return EVAL_PAGE;
	}
}
