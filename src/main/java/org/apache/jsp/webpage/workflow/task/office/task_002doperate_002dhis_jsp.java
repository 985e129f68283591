/*
 * Renders the HTML view of a workflow task's progress strip and its operation history, reading
 * scoped attributes such as taskId, bormoney, nextCodeCount, bpmLogList, bpmLogListCount,
 * bpmLogNewListCount, taskName and task through EL. _jspService writes the head and then hands the
 * body to the form-validation tag helper. Its nested helpers draw the progress strip and then a
 * table of every log entry with its attached files. Each tag helper borrows a handler from a pool
 * that _jspInit creates and _jspDestroy releases. A helper returns true when its handler's
 * doEndTag asks to skip the rest of the page, and every caller passes that straight up so
 * rendering stops.
 */
package org.apache.jsp.webpage.workflow.task.office;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.el.ExpressionFactory;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.el.JspValueExpression;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.PageContextImpl;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.taglibs.standard.tag.rt.core.ForEachTag;
import org.apache.taglibs.standard.tag.rt.core.IfTag;
import org.apache.taglibs.standard.tag.rt.core.SetTag;
import org.apache.taglibs.standard.tag.rt.fmt.FormatDateTag;
import org.apache.taglibs.standard.functions.Functions;
import org.apache.tomcat.InstanceManager;
import org.jeecgframework.tag.core.easyui.FormValidationTag;
import org.jeecgframework.tag.core.easyui.MutiLangTag;

public final class task_002doperate_002dhis_jsp extends HttpJspBase implements JspSourceDependent {
  /**
   * One factory serves the whole class: _jspService gets its page context from it and hands it
   * back in the finally block, and the expression factory is looked up through it.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
  /**
   * Maps each included page path to the modification stamp recorded for it; the container reads it
   * through getDependants to tell whether an included file has changed.
   */
  private static Map<String, Long> _jspx_dependants;

  static {
    // Capacity 1 because exactly one included page is recorded.
    _jspx_dependants = new HashMap<>(1);
    _jspx_dependants.put("/context/mytags.jsp", Long.valueOf(1502439638145L));
  }
  /**
   * There is one pool per distinct tag and attribute combination, so uses with identical
   * attributes share a pool. All ten mutiLang uses share the langKey pool, the three c:if uses
   * share the test pool, and the two formatDate uses share one pool. c:forEach has two pools
   * because one use sets varStatus and the other two do not.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fc_005fset_0026_005fvar_005fvalue_005fnobody; private TagHandlerPool _005fjspx_005ftagPool_005ft_005fmutiLang_0026_005flangKey_005fnobody; private TagHandlerPool _005fjspx_005ftagPool_005ft_005fformvalid_0026_005fusePlugin_005flayout_005fformid_005fdialog; private TagHandlerPool _005fjspx_005ftagPool_005fc_005fif_0026_005ftest; private TagHandlerPool _005fjspx_005ftagPool_005fc_005fforEach_0026_005fvarStatus_005fvar_005fitems; private TagHandlerPool _005fjspx_005ftagPool_005ffmt_005fformatDate_0026_005fvalue_005fpattern_005fnobody; private TagHandlerPool _005fjspx_005ftagPool_005fc_005fforEach_0026_005fvar_005fitems;
  /**
   * Volatile so the double-checked lazy set in the getters below publishes a fully built object to
   * other request threads.
   */
  private volatile ExpressionFactory _el_expressionfactory;
  private volatile InstanceManager _jsp_instancemanager;

  /**
   * Returns the shared static map itself, not a copy.
   */
  public Map<String, Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Fetches the EL expression factory from the application's JSP context on first use, taking the
   * lock on this only while the field is still null. Later calls return the cached value without
   * locking. The forEach helpers call this to build their items expressions.
   */
  public ExpressionFactory _jsp_getExpressionFactory() {
    if (this._el_expressionfactory == null) {
      synchronized (this) {
        if (this._el_expressionfactory == null) {
          this
            ._el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return this._el_expressionfactory;
  }

  /**
   * Uses the same double-checked lazy lookup as above, here for the container's instance manager
   * keyed by this servlet's config.
   */
  public InstanceManager _jsp_getInstanceManager() {
    if (this._jsp_instancemanager == null) {
      synchronized (this) {
        if (this._jsp_instancemanager == null) {
          this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return this._jsp_instancemanager;
  }

  /**
   * Runs once before requests are served. Every tag helper calls get on its pool with no null
   * check, so all seven pools must be created here.
   */
  public void _jspInit() {
    this._005fjspx_005ftagPool_005fc_005fset_0026_005fvar_005fvalue_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._005fjspx_005ftagPool_005ft_005fmutiLang_0026_005flangKey_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._005fjspx_005ftagPool_005ft_005fformvalid_0026_005fusePlugin_005flayout_005fformid_005fdialog = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._005fjspx_005ftagPool_005fc_005fif_0026_005ftest = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._005fjspx_005ftagPool_005fc_005fforEach_0026_005fvarStatus_005fvar_005fitems = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._005fjspx_005ftagPool_005ffmt_005fformatDate_0026_005fvalue_005fpattern_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._005fjspx_005ftagPool_005fc_005fforEach_0026_005fvar_005fitems = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases the same seven pools when the servlet is taken out of service, so the handlers they
   * hold are released too.
   */
  public void _jspDestroy() {
    this._005fjspx_005ftagPool_005fc_005fset_0026_005fvar_005fvalue_005fnobody.release();
    this._005fjspx_005ftagPool_005ft_005fmutiLang_0026_005flangKey_005fnobody.release();
    this._005fjspx_005ftagPool_005ft_005fformvalid_0026_005fusePlugin_005flayout_005fformid_005fdialog.release();
    this._005fjspx_005ftagPool_005fc_005fif_0026_005ftest.release();
    this._005fjspx_005ftagPool_005fc_005fforEach_0026_005fvarStatus_005fvar_005fitems.release();
    this._005fjspx_005ftagPool_005ffmt_005fformatDate_0026_005fvalue_005fpattern_005fnobody.release();
    this._005fjspx_005ftagPool_005fc_005fforEach_0026_005fvar_005fitems.release();
  }

  /**
   * Handles every request: it fixes the content type, obtains a buffered page context and stores
   * the base URL as webRoot. It then writes the title and delegates the whole body to the form tag
   * helper. A true result from any helper means a tag asked to skip the page, so the method
   * returns at once and the finally block still releases the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
    HttpSession session = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;

    try {
      // Must come before getPageContext, because the writer obtained through the page context uses
      // this charset; setting it afterwards would not change the encoding of the writer already in
      // use.
      response.setContentType("text/html; charset=UTF-8");
      // The arguments give no error page URL, require a session, and set an 8192-character buffer
      // with auto-flush. Output therefore stays in the buffer until it fills, which is what lets
      // the catch block discard partial output.
      PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Template whitespace goes into the buffer, not straight to the client.
      out.write('\t');
      out.write('\r');
      out.write('\n');
      out.write("\r\n\r\n\r\n\r\n");
      String path = request.getContextPath();
      // Joins scheme, "://", host, ":", port and context path. The port is always included, even
      // when it is the scheme's default. An application deployed at the root context has an empty
      // context path, so the value then ends with the port.
      String basePath = request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort() + path;

      out.write('\r');
      out.write('\n');

      // Borrows a c:set handler and stores basePath under the name webRoot. No scope is set, so
      // the JSTL default of page scope applies and only this rendering sees it.
      SetTag _jspx_th_c_005fset_005f0 = (SetTag)this._005fjspx_005ftagPool_005fc_005fset_0026_005fvar_005fvalue_005fnobody.get(SetTag.class);
      _jspx_th_c_005fset_005f0.setPageContext(_jspx_page_context);
      _jspx_th_c_005fset_005f0.setParent(null);

      _jspx_th_c_005fset_005f0.setVar("webRoot");

      _jspx_th_c_005fset_005f0.setValue(basePath);
      _jspx_th_c_005fset_005f0.doStartTag();
      // 5 is Tag.SKIP_PAGE. The handler goes back to the pool before the early return and also on
      // the normal path, so it is not left out of the pool either way.
      if (_jspx_th_c_005fset_005f0.doEndTag() == 5) {
        this._005fjspx_005ftagPool_005fc_005fset_0026_005fvar_005fvalue_005fnobody.reuse(_jspx_th_c_005fset_005f0); return;
      }
      this._005fjspx_005ftagPool_005fc_005fset_0026_005fvar_005fvalue_005fnobody.reuse(_jspx_th_c_005fset_005f0);

      out.write("\r\n<!DOCTYPE html>\r\n<html>\r\n <head>\r\n  <title>");
      // The title text comes from a localized key; a true result means the tag asked to skip the
      // rest of the page.
      if (_jspx_meth_t_005fmutiLang_005f0(_jspx_page_context)) {
        return;
      }
      out.write("</title>\r\n");
      out.write("\r\n   <style type=\"text/css\">\r\n   \t#t_table td label {font-size:15px;}\r\n  </style>\r\n </head>\r\n <body>\r\n   ");
      // Everything inside the body element is written by the form tag helper and the helpers it
      // calls, in document order.
      if (_jspx_meth_t_005fformvalid_005f0(_jspx_page_context)) {
        return;
      }
      out.write("\r\n\r\n </body>\r\n</html>\r\n");
    } catch (Throwable t) {
      // A SkipPageException just ends the page quietly. Any other throwable first has its buffered
      // output dealt with and is then passed on to error handling.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        // If the response is already committed, the buffered part can only be flushed after what
        // was sent. Otherwise the buffer is cleared so error output does not follow half a page.
        // An IOException here is dropped so the original throwable still reaches the handler.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {

              out.clearBuffer();
            }
          } catch (IOException iOException) {}
        // The page context is null only when getPageContext itself failed; the throwable is then
        // wrapped in a ServletException for the container.
        if (_jspx_page_context != null) {
          _jspx_page_context.handlePageException(t);
        } else {
          throw new ServletException(t);
        }
      }
    } finally {
      // Runs on every exit, including the early SKIP_PAGE returns, so the page context is always
      // handed back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the page title for key common.task.operate. Like every helper here, it returns true
   * only when doEndTag gives 5 (Tag.SKIP_PAGE). The handler goes back to the pool on both paths.
   */
  private boolean _jspx_meth_t_005fmutiLang_005f0(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();

    MutiLangTag _jspx_th_t_005fmutiLang_005f0 = (MutiLangTag)this._005fjspx_005ftagPool_005ft_005fmutiLang_0026_005flangKey_005fnobody.get(MutiLangTag.class);
    _jspx_th_t_005fmutiLang_005f0.setPageContext(_jspx_page_context);
    _jspx_th_t_005fmutiLang_005f0.setParent(null);

    _jspx_th_t_005fmutiLang_005f0.setLangKey("common.task.operate");
    // The doStartTag result is not checked because this tag has no body; only doEndTag can stop
    // the page.
    _jspx_th_t_005fmutiLang_005f0.doStartTag();
    if (_jspx_th_t_005fmutiLang_005f0.doEndTag() == 5) {
      this._005fjspx_005ftagPool_005ft_005fmutiLang_0026_005flangKey_005fnobody.reuse(_jspx_th_t_005fmutiLang_005f0);
      return true;
    }
    this._005fjspx_005ftagPool_005ft_005fmutiLang_0026_005flangKey_005fnobody.reuse(_jspx_th_t_005fmutiLang_005f0);
    return false;
  }

  /**
   * Opens the validation form with id formobj, table layout, dialog mode and the password plugin.
   * Its body holds the hidden inputs, the progress strip and the history table. When a nested
   * helper returns true, this method returns true at once, before doEndTag runs.
   */
  private boolean _jspx_meth_t_005fformvalid_005f0(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    FormValidationTag _jspx_th_t_005fformvalid_005f0 = (FormValidationTag)this._005fjspx_005ftagPool_005ft_005fformvalid_0026_005fusePlugin_005flayout_005fformid_005fdialog.get(FormValidationTag.class);
    _jspx_th_t_005fformvalid_005f0.setPageContext(_jspx_page_context);
    _jspx_th_t_005fformvalid_005f0.setParent(null);

    _jspx_th_t_005fformvalid_005f0.setFormid("formobj");

    _jspx_th_t_005fformvalid_005f0.setLayout("table");

    _jspx_th_t_005fformvalid_005f0.setDialog(true);

    _jspx_th_t_005fformvalid_005f0.setUsePlugin("password");
    // A nonzero result (anything but SKIP_BODY) means the body is written; otherwise only doEndTag
    // runs.
    int _jspx_eval_t_005fformvalid_005f0 = _jspx_th_t_005fformvalid_005f0.doStartTag();
    if (_jspx_eval_t_005fformvalid_005f0 != 0) {
      do {
        // Each hidden value is read from a scoped attribute and coerced to String, so a missing
        // attribute is written as an empty value. escapeXml turns markup characters into entities,
        // so a value cannot end the attribute early.
        out.write("\r\n\t   <input name=\"taskId\" id=\"taskId\" type=\"hidden\" value=\"");
        out.write(Functions.escapeXml((String)PageContextImpl.proprietaryEvaluate("${taskId}", String.class, (PageContext)_jspx_page_context, null, false)));
        out.write("\" />\r\n\t   <input name=\"bormoney\" id=\"bormoney\" type=\"hidden\" vartype=\"B\" value=\"");
        out.write(Functions.escapeXml((String)PageContextImpl.proprietaryEvaluate("${bormoney}", String.class, (PageContext)_jspx_page_context, null, false)));
        // keys, values and types are written without a value attribute, so they post empty unless
        // something on the client fills them.
        out.write("\">\r\n\t   <input name=\"keys\" id=\"keys\" type=\"hidden\" />\r\n\t   <input name=\"values\" id=\"values\" type=\"hidden\" />\r\n\t   <input name=\"types\" id=\"types\" type=\"hidden\" />\r\n\t   <input name=\"nextCodeCount\" id=\"nextCodeCount\" type=\"hidden\" value=\"");
        out.write(Functions.escapeXml((String)PageContextImpl.proprietaryEvaluate("${nextCodeCount}", String.class, (PageContext)_jspx_page_context, null, false)));
        out.write("\"/>\r\n    \t<div  class=\"ui-widget-content ui-corner-all\" style=\"padding: 10px; margin: 10px;\">\r\n\t    \t<div style=\"margin: 15px auto; height: 50px; width: 900px;\" id=\"tabs-project\">\r\n\t\t    \t");
        // The progress strip is built in order: two plain steps when the log is long enough, one
        // detailed step per early log entry, the current task step if there is one, then three
        // unstarted placeholders.
        if (_jspx_meth_c_005fif_005f0((JspTag)_jspx_th_t_005fformvalid_005f0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t    \t ");
        if (_jspx_meth_c_005fforEach_005f0((JspTag)_jspx_th_t_005fformvalid_005f0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t    \t ");
        if (_jspx_meth_c_005fif_005f2((JspTag)_jspx_th_t_005fformvalid_005f0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t    \t <div class='progress progress_unstart'></div>\r\n\t\t\t\t <div class='progress progress_unstart'></div>\r\n\t\t\t\t <div class='progress progress_unstart'></div>\t\r\n\t    \t </div>\r\n    \t </div>\r\n    \t <table id=\"t_table\" cellpadding=\"0\" cellspacing=\"1\" class=\"formtable\" >\r\n\t    \t <tr height=\"35\">\r\n\t    \t \t<td class=\"value\" style=\"padding: 0px 5px;\">\r\n\t    \t \t\t<label class=\"Validform_label\">");
        if (_jspx_meth_t_005fmutiLang_005f5((JspTag)_jspx_th_t_005fformvalid_005f0, _jspx_page_context))
          return true;
        out.write("</label>\r\n\t    \t \t</td>\r\n\t    \t </tr>\r\n\t\t     ");
        // The history table lists every entry of bpmLogList, not only the ones limited by
        // bpmLogNewListCount in the strip, each followed by its files.
        if (_jspx_meth_c_005fforEach_005f1((JspTag)_jspx_th_t_005fformvalid_005f0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t     <br>\r\n\t\t     \r\n\t\t </table>\r\n  \t");
        // 2 is EVAL_BODY_AGAIN; any other answer ends the body loop, so the body is written once
        // unless the tag asks for another pass.
        int evalDoAfterBody = _jspx_th_t_005fformvalid_005f0.doAfterBody();

        if (evalDoAfterBody != 2)
          break;
      } while (true);
    }
    // The handler is returned to the pool on both outcomes of doEndTag.
    if (_jspx_th_t_005fformvalid_005f0.doEndTag() == 5) {
      this._005fjspx_005ftagPool_005ft_005fformvalid_0026_005fusePlugin_005flayout_005fformid_005fdialog.reuse(_jspx_th_t_005fformvalid_005f0);
      return true;
    }
    this._005fjspx_005ftagPool_005ft_005fformvalid_0026_005fusePlugin_005flayout_005fformid_005fdialog.reuse(_jspx_th_t_005fformvalid_005f0);
    return false;
  }

  /**
   * Adds two plain progress steps when bpmLogListCount minus 3 is positive. For example, a count
   * of 5 gives 2, which is greater than 0, so both divs are written; a count of 3 gives 0, so
   * nothing is written. A missing count is treated as 0 in EL arithmetic, giving -3, so nothing is
   * written.
   */
  private boolean _jspx_meth_c_005fif_005f0(JspTag _jspx_th_t_005fformvalid_005f0, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    IfTag _jspx_th_c_005fif_005f0 = (IfTag)this._005fjspx_005ftagPool_005fc_005fif_0026_005ftest.get(IfTag.class);
    _jspx_th_c_005fif_005f0.setPageContext(_jspx_page_context);
    _jspx_th_c_005fif_005f0.setParent((Tag)_jspx_th_t_005fformvalid_005f0);

    _jspx_th_c_005fif_005f0.setTest(((Boolean)PageContextImpl.proprietaryEvaluate("${bpmLogListCount-3 > 0}", Boolean.class, (PageContext)_jspx_page_context, null, false)).booleanValue());
    int _jspx_eval_c_005fif_005f0 = _jspx_th_c_005fif_005f0.doStartTag();
    // A false test makes doStartTag return SKIP_BODY (0), so the divs are skipped and only
    // doEndTag runs.
    if (_jspx_eval_c_005fif_005f0 != 0) {
      do {
        out.write("\r\n\t\t    \t\t<div class=\"progress\"></div>\r\n\t\t    \t\t<div class=\"progress\"></div>\r\n\t\t    \t");
        int evalDoAfterBody = _jspx_th_c_005fif_005f0.doAfterBody();
        if (evalDoAfterBody != 2) {
          break;
        }
      } while (true);
    }
    if (_jspx_th_c_005fif_005f0.doEndTag() == 5) {
      this._005fjspx_005ftagPool_005fc_005fif_0026_005ftest.reuse(_jspx_th_c_005fif_005f0);
      return true;
    }
    this._005fjspx_005ftagPool_005fc_005fif_0026_005ftest.reuse(_jspx_th_c_005fif_005f0);
    return false;
  }

  /**
   * Walks bpmLogList with the current entry as bpmLg and its loop status as name, so the nested
   * test can compare name.index against a limit. Unlike the if helpers, this one returns its
   * handler to the pool in the finally block, so the handler goes back even on the early SKIP_PAGE
   * return and on exceptions.
   */
  private boolean _jspx_meth_c_005fforEach_005f0(JspTag _jspx_th_t_005fformvalid_005f0, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    ForEachTag _jspx_th_c_005fforEach_005f0 = (ForEachTag)this._005fjspx_005ftagPool_005fc_005fforEach_0026_005fvarStatus_005fvar_005fitems.get(ForEachTag.class);
    _jspx_th_c_005fforEach_005f0.setPageContext(_jspx_page_context);
    _jspx_th_c_005fforEach_005f0.setParent((Tag)_jspx_th_t_005fformvalid_005f0);

    // items is evaluated once, before the loop starts, through a value expression built with the
    // factory from _jsp_getExpressionFactory. The quoted label only identifies the expression in
    // error messages. A null list gives no iterations.
    _jspx_th_c_005fforEach_005f0.setItems(new JspValueExpression("/webpage/workflow/task/office/task-operate-his.jsp(26,8) '${bpmLogList}'", _jsp_getExpressionFactory().createValueExpression(_jspx_page_context.getELContext(), "${bpmLogList}", Object.class)).getValue(_jspx_page_context.getELContext()));

    _jspx_th_c_005fforEach_005f0.setVar("bpmLg");

    _jspx_th_c_005fforEach_005f0.setVarStatus("name");
    // The count sits in a single-element array so nested helpers can share and change it; the
    // catch block pops that many body writers to restore out.
    int[] _jspx_push_body_count_c_005fforEach_005f0 = { 0 };
    try {
      // doStartTag returns SKIP_BODY for an empty or null list, so the do-while loop is entered
      // only when there is at least one entry.
      int _jspx_eval_c_005fforEach_005f0 = _jspx_th_c_005fforEach_005f0.doStartTag();
      if (_jspx_eval_c_005fforEach_005f0 != 0) {
        do {
          out.write("\r\n\t\t    \t \t");
          if (_jspx_meth_c_005fif_005f1((JspTag)_jspx_th_c_005fforEach_005f0, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0))
            return true;
          out.write("\r\n\t\t    \t ");
          int evalDoAfterBody = _jspx_th_c_005fforEach_005f0.doAfterBody();

          // The loop tag answers EVAL_BODY_AGAIN while entries remain; any other value ends the
          // iteration.
          if (evalDoAfterBody != 2)
            break;
        } while (true);
      }
      if (_jspx_th_c_005fforEach_005f0.doEndTag() == 5) {
        return true;
      }
    } catch (Throwable _jspx_exception) {
      // Pops each body writer pushed inside the loop so out points back at the enclosing writer
      // before the tag's doCatch sees the throwable.
      while (_jspx_push_body_count_c_005fforEach_005f0[0]-- > 0)
        out = _jspx_page_context.popBody();
      _jspx_th_c_005fforEach_005f0.doCatch(_jspx_exception);
    } finally {
      // doFinally lets the loop tag reset its iteration state before the handler is put back for
      // the next use.
      _jspx_th_c_005fforEach_005f0.doFinally();
      this._005fjspx_005ftagPool_005fc_005fforEach_0026_005fvarStatus_005fvar_005fitems.reuse(_jspx_th_c_005fforEach_005f0);
    }
    return false;
  }

  /**
   * Writes one detailed progress step only while the zero-based loop index is below
   * bpmLogNewListCount. For example, with a limit of 2, the entries at index 0 and 1 are drawn and
   * those from index 2 on are skipped. If the limit is missing, the EL comparison with null is
   * false, so no step is drawn.
   */
  private boolean _jspx_meth_c_005fif_005f1(JspTag _jspx_th_c_005fforEach_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f0) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    IfTag _jspx_th_c_005fif_005f1 = (IfTag)this._005fjspx_005ftagPool_005fc_005fif_0026_005ftest.get(IfTag.class);
    _jspx_th_c_005fif_005f1.setPageContext(_jspx_page_context);
    _jspx_th_c_005fif_005f1.setParent((Tag)_jspx_th_c_005fforEach_005f0);

    _jspx_th_c_005fif_005f1.setTest(((Boolean)PageContextImpl.proprietaryEvaluate("${name.index < bpmLogNewListCount}", Boolean.class, (PageContext)_jspx_page_context, null, false)).booleanValue());
    int _jspx_eval_c_005fif_005f1 = _jspx_th_c_005fif_005f1.doStartTag();
    if (_jspx_eval_c_005fif_005f1 != 0) {
      do {
        out.write("\r\n\t\t\t    \t \t\t<div class=\"progress progress\"></div>\r\n\t\t\t    \t \t\t<div class=\"progress progress1\">\r\n\t\t\t\t    \t \t\t<div class=\"detial\">\r\n\t\t\t\t\t\t\t       <b>");
        // The entry's fields are read by EL property lookup, coerced to String and escaped; a
        // missing property is written as an empty string.
        out.write(Functions.escapeXml((String)PageContextImpl.proprietaryEvaluate("${bpmLg.task_node }", String.class, (PageContext)_jspx_page_context, null, false)));
        out.write("</b><br/>\r\n\t\t\t\t\t\t\t        [<span style=\"color:red;\">");
        // The time label, the formatted time and the operator label are each separate tag helpers,
        // and any of them returning true ends the page.
        if (_jspx_meth_t_005fmutiLang_005f1((JspTag)_jspx_th_c_005fif_005f1, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0))
          return true;
        out.write(":\r\n\t\t\t\t\t\t\t       \t");
        if (_jspx_meth_fmt_005fformatDate_005f0((JspTag)_jspx_th_c_005fif_005f1, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0))
          return true;
        out.write("</span>]<br/>\r\n\t\t\t\t\t\t\t       [<span>");
        if (_jspx_meth_t_005fmutiLang_005f2((JspTag)_jspx_th_c_005fif_005f1, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f0))
          return true;
        out.write(65306);
        out.write(Functions.escapeXml((String)PageContextImpl.proprietaryEvaluate("${bpmLg.op_name }", String.class, (PageContext)_jspx_page_context, null, false)));
        out.write("]</span>\r\n\t\t\t\t\t\t\t    </div>\r\n\t\t\t\t\t\t    </div>\r\n\t\t    \t \t");
        int evalDoAfterBody = _jspx_th_c_005fif_005f1.doAfterBody();

        if (evalDoAfterBody != 2)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fif_005f1.doEndTag() == 5) {
      this._005fjspx_005ftagPool_005fc_005fif_0026_005ftest.reuse(_jspx_th_c_005fif_005f1);
      return true;
    }
    this._005fjspx_005ftagPool_005fc_005fif_0026_005ftest.reuse(_jspx_th_c_005fif_005f1);
    return false;
  }

  /**
   * Writes the label for key common.task.time, which comes before the step's time.
   */
  private boolean _jspx_meth_t_005fmutiLang_005f1(JspTag _jspx_th_c_005fif_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f0) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();

    MutiLangTag _jspx_th_t_005fmutiLang_005f1 = (MutiLangTag)this._005fjspx_005ftagPool_005ft_005fmutiLang_0026_005flangKey_005fnobody.get(MutiLangTag.class);
    _jspx_th_t_005fmutiLang_005f1.setPageContext(_jspx_page_context);
    _jspx_th_t_005fmutiLang_005f1.setParent((Tag)_jspx_th_c_005fif_005f1);

    _jspx_th_t_005fmutiLang_005f1.setLangKey("common.task.time");
    _jspx_th_t_005fmutiLang_005f1.doStartTag();
    if (_jspx_th_t_005fmutiLang_005f1.doEndTag() == 5) {
      this._005fjspx_005ftagPool_005ft_005fmutiLang_0026_005flangKey_005fnobody.reuse(_jspx_th_t_005fmutiLang_005f1);
      return true;
    }
    this._005fjspx_005ftagPool_005ft_005fmutiLang_0026_005flangKey_005fnobody.reuse(_jspx_th_t_005fmutiLang_005f1);
    return false;
  }

  /**
   * Formats the entry's op_time with pattern MM-dd HH:mm:ss: two-digit month and day, then the
   * 24-hour time with seconds, and no year. The value is coerced to Date before it reaches the
   * tag.
   */
  private boolean _jspx_meth_fmt_005fformatDate_005f0(JspTag _jspx_th_c_005fif_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f0) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();

    FormatDateTag _jspx_th_fmt_005fformatDate_005f0 = (FormatDateTag)this._005fjspx_005ftagPool_005ffmt_005fformatDate_0026_005fvalue_005fpattern_005fnobody.get(FormatDateTag.class);
    _jspx_th_fmt_005fformatDate_005f0.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fformatDate_005f0.setParent((Tag)_jspx_th_c_005fif_005f1);

    _jspx_th_fmt_005fformatDate_005f0.setValue((Date)PageContextImpl.proprietaryEvaluate("${bpmLg.op_time }", Date.class, (PageContext)_jspx_page_context, null, false));

    _jspx_th_fmt_005fformatDate_005f0.setPattern("MM-dd HH:mm:ss");
    _jspx_th_fmt_005fformatDate_005f0.doStartTag();
    if (_jspx_th_fmt_005fformatDate_005f0.doEndTag() == 5) {
      this._005fjspx_005ftagPool_005ffmt_005fformatDate_0026_005fvalue_005fpattern_005fnobody.reuse(_jspx_th_fmt_005fformatDate_005f0);
      return true;
    }
    this._005fjspx_005ftagPool_005ffmt_005fformatDate_0026_005fvalue_005fpattern_005fnobody.reuse(_jspx_th_fmt_005fformatDate_005f0);
    return false;
  }

  /**
   * Writes the operator label for key common.task.operator ahead of the entry's op_name.
   */
  private boolean _jspx_meth_t_005fmutiLang_005f2(JspTag _jspx_th_c_005fif_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f0) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();

    MutiLangTag _jspx_th_t_005fmutiLang_005f2 = (MutiLangTag)this._005fjspx_005ftagPool_005ft_005fmutiLang_0026_005flangKey_005fnobody.get(MutiLangTag.class);
    _jspx_th_t_005fmutiLang_005f2.setPageContext(_jspx_page_context);
    _jspx_th_t_005fmutiLang_005f2.setParent((Tag)_jspx_th_c_005fif_005f1);

    _jspx_th_t_005fmutiLang_005f2.setLangKey("common.task.operator");
    _jspx_th_t_005fmutiLang_005f2.doStartTag();
    if (_jspx_th_t_005fmutiLang_005f2.doEndTag() == 5) {
      this._005fjspx_005ftagPool_005ft_005fmutiLang_0026_005flangKey_005fnobody.reuse(_jspx_th_t_005fmutiLang_005f2);
      return true;
    }
    this._005fjspx_005ftagPool_005ft_005fmutiLang_0026_005flangKey_005fnobody.reuse(_jspx_th_t_005fmutiLang_005f2);
    return false;
  }

  /**
   * Draws the current task step only when taskName is set: a cancel-style marker, the task name,
   * then the operator label and task.assignee. The assignee-label line sits inside an HTML
   * comment, so its tag still runs and its text is sent, but the browser does not show it.
   */
  private boolean _jspx_meth_c_005fif_005f2(JspTag _jspx_th_t_005fformvalid_005f0, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    IfTag _jspx_th_c_005fif_005f2 = (IfTag)this._005fjspx_005ftagPool_005fc_005fif_0026_005ftest.get(IfTag.class);
    _jspx_th_c_005fif_005f2.setPageContext(_jspx_page_context);
    _jspx_th_c_005fif_005f2.setParent((Tag)_jspx_th_t_005fformvalid_005f0);

    // Only null fails this test; an empty taskName still draws the step, with a blank name.
    _jspx_th_c_005fif_005f2.setTest(((Boolean)PageContextImpl.proprietaryEvaluate("${taskName != null }", Boolean.class, (PageContext)_jspx_page_context, null, false)).booleanValue());
    int _jspx_eval_c_005fif_005f2 = _jspx_th_c_005fif_005f2.doStartTag();
    if (_jspx_eval_c_005fif_005f2 != 0) {
      do {
        out.write("\r\n\t\t    \t \t<div class='progress progress_cancel'></div>\r\n\t\t    \t \t<div class=\"progress progress3\">\r\n\t\t\t    \t \t<div class=\"detial\">\r\n\t\t\t                <span><b>");
        out.write(Functions.escapeXml((String)PageContextImpl.proprietaryEvaluate("${taskName}", String.class, (PageContext)_jspx_page_context, null, false)));
        out.write("</b></span><br>\r\n\t\t\t\t\t\t\t<!-- [<span>");
        if (_jspx_meth_t_005fmutiLang_005f3((JspTag)_jspx_th_c_005fif_005f2, _jspx_page_context))
          return true;
        out.write("：</span>]<br> -->\r\n\t\t\t\t\t       [<span>");
        if (_jspx_meth_t_005fmutiLang_005f4((JspTag)_jspx_th_c_005fif_005f2, _jspx_page_context))
          return true;
        out.write(65306);
        // task.assignee is read from a separate attribute named task, not from taskName. If task
        // is missing, the lookup yields null, which is written as an empty string.
        out.write(Functions.escapeXml((String)PageContextImpl.proprietaryEvaluate("${task.assignee }", String.class, (PageContext)_jspx_page_context, null, false)));
        out.write("]</span>\r\n\t\t\t          \t</div>\r\n\t\t          \t</div>\r\n\t\t    \t ");
        int evalDoAfterBody = _jspx_th_c_005fif_005f2.doAfterBody();

        if (evalDoAfterBody != 2)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fif_005f2.doEndTag() == 5) {
      this._005fjspx_005ftagPool_005fc_005fif_0026_005ftest.reuse(_jspx_th_c_005fif_005f2);
      return true;
    }
    this._005fjspx_005ftagPool_005fc_005fif_0026_005ftest.reuse(_jspx_th_c_005fif_005f2);
    return false;
  }

  /**
   * Writes the label for key common.task.assignee; its output lands inside the HTML comment
   * written by the caller.
   */
  private boolean _jspx_meth_t_005fmutiLang_005f3(JspTag _jspx_th_c_005fif_005f2, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();

    MutiLangTag _jspx_th_t_005fmutiLang_005f3 = (MutiLangTag)this._005fjspx_005ftagPool_005ft_005fmutiLang_0026_005flangKey_005fnobody.get(MutiLangTag.class);
    _jspx_th_t_005fmutiLang_005f3.setPageContext(_jspx_page_context);
    _jspx_th_t_005fmutiLang_005f3.setParent((Tag)_jspx_th_c_005fif_005f2);

    _jspx_th_t_005fmutiLang_005f3.setLangKey("common.task.assignee");
    _jspx_th_t_005fmutiLang_005f3.doStartTag();
    if (_jspx_th_t_005fmutiLang_005f3.doEndTag() == 5) {
      this._005fjspx_005ftagPool_005ft_005fmutiLang_0026_005flangKey_005fnobody.reuse(_jspx_th_t_005fmutiLang_005f3);
      return true;
    }
    this._005fjspx_005ftagPool_005ft_005fmutiLang_0026_005flangKey_005fnobody.reuse(_jspx_th_t_005fmutiLang_005f3);
    return false;
  }

  /**
   * Writes the same operator key that the detailed steps use, here before task.assignee.
   */
  private boolean _jspx_meth_t_005fmutiLang_005f4(JspTag _jspx_th_c_005fif_005f2, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();

    MutiLangTag _jspx_th_t_005fmutiLang_005f4 = (MutiLangTag)this._005fjspx_005ftagPool_005ft_005fmutiLang_0026_005flangKey_005fnobody.get(MutiLangTag.class);
    _jspx_th_t_005fmutiLang_005f4.setPageContext(_jspx_page_context);
    _jspx_th_t_005fmutiLang_005f4.setParent((Tag)_jspx_th_c_005fif_005f2);

    _jspx_th_t_005fmutiLang_005f4.setLangKey("common.task.operator");
    _jspx_th_t_005fmutiLang_005f4.doStartTag();
    if (_jspx_th_t_005fmutiLang_005f4.doEndTag() == 5) {
      this._005fjspx_005ftagPool_005ft_005fmutiLang_0026_005flangKey_005fnobody.reuse(_jspx_th_t_005fmutiLang_005f4);
      return true;
    }
    this._005fjspx_005ftagPool_005ft_005fmutiLang_0026_005flangKey_005fnobody.reuse(_jspx_th_t_005fmutiLang_005f4);
    return false;
  }

  /**
   * Writes the label for key common.task.suggestion in the row that heads the history table.
   */
  private boolean _jspx_meth_t_005fmutiLang_005f5(JspTag _jspx_th_t_005fformvalid_005f0, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();

    MutiLangTag _jspx_th_t_005fmutiLang_005f5 = (MutiLangTag)this._005fjspx_005ftagPool_005ft_005fmutiLang_0026_005flangKey_005fnobody.get(MutiLangTag.class);
    _jspx_th_t_005fmutiLang_005f5.setPageContext(_jspx_page_context);
    _jspx_th_t_005fmutiLang_005f5.setParent((Tag)_jspx_th_t_005fformvalid_005f0);

    _jspx_th_t_005fmutiLang_005f5.setLangKey("common.task.suggestion");
    _jspx_th_t_005fmutiLang_005f5.doStartTag();
    if (_jspx_th_t_005fmutiLang_005f5.doEndTag() == 5) {
      this._005fjspx_005ftagPool_005ft_005fmutiLang_0026_005flangKey_005fnobody.reuse(_jspx_th_t_005fmutiLang_005f5);
      return true;
    }
    this._005fjspx_005ftagPool_005ft_005fmutiLang_0026_005flangKey_005fnobody.reuse(_jspx_th_t_005fmutiLang_005f5);
    return false;
  }

  /**
   * Walks bpmLogList a second time as bpmLog, without loop status, and writes two rows per entry.
   * The first row holds the full timestamp with the operator in brackets; the second holds the
   * task node in brackets followed by the memo. One row per attached file follows. The handler is
   * returned to the pool in the finally block, as in the first loop.
   */
  private boolean _jspx_meth_c_005fforEach_005f1(JspTag _jspx_th_t_005fformvalid_005f0, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    ForEachTag _jspx_th_c_005fforEach_005f1 = (ForEachTag)this._005fjspx_005ftagPool_005fc_005fforEach_0026_005fvar_005fitems.get(ForEachTag.class);
    _jspx_th_c_005fforEach_005f1.setPageContext(_jspx_page_context);
    _jspx_th_c_005fforEach_005f1.setParent((Tag)_jspx_th_t_005fformvalid_005f0);

    _jspx_th_c_005fforEach_005f1.setItems(new JspValueExpression("/webpage/workflow/task/office/task-operate-his.jsp(60,7) '${bpmLogList}'", _jsp_getExpressionFactory().createValueExpression(_jspx_page_context.getELContext(), "${bpmLogList}", Object.class)).getValue(_jspx_page_context.getELContext()));

    _jspx_th_c_005fforEach_005f1.setVar("bpmLog");
    int[] _jspx_push_body_count_c_005fforEach_005f1 = { 0 };
    try {
      // An empty or null bpmLogList makes doStartTag skip the body, so the table holds only the
      // heading row.
      int _jspx_eval_c_005fforEach_005f1 = _jspx_th_c_005fforEach_005f1.doStartTag();
      if (_jspx_eval_c_005fforEach_005f1 != 0) {
        do {
          out.write("\r\n\t\t     \t<tr height=\"35\">\r\n\t\t     \t\t<td class=\"value\" style=\"padding: 0px 5px;border-top:1px dashed #00CCCC; font-size:13px;\">\r\n\t\t     \t\t\t");
          if (_jspx_meth_fmt_005fformatDate_005f1((JspTag)_jspx_th_c_005fforEach_005f1, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f1))
            return true;
          out.write(91);
          out.write(Functions.escapeXml((String)PageContextImpl.proprietaryEvaluate("${bpmLog.op_name }", String.class, (PageContext)_jspx_page_context, null, false)));
          out.write("]\r\n\t\t     \t\t</td>\r\n\t\t     \t</tr>\r\n\t\t     \t<tr height=\"35\">\r\n\t\t     \t\t<td class=\"value\" style=\"padding: 0px 5px;font-size:13px;\">\r\n\t\t     \t\t\t[<span style=\"color:blue\">");
          out.write(Functions.escapeXml((String)PageContextImpl.proprietaryEvaluate("${bpmLog.task_node }", String.class, (PageContext)_jspx_page_context, null, false)));
          out.write("</span>]");
          // The memo follows the bracketed node with no separator; an empty memo leaves only the
          // node.
          out.write(Functions.escapeXml((String)PageContextImpl.proprietaryEvaluate("${bpmLog.memo }", String.class, (PageContext)_jspx_page_context, null, false)));
          out.write("\r\n\t\t     \t\t</td>\r\n\t\t     \t</tr>\r\n\t\t     \t");
          // The files belonging to this entry are rendered directly under its two rows, before the
          // next entry starts.
          if (_jspx_meth_c_005fforEach_005f2((JspTag)_jspx_th_c_005fforEach_005f1, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f1))
            return true;
          out.write("\t\r\n\t\t    \t<!-- <br/> -->\r\n\t\t     ");
          int evalDoAfterBody = _jspx_th_c_005fforEach_005f1.doAfterBody();

          if (evalDoAfterBody != 2)
            break;
        } while (true);
      }
      if (_jspx_th_c_005fforEach_005f1.doEndTag() == 5) {
        return true;
      }
    } catch (Throwable _jspx_exception) {
      // Restores out by popping every body writer counted as pushed, then lets the tag handle the
      // throwable.
      while (_jspx_push_body_count_c_005fforEach_005f1[0]-- > 0)
        out = _jspx_page_context.popBody();
      _jspx_th_c_005fforEach_005f1.doCatch(_jspx_exception);
    } finally {
      _jspx_th_c_005fforEach_005f1.doFinally();
      this._005fjspx_005ftagPool_005fc_005fforEach_0026_005fvar_005fitems.reuse(_jspx_th_c_005fforEach_005f1);
    }
    return false;
  }

  /**
   * Uses pattern yyyy-MM-dd HH:mm:ss, which adds the four-digit year that the progress strip's
   * pattern leaves out.
   */
  private boolean _jspx_meth_fmt_005fformatDate_005f1(JspTag _jspx_th_c_005fforEach_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f1) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();

    FormatDateTag _jspx_th_fmt_005fformatDate_005f1 = (FormatDateTag)this._005fjspx_005ftagPool_005ffmt_005fformatDate_0026_005fvalue_005fpattern_005fnobody.get(FormatDateTag.class);
    _jspx_th_fmt_005fformatDate_005f1.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fformatDate_005f1.setParent((Tag)_jspx_th_c_005fforEach_005f1);

    _jspx_th_fmt_005fformatDate_005f1.setValue((Date)PageContextImpl.proprietaryEvaluate("${bpmLog.op_time }", Date.class, (PageContext)_jspx_page_context, null, false));

    _jspx_th_fmt_005fformatDate_005f1.setPattern("yyyy-MM-dd HH:mm:ss");
    _jspx_th_fmt_005fformatDate_005f1.doStartTag();
    if (_jspx_th_fmt_005fformatDate_005f1.doEndTag() == 5) {
      this._005fjspx_005ftagPool_005ffmt_005fformatDate_0026_005fvalue_005fpattern_005fnobody.reuse(_jspx_th_fmt_005fformatDate_005f1);
      return true;
    }
    this._005fjspx_005ftagPool_005ffmt_005fformatDate_0026_005fvalue_005fpattern_005fnobody.reuse(_jspx_th_fmt_005fformatDate_005f1);
    return false;
  }

  /**
   * Iterates bpmLog.bpmFiles of the current history entry as bpmFile. It borrows from the same
   * pool as the enclosing loop while that handler is still out, so it works with a separate
   * handler instance. A null bpmFiles yields no rows.
   */
  private boolean _jspx_meth_c_005fforEach_005f2(JspTag _jspx_th_c_005fforEach_005f1, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f1) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    ForEachTag _jspx_th_c_005fforEach_005f2 = (ForEachTag)this._005fjspx_005ftagPool_005fc_005fforEach_0026_005fvar_005fitems.get(ForEachTag.class);
    _jspx_th_c_005fforEach_005f2.setPageContext(_jspx_page_context);
    _jspx_th_c_005fforEach_005f2.setParent((Tag)_jspx_th_c_005fforEach_005f1);

    _jspx_th_c_005fforEach_005f2.setItems(new JspValueExpression("/webpage/workflow/task/office/task-operate-his.jsp(71,8) '${bpmLog.bpmFiles}'", _jsp_getExpressionFactory().createValueExpression(_jspx_page_context.getELContext(), "${bpmLog.bpmFiles}", Object.class)).getValue(_jspx_page_context.getELContext()));

    _jspx_th_c_005fforEach_005f2.setVar("bpmFile");
    int[] _jspx_push_body_count_c_005fforEach_005f2 = { 0 };
    try {
      int _jspx_eval_c_005fforEach_005f2 = _jspx_th_c_005fforEach_005f2.doStartTag();
      if (_jspx_eval_c_005fforEach_005f2 != 0) {
        do {
          // Each file row holds the attachment label, the escaped title, a download link and a
          // preview link.
          out.write("\r\n\t\t\t     \t<tr height=\"35\">\r\n\t\t\t     \t\t<td class=\"value\" style=\"padding: 0px 5px;\">\r\n\t\t\t     \t\t\t[<span style=\"color:blue\">");
          if (_jspx_meth_t_005fmutiLang_005f6((JspTag)_jspx_th_c_005fforEach_005f2, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f2))
            return true;
          out.write("</span>] ");
          out.write(Functions.escapeXml((String)PageContextImpl.proprietaryEvaluate("${bpmFile.attachmenttitle}", String.class, (PageContext)_jspx_page_context, null, false)));
          // The download link carries the escaped file id and a fixed subclassname parameter
          // naming the class the controller is to use.
          out.write("\r\n\t\t\t\t\t\t\t<a href=\"commonController.do?viewFile&fileid=");
          out.write(Functions.escapeXml((String)PageContextImpl.proprietaryEvaluate("${bpmFile.id}", String.class, (PageContext)_jspx_page_context, null, false)));
          out.write("&subclassname=org.jeecgframework.workflow.pojo.base.TPBpmFile\" title=\"common.document.download\">");
          if (_jspx_meth_t_005fmutiLang_005f7((JspTag)_jspx_th_c_005fforEach_005f2, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f2))
            return true;
          // The preview link calls openwindow with the localized title, the preview URL, the
          // window name fList and a size of 800 by 700.
          out.write("</a>\r\n\t\t\t\t\t\t\t<a href=\"javascript:void(0);\"\r\n\t\t\t\t\t\t\t\tonclick=\"openwindow('");
          if (_jspx_meth_t_005fmutiLang_005f8((JspTag)_jspx_th_c_005fforEach_005f2, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f2))
            return true;
          out.write("','commonController.do?openViewFile&fileid=");
          out.write((String)PageContextImpl.proprietaryEvaluate("${bpmFile.id}", String.class, (PageContext)_jspx_page_context, null, false));
          out.write("&subclassname=org.jeecgframework.workflow.pojo.base.TPBpmFile','fList','800','700')\">");
          if (_jspx_meth_t_005fmutiLang_005f9((JspTag)_jspx_th_c_005fforEach_005f2, _jspx_page_context, _jspx_push_body_count_c_005fforEach_005f2))
            return true;
          // This delete link sits inside an HTML comment: its text is still sent, but nothing is
          // shown or clickable.
          out.write("</a>\r\n<!--\t\t\t\t\t\t\t<a href=\"javascript:void(0)\" class=\"jeecgDetail\" onclick=\"del('tFinanceController.do?delFile&id=");
          out.write((String)PageContextImpl.proprietaryEvaluate("${bpmFile.id}", String.class, (PageContext)_jspx_page_context, null, false));
          out.write("',this)\">删除</a>-->\r\n\t\t\t     \t\t</td>\r\n\t\t\t     \t</tr>\r\n\t\t    \t");
          int evalDoAfterBody = _jspx_th_c_005fforEach_005f2.doAfterBody();

          if (evalDoAfterBody != 2)
            break;
        } while (true);
      }
      // The handler is returned to the pool by the finally block even on this early return.
      if (_jspx_th_c_005fforEach_005f2.doEndTag() == 5) {
        return true;
      }
    } catch (Throwable _jspx_exception) {
      while (_jspx_push_body_count_c_005fforEach_005f2[0]-- > 0)
        out = _jspx_page_context.popBody();
      _jspx_th_c_005fforEach_005f2.doCatch(_jspx_exception);
    } finally {
      _jspx_th_c_005fforEach_005f2.doFinally();
      this._005fjspx_005ftagPool_005fc_005fforEach_0026_005fvar_005fitems.reuse(_jspx_th_c_005fforEach_005f2);
    }
    return false;
  }

  /**
   * Writes the label for key common.attachment, shown in brackets before the file title.
   */
  private boolean _jspx_meth_t_005fmutiLang_005f6(JspTag _jspx_th_c_005fforEach_005f2, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f2) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();

    MutiLangTag _jspx_th_t_005fmutiLang_005f6 = (MutiLangTag)this._005fjspx_005ftagPool_005ft_005fmutiLang_0026_005flangKey_005fnobody.get(MutiLangTag.class);
    _jspx_th_t_005fmutiLang_005f6.setPageContext(_jspx_page_context);
    _jspx_th_t_005fmutiLang_005f6.setParent((Tag)_jspx_th_c_005fforEach_005f2);

    _jspx_th_t_005fmutiLang_005f6.setLangKey("common.attachment");
    _jspx_th_t_005fmutiLang_005f6.doStartTag();
    if (_jspx_th_t_005fmutiLang_005f6.doEndTag() == 5) {
      this._005fjspx_005ftagPool_005ft_005fmutiLang_0026_005flangKey_005fnobody.reuse(_jspx_th_t_005fmutiLang_005f6);
      return true;
    }
    this._005fjspx_005ftagPool_005ft_005fmutiLang_0026_005flangKey_005fnobody.reuse(_jspx_th_t_005fmutiLang_005f6);
    return false;
  }

  /**
   * Writes the link text for key common.document.download inside the download anchor.
   */
  private boolean _jspx_meth_t_005fmutiLang_005f7(JspTag _jspx_th_c_005fforEach_005f2, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f2) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();

    MutiLangTag _jspx_th_t_005fmutiLang_005f7 = (MutiLangTag)this._005fjspx_005ftagPool_005ft_005fmutiLang_0026_005flangKey_005fnobody.get(MutiLangTag.class);
    _jspx_th_t_005fmutiLang_005f7.setPageContext(_jspx_page_context);
    _jspx_th_t_005fmutiLang_005f7.setParent((Tag)_jspx_th_c_005fforEach_005f2);

    _jspx_th_t_005fmutiLang_005f7.setLangKey("common.document.download");
    _jspx_th_t_005fmutiLang_005f7.doStartTag();
    if (_jspx_th_t_005fmutiLang_005f7.doEndTag() == 5) {
      this._005fjspx_005ftagPool_005ft_005fmutiLang_0026_005flangKey_005fnobody.reuse(_jspx_th_t_005fmutiLang_005f7);
      return true;
    }
    this._005fjspx_005ftagPool_005ft_005fmutiLang_0026_005flangKey_005fnobody.reuse(_jspx_th_t_005fmutiLang_005f7);
    return false;
  }

  /**
   * Writes the common.preview text used as the first openwindow argument, inside the single quotes
   * of the onclick call.
   */
  private boolean _jspx_meth_t_005fmutiLang_005f8(JspTag _jspx_th_c_005fforEach_005f2, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f2) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();

    MutiLangTag _jspx_th_t_005fmutiLang_005f8 = (MutiLangTag)this._005fjspx_005ftagPool_005ft_005fmutiLang_0026_005flangKey_005fnobody.get(MutiLangTag.class);
    _jspx_th_t_005fmutiLang_005f8.setPageContext(_jspx_page_context);
    _jspx_th_t_005fmutiLang_005f8.setParent((Tag)_jspx_th_c_005fforEach_005f2);

    _jspx_th_t_005fmutiLang_005f8.setLangKey("common.preview");
    _jspx_th_t_005fmutiLang_005f8.doStartTag();
    if (_jspx_th_t_005fmutiLang_005f8.doEndTag() == 5) {
      this._005fjspx_005ftagPool_005ft_005fmutiLang_0026_005flangKey_005fnobody.reuse(_jspx_th_t_005fmutiLang_005f8);
      return true;
    }
    this._005fjspx_005ftagPool_005ft_005fmutiLang_0026_005flangKey_005fnobody.reuse(_jspx_th_t_005fmutiLang_005f8);
    return false;
  }

  /**
   * Writes the same key, common.preview, again, this time as the visible text of the preview link.
   */
  private boolean _jspx_meth_t_005fmutiLang_005f9(JspTag _jspx_th_c_005fforEach_005f2, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fforEach_005f2) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();

    MutiLangTag _jspx_th_t_005fmutiLang_005f9 = (MutiLangTag)this._005fjspx_005ftagPool_005ft_005fmutiLang_0026_005flangKey_005fnobody.get(MutiLangTag.class);
    _jspx_th_t_005fmutiLang_005f9.setPageContext(_jspx_page_context);
    _jspx_th_t_005fmutiLang_005f9.setParent((Tag)_jspx_th_c_005fforEach_005f2);

    _jspx_th_t_005fmutiLang_005f9.setLangKey("common.preview");
    _jspx_th_t_005fmutiLang_005f9.doStartTag();
    if (_jspx_th_t_005fmutiLang_005f9.doEndTag() == 5) {
      this._005fjspx_005ftagPool_005ft_005fmutiLang_0026_005flangKey_005fnobody.reuse(_jspx_th_t_005fmutiLang_005f9);
      return true;
    }
    this._005fjspx_005ftagPool_005ft_005fmutiLang_0026_005flangKey_005fnobody.reuse(_jspx_th_t_005fmutiLang_005f9);
    return false;
  }
}
