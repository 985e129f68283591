/*
 * Starts the web app once in an embedded Tomcat on a free port and checks pages and controller
 * actions over real HTTP. startTomcat sets base and systemService, which every helper and test
 * relies on. get and request fail on any answer other than 200 and return the body as UTF-8 text,
 * and contains asserts each expected fragment. One test fetches JSP pages and static files by
 * path. The other drives the node form config screens through list, add, update and delete.
 */
package org.jeecgframework.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.jeecgframework.web.system.pojo.base.TSUser;
import org.jeecgframework.web.system.service.SystemService;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.util.StreamUtils;
import org.springframework.web.context.support.WebApplicationContextUtils;

import com.alibaba.fastjson.JSONObject;

/**
 * The screens as a browser gets them: the war's web app (src/main/webapp with the built
 * classes) in an embedded Tomcat 7, the server that tomcat7:run runs. It is left running for the
 * rest of the test run, as other tests share its process engine registry.
 */
public class ScreensTest {

	/**
	 * Set only after a successful start, so non-null means the server is up. The guard below stops
	 * a second run of the setup from starting another server.
	 */
	private static String base;
	/**
	 * Taken from the web app's own Spring context, so the rows saved here are the ones the pages
	 * read.
	 */
	private static SystemService systemService;

	@BeforeClass
	public static void startTomcat() throws Exception {
		if (base != null) {
			return;
		}
		Tomcat tomcat = new Tomcat();
		tomcat.setBaseDir(new File("target/tomcat-test").getAbsolutePath());
		// Port 0 lets the system pick a free port; the real port is read from the connector after
		// start.
		tomcat.setPort(0);
		// The empty context path serves the app at the root, so request paths carry no prefix.
		Context context = tomcat.addWebapp("", new File("src/main/webapp").getAbsolutePath());
		// Tomcat 7 finds TLDs and META-INF/resources in the jars of URLClassLoaders only: one over
		// the class path, delegating to the loader that has loaded them all.
		List<URL> jars = new ArrayList<URL>();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			jars.add(new File(entry).toURI().toURL());
		}
		context.setParentClassLoader(new URLClassLoader(jars.toArray(new URL[0]), ScreensTest.class.getClassLoader()));
		tomcat.start();
		base = "http://127.0.0.1:" + tomcat.getConnector().getLocalPort() + "/";
		// Throws if the app's root context did not start, which fails the setup instead of each
		// test.
		systemService = WebApplicationContextUtils.getRequiredWebApplicationContext(context.getServletContext())
				.getBean(SystemService.class);
	}

	private static String get(String path) throws Exception {
		return request(path, null);
	}

	/**
	 * A non-null form, even an empty one, makes the call a POST with that body; null sends a GET.
	 */
	private static String request(String path, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
		if (form != null) {
			c.setDoOutput(true);
			try (OutputStream out = c.getOutputStream()) {
				out.write(form.getBytes(StandardCharsets.UTF_8));
			}
		}
		// Reading the status sends the request, and the path serves as the failure message.
		assertEquals(path, 200, c.getResponseCode());
		try (InputStream in = c.getInputStream()) {
			return StreamUtils.copyToString(in, StandardCharsets.UTF_8);
		}
	}

	private static void contains(String page, String... parts) {
		for (String part : parts) {
			assertTrue(part, page.contains(part));
		}
	}

	@Test
	public void precompiledPagesRenderAtTheirPaths() throws Exception {
		// A unique real name. Saving this user makes the task list page's dict map show "dict"
		// plus the name, mapped to the name.
		String realName = "名" + UUID.randomUUID().toString().substring(0, 6);
		TSUser user = new TSUser();
		user.setUserName("dict" + realName);
		user.setRealName(realName);
		systemService.save(user);

		contains(get("webpage/workflow/form/formproList.jsp"), "webjars/jquery-easyui/1.5.21/js/jquery.easyui.min.js",
				"plug-in/tools/tools.js", "<table id=\"formproList\">", "\"title\":\"表单管理\"", "\"title\":\"名称\"",
				"add('添加表单','processController.do?addorupdateFPro&formid=','formproList')",
				"{\"type\":\"del\",\"title\":\"删除\",\"url\":\"processController.do?delFPro&id={id}\"}");
		contains(get("webpage/workflow/task/taskList-person.jsp"), "<div id=\"myTaskListtb\"", "<form id=\"myTaskListForm\"",
				"\"title\":\"我的任务\"", "\"formatter\":\"getFormatDate\"", "\"dict\":{", "\"dict" + realName + "\":\"" + realName + "\"",
				"\"message\":\"确定签收吗?\"", "\"exp\":\"assigneeName#empty#false\"", "\"title\":\"办理\"", "tip('请选择编辑项目')");
		String his = get("webpage/workflow/task/office/task-operate-his.jsp");
		contains(his, "<title>操作</title>", "<form id=\"formobj\"", "处理意见", "formvalid('formobj',true)");
		assertTrue(!his.contains("progress_over"));

		for (String mobile : new String[] { "webpage/workflow/mobile/login/login.jsp", "webpage/workflow/mobile/app/task/process-his-tab.jsp" }) {
			contains(get(mobile), "<html lang=\"zh-cn\"", "src=\"plug-in/jquery/jquery-2.1.1.min.js\"");
			// The mobile pages load jQuery through a relative src, so the file must also be served
			// from the page's own folder, for example
			// webpage/workflow/mobile/login/plug-in/jquery/jquery-2.1.1.min.js.
			String folder = mobile.substring(0, mobile.lastIndexOf('/') + 1);
			contains(get(folder + "plug-in/jquery/jquery-2.1.1.min.js"), "jQuery v2.1.1");
		}
		assertTrue(!get("webpage/workflow/mobile/login/login.jsp").contains("value=\"123456\""));
		contains(get("webjars/jquery/1.12.4/dist/jquery.min.js"), "jQuery v1.12.4");
		contains(get("plug-in/tools/tools.js"), "function dgInit(");
	}

	@Test
	public void nodeFormConfigViewsListAddChangeAndDelete() throws Exception {
		// A random title limits the datagrid filter to the row added here.
		String title = "cfg" + UUID.randomUUID().toString().substring(0, 8);
		String list = get("tPProcessnodeConfigController.do?list");
		contains(list, "<table id=\"tPProcessnodeConfigList\">", "\"url\":\"tPProcessnodeConfigController.do?datagrid\"",
				"<input type=\"text\" name=\"urlTitle\"", "add('添加表单','tPProcessnodeConfigController.do?goAdd'",
				"update('编辑表单','tPProcessnodeConfigController.do?goUpdate'");

		String add = get("tPProcessnodeConfigController.do?goAdd");
		contains(add, "<form id=\"formobj\" action=\"tPProcessnodeConfigController.do?doAdd\"", "name=\"urlTitle\"");
		assertEquals("添加成功", JSONObject.parseObject(request("tPProcessnodeConfigController.do?doAdd", "urlTitle=" + title)).getString("msg"));
		// Filtering by the unique title must find exactly one row, and its id drives the update
		// and delete steps.
		JSONObject grid = JSONObject.parseObject(get("tPProcessnodeConfigController.do?datagrid&field=id,urlTitle,opt&urlTitle=" + title));
		assertEquals(1, grid.getIntValue("total"));
		String id = grid.getJSONArray("rows").getJSONObject(0).getString("id");

		contains(get("tPProcessnodeConfigController.do?goUpdate&id=" + id), "action=\"tPProcessnodeConfigController.do?doUpdate\"",
				"name=\"id\" value=\"" + id + "\"", "value=\"" + title + "\"");
		request("tPProcessnodeConfigController.do?doUpdate", "id=" + id + "&urlTitle=" + title + "-2");
		// The datagrid filtered by the old title still returns the renamed row, which now carries
		// the new title.
		assertEquals(title + "-2", JSONObject.parseObject(get("tPProcessnodeConfigController.do?datagrid&urlTitle=" + title))
				.getJSONArray("rows").getJSONObject(0).getString("urlTitle"));

		// The delete URL is read from the list page's operation link instead of being written out,
		// so the test follows what the page offers. Group 1 ends at id=, and the id is appended.
		Matcher del = Pattern.compile("\"url\":\"(tPProcessnodeConfigController\\.do\\?doDel&id=)\\{id\\}\"").matcher(list);
		assertTrue(del.find());
		request(del.group(1) + id, "");
		assertEquals(0, JSONObject.parseObject(get("tPProcessnodeConfigController.do?datagrid&urlTitle=" + title)).getIntValue("total"));
	}
}
