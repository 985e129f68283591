/*
 * Renders an HTML page that lists workflow tasks in a data grid, with a search field for choosing
 * the task initiator from a user-selection dialog. _jspInit creates one tag-handler pool per tag
 * and attribute set. _jspService writes the static markup and hands each custom tag to a private
 * helper, which borrows a handler from its pool, sets attributes, runs doStartTag/doEndTag and
 * returns the handler. Every helper returns true when doEndTag answers SKIP_PAGE, and each caller
 * then returns at once, so nothing after that tag is written. _jspDestroy releases all pools.
 */
package org.apache.jsp.webpage.workflow.task;

import javax.servlet.ServletException;

/**
 * The servlet lifecycle runs through HttpJspBase. Its init calls _jspInit, each request goes
 * through _jspService, and destroy calls _jspDestroy, so the pools exist for every request between
 * those two calls.
 */
public final class taskList_002dperson_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * One factory is shared by all instances. It hands out and takes back the per-request
   * PageContext, and it supplies the application context from which the EL expression factory is
   * read.
   */
  private static final javax.servlet.jsp.JspFactory _jspxFactory =
          javax.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Maps each resource path this page depends on to a recorded value. The container reads it
   * through getDependants to decide whether the page must be reloaded.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    // The initial capacity of 2 matches the two entries put below.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(2);
    // Tag library descriptor that declares the t: tags used by the helpers below.
    _jspx_dependants.put("/WEB-INF/tld/easyui.tld", Long.valueOf(1500264560294L));
    // Included page that carries the tag declarations. A change to it affects this page as well.
    _jspx_dependants.put("/context/mytags.jsp", Long.valueOf(1502439638145L));
  }

  /**
   * Each pool holds handlers for one tag with one set of attributes. Every borrower of a given
   * pool calls the same setters, so a reused handler has all its attributes overwritten before
   * use. For example, the hidden_field pool serves four columns, each setting title, field and
   * hidden.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_t_set_var_value;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_t_base;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_t_mutiLang;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_t_dataGrid;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_t_dgCol_hidden_field;
  /**
   * The dgCol pools below differ only in which of width, query, hidden, formatter and dictionary
   * their borrowers set. A column that gains or loses an attribute has to move to the pool with
   * the matching set.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_t_dgCol_width_formatter;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_t_dgCol_width_query_field;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_t_dgCol_width_query_dictionary;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_t_dgCol_width_hidden_field;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_t_dgCol_width_query_formatter;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_t_dgCol_width_hidden_formatter;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_t_dgCol_width_field;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_t_dgConf_Opt;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_t_dgFunOpt;

  /**
   * Volatile, so that the double-checked lazy initialisation below publishes a fully built
   * reference to other request threads.
   */
  private volatile javax.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Returns the shared static map itself, so callers see the same instance on every call.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Builds the EL expression factory lazily from the servlet context. The first null check avoids
   * locking once it is set. The second check, made under the lock on this instance, stops two
   * threads that both saw null from each assigning a factory.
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
   * Gets the instance manager lazily using the same double-checked locking as the expression
   * factory. It is built from the servlet config, so it is only available after init has run.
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
   * Must run before any request. Every helper calls get on one of these pools, and an unset pool
   * would make the first request fail with a NullPointerException. Each pool is created from the
   * servlet config.
   */
  public void _jspInit() {
    _jspx_tagPool_t_set_var_value = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_t_base = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_t_mutiLang = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_t_dataGrid = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_t_dgCol_hidden_field = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_t_dgCol_width_formatter = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_t_dgCol_width_query_field = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_t_dgCol_width_query_dictionary = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_t_dgCol_width_hidden_field = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_t_dgCol_width_query_formatter = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_t_dgCol_width_hidden_formatter = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_t_dgCol_width_field = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_t_dgConf_Opt = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_t_dgFunOpt = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases the handlers held in each pool when the servlet is taken out of service. No request
   * may use the pools after this.
   */
  public void _jspDestroy() {
    _jspx_tagPool_t_set_var_value.release();
    _jspx_tagPool_t_base.release();
    _jspx_tagPool_t_mutiLang.release();
    _jspx_tagPool_t_dataGrid.release();
    _jspx_tagPool_t_dgCol_hidden_field.release();
    _jspx_tagPool_t_dgCol_width_formatter.release();
    _jspx_tagPool_t_dgCol_width_query_field.release();
    _jspx_tagPool_t_dgCol_width_query_dictionary.release();
    _jspx_tagPool_t_dgCol_width_hidden_field.release();
    _jspx_tagPool_t_dgCol_width_query_formatter.release();
    _jspx_tagPool_t_dgCol_width_hidden_formatter.release();
    _jspx_tagPool_t_dgCol_width_field.release();
    _jspx_tagPool_t_dgConf_Opt.release();
    _jspx_tagPool_t_dgFunOpt.release();
  }

  /**
   * Sets up the page context and writer, stores the base URL, then writes the markup in document
   * order. Custom tags are delegated to helpers, and any helper returning true ends the request
   * early. Errors are routed to the page's exception handling, and the page context is released in
   * every case.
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
      // Set before any output, so the page's non-ASCII text and script are sent as UTF-8.
      response.setContentType("text/html; charset=UTF-8");
      // The arguments are: no error page URL, a session is needed, an 8192-byte output buffer, and
      // autoflush when that buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // Creates or joins the HTTP session, because the page context was requested with a session.
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");
      out.write("\r\n\r\n\r\n\r\n");
 
String path = request.getContextPath();
String basePath = request.getScheme()+"://"+request.getServerName()+":"+request.getServerPort()+path;

      out.write("\r\n");
      //  c:set
      org.apache.taglibs.standard.tag.rt.core.SetTag _jspx_th_t_set_0 = (org.apache.taglibs.standard.tag.rt.core.SetTag) _jspx_tagPool_t_set_var_value.get(org.apache.taglibs.standard.tag.rt.core.SetTag.class);
      _jspx_th_t_set_0.setPageContext(_jspx_page_context);
      // A null parent marks this as a top-level tag, not nested in another handler.
      _jspx_th_t_set_0.setParent(null);
      _jspx_th_t_set_0.setVar("webRoot");
      // No scope is set, so webRoot holds the base URL as a page-scope attribute for the rest of
      // this request.
      _jspx_th_t_set_0.setValue( basePath );
      // The return of doStartTag is not checked because the tag is written without a body.
      _jspx_th_t_set_0.doStartTag();
      // SKIP_PAGE means nothing more should be rendered, so the request returns after giving the
      // handler back to the pool.
      if (_jspx_th_t_set_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_t_set_var_value.reuse(_jspx_th_t_set_0);
        return;
      }
      _jspx_tagPool_t_set_var_value.reuse(_jspx_th_t_set_0);
      out.write('\r');
      out.write('\n');
      // Written before the inline scripts that follow, which call $ and datagrid functions. A true
      // result ends the request here.
      if (_jspx_meth_t_base_0(_jspx_page_context))
        return;
      // On document ready, this copies the inner HTML of the hidden searchColumsRealName block
      // into form#myTaskListForm inside the #myTaskListtb element, then empties the hidden holder.
      // This leaves one copy of the userName and realName inputs. Both selectors use the grid name
      // myTaskList set on the data grid below.
      out.write("\r\n<script>\r\n    $(function() {\r\n        var datagrid = $(\"#myTaskListtb\");\r\n\t\tdatagrid.find(\"div[name='searchColums']\").find(\"form#myTaskListForm\").html($(\"#realNameSearchColums div[name='searchColumsRealName']\").html());\r\n\t\t$(\"#realNameSearchColums\").html('');\r\n\t});\r\n</script>\r\n<div id=\"realNameSearchColums\" style=\"display: none;\">\r\n\t<div name=\"searchColumsRealName\">\r\n\t\t");
      // openUserSelect opens a locked dialog that loads the user list with checkbox=false, sized
      // to the body height. Its confirm button runs callbackUserSelect, which reads the selected
      // rows from the #userList1 grid inside the dialog iframe.
      out.write("\r\n\t\t<span style=\"display:-moz-inline-box;display:inline-block;\">\r\n\t\t<span style=\"vertical-align:middle;display:-moz-inline-box;display:inline-block;width: 80px;text-align:right;\" title=\"任务发起人\"/>任务发起人：</span>\r\n\t\t<input  type=\"hidden\" id=\"userName\" name=\"userName\">\r\n\t\t<input readonly=\"true\" type=\"text\" id=\"realName\" name=\"realName\" style=\"width: 200px\" onclick=\"openUserSelect()\"> </span>\r\n\t\t<script type=\"text/javascript\">\r\n\t\tfunction openUserSelect() {   \r\n\t\t\tvar height = document.body.clientHeight;\r\n\t\t\t$.dialog({content: 'url:userController.do?userSelect&checkbox=false', \r\n\t\t\t\t\tzIndex: getzIndex(), \r\n\t\t\t\t\ttitle: '用户列表', \r\n\t\t\t\t\tlock: true, \r\n\t\t\t\t\twidth: '1000px', \r\n\t\t\t\t\theight: height, \r\n\t\t\t\t\topacity: 0.4, \r\n\t\t\t\t\tbutton: [       \r\n\t\t\t\t\t        {name: '确定', callback: callbackUserSelect, focus: true},       \r\n\t\t\t\t\t        {name: '取消', callback: function (){}}   ]\r\n\t\t\t\t\t});\r\n\t\t\t}\r\n\t\t\tfunction callbackUserSelect() {\r\n\t\t\t\tvar iframe = this.iframe.contentWindow;\r\n\t\t\t\tvar rowsData = iframe.$('#userList1').datagrid('getSelections');\r\n");
      out.write("\t\t\t\tif (!rowsData || rowsData.length==0) {\r\n\t\t\t\t\ttip('");
      // The localized text written here ends up inside a single-quoted script string passed to
      // tip. It is shown when no user is selected.
      if (_jspx_meth_t_mutiLang_0(_jspx_page_context))
        return;
      // Only the first selected row is used. Its userName goes into the hidden input, its realName
      // into the visible read-only input, and blur is then fired on that input. With no selection
      // the callback returns early and both fields keep their old values.
      out.write("');\r\n\t\t\t\t\treturn;\r\n\t\t\t\t\t}\r\n\t\t\t\tvar userName=rowsData[0].userName;\r\n\t\t\t\t$('#userName').val(userName);\r\n\t\t\t\tvar names=rowsData[0].realName;\r\n\t\t\t\t$('#realName').val(names);\r\n\t\t\t\t$('#realName').blur();\r\n\t\t\t}\r\n\t\t</script>\r\n\t</div>\r\n</div>\r\n\r\n");
      // The grid and all its column and option tags are written here. A true result from any of
      // them ends the request.
      if (_jspx_meth_t_dataGrid_0(_jspx_page_context))
        return;
      // timeoutRemaid puts an icon in front of the cell value only when the row's timeoutRemaid
      // field is the string 'true'. That field comes from a hidden column. getTaskTime returns an
      // empty string for null or empty values. It replaces every '-' with '/' and cuts off
      // anything from the first '.' onward when that '.' is not the first character. It then
      // parses the result with Date.parse.
      out.write("\r\n\r\n<SCRIPT type=\"text/javascript\">\r\nfunction timeoutRemaid(value,row,index){\r\n\tif(row.timeoutRemaid=='true'){\r\n\t\treturn \"<img src=\\\"plug-in/easyui/themes/icons/bpm-iconfont-yaotip.png\\\" >\"+value;\r\n\t}\r\n\treturn value;\r\n}\r\n\r\nfunction getFormatDate(value,row,index){\r\n\t   return getTaskTime(value);\r\n}\r\n\t\r\n//输出格式：yyyy-MM-dd HH:mm:ss  \r\nfunction getTaskTime(value) {   \r\n    if(null==value || \"\"==value){  \r\n        return \"\";  \r\n    }  \r\n\tvar format = \"yyyy-MM-dd hh:mm:ss\";\r\n\tif(value==''||value==null){\r\n\t\treturn '';\r\n\t}\r\n\tvar strdata=value.replace(/-/g,\"/\");\r\n\tvar index=strdata.indexOf(\".\");\r\n\tif(index>0)\r\n\t{\r\n\t\tstrdata=strdata.substr(0,index);\r\n\t}\r\n\tvar date= new Date(Date.parse(strdata));\r\n\tvar o = {\r\n\t\t\"M+\" : date.getMonth() + 1, // month\r\n\t\t\"d+\" : date.getDate(), // day\r\n\t\t\"h+\" : date.getHours(), // hour\r\n\t\t\"m+\" : date.getMinutes(), // minute\r\n\t\t\"s+\" : date.getSeconds(), // second\r\n\t\t\"q+\" : Math.floor((date.getMonth() + 3) / 3), // quarter\r\n\t\t\"S\" : date.getMilliseconds()\r\n\t\t// millisecond\r\n\t};\r\n\t\r\n\tif (/(y+)/.test(format)) {\r\n");
      // The year is copied from the text, not the Date. yyyy has length 4, so substr(0,4) takes
      // the first four characters. The other fields are padded to two digits: for 7, ("00"+7) is
      // "007" and substr(1) gives "07"; for 12, "0012".substr(2) gives "12". hh is filled from
      // getHours, so hours run from 0 to 23. The q and S keys never match the pattern, so they are
      // never replaced.
      out.write("\t\tformat = format.replace(RegExp.$1, strdata.substr(4-RegExp.$1.length,RegExp.$1.length));\r\n\t}\r\n\t\r\n\tfor (var k in o) {\r\n\t\tif (new RegExp(\"(\" + k + \")\").test(format)) {\r\n\t\t\tformat = format.replace(RegExp.$1, RegExp.$1.length == 1 ? o[k] : (\"00\" + o[k]).substr((\"\" + o[k]).length));\r\n\t\t}\r\n\t}\r\n\treturn format;\r\n}\r\n</SCRIPT>");
    } catch (java.lang.Throwable t) {
      // SkipPageException is ignored here, but the finally block still releases the page context.
      // For other errors, buffered output is flushed if the response is already committed and
      // discarded otherwise. This keeps partial page output from mixing with the error response.
      // An IOException during this cleanup is dropped so that the original error is still handled.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // If getPageContext itself failed there is no page context, so the error is wrapped in a
        // ServletException and thrown to the container.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit from _jspService, including the early returns after SKIP_PAGE.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Runs the top-level base tag with type jquery,easyui,tools. It returns true only when doEndTag
   * asks to skip the rest of the page, and the handler goes back to its pool either way.
   */
  private boolean _jspx_meth_t_base_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  t:base
    org.jeecgframework.tag.core.easyui.BaseTag _jspx_th_t_base_0 = (org.jeecgframework.tag.core.easyui.BaseTag) _jspx_tagPool_t_base.get(org.jeecgframework.tag.core.easyui.BaseTag.class);
    _jspx_th_t_base_0.setPageContext(_jspx_page_context);
    _jspx_th_t_base_0.setParent(null);
    _jspx_th_t_base_0.setType("jquery,easyui,tools");
    _jspx_th_t_base_0.doStartTag();
    if (_jspx_th_t_base_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_t_base.reuse(_jspx_th_t_base_0);
      return true;
    }
    _jspx_tagPool_t_base.reuse(_jspx_th_t_base_0);
    return false;
  }

  /**
   * Writes the text for language key common.please.select.edit.item at the current position, which
   * lies inside the script string in the selection callback. The return value follows the same
   * SKIP_PAGE rule as the base tag.
   */
  private boolean _jspx_meth_t_mutiLang_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  t:mutiLang
    org.jeecgframework.tag.core.easyui.MutiLangTag _jspx_th_t_mutiLang_0 = (org.jeecgframework.tag.core.easyui.MutiLangTag) _jspx_tagPool_t_mutiLang.get(org.jeecgframework.tag.core.easyui.MutiLangTag.class);
    _jspx_th_t_mutiLang_0.setPageContext(_jspx_page_context);
    _jspx_th_t_mutiLang_0.setParent(null);
    _jspx_th_t_mutiLang_0.setLangKey("common.please.select.edit.item");
    _jspx_th_t_mutiLang_0.doStartTag();
    if (_jspx_th_t_mutiLang_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_t_mutiLang.reuse(_jspx_th_t_mutiLang_0);
      return true;
    }
    _jspx_tagPool_t_mutiLang.reuse(_jspx_th_t_mutiLang_0);
    return false;
  }

  /**
   * Sets up the data grid: name myTaskList, title key common.task.my, action URL
   * taskController.do?taskAllList, group query mode, fit columns, and id as the id field. If
   * doStartTag does not return SKIP_BODY, the body runs. Each pass writes the fifteen child tags
   * in order, each given this grid as parent, and the body repeats while doAfterBody returns
   * EVAL_BODY_AGAIN.
   */
  private boolean _jspx_meth_t_dataGrid_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  t:datagrid
    org.jeecgframework.tag.core.easyui.DataGridTag _jspx_th_t_dataGrid_0 = (org.jeecgframework.tag.core.easyui.DataGridTag) _jspx_tagPool_t_dataGrid.get(org.jeecgframework.tag.core.easyui.DataGridTag.class);
    _jspx_th_t_dataGrid_0.setPageContext(_jspx_page_context);
    _jspx_th_t_dataGrid_0.setParent(null);
    _jspx_th_t_dataGrid_0.setName("myTaskList");
    _jspx_th_t_dataGrid_0.setTitle("common.task.my");
    _jspx_th_t_dataGrid_0.setActionUrl("taskController.do?taskAllList");
    _jspx_th_t_dataGrid_0.setQueryMode("group");
    _jspx_th_t_dataGrid_0.setFitColumns(true);
    _jspx_th_t_dataGrid_0.setIdField("id");
    int _jspx_eval_t_dataGrid_0 = _jspx_th_t_dataGrid_0.doStartTag();
    // SKIP_BODY means no columns or options are written for this grid, and control goes straight
    // to doEndTag.
    if (_jspx_eval_t_dataGrid_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      int evalDoAfterBody;
      do {
        out.write("\r\n ");
        // The column order here is the order of the calls, so moving a call moves the column. A
        // child returning true makes this method return true immediately.
        if (_jspx_meth_t_dgCol_0(_jspx_th_t_dataGrid_0, _jspx_page_context))
          return true;
        out.write("\r\n ");
        if (_jspx_meth_t_dgCol_1(_jspx_th_t_dataGrid_0, _jspx_page_context))
          return true;
        out.write("\r\n ");
        if (_jspx_meth_t_dgCol_2(_jspx_th_t_dataGrid_0, _jspx_page_context))
          return true;
        out.write("\r\n ");
        if (_jspx_meth_t_dgCol_3(_jspx_th_t_dataGrid_0, _jspx_page_context))
          return true;
        out.write("\r\n \r\n ");
        if (_jspx_meth_t_dgCol_4(_jspx_th_t_dataGrid_0, _jspx_page_context))
          return true;
        out.write("\r\n ");
        if (_jspx_meth_t_dgCol_5(_jspx_th_t_dataGrid_0, _jspx_page_context))
          return true;
        out.write("\r\n ");
        if (_jspx_meth_t_dgCol_6(_jspx_th_t_dataGrid_0, _jspx_page_context))
          return true;
        out.write("\r\n ");
        if (_jspx_meth_t_dgCol_7(_jspx_th_t_dataGrid_0, _jspx_page_context))
          return true;
        out.write("\r\n ");
        if (_jspx_meth_t_dgCol_8(_jspx_th_t_dataGrid_0, _jspx_page_context))
          return true;
        out.write("\r\n ");
        if (_jspx_meth_t_dgCol_9(_jspx_th_t_dataGrid_0, _jspx_page_context))
          return true;
        out.write("\r\n   ");
        if (_jspx_meth_t_dgCol_10(_jspx_th_t_dataGrid_0, _jspx_page_context))
          return true;
        out.write("\r\n ");
        if (_jspx_meth_t_dgCol_11(_jspx_th_t_dataGrid_0, _jspx_page_context))
          return true;
        out.write("\r\n ");
        if (_jspx_meth_t_dgCol_12(_jspx_th_t_dataGrid_0, _jspx_page_context))
          return true;
        out.write("\r\n ");
        if (_jspx_meth_t_dgConf_Opt_0(_jspx_th_t_dataGrid_0, _jspx_page_context))
          return true;
        out.write("\r\n  \r\n ");
        if (_jspx_meth_t_dgFunOpt_0(_jspx_th_t_dataGrid_0, _jspx_page_context))
          return true;
        out.write("\r\n");
        // The loop ends on any value other than EVAL_BODY_AGAIN, and the children run again on
        // each repeat.
        evalDoAfterBody = _jspx_th_t_dataGrid_0.doAfterBody();
      } while (evalDoAfterBody == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    }
    // Reached after the body loop or when the body was skipped. SKIP_PAGE is passed up as true so
    // that _jspService returns.
    if (_jspx_th_t_dataGrid_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_t_dataGrid.reuse(_jspx_th_t_dataGrid_0);
      return true;
    }
    _jspx_tagPool_t_dataGrid.reuse(_jspx_th_t_dataGrid_0);
    return false;
  }

  /**
   * Hidden id column. Its field matches the grid's idField id.
   */
  private boolean _jspx_meth_t_dgCol_0(javax.servlet.jsp.tagext.JspTag _jspx_th_t_dataGrid_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  t:dgCol
    org.jeecgframework.tag.core.easyui.DataGridColumnTag _jspx_th_t_dgCol_0 = (org.jeecgframework.tag.core.easyui.DataGridColumnTag) _jspx_tagPool_t_dgCol_hidden_field.get(org.jeecgframework.tag.core.easyui.DataGridColumnTag.class);
    _jspx_th_t_dgCol_0.setPageContext(_jspx_page_context);
    // The cast is needed because setParent takes a Tag, while the helper receives its parent as a
    // JspTag.
    _jspx_th_t_dgCol_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_t_dataGrid_0);
    _jspx_th_t_dgCol_0.setTitle("编号");
    _jspx_th_t_dgCol_0.setField("id");
    _jspx_th_t_dgCol_0.setHidden(true);
    _jspx_th_t_dgCol_0.doStartTag();
    if (_jspx_th_t_dgCol_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_t_dgCol_hidden_field.reuse(_jspx_th_t_dgCol_0);
      return true;
    }
    _jspx_tagPool_t_dgCol_hidden_field.reuse(_jspx_th_t_dgCol_0);
    return false;
  }

  /**
   * Hidden column that carries timeoutRemaid for each row. The timeoutRemaid formatter on the
   * title column reads this field from the row.
   */
  private boolean _jspx_meth_t_dgCol_1(javax.servlet.jsp.tagext.JspTag _jspx_th_t_dataGrid_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  t:dgCol
    org.jeecgframework.tag.core.easyui.DataGridColumnTag _jspx_th_t_dgCol_1 = (org.jeecgframework.tag.core.easyui.DataGridColumnTag) _jspx_tagPool_t_dgCol_hidden_field.get(org.jeecgframework.tag.core.easyui.DataGridColumnTag.class);
    _jspx_th_t_dgCol_1.setPageContext(_jspx_page_context);
    _jspx_th_t_dgCol_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_t_dataGrid_0);
    _jspx_th_t_dgCol_1.setTitle("common.node.timeout.remind");
    _jspx_th_t_dgCol_1.setField("timeoutRemaid");
    _jspx_th_t_dgCol_1.setHidden(true);
    _jspx_th_t_dgCol_1.doStartTag();
    if (_jspx_th_t_dgCol_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_t_dgCol_hidden_field.reuse(_jspx_th_t_dgCol_1);
      return true;
    }
    _jspx_tagPool_t_dgCol_hidden_field.reuse(_jspx_th_t_dgCol_1);
    return false;
  }

  /**
   * Visible title column, 150 wide, that renders its cells through the timeoutRemaid script
   * function written after the grid. It uses the pool whose borrowers set width and formatter.
   */
  private boolean _jspx_meth_t_dgCol_2(javax.servlet.jsp.tagext.JspTag _jspx_th_t_dataGrid_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  t:dgCol
    org.jeecgframework.tag.core.easyui.DataGridColumnTag _jspx_th_t_dgCol_2 = (org.jeecgframework.tag.core.easyui.DataGridColumnTag) _jspx_tagPool_t_dgCol_width_formatter.get(org.jeecgframework.tag.core.easyui.DataGridColumnTag.class);
    _jspx_th_t_dgCol_2.setPageContext(_jspx_page_context);
    _jspx_th_t_dgCol_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_t_dataGrid_0);
    _jspx_th_t_dgCol_2.setTitle("标题");
    _jspx_th_t_dgCol_2.setField("bpmBizTitle");
    _jspx_th_t_dgCol_2.setFormatterjs("timeoutRemaid");
    _jspx_th_t_dgCol_2.setWidth(new Integer(150));
    _jspx_th_t_dgCol_2.doStartTag();
    if (_jspx_th_t_dgCol_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_t_dgCol_width_formatter.reuse(_jspx_th_t_dgCol_2);
      return true;
    }
    _jspx_tagPool_t_dgCol_width_formatter.reuse(_jspx_th_t_dgCol_2);
    return false;
  }

  /**
   * Process-name column, 150 wide, with query set to false.
   */
  private boolean _jspx_meth_t_dgCol_3(javax.servlet.jsp.tagext.JspTag _jspx_th_t_dataGrid_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  t:dgCol
    org.jeecgframework.tag.core.easyui.DataGridColumnTag _jspx_th_t_dgCol_3 = (org.jeecgframework.tag.core.easyui.DataGridColumnTag) _jspx_tagPool_t_dgCol_width_query_field.get(org.jeecgframework.tag.core.easyui.DataGridColumnTag.class);
    _jspx_th_t_dgCol_3.setPageContext(_jspx_page_context);
    _jspx_th_t_dgCol_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_t_dataGrid_0);
    _jspx_th_t_dgCol_3.setTitle("common.process.name");
    _jspx_th_t_dgCol_3.setField("Process_processDefinition_name");
    _jspx_th_t_dgCol_3.setWidth(new Integer(150));
    _jspx_th_t_dgCol_3.setQuery(false);
    _jspx_th_t_dgCol_3.doStartTag();
    if (_jspx_th_t_dgCol_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_t_dgCol_width_query_field.reuse(_jspx_th_t_dgCol_3);
      return true;
    }
    _jspx_tagPool_t_dgCol_width_query_field.reuse(_jspx_th_t_dgCol_3);
    return false;
  }

  /**
   * Initiator column, 100 wide, with query false. Its dictionary value holds three comma-separated
   * parts, and it is the only borrower of the dictionary pool.
   */
  private boolean _jspx_meth_t_dgCol_4(javax.servlet.jsp.tagext.JspTag _jspx_th_t_dataGrid_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  t:dgCol
    org.jeecgframework.tag.core.easyui.DataGridColumnTag _jspx_th_t_dgCol_4 = (org.jeecgframework.tag.core.easyui.DataGridColumnTag) _jspx_tagPool_t_dgCol_width_query_dictionary.get(org.jeecgframework.tag.core.easyui.DataGridColumnTag.class);
    _jspx_th_t_dgCol_4.setPageContext(_jspx_page_context);
    _jspx_th_t_dgCol_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_t_dataGrid_0);
    _jspx_th_t_dgCol_4.setTitle("common.process.user");
    _jspx_th_t_dgCol_4.setField("userRealName");
    _jspx_th_t_dgCol_4.setWidth(new Integer(100));
    _jspx_th_t_dgCol_4.setDictionary("t_s_base_user,username,realname");
    _jspx_th_t_dgCol_4.setQuery(false);
    _jspx_th_t_dgCol_4.doStartTag();
    if (_jspx_th_t_dgCol_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_t_dgCol_width_query_dictionary.reuse(_jspx_th_t_dgCol_4);
      return true;
    }
    _jspx_tagPool_t_dgCol_width_query_dictionary.reuse(_jspx_th_t_dgCol_4);
    return false;
  }

  /**
   * Hidden assignee column, 100 wide. Both option tags test the assigneeName field in their exp.
   */
  private boolean _jspx_meth_t_dgCol_5(javax.servlet.jsp.tagext.JspTag _jspx_th_t_dataGrid_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  t:dgCol
    org.jeecgframework.tag.core.easyui.DataGridColumnTag _jspx_th_t_dgCol_5 = (org.jeecgframework.tag.core.easyui.DataGridColumnTag) _jspx_tagPool_t_dgCol_width_hidden_field.get(org.jeecgframework.tag.core.easyui.DataGridColumnTag.class);
    _jspx_th_t_dgCol_5.setPageContext(_jspx_page_context);
    _jspx_th_t_dgCol_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_t_dataGrid_0);
    _jspx_th_t_dgCol_5.setTitle("common.process.assignee");
    _jspx_th_t_dgCol_5.setField("assigneeName");
    _jspx_th_t_dgCol_5.setWidth(new Integer(100));
    _jspx_th_t_dgCol_5.setHidden(true);
    _jspx_th_t_dgCol_5.doStartTag();
    if (_jspx_th_t_dgCol_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_t_dgCol_width_hidden_field.reuse(_jspx_th_t_dgCol_5);
      return true;
    }
    _jspx_tagPool_t_dgCol_width_hidden_field.reuse(_jspx_th_t_dgCol_5);
    return false;
  }

  /**
   * Task start-time column, 130 wide. It is formatted by getFormatDate and is the only column with
   * query set to true.
   */
  private boolean _jspx_meth_t_dgCol_6(javax.servlet.jsp.tagext.JspTag _jspx_th_t_dataGrid_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  t:dgCol
    org.jeecgframework.tag.core.easyui.DataGridColumnTag _jspx_th_t_dgCol_6 = (org.jeecgframework.tag.core.easyui.DataGridColumnTag) _jspx_tagPool_t_dgCol_width_query_formatter.get(org.jeecgframework.tag.core.easyui.DataGridColumnTag.class);
    _jspx_th_t_dgCol_6.setPageContext(_jspx_page_context);
    _jspx_th_t_dgCol_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_t_dataGrid_0);
    _jspx_th_t_dgCol_6.setTitle("common.begintime");
    _jspx_th_t_dgCol_6.setField("Process_task_createTime");
    _jspx_th_t_dgCol_6.setWidth(new Integer(130));
    _jspx_th_t_dgCol_6.setQuery(true);
    _jspx_th_t_dgCol_6.setFormatterjs("getFormatDate");
    _jspx_th_t_dgCol_6.doStartTag();
    if (_jspx_th_t_dgCol_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_t_dgCol_width_query_formatter.reuse(_jspx_th_t_dgCol_6);
      return true;
    }
    _jspx_tagPool_t_dgCol_width_query_formatter.reuse(_jspx_th_t_dgCol_6);
    return false;
  }

  /**
   * Hidden due-time column, 130 wide, formatted with the same getFormatDate function as the start
   * time.
   */
  private boolean _jspx_meth_t_dgCol_7(javax.servlet.jsp.tagext.JspTag _jspx_th_t_dataGrid_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  t:dgCol
    org.jeecgframework.tag.core.easyui.DataGridColumnTag _jspx_th_t_dgCol_7 = (org.jeecgframework.tag.core.easyui.DataGridColumnTag) _jspx_tagPool_t_dgCol_width_hidden_formatter.get(org.jeecgframework.tag.core.easyui.DataGridColumnTag.class);
    _jspx_th_t_dgCol_7.setPageContext(_jspx_page_context);
    _jspx_th_t_dgCol_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_t_dataGrid_0);
    _jspx_th_t_dgCol_7.setTitle("common.endtime");
    _jspx_th_t_dgCol_7.setField("Process_task_dueTime");
    _jspx_th_t_dgCol_7.setWidth(new Integer(130));
    _jspx_th_t_dgCol_7.setHidden(true);
    _jspx_th_t_dgCol_7.setFormatterjs("getFormatDate");
    _jspx_th_t_dgCol_7.doStartTag();
    if (_jspx_th_t_dgCol_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_t_dgCol_width_hidden_formatter.reuse(_jspx_th_t_dgCol_7);
      return true;
    }
    _jspx_tagPool_t_dgCol_width_hidden_formatter.reuse(_jspx_th_t_dgCol_7);
    return false;
  }

  /**
   * Status column, 80 wide. It shares the width_field pool with the current-task and operation
   * columns.
   */
  private boolean _jspx_meth_t_dgCol_8(javax.servlet.jsp.tagext.JspTag _jspx_th_t_dataGrid_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  t:dgCol
    org.jeecgframework.tag.core.easyui.DataGridColumnTag _jspx_th_t_dgCol_8 = (org.jeecgframework.tag.core.easyui.DataGridColumnTag) _jspx_tagPool_t_dgCol_width_field.get(org.jeecgframework.tag.core.easyui.DataGridColumnTag.class);
    _jspx_th_t_dgCol_8.setPageContext(_jspx_page_context);
    _jspx_th_t_dgCol_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_t_dataGrid_0);
    _jspx_th_t_dgCol_8.setTitle("common.status");
    _jspx_th_t_dgCol_8.setField("TSPrjstatus_description");
    _jspx_th_t_dgCol_8.setWidth(new Integer(80));
    _jspx_th_t_dgCol_8.doStartTag();
    if (_jspx_th_t_dgCol_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_t_dgCol_width_field.reuse(_jspx_th_t_dgCol_8);
      return true;
    }
    _jspx_tagPool_t_dgCol_width_field.reuse(_jspx_th_t_dgCol_8);
    return false;
  }

  /**
   * Current task-name column, 100 wide. Its field is the second argument of the handle option's
   * function call.
   */
  private boolean _jspx_meth_t_dgCol_9(javax.servlet.jsp.tagext.JspTag _jspx_th_t_dataGrid_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  t:dgCol
    org.jeecgframework.tag.core.easyui.DataGridColumnTag _jspx_th_t_dgCol_9 = (org.jeecgframework.tag.core.easyui.DataGridColumnTag) _jspx_tagPool_t_dgCol_width_field.get(org.jeecgframework.tag.core.easyui.DataGridColumnTag.class);
    _jspx_th_t_dgCol_9.setPageContext(_jspx_page_context);
    _jspx_th_t_dgCol_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_t_dataGrid_0);
    _jspx_th_t_dgCol_9.setTitle("common.process.current");
    _jspx_th_t_dgCol_9.setField("Process_task_name");
    _jspx_th_t_dgCol_9.setWidth(new Integer(100));
    _jspx_th_t_dgCol_9.doStartTag();
    if (_jspx_th_t_dgCol_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_t_dgCol_width_field.reuse(_jspx_th_t_dgCol_9);
      return true;
    }
    _jspx_tagPool_t_dgCol_width_field.reuse(_jspx_th_t_dgCol_9);
    return false;
  }

  /**
   * Hidden task-id column. Its field is named by the claim option's URL placeholder and by the
   * handle option's function arguments, so it must stay in the grid even though it is not shown.
   */
  private boolean _jspx_meth_t_dgCol_10(javax.servlet.jsp.tagext.JspTag _jspx_th_t_dataGrid_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  t:dgCol
    org.jeecgframework.tag.core.easyui.DataGridColumnTag _jspx_th_t_dgCol_10 = (org.jeecgframework.tag.core.easyui.DataGridColumnTag) _jspx_tagPool_t_dgCol_hidden_field.get(org.jeecgframework.tag.core.easyui.DataGridColumnTag.class);
    _jspx_th_t_dgCol_10.setPageContext(_jspx_page_context);
    _jspx_th_t_dgCol_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_t_dataGrid_0);
    _jspx_th_t_dgCol_10.setHidden(true);
    _jspx_th_t_dgCol_10.setTitle("TASK ID(该字段隐藏)");
    _jspx_th_t_dgCol_10.setField("Process_task_id");
    _jspx_th_t_dgCol_10.doStartTag();
    if (_jspx_th_t_dgCol_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_t_dgCol_hidden_field.reuse(_jspx_th_t_dgCol_10);
      return true;
    }
    _jspx_tagPool_t_dgCol_hidden_field.reuse(_jspx_th_t_dgCol_10);
    return false;
  }

  /**
   * Hidden column that carries the task definition key for each row.
   */
  private boolean _jspx_meth_t_dgCol_11(javax.servlet.jsp.tagext.JspTag _jspx_th_t_dataGrid_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  t:dgCol
    org.jeecgframework.tag.core.easyui.DataGridColumnTag _jspx_th_t_dgCol_11 = (org.jeecgframework.tag.core.easyui.DataGridColumnTag) _jspx_tagPool_t_dgCol_hidden_field.get(org.jeecgframework.tag.core.easyui.DataGridColumnTag.class);
    _jspx_th_t_dgCol_11.setPageContext(_jspx_page_context);
    _jspx_th_t_dgCol_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_t_dataGrid_0);
    _jspx_th_t_dgCol_11.setHidden(true);
    _jspx_th_t_dgCol_11.setTitle("key");
    _jspx_th_t_dgCol_11.setField("Process_task_taskDefinitionKey");
    _jspx_th_t_dgCol_11.doStartTag();
    if (_jspx_th_t_dgCol_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_t_dgCol_hidden_field.reuse(_jspx_th_t_dgCol_11);
      return true;
    }
    _jspx_tagPool_t_dgCol_hidden_field.reuse(_jspx_th_t_dgCol_11);
    return false;
  }

  /**
   * Operation column, 200 wide, titled common.operation, with field opt.
   */
  private boolean _jspx_meth_t_dgCol_12(javax.servlet.jsp.tagext.JspTag _jspx_th_t_dataGrid_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  t:dgCol
    org.jeecgframework.tag.core.easyui.DataGridColumnTag _jspx_th_t_dgCol_12 = (org.jeecgframework.tag.core.easyui.DataGridColumnTag) _jspx_tagPool_t_dgCol_width_field.get(org.jeecgframework.tag.core.easyui.DataGridColumnTag.class);
    _jspx_th_t_dgCol_12.setPageContext(_jspx_page_context);
    _jspx_th_t_dgCol_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_t_dataGrid_0);
    _jspx_th_t_dgCol_12.setTitle("common.operation");
    _jspx_th_t_dgCol_12.setField("opt");
    _jspx_th_t_dgCol_12.setWidth(new Integer(200));
    _jspx_th_t_dgCol_12.doStartTag();
    if (_jspx_th_t_dgCol_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_t_dgCol_width_field.reuse(_jspx_th_t_dgCol_12);
      return true;
    }
    _jspx_tagPool_t_dgCol_width_field.reuse(_jspx_th_t_dgCol_12);
    return false;
  }

  /**
   * Claim option. Its exp tests assigneeName with the same field and test as the handle option but
   * ends in true instead of false. Its URL puts the row's Process_task_id into the
   * {Process_task_id} placeholder. The confirmation message key is common.claim.sure.
   */
  private boolean _jspx_meth_t_dgConf_Opt_0(javax.servlet.jsp.tagext.JspTag _jspx_th_t_dataGrid_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  t:dgConfOpt
    org.jeecgframework.tag.core.easyui.DataGridConfOptTag _jspx_th_t_dgConf_Opt_0 = (org.jeecgframework.tag.core.easyui.DataGridConfOptTag) _jspx_tagPool_t_dgConf_Opt.get(org.jeecgframework.tag.core.easyui.DataGridConfOptTag.class);
    _jspx_th_t_dgConf_Opt_0.setPageContext(_jspx_page_context);
    _jspx_th_t_dgConf_Opt_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_t_dataGrid_0);
    _jspx_th_t_dgConf_Opt_0.setExp("assigneeName#empty#true");
    _jspx_th_t_dgConf_Opt_0.setUrl("activitiController.do?claim&taskId={Process_task_id}");
    _jspx_th_t_dgConf_Opt_0.setMessage("common.claim.sure");
    _jspx_th_t_dgConf_Opt_0.setTitle("common.claim");
    _jspx_th_t_dgConf_Opt_0.setUrlclass("ace_button");
    _jspx_th_t_dgConf_Opt_0.setUrlfont("fa-cog");
    _jspx_th_t_dgConf_Opt_0.doStartTag();
    if (_jspx_th_t_dgConf_Opt_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_t_dgConf_Opt.reuse(_jspx_th_t_dgConf_Opt_0);
      return true;
    }
    _jspx_tagPool_t_dgConf_Opt.reuse(_jspx_th_t_dgConf_Opt_0);
    return false;
  }

  /**
   * Handle option. Its exp ends in false where the claim option's ends in true. The function text
   * names the task-id and task-name fields as arguments, and the title key is process.handle. It
   * is the last child of the grid, and a true result ends the request.
   */
  private boolean _jspx_meth_t_dgFunOpt_0(javax.servlet.jsp.tagext.JspTag _jspx_th_t_dataGrid_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  t:dgFunOpt
    org.jeecgframework.tag.core.easyui.DataGridFunOptTag _jspx_th_t_dgFunOpt_0 = (org.jeecgframework.tag.core.easyui.DataGridFunOptTag) _jspx_tagPool_t_dgFunOpt.get(org.jeecgframework.tag.core.easyui.DataGridFunOptTag.class);
    _jspx_th_t_dgFunOpt_0.setPageContext(_jspx_page_context);
    _jspx_th_t_dgFunOpt_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_t_dataGrid_0);
    _jspx_th_t_dgFunOpt_0.setExp("assigneeName#empty#false");
    _jspx_th_t_dgFunOpt_0.setFunname("openhandleMix(Process_task_id,Process_task_name)");
    _jspx_th_t_dgFunOpt_0.setTitle("process.handle");
    _jspx_th_t_dgFunOpt_0.setUrlclass("ace_button");
    _jspx_th_t_dgFunOpt_0.setUrlfont("fa-plus-circle");
    _jspx_th_t_dgFunOpt_0.doStartTag();
    if (_jspx_th_t_dgFunOpt_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_t_dgFunOpt.reuse(_jspx_th_t_dgFunOpt_0);
      return true;
    }
    _jspx_tagPool_t_dgFunOpt.reuse(_jspx_th_t_dgFunOpt_0);
    return false;
  }
}
