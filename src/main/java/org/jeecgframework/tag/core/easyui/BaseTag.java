/*
 * Writes the script and stylesheet tags for each named type, with every path placed under the
 * request's context path. Names are trimmed before matching, so "jquery, easyui" works. Unknown
 * names add nothing, and the tags appear in the order of the list.
 */
package org.jeecgframework.tag.core.easyui;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Writes the script and style links of its comma separated type list: jquery, easyui, tools.
 */
public class BaseTag extends TagSupport {

	private static final long serialVersionUID = 1L;

	private String type = "default";

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public int doEndTag() throws JspException {
		// Prefixing the context path makes the links resolve wherever the application is deployed.
		String root = ((HttpServletRequest) pageContext.getRequest()).getContextPath() + "/";
		StringBuilder sb = new StringBuilder();
		// The default type "default" matches no name, so the tag writes nothing until type is set.
		for (String t : type.split(",")) {
			if ("jquery".equals(t.trim())) {
				sb.append(script(root + "webjars/jquery/1.12.4/dist/jquery.min.js"));
			} else if ("easyui".equals(t.trim())) {
				sb.append("<link rel=\"stylesheet\" type=\"text/css\" href=\"").append(root)
						.append("webjars/jquery-easyui/1.5.21/css/easyui.css\" />\n");
				sb.append(script(root + "webjars/jquery-easyui/1.5.21/js/jquery.easyui.min.js"));
				sb.append(script(root + "webjars/jquery-easyui/1.5.21/locale/easyui-lang-zh_CN.js"));
			} else if ("tools".equals(t.trim())) {
				sb.append(script(root + "plug-in/tools/tools.js"));
			}
		}
		TagUtil.write(pageContext, sb.toString());
		return EVAL_PAGE;
	}

	private static String script(String src) {
		return "<script type=\"text/javascript\" src=\"" + src + "\"></script>\n";
	}
}
