/*
 * Serves the mobile BPM login page. Each request gets a page context and writer and builds the
 * site's base URL, which a pooled JSTL set tag stores as the page attribute webRoot. The request
 * then sets the session language, looks up the theme and writes fixed HTML whose script checks the
 * form and logs in over Ajax. The tag pool is created in _jspInit and released in _jspDestroy, and
 * the expression factory and instance manager are built lazily, once per instance. Any failure
 * except SkipPageException has its unsent output cleared or flushed and is passed to the page
 * context, and the page context is released in the finally block on every path.
 */
package org.apache.jsp.webpage.workflow.mobile.login;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class login_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  private static final javax.servlet.jsp.JspFactory _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Filled once in the static block and returned by getDependants; the instance never changes it.
   */
  private static java.util.Map<String,Long> _jspx_dependants;

  /**
   * Pool of reusable set-tag handlers shared by all requests to this servlet instance. It is valid
   * only between _jspInit and _jspDestroy.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_set_var_value_nobody;

  /**
   * Both fields are volatile so the double-checked locking below publishes a fully built object to
   * other request threads.
   */
  private volatile javax.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  static {
    _jspx_dependants = new java.util.HashMap<String,Long>(1);
    // Records the included tag-library file this page depends on, with a stored modification time
    // in milliseconds.
    _jspx_dependants.put("/context/mytags.jsp", Long.valueOf(1502439638145L));
  }

  public java.util.Map<String,Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * The first caller builds the factory from the servlet context's JSP application context. The
   * second null check inside the lock stops two racing threads from both building one.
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
   * Same lazy, lock-guarded set-up as the expression factory, but based on the servlet config.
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
   * Must run before any request, because _jspService takes set-tag handlers from this pool without
   * a null check.
   */
  public void _jspInit() {
    _jspx_tagPool_c_set_var_value_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases the handlers still held by the pool when the servlet is taken out of service.
   */
  public void _jspDestroy() {
    _jspx_tagPool_c_set_var_value_nobody.release();
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    final javax.servlet.jsp.PageContext pageContext;
    javax.servlet.http.HttpSession session = null;
    final javax.servlet.ServletContext application;
    final javax.servlet.ServletConfig config;
    javax.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    // Holds the original writer so the catch block can still reach it if creating the context or
    // writer failed partway.
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      response.setContentType("text/html; charset=UTF-8");
      // The arguments are: no error page URL, a session is required, an 8192-byte buffer and
      // autoflush on. Output larger than the buffer is sent early, and from then on the catch
      // block can no longer discard it.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n\r\n");
      out.write("\r\n\r\n\r\n\r\n");
      String path = request.getContextPath();
      String basePath = request.getScheme() + "://"
					+ request.getServerName() + ":" + request.getServerPort()
					+ path;

      out.write('\r');
      out.write('\n');
      // The handler is borrowed from the pool and must be handed back with reuse on both exit
      // paths below, or the pool loses it.
      org.apache.taglibs.standard.tag.rt.core.SetTag _jspx_th_c_set_0 = (org.apache.taglibs.standard.tag.rt.core.SetTag) _jspx_tagPool_c_set_var_value_nobody.get(org.apache.taglibs.standard.tag.rt.core.SetTag.class);
      _jspx_th_c_set_0.setPageContext(_jspx_page_context);
      _jspx_th_c_set_0.setParent(null);
      _jspx_th_c_set_0.setVar("webRoot");
      // With no scope set, the value is stored under webRoot in page scope for this request's
      // rendering.
      _jspx_th_c_set_0.setValue(basePath);
      _jspx_th_c_set_0.doStartTag();
      // If the tag asks to skip the rest of the page, the handler is returned first and then
      // nothing more is written.
      if (_jspx_th_c_set_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_c_set_var_value_nobody.reuse(_jspx_th_c_set_0);
        return;
      }
      _jspx_tagPool_c_set_var_value_nobody.reuse(_jspx_th_c_set_0);
      out.write('\r');
      out.write('\n');
      
		// The session is not null here because the page context was requested with a session
		// required.
		session.setAttribute("lang", "zh-cn");
	

// The theme is resolved from the request, and its only use in this code is the dialog-theme lookup
// on the next line.
org.jeecgframework.core.enums.SysThemesEnum sysTheme = org.jeecgframework.core.util.SysThemesUtil.getSysTheme(request);
org.jeecgframework.core.util.SysThemesUtil.getLhgdialogTheme(sysTheme); // 弹出框混插样式


      // Static markup. The login button has type button, so the form is never submitted by the
      // browser. All logging in goes through the script's checkUser function.
      out.write("\r\n<!DOCTYPE html>\r\n<html lang=\"zh-cn\">\r\n\t<head>\r\n\t\t<meta charset=\"utf-8\" />\r\n\t\t<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\" />\r\n        <meta http-equiv=\"Cache-Control\" content=\"no-siteapp\"/>\r\n\t\t<meta name=\"renderer\" content=\"webkit\" />\r\n\t\t<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1, user-scalable=no\" />\r\n        <meta name=\"description\" content=\"JEECG BPM\" />\r\n        <meta name=\"keywords\" content=\"JEECG BPM\" />\r\n\t\t<title>JEECG BPM 登录</title>\r\n        <link rel=\"stylesheet\" type=\"text/css\" href=\"plug-in/planeui/dist/css/planeui.css\" />\r\n        <link rel=\"stylesheet\" type=\"text/css\" href=\"plug-in/planeui/login/css/login.css\" />\r\n        \r\n\t</head>\r\n\t<body>\r\n        <!--[if lte IE 9]>\r\n        <div class=\"pui-layout pui-browsehappy\">\r\n            <a href=\"javascript:;\" class=\"pui-close\" onclick=\"document.body.removeChild(this.parentNode);\"></a>\r\n            <p>您正在使用 <strong class=\"pui-text-yellow pui-text-xl\">过时</strong> 的非现代浏览器，<strong class=\"pui-text-success pui-text-xl\">91.23%</strong> 的人选择 <a href=\"http://browsehappy.com/\" target=\"_blank\" class=\"pui-text-green-400 pui-text-xl\"><strong>升级浏览器</strong></a>，获得了更好、更安全的浏览体验！</p>\r\n");
      out.write("        </div>\r\n        <![endif]-->\r\n        <a name=\"top\"></a>\r\n\t\t<div class=\"pui-layout pui-flexbox pui-flex-column login-layout\">\r\n\t\t    <div class=\"pui-layout pui-flex login-main\">\r\n                <div class=\"pui-layout pui-layout-fixed pui-layout-fixed-1200 login-main-con\">\r\n                    <div class=\"login-panel\">\r\n                        <form name=\"formLogin\" id=\"formLogin\"  class=\"pui-form login-form\" action=\"mLoginController.do?login\" check=\"mLoginController.do?checkuser\" method=\"post\">\r\n                            <div class=\"pui-form-group\">\r\n                                <h1 class=\"pui-text-white pui-text-normal\">\r\n                                    <i class=\"planeui-logo-2x pui-text-xxxxxl\"></i>BPM登录 \r\n                                </h1>\r\n                                <div role=\"username\">\r\n                                    <input type=\"text\" name=\"userName\" id=\"userName\"  class=\"pui-unbordered\" placeholder=\"用户名\"/>\r\n                                    <i class=\"fa fa-user pui-text-blue\"></i>\r\n");
      out.write("                                </div>\r\n                            </div>\r\n                            <div class=\"pui-form-group\">\r\n                                <div role=\"password\">\r\n                                    <input type=\"password\" name=\"password\" id=\"password\"  class=\"pui-unbordered\" placeholder=\"密码\"/>\r\n                                    <i class=\"fa fa-lock pui-text-blue\"></i>\r\n                                </div>\r\n                            </div>\r\n                            <div class=\"pui-form-group\">\r\n                                <div role=\"vcode\">\r\n                                    <input type=\"text\" name=\"randCode\" id=\"randCode\" maxlength=\"4\" class=\"pui-unbordered\" placeholder=\"验证码\" />\r\n                                    <i class=\"fa fa-shield pui-text-blue\"></i>\r\n                                    <img src=\"randCodeImage\" id=\"vcode-img\" />\r\n                                </div>\r\n                            </div>\r\n                            <div class=\"pui-form-group\">\r\n");
      out.write("                                <input id=\"but_login\" type=\"button\" name=\"but_login\" onclick=\"checkUser()\"  class=\"pui-btn pui-btn-default pui-bg-blue-800 pui-unbordered\" value=\"登录\" />\r\n                                <input id=\"forgetpass\" type=\"button\" name=\"forgetpass\" class=\"pui-btn pui-btn-default pui-bg-blue-800 pui-unbordered\" value=\"重置\" />\r\n                                <span><a href=\"#\" class=\"pui-text-white pui-text-xs\">忘记密码？</a></span>\r\n                            </div>\r\n                        </form>\r\n                    </div>\r\n                </div>\r\n            </div>\r\n\t\t</div>\r\n\r\n        <!--[if (gte IE 9) | !(IE)]><!-->\r\n\t\t<script type=\"text/javascript\" src=\"plug-in/jquery/jquery-2.1.1.min.js\"></script>\r\n        <!--<![endif]-->\r\n\r\n\t\t<!--[if lt IE 9]>\r\n\t\t<script type=\"text/javascript\" src=\"plug-in/jquery/jquery-1.11.3.min.js\"></script>\r\n\t\t<script type=\"text/javascript\" src=\"plug-in/planeui/dist/js/planeui.patch.ie8.js\"></script>\r\n\t\t<![endif]-->\r\n\r\n\t\t<!--[if lt IE 10]>\r\n\t\t<script type=\"text/javascript\" src=\"plug-in/planeui/dist/js/planeui.patch.ie9.js\"></script>\r\n");
      // Pressing Enter anywhere on the document runs checkUser. Clicking the captcha image reloads
      // it with the current time as a query value, so each URL differs and the browser requests a
      // fresh image.
      out.write("\t\t<![endif]-->\r\n\t\t<script type=\"text/javascript\" src=\"plug-in/planeui/dist/js/planeui.js\"></script>\r\n\r\n<script type=\"text/javascript\">\r\n\r\nfunction showErrorMsg(msg){\r\n\t$.dialog({\r\n\t    type:\"alert-app\",\r\n\t    content : msg,\r\n\t    buttons : {\r\n\t        style : {\r\n\t            //yes : \"color:red;\"\r\n\t        },\r\n\t        \"class\" : {\r\n\t            //yes : \"pui-btn-warning\"\r\n\t        }\r\n\t    },\r\n\t    yes : function(){ \r\n\t       \r\n\t    }\r\n\t});\r\n\t\r\n}\r\n\r\n//回车登录\r\n$(document).keydown(function(e){\r\n\tif(e.keyCode == 13) {\r\n\t\tcheckUser();\r\n\t}\r\n});\r\n\r\n//update-begin--Author:devalpha  Date:20140226 for：添加验证码\r\n$('#vcode-img').click(function(){\r\n    reloadRandCodeImage();\r\n});\r\n/**\r\n * 刷新验证码\r\n */\r\nfunction reloadRandCodeImage() {\r\n    var date = new Date();\r\n    $(\"#vcode-img\").attr(\"src\",'randCodeImage?a=' + date.getTime());\r\n}\r\n\r\n  //验证用户信息\r\n  function checkUser(){\r\n    if(!validForm()){\r\n      return false;\r\n    }\r\n    Login();\r\n  }\r\n  //表单验证\r\n  function validForm(){\r\n    if($.trim($(\"#userName\").val()).length==0){\r\n      showErrorMsg(\"请输入用户名\");\r\n");
      // Login copies every input on the page into formData, keyed by its name and read by the id
      // of the same name. It sets orgId to an empty string when no value is passed, as checkUser
      // does, and then shows a modal loading dialog.
      out.write("      return false;\r\n    }\r\n\r\n    if($.trim($(\"#password\").val()).length==0){\r\n      showErrorMsg(\"请输入密码\");\r\n      return false;\r\n    }\r\n\r\n    if($.trim($(\"#randCode\").val()).length==0){\r\n      showErrorMsg(\"请输入验证码\");\r\n      return false;\r\n    }\r\n    return true;\r\n  }\r\n\r\n  //登录处理函数\r\n  function Login(orgId) {\r\n    //setCookie();\r\n    var actionurl=$('form').attr('action');//提交路径\r\n    var checkurl=$('form').attr('check');//验证路径\r\n    var formData = new Object();\r\n    var data=$(\":input\").each(function() {\r\n      formData[this.name] =$(\"#\"+this.name ).val();\r\n    });\r\n    formData['orgId'] = orgId ? orgId : \"\";\r\n    // update-begin--Author:devbeta  Date:20140629 for：添加语言选择\r\n    //formData['langCode']=$(\"#langCode\").val();\r\n    // update-end--Author:devbeta  Date:20140629 for：添加语言选择\r\n    //formData['langCode'] = $(\"#langCode option:selected\").val();\r\n   var loading =  $.dialog({\r\n        type: \"loading\",\r\n        maskClickClosed : false,\r\n        toolbar: false,\r\n        content : '<div class=\"pui-loading pui-loading-ring\"></div><p style=\"margin-top:10px;\">正在登录中，请稍后....</p>'\r\n");
      // The data is posted to the form's check URL and the reply is parsed as JSON. On success the
      // browser goes to the form's action URL with a plain navigation. Otherwise the loading
      // dialog is hidden and the returned msg is shown.
      out.write("    });\r\n    jQuery.ajax({\r\n      type : 'POST',\r\n      url : checkurl,// 请求的action路径\r\n      data : formData,\r\n      error : function() {// 请求失败处理函数\r\n      },\r\n      success : function(data) {\r\n        var d = $.parseJSON(data);\r\n        if (d.success) {\r\n          //loginsuccess();\r\n          window.location.href=actionurl;\r\n       }else{\r\n    \t   loading.hide();\r\n    \t   showErrorMsg(d.msg);\r\n    \t   \r\n       }\r\n      }\r\n    });\r\n  }\r\n\r\n  \r\n\r\n</script>\r\n\t</body>\r\n</html>");
    } catch (java.lang.Throwable t) {
      // SkipPageException only means the page stopped early on purpose, so it gets no error
      // handling and only the finally block runs.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            // Output already sent cannot be taken back, so the rest is flushed. If nothing was
            // sent yet, the buffer is cleared so partial HTML is not mixed with the error output.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // Without a page context, which happens when its creation failed, the error is wrapped in
        // a ServletException and rethrown to the container.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit path, including the SKIP_PAGE return and rethrown errors, so the page
      // context is always handed back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
