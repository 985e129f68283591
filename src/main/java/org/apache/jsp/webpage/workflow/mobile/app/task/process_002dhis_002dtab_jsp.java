/*
 * Renders a mobile HTML history page for one process instance: a header with a back link, a
 * three-tab strip (form, handling record, flow chart), and a right-hand side menu. Each request
 * runs through _jspService, which gets a PageContext from the shared factory and computes the site
 * base URL. It stores that URL in the page variable "webRoot" with a pooled c:set handler, then
 * streams fixed markup with the XML-escaped processInstanceId value placed into each tab URL and
 * into a JSON request in the embedded script. The handler pool lives from _jspInit to _jspDestroy
 * and is shared by all requests in between, while the expression factory and instance manager are
 * created lazily on first use.
 */
package org.apache.jsp.webpage.workflow.mobile.app.task;

import javax.servlet.ServletException;

 public final class process_002dhis_002dtab_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * One factory per class, used to create and release each request's PageContext and to reach the
   * application context that supplies the expression factory.
   */
  private static final javax.servlet.jsp.JspFactory _jspxFactory =
          javax.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Maps an included resource path to a Long value and is read back through getDependants; the
   * static block fills it with its single entry.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * Pool of c:set handlers that take var and value attributes and no body. It stays null until
   * _jspInit runs, so _jspService depends on initialisation having happened first.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fc_005fset_0026_005fvar_005fvalue_005fnobody;

  /**
   * Both lazy fields are volatile so that a reference published inside the synchronized block is
   * fully visible to threads that read it without taking the lock.
   */
  private volatile javax.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  static {
    // Capacity 1 matches the single entry put on the next line.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(1);
    _jspx_dependants.put("/context/mytags.jsp", Long.valueOf(1502439638145L));
  }

  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Double-checked locking: the outer check skips the lock once the factory exists, and the inner
   * check stops two threads that both saw null from each creating one.
   */
  public javax.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Same double-checked pattern as the expression factory, keyed on this servlet's config so one
   * instance manager serves every request.
   */
  public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  /**
   * Creates the c:set handler pool from the servlet config; this must happen before the first
   * request uses the pool field.
   */
  public void _jspInit() {
    _005fjspx_005ftagPool_005fc_005fset_0026_005fvar_005fvalue_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every handler held by the pool; no request should use the pool after this call.
   */
  public void _jspDestroy() {
    _005fjspx_005ftagPool_005fc_005fset_0026_005fvar_005fvalue_005fnobody.release();
  }

  /**
   * Writes the whole page for one request, with no early return except when c:set asks to skip the
   * page. Any failure goes to the catch block, and the finally block hands back the page context
   * on every path.
   */
  public void _jspService(final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

    final javax.servlet.jsp.PageContext pageContext;
    javax.servlet.http.HttpSession session = null;
    final javax.servlet.ServletContext application;
    final javax.servlet.ServletConfig config;
    javax.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // The content type is set before any output is produced, so the UTF-8 charset governs the
      // writer obtained below.
      response.setContentType("text/html; charset=UTF-8");
      // The arguments give no error page URL, request a session, and set an 8192-character buffer
      // with autoflush. Because output is buffered, the catch block can still discard it if
      // nothing has been committed yet.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // These line breaks come from template lines around the page's directives and reach the
      // client as whitespace before the doctype.
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      String path = request.getContextPath();
		String basePath = request.getScheme()+"://"+request.getServerName()+":"+request.getServerPort()+path;
      out.write('\r');
      out.write('\n');
      //  c:set
      org.apache.taglibs.standard.tag.rt.core.SetTag _jspx_th_c_005fset_005f0 = (org.apache.taglibs.standard.tag.rt.core.SetTag) _005fjspx_005ftagPool_005fc_005fset_0026_005fvar_005fvalue_005fnobody.get(org.apache.taglibs.standard.tag.rt.core.SetTag.class);
      // The tag sits at top level, so it has no parent tag; the page context must be set before
      // the start and end calls.
      _jspx_th_c_005fset_005f0.setPageContext(_jspx_page_context);
      _jspx_th_c_005fset_005f0.setParent(null);
      _jspx_th_c_005fset_005f0.setVar("webRoot");
      _jspx_th_c_005fset_005f0.setValue(basePath);
      // c:set does its storing work when the tag ends. If the end call returns SKIP_PAGE,
      // rendering stops at once, but the handler goes back to the pool on both branches so it is
      // not lost.
      _jspx_th_c_005fset_005f0.doStartTag();
      if (_jspx_th_c_005fset_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _005fjspx_005ftagPool_005fc_005fset_0026_005fvar_005fvalue_005fnobody.reuse(_jspx_th_c_005fset_005f0);
        return;
      }
      _005fjspx_005ftagPool_005fc_005fset_0026_005fvar_005fvalue_005fnobody.reuse(_jspx_th_c_005fset_005f0);
      // The stylesheet and script paths are relative, so the browser resolves them against the
      // request URL, not against webRoot.
      out.write("\r\n<!DOCTYPE html>\r\n<html lang=\"zh-cn\" class=\"pui-app\">\r\n\t<head>\r\n\t\t<meta charset=\"utf-8\" />\r\n\t\t<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\" />\r\n        <meta http-equiv=\"Cache-Control\" content=\"no-siteapp\" />\r\n\t\t<meta name=\"renderer\" content=\"webkit\" />\r\n\t\t<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1, user-scalable=no\" />\r\n        <meta name=\"apple-mobile-web-app-capable\" content=\"yes\">\r\n        <meta name=\"apple-mobile-web-app-status-bar-style\" content=\"black\">\r\n        <meta name=\"description\" content=\"JEECG BPM\" />\r\n        <meta name=\"keywords\" content=\"JEECG BPM\" />\r\n        <title>历史</title>\r\n\t\t<link rel=\"stylesheet\" type=\"text/css\" href=\"plug-in/planeui/dist/css/planeui.css\" />\r\n    </head>\r\n    <body>\r\n        <!--[if lte IE 9]>\r\n        <div class=\"pui-layout pui-browsehappy\">\r\n            <a href=\"javascript:;\" class=\"pui-close\" onclick=\"document.body.removeChild(this.parentNode);\"></a>\r\n            <p>您正在使用 <strong class=\"pui-text-yellow pui-text-xl\">过时</strong> 的非现代浏览器，<strong class=\"pui-text-success pui-text-xl\">91.23%</strong> 的人选择 <a href=\"http://browsehappy.com/\" target=\"_blank\" class=\"pui-text-green-400 pui-text-xl\"><strong>升级浏览器</strong></a>，获得了更好、更安全的浏览体验！</p>\r\n");
      out.write("        </div>\r\n        <![endif]-->\r\n        <div class=\"pui-layout pui-app-layout\">\r\n            <div class=\"pui-app-main pui-app-main-prev\">\r\n                <div class=\"mask mask-bg pui-side-position-mask\"></div>\r\n               \r\n                <header class=\"pui-app-header pui-bg-blue-300\">\r\n                    <div class=\"pui-app-header-aside\">      \r\n                        <a href=\"mobileTaskController.do?goMyApply\"><i class=\"fa fa-chevron-left fa-2x pui-text-white\"></i></a>\r\n                    </div>\r\n                    <div class=\"pui-app-header-middle\">\r\n                        <strong class=\"pui-h4 pui-text-white\">历史</strong>\r\n                    </div>\r\n                    <div class=\"pui-app-header-offside\">      \r\n                        <a href=\"javascript:;\" pui-side-slide=\"right\" ><i class=\"fa fa-list fa-2x pui-text-white\"></i></a>\r\n                    </div>\r\n                </header> \r\n                \r\n                \r\n                <div class=\"pui-app-main-container\" id=\"wrapper1\" style=\"width:99.99%;height:100%\">\r\n");
      // Each tab head carries its content URL in tab-ajax-url; the client script reads that
      // attribute, and the matching pui-tab-box divs below receive the loaded content in the same
      // order.
      out.write("                \t<div id=\"operateTab\" class=\"pui-tab pui-tab-underline pui-tab-justify\" style=\"width:99.99%;height:100%\">\r\n\t\t                <ul class=\"pui-tab-head\">\r\n\t\t                    <li tab-ajax-url=\"mobileTaskController.do?goProcessHisForm&load=detail&processInstanceId=");
      // The EL lookup searches the page, request, session and application scopes. A missing value
      // becomes an empty string, and escapeXml keeps quotes and angle brackets from breaking out
      // of the attribute.
      out.write(org.apache.taglibs.standard.functions.Functions.escapeXml((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${processInstanceId }", java.lang.String.class, _jspx_page_context, null, false)));
      out.write("\" class=\"active\">表单</li>\r\n\t\t                    <li tab-ajax-url=\"mobileTaskController.do?goProcessHisOperate&processInstanceId=");
      out.write(org.apache.taglibs.standard.functions.Functions.escapeXml((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${processInstanceId }", java.lang.String.class, _jspx_page_context, null, false)));
      out.write("\">办理记录</li>\r\n\t\t                    <li tab-ajax-url=\"mobileTaskController.do?viewProcessInstanceHistory&processInstanceId=");
      out.write(org.apache.taglibs.standard.functions.Functions.escapeXml((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${processInstanceId }", java.lang.String.class, _jspx_page_context, null, false)));
      out.write("\">流程图</li>\r\n\t\t                </ul>\r\n\t\t                <div class=\"pui-tab-container\" style=\"width:99.99%;height:100%\">\r\n\t\t                    <div class=\"pui-tab-box\" style=\"display: block;width:99.99%;height:100%;padding:1px 0\">\r\n\t\t                    </div>\r\n\t\t                    <div class=\"pui-tab-box\" style=\"width:99.99%;height:100%;padding:1px 0\"></div>\r\n\t\t                    <div class=\"pui-tab-box\" style=\"width:99.99%;height:100%;padding:1px 0\"></div>\r\n\t\t                </div> \r\n\t\t            </div>\r\n                    \r\n                </div>\r\n               \r\n                <div class=\"pui-mask pui-mask-bg\" style=\"display: none;opacity:0;\"></div>\r\n            </div>\r\n            <div class=\"pui-side-slide-right\">                \r\n                <div>\r\n\t                <ul class=\"pui-menu pui-menu-accordion pui-menu-bordered pui-bg-blue click-toggle\">\r\n\t\t                <li>                    \r\n\t\t                    <a href=\"mobileTaskController.do?goRunningTask\">\r\n\t\t                        <i class=\"fa fa-home pui-text-xl\"></i>\r\n");
      out.write("\t\t                        <span>首页</span>\r\n\t\t                    </a>\r\n\t\t                </li>\r\n\t\t                <li>\r\n\t\t                    <a href=\"mLoginController.do?logout\"><i class=\"fa fa-sign-out pui-text-lg\"></i>退出登录</a>\r\n\t\t                </li>\r\n\t\t            </ul>\r\n            \t</div>\r\n            </div>\r\n        </div> \r\n\t\t\r\n        <!--[if (gte IE 9) | !(IE)]><!-->\r\n\t\t<script type=\"text/javascript\" src=\"plug-in/jquery/jquery-2.1.1.min.js\"></script>\r\n        <!--<![endif]-->\r\n\r\n\t\t<!--[if lt IE 9]>\r\n\t\t<script type=\"text/javascript\" src=\"plug-in/jquery/jquery-1.11.3.min.js\"></script>\r\n\t\t<script type=\"text/javascript\" src=\"plug-in/planeui/dist/js/planeui.patch.ie8.js\"></script>\r\n\t\t<![endif]-->\r\n\r\n\t\t<!--[if lt IE 10]>\r\n\t\t<script type=\"text/javascript\" src=\"plug-in/planeui/dist/js/planeui.patch.ie9.js\"></script>\r\n\t\t<![endif]-->\r\n\t\t<script type=\"text/javascript\" src=\"plug-in/planeui/dist/js/planeui.js\"></script>\r\n\t\t<script type=\"text/javascript\" src=\"plug-in/planeui/app/js/iscroll.js\"></script>\r\n\t\t<script type=\"text/javascript\">  \r\n");
      // On a tab switch, the callback returns at once if the tab head already has tab-ajax-cached.
      // Otherwise it shows a spinner, POSTs to the tab's URL, fills the box and marks the head as
      // cached, so each tab is fetched at most once. Index 2, the flow-chart tab, also triggers
      // getMoreData after its content arrives.
      out.write("            $(function() {\r\n            \t$().sideSlide();\r\n                $().sidePosition();\r\n                \r\n            \t$(\"#operateTab\").tab({\r\n                    speed : \"slow\",\r\n                    showMode : \"slide\",\r\n                    ajaxLoading : '<div class=\"pui-loading-spinner pui-animation-rotate pui-animation-repeat pui-animation-reverse pui-text-center\"><span class=\"fa fa-spinner fa-2x\"></span></div> 正在加载内容，请稍后...',\r\n                    callback : function(tab, tabHead, tabBox, index, settings) {\r\n                        if(tabHead.eq(index).attr(\"tab-ajax-cached\")) {\r\n                        \treturn ;\r\n                        }else{\r\n                        \t//tabBox.eq(index).html(settings.ajaxLoading);\r\n                        \t//var url = tabHead.eq(index).attr(\"tab-ajax-url\");\r\n                        \t//tabBox.eq(index).html(\"<iframe src=\\\"\"+url+\"\\\" width=\\\"99.99%\\\" height=\\\"100%\\\" frameborder=\\\"0\\\">\"+settings.ajaxLoading+\"</iframe>\");\r\n                        \t//tabHead.eq(index).attr(\"tab-ajax-cached\", true);\r\n");
      // init loads the first tab directly because it starts active and would not otherwise trigger
      // the callback; it sets the same cached flag so later switches back to it do not fetch it
      // again.
      out.write("                        \t\r\n                        \ttabBox.eq(index).html(settings.ajaxLoading);\r\n                        \tvar url = tabHead.eq(index).attr(\"tab-ajax-url\");\r\n                        \t$.post(url, {}, function(data) {\r\n                                tabBox.eq(index).html(data);\r\n                        \t\ttabHead.eq(index).attr(\"tab-ajax-cached\", true);\r\n                        \t\tif(index==2){\r\n                        \t\t\tgetMoreData();\r\n                        \t\t}\r\n                            });\r\n                        }\r\n                    } \r\n                });\r\n            \tinit();\r\n            });\r\n            \r\n            function init(){\r\n            \tvar tabHead =$(\"#operateTab\").find(\".pui-tab-head li:first\");\r\n            \tvar tabBox = $(\"#operateTab\").find(\".pui-tab-box:first\"); \r\n            \tvar url = tabHead.attr(\"tab-ajax-url\");\r\n            \ttabBox.html('<div class=\"pui-loading-spinner pui-animation-rotate pui-animation-repeat pui-animation-reverse pui-text-center\"><span class=\"fa fa-spinner fa-2x\"></span></div> 正在加载内容，请稍后...');\r\n");
      // escapeHtml replaces the ampersand first, so the entities added by the later replacements
      // are not escaped a second time.
      out.write("            \t$.post(url, {}, function(data) {\r\n                    tabBox.html(data);\r\n            \t\ttabHead.attr(\"tab-ajax-cached\", true);\r\n                });\r\n            }\r\n           \r\n            \r\n           \r\n           function escapeHtml(value){\r\n               return String(value).replace(/&/g, \"&amp;\").replace(/</g, \"&lt;\").replace(/>/g, \"&gt;\").replace(/\"/g, \"&quot;\").replace(/'/g, \"&#39;\");\r\n           }\r\n           \r\n           function getMoreData(){\r\n        \t   $.getJSON(\"activitiController.do?taskHistoryList&processInstanceId=");
      // The same instance id, XML-escaped, is written inside a quoted script string for the
      // history JSON request.
      out.write(org.apache.taglibs.standard.functions.Functions.escapeXml((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${processInstanceId}", java.lang.String.class, _jspx_page_context, null, false)));
      // Requests page 1 with up to 100 rows. Nothing is added when rows is missing or empty;
      // otherwise each row becomes one timeline item, with name, assignee, times and delete reason
      // passed through escapeHtml before being inserted ahead of the #container element.
      out.write("\", {page: 1,rows:100}, function(data) { \r\n                   if (data.rows&&data.rows.length>0) {  \r\n                       var str = \"\";  \r\n                       $.each(data.rows, function(index, array) {  \r\n                       \t   var str =\"<div class=\\\"pui-timeline-item\\\" style=\\\"padding-left: 32px\\\">\"\r\n                       \t   var str = str + \"<label class=\\\"pui-badge pui-badge-info pui-badge-dot\\\"></label>\";\r\n\t                       var str = str + \"<div class=\\\"pui-timeline-item-context\\\">\";\r\n\t                       var str = str + \"<div class=\\\"pui-timeline-divider\\\"><summary><h6>流程节点：\"+escapeHtml(array['name'])+\"</h6></summary></div>\";\r\n\t                       var str = str + \"<div class=\\\"pui-tooltip pui-tooltip-bordered pui-tooltip-arrow-lt \\\">\";\r\n\t                       var str = str + \"<summary><h6>负责人：\"+escapeHtml(array['assignee'])+\"</h6></summary>\";\r\n\t                       var str = str + \"开始时间：\"+escapeHtml(array['startTime'])+\"<br/>\";\r\n\t                       var str = str + \"结束时间：\"+escapeHtml(array['endTime'])+\"<br/>\";\r\n\t                       var str = str + escapeHtml(array['deleteReason']);\r\n");
      out.write("\t                       var str = str + \"</div>\";\r\n\t                       var str = str + \"</div>\";\r\n\t                       var str = str + \"</div>\";\r\n                           $(\"#container\").before(str);  \r\n                       });  \r\n                       \r\n                   } \r\n               });  \r\n           }\r\n        </script>\r\n    </body>\r\n</html>");
    } catch (java.lang.Throwable t) {
      // SkipPageException signals a deliberate stop, so it skips error handling and only the
      // finally block runs.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        // A buffer size of 0 means output is unbuffered and there is nothing to flush or clear.
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once the response is committed, the headers are already sent, so the buffered output
            // is flushed. If it is not committed, the partial page is discarded so error handling
            // starts from an empty buffer. An IOException here is swallowed so that the original
            // throwable is still the one reported.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // The page context is null only if getPageContext did not complete; in that case the
        // throwable is wrapped in a ServletException for the container.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including the SKIP_PAGE return and failures, so the page context and
      // its writer are handed back to the factory after each request.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
