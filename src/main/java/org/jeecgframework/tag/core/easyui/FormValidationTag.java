package org.jeecgframework.tag.core.easyui;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Wraps its body in a form of the given id that posts to its action by ajax (tools.js formvalid):
 * the answer's message is shown, and in a dialog the grid behind it is reloaded and the dialog
 * closed.
 */
public class FormValidationTag extends TagSupport {

	private static final long serialVersionUID = 1L;

	private String formid = "formobj";
	private String action = "";
	private String layout;
	private boolean dialog = true;
	private String usePlugin;

	public void setFormid(String formid) {
		this.formid = formid;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setLayout(String layout) {
		this.layout = layout;
	}

	public void setDialog(boolean dialog) {
		this.dialog = dialog;
	}

	public void setUsePlugin(String usePlugin) {
		this.usePlugin = usePlugin;
	}

	@Override
	public int doStartTag() throws JspException {
		TagUtil.write(pageContext, "<form id=\"" + formid + "\" action=\"" + action + "\" method=\"post\">");
		return EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		TagUtil.write(pageContext, "</form>\n<script type=\"text/javascript\">$(function(){formvalid('" + formid + "'," + dialog
				+ ");});</script>\n");
		return EVAL_PAGE;
	}
}
