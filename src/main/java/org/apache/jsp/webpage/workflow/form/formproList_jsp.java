/*
 * Renders an HTML page with a data grid of form properties for one form. The grid has id, name,
 * value, code and operation columns, a delete action and add and edit toolbar buttons. Each
 * request runs through _jspService: it opens a page context, stores the absolute base URL as the
 * page variable webRoot, runs the base tag, writes the layout markup and renders the grid tag,
 * whose body nests the column, delete and toolbar tags. Tag handlers come from pools that _jspInit
 * creates and _jspDestroy releases. Every helper returns true when a tag asks to skip the rest of
 * the page, and each caller then returns at once.
 */
package org.apache.jsp.webpage.workflow.form;

import javax.servlet.ServletException;
import javax.servlet.jsp.PageContext;

@SuppressWarnings("all")
public final class formproList_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * One factory is shared by all instances of this servlet; it hands out a page context per
   * request and takes it back in the finally block of _jspService.
   */
  private static final javax.servlet.jsp.JspFactory _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Maps each included resource path to a recorded long stamp, which getDependants exposes so the
   * container can check whether the included file has changed.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    // The initial capacity is 1 because exactly one included resource is recorded.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(1);
    _jspx_dependants.put("/context/mytags.jsp", Long.valueOf(1502439638145L));
  }

  /**
   * Handlers are pooled by the set of attributes the page assigns to them, so a pooled handler is
   * only reused with the same attribute names. The id column sets hidden and has a pool of its
   * own, while the other four columns share _jspx_tagPool_t_col_title_field_width, and both
   * toolbar buttons share one pool.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_set_var_value;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_t_base_type;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_t_datagrid_title_name_idField_actionUrl;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_t_col_title_hidden_field_width;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_t_col_title_field_width;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_t_delOpt_url_title;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_t_tool_title_icon_funname_url;
  /**
   * Both lazily built fields are volatile so that the double-checked locking in their getters
   * publishes a fully built object to other threads.
   */
  private volatile javax.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Builds the expression factory from the servlet context on first use. The second null check
   * inside the lock stops two threads that both saw null from each assigning a factory.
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
   * Uses the same double-checked pattern as the expression factory getter, fetching the instance
   * manager from the servlet config once.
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
   * Runs once before any request, so every pool that _jspService and the helper methods draw from
   * is non-null by the time they run.
   */
  public void _jspInit() {
    _jspx_tagPool_c_set_var_value = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_t_base_type = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_t_datagrid_title_name_idField_actionUrl = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_t_col_title_hidden_field_width = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_t_col_title_field_width = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_t_delOpt_url_title = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_t_tool_title_icon_funname_url = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases each pool once at teardown. It relies on _jspInit having set every pool, since a null
   * pool here would throw.
   */
  public void _jspDestroy() {
    _jspx_tagPool_c_set_var_value.release();
    _jspx_tagPool_t_base_type.release();
    _jspx_tagPool_t_datagrid_title_name_idField_actionUrl.release();
    _jspx_tagPool_t_col_title_hidden_field_width.release();
    _jspx_tagPool_t_col_title_field_width.release();
    _jspx_tagPool_t_delOpt_url_title.release();
    _jspx_tagPool_t_tool_title_icon_funname_url.release();
  }

  /**
   * Handles one request by writing the whole page into a buffered writer. Tag output and literal
   * markup are interleaved in the fixed order: c:set, base tag, layout open, grid, layout close.
   */
  public void _jspService(final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

    final javax.servlet.jsp.PageContext pageContext;
    javax.servlet.http.HttpSession session = null;
    javax.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // The content type and charset are set before the page context and its writer exist, so all
      // later output is encoded as UTF-8.
      response.setContentType("text/html; charset=UTF-8");
      // The arguments ask for no error page URL, a session, an 8192-byte buffer and automatic
      // flushing when that buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // A copy of the writer is kept so the catch block can still reach it after out may have been
      // reassigned.
      _jspx_out = out;
      out.write("\r\n");
      out.write("\r\n\r\n\r\n\r\n");
      String path = request.getContextPath();
      // The port is always appended, even the scheme's default. For example, scheme http, port 80
      // and context path /app give a URL ending in ":80/app". An empty context path leaves the URL
      // ending at the port.
      String basePath = request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort() + path;
      out.write("\r\n");
      //  c:set
      org.apache.taglibs.standard.tag.rt.core.SetTag _jspx_th_c_set_0 = (org.apache.taglibs.standard.tag.rt.core.SetTag) _jspx_tagPool_c_set_var_value.get(org.apache.taglibs.standard.tag.rt.core.SetTag.class);
      _jspx_th_c_set_0.setPageContext(_jspx_page_context);
      _jspx_th_c_set_0.setParent(null);
      // With no scope set, the c:set tag stores webRoot in page scope, so the value is visible
      // only while this request renders this page.
      _jspx_th_c_set_0.setVar("webRoot");
      _jspx_th_c_set_0.setValue(basePath);
      _jspx_th_c_set_0.doStartTag();
      // The handler goes back to its pool on both exits, so the pool never loses it on a normal
      // return.
      if (_jspx_th_c_set_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_c_set_var_value.reuse(_jspx_th_c_set_0);
        return;
      }
      _jspx_tagPool_c_set_var_value.reuse(_jspx_th_c_set_0);
      out.write("\r\n");
      // A true result means the base tag asked to skip the rest of the page, so nothing more is
      // written.
      if (_jspx_meth_t_base_0(_jspx_page_context))
        return;
      // Opens a full-size layout with a centre region, which the grid fills. The closing divs are
      // written only if the grid does not skip the page.
      out.write("\r\n<div class=\"easyui-layout\" fit=\"true\">\r\n\t<div region=\"center\" style=\"padding:1px;\">\r\n\t\t");
      if (_jspx_meth_t_datagrid_0(_jspx_page_context))
        return;
      out.write("\r\n\t</div>\r\n</div>\r\n");
    } catch (java.lang.Throwable t) {
      // SkipPageException is a deliberate stop, so it is swallowed without error handling. Any
      // other throwable gets the cleanup below.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        // If part of the response has already gone out, the remaining buffer is flushed. Otherwise
        // the partial page is discarded so the error output starts clean. IOExceptions from this
        // cleanup are ignored so the original throwable is still reported.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // With a page context the throwable goes to its page exception handling. If the failure
        // came before a context existed, it is wrapped in a ServletException.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on success, skip and failure alike, so the page context is always handed back to the
      // factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Runs the base tag with the type list jquery,easyui,tools and no body. It returns true only
   * when the tag's end asks to skip the rest of the page.
   */
  private boolean _jspx_meth_t_base_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  t:base
    org.jeecgframework.tag.core.easyui.BaseTag _jspx_th_t_base_0 = (org.jeecgframework.tag.core.easyui.BaseTag) _jspx_tagPool_t_base_type.get(org.jeecgframework.tag.core.easyui.BaseTag.class);
    _jspx_th_t_base_0.setPageContext(_jspx_page_context);
    _jspx_th_t_base_0.setParent(null);
    _jspx_th_t_base_0.setType("jquery,easyui,tools");
    _jspx_th_t_base_0.doStartTag();
    if (_jspx_th_t_base_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_t_base_type.reuse(_jspx_th_t_base_0);
      return true;
    }
    _jspx_tagPool_t_base_type.reuse(_jspx_th_t_base_0);
    return false;
  }

  /**
   * Configures the grid named formproList with id as its id field, then renders its body of child
   * tags. It returns true if the grid or any child asks to skip the page.
   */
  private boolean _jspx_meth_t_datagrid_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  t:datagrid
    org.jeecgframework.tag.core.easyui.DataGridTag _jspx_th_t_datagrid_0 = (org.jeecgframework.tag.core.easyui.DataGridTag) _jspx_tagPool_t_datagrid_title_name_idField_actionUrl.get(org.jeecgframework.tag.core.easyui.DataGridTag.class);
    _jspx_th_t_datagrid_0.setPageContext(_jspx_page_context);
    _jspx_th_t_datagrid_0.setParent(null);
    _jspx_th_t_datagrid_0.setName("formproList");
    _jspx_th_t_datagrid_0.setTitle("form.manage");
    // ${form.id } is evaluated against the page scopes at request time. If no form attribute is
    // found, EL turns the null into an empty string, and the URL ends in "formid=".
    _jspx_th_t_datagrid_0.setActionUrl(( (java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("processController.do?datagridFPro&formid=${form.id }", java.lang.String.class, (PageContext)_jspx_page_context, null, false) ));
    _jspx_th_t_datagrid_0.setIdField("id");
    int _jspx_eval_t_datagrid_0 = _jspx_th_t_datagrid_0.doStartTag();
    // The body, and with it every column and toolbar tag, is rendered only when doStartTag does
    // not return SKIP_BODY.
    if (_jspx_eval_t_datagrid_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t");
        // The children run in a fixed order: five columns, the delete action, then the two toolbar
        // buttons. The first child that returns true ends the method at once with true.
        if (_jspx_meth_t_col_0(_jspx_th_t_datagrid_0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        if (_jspx_meth_t_col_1(_jspx_th_t_datagrid_0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        if (_jspx_meth_t_col_2(_jspx_th_t_datagrid_0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        if (_jspx_meth_t_col_3(_jspx_th_t_datagrid_0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        if (_jspx_meth_t_col_4(_jspx_th_t_datagrid_0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        if (_jspx_meth_t_delOpt_0(_jspx_th_t_datagrid_0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        if (_jspx_meth_t_tool_0(_jspx_th_t_datagrid_0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        if (_jspx_meth_t_tool_1(_jspx_th_t_datagrid_0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t");
        // The body is rendered again only while doAfterBody returns EVAL_BODY_AGAIN. Any other
        // value ends the loop and moves on to doEndTag.
        int evalDoAfterBody = _jspx_th_t_datagrid_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // The grid's end result alone decides whether _jspService stops. The handler is returned to
    // its pool on both paths.
    if (_jspx_th_t_datagrid_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_t_datagrid_title_name_idField_actionUrl.reuse(_jspx_th_t_datagrid_0);
      return true;
    }
    _jspx_tagPool_t_datagrid_title_name_idField_actionUrl.reuse(_jspx_th_t_datagrid_0);
    return false;
  }

  /**
   * Adds the id column with width 50 and hidden set to true. Its extra hidden attribute is why it
   * uses its own pool rather than the shared column pool.
   */
  private boolean _jspx_meth_t_col_0(javax.servlet.jsp.tagext.JspTag _jspx_th_t_datagrid_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  t:dgCol
    org.jeecgframework.tag.core.easyui.DataGridColumnTag _jspx_th_t_col_0 = (org.jeecgframework.tag.core.easyui.DataGridColumnTag) _jspx_tagPool_t_col_title_hidden_field_width.get(org.jeecgframework.tag.core.easyui.DataGridColumnTag.class);
    _jspx_th_t_col_0.setPageContext(_jspx_page_context);
    // The enclosing grid handler is set as parent before doStartTag; this is the only link between
    // the column and the grid in this code.
    _jspx_th_t_col_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_t_datagrid_0);
    _jspx_th_t_col_0.setTitle("property.id");
    _jspx_th_t_col_0.setField("id");
    _jspx_th_t_col_0.setWidth(new java.lang.Integer(50));
    _jspx_th_t_col_0.setHidden(true);
    _jspx_th_t_col_0.doStartTag();
    if (_jspx_th_t_col_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_t_col_title_hidden_field_width.reuse(_jspx_th_t_col_0);
      return true;
    }
    _jspx_tagPool_t_col_title_hidden_field_width.reuse(_jspx_th_t_col_0);
    return false;
  }

  /**
   * Adds the visible formproname column with width 70, taking its handler from the pool shared by
   * the non-hidden columns.
   */
  private boolean _jspx_meth_t_col_1(javax.servlet.jsp.tagext.JspTag _jspx_th_t_datagrid_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  t:dgCol
    org.jeecgframework.tag.core.easyui.DataGridColumnTag _jspx_th_t_col_1 = (org.jeecgframework.tag.core.easyui.DataGridColumnTag) _jspx_tagPool_t_col_title_field_width.get(org.jeecgframework.tag.core.easyui.DataGridColumnTag.class);
    _jspx_th_t_col_1.setPageContext(_jspx_page_context);
    _jspx_th_t_col_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_t_datagrid_0);
    _jspx_th_t_col_1.setTitle("property.name");
    _jspx_th_t_col_1.setField("formproname");
    _jspx_th_t_col_1.setWidth(new java.lang.Integer(70));
    _jspx_th_t_col_1.doStartTag();
    if (_jspx_th_t_col_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_t_col_title_field_width.reuse(_jspx_th_t_col_1);
      return true;
    }
    _jspx_tagPool_t_col_title_field_width.reuse(_jspx_th_t_col_1);
    return false;
  }

  /**
   * Adds the visible formproval column with width 70, using the same shared column pool as the
   * name column.
   */
  private boolean _jspx_meth_t_col_2(javax.servlet.jsp.tagext.JspTag _jspx_th_t_datagrid_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  t:dgCol
    org.jeecgframework.tag.core.easyui.DataGridColumnTag _jspx_th_t_col_2 = (org.jeecgframework.tag.core.easyui.DataGridColumnTag) _jspx_tagPool_t_col_title_field_width.get(org.jeecgframework.tag.core.easyui.DataGridColumnTag.class);
    _jspx_th_t_col_2.setPageContext(_jspx_page_context);
    _jspx_th_t_col_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_t_datagrid_0);
    _jspx_th_t_col_2.setTitle("property.value");
    _jspx_th_t_col_2.setField("formproval");
    _jspx_th_t_col_2.setWidth(new java.lang.Integer(70));
    _jspx_th_t_col_2.doStartTag();
    if (_jspx_th_t_col_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_t_col_title_field_width.reuse(_jspx_th_t_col_2);
      return true;
    }
    _jspx_tagPool_t_col_title_field_width.reuse(_jspx_th_t_col_2);
    return false;
  }

  /**
   * Adds the formprocode column with width 70, again drawing on the shared pool for columns
   * without a hidden attribute.
   */
  private boolean _jspx_meth_t_col_3(javax.servlet.jsp.tagext.JspTag _jspx_th_t_datagrid_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  t:dgCol
    org.jeecgframework.tag.core.easyui.DataGridColumnTag _jspx_th_t_col_3 = (org.jeecgframework.tag.core.easyui.DataGridColumnTag) _jspx_tagPool_t_col_title_field_width.get(org.jeecgframework.tag.core.easyui.DataGridColumnTag.class);
    _jspx_th_t_col_3.setPageContext(_jspx_page_context);
    _jspx_th_t_col_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_t_datagrid_0);
    _jspx_th_t_col_3.setTitle("property.code");
    _jspx_th_t_col_3.setField("formprocode");
    _jspx_th_t_col_3.setWidth(new java.lang.Integer(70));
    _jspx_th_t_col_3.doStartTag();
    if (_jspx_th_t_col_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_t_col_title_field_width.reuse(_jspx_th_t_col_3);
      return true;
    }
    _jspx_tagPool_t_col_title_field_width.reuse(_jspx_th_t_col_3);
    return false;
  }

  /**
   * Adds the opt column with width 100, wider than the data columns. It is the last column
   * declared before the delete action.
   */
  private boolean _jspx_meth_t_col_4(javax.servlet.jsp.tagext.JspTag _jspx_th_t_datagrid_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  t:dgCol
    org.jeecgframework.tag.core.easyui.DataGridColumnTag _jspx_th_t_col_4 = (org.jeecgframework.tag.core.easyui.DataGridColumnTag) _jspx_tagPool_t_col_title_field_width.get(org.jeecgframework.tag.core.easyui.DataGridColumnTag.class);
    _jspx_th_t_col_4.setPageContext(_jspx_page_context);
    _jspx_th_t_col_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_t_datagrid_0);
    _jspx_th_t_col_4.setTitle("common.operation");
    _jspx_th_t_col_4.setField("opt");
    _jspx_th_t_col_4.setWidth(new java.lang.Integer(100));
    _jspx_th_t_col_4.doStartTag();
    if (_jspx_th_t_col_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_t_col_title_field_width.reuse(_jspx_th_t_col_4);
      return true;
    }
    _jspx_tagPool_t_col_title_field_width.reuse(_jspx_th_t_col_4);
    return false;
  }

  /**
   * Configures the delete action under the grid with a fixed URL and title. It returns true only
   * if its end tag asks to skip the page.
   */
  private boolean _jspx_meth_t_delOpt_0(javax.servlet.jsp.tagext.JspTag _jspx_th_t_datagrid_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  t:dgDelOpt
    org.jeecgframework.tag.core.easyui.DataGridDelOptTag _jspx_th_t_delOpt_0 = (org.jeecgframework.tag.core.easyui.DataGridDelOptTag) _jspx_tagPool_t_delOpt_url_title.get(org.jeecgframework.tag.core.easyui.DataGridDelOptTag.class);
    _jspx_th_t_delOpt_0.setPageContext(_jspx_page_context);
    _jspx_th_t_delOpt_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_t_datagrid_0);
    // {id} has no leading dollar sign, so it is not evaluated as EL here and is passed to the tag
    // as literal text.
    _jspx_th_t_delOpt_0.setUrl("processController.do?delFPro&id={id}");
    _jspx_th_t_delOpt_0.setTitle("common.delete");
    _jspx_th_t_delOpt_0.doStartTag();
    if (_jspx_th_t_delOpt_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_t_delOpt_url_title.reuse(_jspx_th_t_delOpt_0);
      return true;
    }
    _jspx_tagPool_t_delOpt_url_title.reuse(_jspx_th_t_delOpt_0);
    return false;
  }

  /**
   * Configures the add button with the icon-add icon and the funname add. Its URL is evaluated at
   * request time in the same way as the grid's data URL.
   */
  private boolean _jspx_meth_t_tool_0(javax.servlet.jsp.tagext.JspTag _jspx_th_t_datagrid_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  t:dgToolBar
    org.jeecgframework.tag.core.easyui.DataGridToolBarTag _jspx_th_t_tool_0 = (org.jeecgframework.tag.core.easyui.DataGridToolBarTag) _jspx_tagPool_t_tool_title_icon_funname_url.get(org.jeecgframework.tag.core.easyui.DataGridToolBarTag.class);
    _jspx_th_t_tool_0.setPageContext(_jspx_page_context);
    _jspx_th_t_tool_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_t_datagrid_0);
    _jspx_th_t_tool_0.setTitle("add.form.control");
    _jspx_th_t_tool_0.setIcon("icon-add");
    _jspx_th_t_tool_0.setUrl(( (java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("processController.do?addorupdateFPro&formid=${form.id }", java.lang.String.class, (PageContext)_jspx_page_context, null, false) ));
    _jspx_th_t_tool_0.setFunname("add");
    _jspx_th_t_tool_0.doStartTag();
    if (_jspx_th_t_tool_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_t_tool_title_icon_funname_url.reuse(_jspx_th_t_tool_0);
      return true;
    }
    _jspx_tagPool_t_tool_title_icon_funname_url.reuse(_jspx_th_t_tool_0);
    return false;
  }

  /**
   * Configures the edit button. Its URL is identical to the add button's, so only the funname
   * update, the title and the icon-edit icon tell the two buttons apart.
   */
  private boolean _jspx_meth_t_tool_1(javax.servlet.jsp.tagext.JspTag _jspx_th_t_datagrid_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  t:dgToolBar
    org.jeecgframework.tag.core.easyui.DataGridToolBarTag _jspx_th_t_tool_1 = (org.jeecgframework.tag.core.easyui.DataGridToolBarTag) _jspx_tagPool_t_tool_title_icon_funname_url.get(org.jeecgframework.tag.core.easyui.DataGridToolBarTag.class);
    _jspx_th_t_tool_1.setPageContext(_jspx_page_context);
    _jspx_th_t_tool_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_t_datagrid_0);
    _jspx_th_t_tool_1.setTitle("edit.form.control");
    _jspx_th_t_tool_1.setIcon("icon-edit");
    _jspx_th_t_tool_1.setUrl(( (java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("processController.do?addorupdateFPro&formid=${form.id }", java.lang.String.class, (PageContext)_jspx_page_context, null, false) ));
    _jspx_th_t_tool_1.setFunname("update");
    _jspx_th_t_tool_1.doStartTag();
    if (_jspx_th_t_tool_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_t_tool_title_icon_funname_url.reuse(_jspx_th_t_tool_1);
      return true;
    }
    _jspx_tagPool_t_tool_title_icon_funname_url.reuse(_jspx_th_t_tool_1);
    return false;
  }
}
