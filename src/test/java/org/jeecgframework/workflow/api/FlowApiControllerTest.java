/*
 * Drives the /flowApi endpoints through MockMvc inside the application context, covering user sync
 * and process start along with their refusals. Each test instance draws a fresh run suffix, so its
 * sysCode, sign key, user name, erpNo and business keys match no other test's rows. siteRows
 * deploys the test process and stores the key config and the BPM user before every test. sign
 * computes the expected signature, and syncUsers and start post requests and parse the JSON
 * answer.
 */
package org.jeecgframework.workflow.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import org.activiti.engine.HistoryService;
import org.activiti.engine.RepositoryService;
import org.activiti.engine.RuntimeService;
import org.activiti.engine.runtime.ProcessInstance;
import org.jeecgframework.test.AppContextTest;
import org.jeecgframework.web.system.pojo.base.TSUser;
import org.jeecgframework.web.system.service.SystemService;
import org.jeecgframework.workflow.bus.entity.TPKeyConfigEntity;
import org.jeecgframework.workflow.pojo.base.TPProcess;
import org.jeecgframework.workflow.pojo.base.TPProcessnode;
import org.jeecgframework.workflow.user.entity.TSUserErpEntity;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.util.DigestUtils;

import com.alibaba.fastjson.JSONObject;

public class FlowApiControllerTest extends AppContextTest {

	@Autowired
	private SystemService systemService;
	@Autowired
	private RepositoryService repositoryService;
	@Autowired
	private RuntimeService runtimeService;
	@Autowired
	private HistoryService historyService;

	/**
	 * Eight characters of a random UUID, drawn anew for each test because JUnit makes a new
	 * instance per test method.
	 */
	private final String run = UUID.randomUUID().toString().substring(0, 8);
	private final String sysCode = "sys" + run;
	private final String key = "key" + run;
	private final String userName = "user" + run;

	/** The README's scheme: sorted non-empty name=value pairs, then key=, upper-case MD5. */
	static String sign(Map<String, String> params, String key) {
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
			if (e.getValue() != null && !e.getValue().isEmpty()) {
				text.append(e.getKey()).append('=').append(e.getValue()).append('&');
			}
		}
		return DigestUtils.md5DigestAsHex((text + "key=" + key).getBytes(StandardCharsets.UTF_8)).toUpperCase();
	}

	@Before
	public void siteRows() throws Exception {
		// Duplicate filtering skips the deployment when the resource is unchanged, so running this
		// before every test does not pile up deployments.
		repositoryService.createDeployment().addClasspathResource("bpmn/apiTest.bpmn20.xml").name("apiTest")
				.enableDuplicateFiltering().deploy();
		TPKeyConfigEntity config = new TPKeyConfigEntity();
		config.setSysCode(sysCode);
		config.setSignKey(key);
		config.setIsUsed(1);
		systemService.save(config);
		TSUser user = new TSUser();
		user.setUserName(userName);
		// A BPM user with the same user name, which the synced user is linked to.
		systemService.save(user);
	}

	private JSONObject syncUsers(String json, String sign) throws Exception {
		// sysCode travels as a parameter, and the user JSON travels as the raw body.
		MockHttpServletRequestBuilder req = post("/flowApi/syncUser.do").param("sysCode", sysCode).content(json.getBytes(StandardCharsets.UTF_8));
		// A null sign leaves the parameter out, which the refusal test needs.
		if (sign != null) {
			req.param("sign", sign);
		}
		return JSONObject.parseObject(mvc.perform(req).andReturn().getResponse().getContentAsString());
	}

	private JSONObject syncUser() throws Exception {
		String json = "{\"users\":[{\"erpNo\":\"E" + run + "\",\"sysCode\":\"" + sysCode + "\",\"userName\":\"" + userName + "\"}]}";
		Map<String, String> signed = new TreeMap<String, String>();
		// The signed pairs are sysCode=jeecgbpm and the JSON body, signed with this run's key,
		// while the request carries this run's sysCode. The success test shows the server accepts
		// this.
		signed.put("sysCode", "jeecgbpm");
		signed.put("json", json);
		return syncUsers(json, sign(signed, key));
	}

	private JSONObject start(Map<String, String> params, boolean signIt) throws Exception {
		MockHttpServletRequestBuilder req = post("/flowApi/startProcess.do");
		for (Map.Entry<String, String> e : params.entrySet()) {
			req.param(e.getKey(), e.getValue());
		}
		// Unsigned calls send only the given parameters, so a test can supply its own sign.
		if (signIt) {
			req.param("sign", sign(params, key));
		}
		return JSONObject.parseObject(mvc.perform(req).andReturn().getResponse().getContentAsString());
	}

	private Map<String, String> startParams(String dataId) {
		Map<String, String> p = new TreeMap<String, String>();
		p.put("sysCode", sysCode);
		p.put("processKey", "apiTest");
		p.put("dataId", dataId);
		p.put("data", "{\"amount\":100}");
		p.put("applyUserId", "E" + run);
		p.put("applySysCode", sysCode);
		// The form URL already has a query, so the server appends id and sign with &.
		p.put("formUrl", "http://erp/form.do?type=leave");
		return p;
	}

	@Test
	public void syncUserStoresAndLinksUsers() throws Exception {
		JSONObject answer = syncUser();
		assertEquals("true", answer.getString("success"));
		assertEquals("0", answer.getJSONArray("users").getJSONObject(0).getString("status"));
		TSUserErpEntity erp = (TSUserErpEntity) systemService.findHql("from TSUserErpEntity where erpNo = ?", "E" + run).get(0);
		// The synced user is linked by user name to the BPM user saved in siteRows.
		assertEquals(userName, erp.getUserId());
	}

	@Test
	public void syncUserRefusals() throws Exception {
		assertEquals("同步用户失败:签名为空", syncUsers("{\"users\":[]}", null).getString("returnMsg"));
		assertEquals("同步用户失败:json数据为空", syncUsers("", "x").getString("returnMsg"));
		JSONObject wrong = syncUsers("{\"users\":[]}", "WRONG");
		assertEquals("false", wrong.getString("success"));
		assertEquals("同步用户失败:签名验证失败", wrong.getString("returnMsg"));
	}

	@Test
	public void startProcessRunsAnInstanceWithTheFormVariables() throws Exception {
		// Sync first, so that applyUserId, the synced erpNo, maps to a BPM user.
		syncUser();
		String dataId = "D" + run;
		JSONObject answer = start(startParams(dataId), true);
		assertEquals(answer.toJSONString(), "true", answer.getString("success"));
		assertEquals("2", answer.getString("bpmStatus"));
		assertEquals(dataId, answer.getString("dataId"));
		assertEquals("{\"amount\":100}", answer.getString("data"));

		ProcessInstance instance = runtimeService.createProcessInstanceQuery().processInstanceBusinessKey(dataId).singleResult();
		Map<String, Object> vars = runtimeService.getVariables(instance.getId());
		String formSign = sign(java.util.Collections.singletonMap("id", dataId), key);
		assertEquals("http://erp/form.do?type=leave&id=" + dataId + "&sign=" + formSign, vars.get("BPM_FORM_CONTENT_URL"));
		// Without mobileFormUrl, the mobile URL is the same as the PC one.
		assertEquals(vars.get("BPM_FORM_CONTENT_URL"), vars.get("BPM_FORM_CONTENT_URL_MOBILE"));
		// Fields of the data JSON become process variables, so amount is the Integer 100.
		assertEquals(100, vars.get("amount"));
		assertEquals(dataId, vars.get("BPM_DATA_ID"));
		// The start user is the linked BPM user name, not the external erpNo.
		assertEquals(userName, historyService.createHistoricProcessInstanceQuery().processInstanceId(instance.getId()).singleResult().getStartUserId());

		// When a process config has a start node that names a view, the PC form URL becomes that
		// view. The mobile URL is then built from mobileFormUrl with ?id=, because that URL has no
		// query.
		TPProcess process = new TPProcess();
		process.setProcesskey("apiTest");
		systemService.save(process);
		TPProcessnode start = new TPProcessnode();
		start.setProcessnodecode("start");
		start.setModelandview("/webpage/leave/form.jsp");
		start.setTpProcess(process);
		systemService.save(start);
		try {
			Map<String, String> params = startParams(dataId + "b");
			params.put("mobileFormUrl", "http://erp/m/form.do");
			assertEquals("true", start(params, true).getString("success"));
			String id = runtimeService.createProcessInstanceQuery().processInstanceBusinessKey(dataId + "b").singleResult().getId();
			assertEquals("/webpage/leave/form.jsp", runtimeService.getVariable(id, "BPM_FORM_CONTENT_URL"));
			assertTrue(((String) runtimeService.getVariable(id, "BPM_FORM_CONTENT_URL_MOBILE")).startsWith("http://erp/m/form.do?id=" + dataId + "b&sign="));
		} finally {
			systemService.delete(start);
			systemService.delete(process);
		}
	}

	@Test
	public void startProcessErrorPaths() throws Exception {
		// The apply user is not synced yet here, so the refusals for an unknown sysCode, a wrong
		// sign and a missing processKey arrive even though the user is unknown.
		Map<String, String> params = startParams("E1" + run);
		params.put("sysCode", "unknown" + run);
		assertEquals("启动流程失败:该系统标识没有授权", start(params, true).getString("returnMsg"));

		params = startParams("E2" + run);
		params.put("sign", "WRONG");
		JSONObject wrongSign = start(params, false);
		assertEquals("false", wrongSign.getString("success"));
		assertEquals("启动流程失败:签名验证失败", wrongSign.getString("returnMsg"));

		params = startParams("E3" + run);
		params.put("applyUserId", "never-synced");
		assertEquals("启动流程失败:该流程发起人没有同步到BPM系统", start(params, true).getString("returnMsg"));

		params = startParams("E4" + run);
		// The request is signed after the removal, so the missing key is the only thing wrong.
		params.remove("processKey");
		assertEquals("启动流程失败:processKey不能为空", start(params, true).getString("returnMsg"));

		// Syncing now lets the user check pass, so only the undeployed process key fails. Its
		// message lacks the prefix the other refusals carry.
		syncUser();
		params = startParams("E5" + run);
		params.put("processKey", "notDeployed" + run);
		assertEquals("没有部署流程!,请在流程配置中部署流程!", start(params, true).getString("returnMsg"));
	}
}
