/*
 * Writes, when the tag ends, the text that the MutiLangUtil instance gives for langKey; since only
 * doEndTag is overridden, TagSupport's default start skips any body.
 */
package org.jeecgframework.tag.core.easyui;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.jeecgframework.core.util.MutiLangUtil;

/**
 * Writes the text of its key.
 */
public class MutiLangTag extends TagSupport {

	private static final long serialVersionUID = 1L;

	private String langKey;

	public void setLangKey(String langKey) {
		this.langKey = langKey;
	}

	@Override
	public int doEndTag() throws JspException {
		TagUtil.write(pageContext, MutiLangUtil.getMutiLangInstance().getLang(langKey));
		return EVAL_PAGE;
	}
}
