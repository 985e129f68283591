/*
 * Drives the mobile flow API over MockMvc against the appTest BPMN definition and freshly saved
 * users, departments and node configs, then checks both the JSON replies and the engine state
 * behind them. Setup deploys the definition, deletes earlier appTest configs, and saves this run's
 * users, nodes and one node property. Each test starts instances through the activiti service with
 * the variables the API reads back. It logs users in by posting to login on a MockHttpSession,
 * then calls endpoints by name with that session, so the server-side login state carries from
 * request to request.
 */
package org.jeecgframework.workflow.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.activiti.engine.HistoryService;
import org.activiti.engine.IdentityService;
import org.activiti.engine.RepositoryService;
import org.activiti.engine.RuntimeService;
import org.activiti.engine.TaskService;
import org.activiti.engine.identity.User;
import org.activiti.engine.task.IdentityLink;
import org.activiti.engine.task.Task;
import org.jeecgframework.test.AppContextTest;
import org.jeecgframework.web.system.pojo.base.TSDepart;
import org.jeecgframework.web.system.pojo.base.TSUser;
import org.jeecgframework.web.system.pojo.base.TSUserOrg;
import org.jeecgframework.web.system.service.SystemService;
import org.jeecgframework.workflow.api.vo.FlowDto;
import org.jeecgframework.workflow.mobile.entity.TPMobileBizFormEntity;
import org.jeecgframework.workflow.pojo.activiti.ActHiTaskinst;
import org.jeecgframework.workflow.pojo.base.TPProcess;
import org.jeecgframework.workflow.pojo.base.TPProcessnode;
import org.jeecgframework.workflow.pojo.base.TPProcesspro;
import org.jeecgframework.workflow.service.ActivitiService;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The mobile app API: a user (applicant), an auditor with two departments and an HR user handle
 * the test process appTest (audit, then hr or a countersign, then end).
 */
public class FlowAppApiControllerTest extends AppContextTest {

	@Autowired
	private SystemService systemService;
	@Autowired
	private ActivitiService activitiService;
	@Autowired
	private RepositoryService repositoryService;
	@Autowired
	private RuntimeService runtimeService;
	@Autowired
	private TaskService taskService;
	@Autowired
	private HistoryService historyService;
	@Autowired
	private IdentityService identityService;

	/**
	 * JUnit 4 builds a new instance for each test method, so each test gets its own
	 * eight-character suffix and its own user and department names.
	 */
	private final String run = UUID.randomUUID().toString().substring(0, 8);
	private final String applicant = "app" + run;
	private final String auditor = "aud" + run;
	private final String hr = "hr" + run;
	/**
	 * Kept because its generated id shows up in the mobile form URL, and the auditedBy property is
	 * attached to it.
	 */
	private TPProcessnode auditNode;

	@Before
	public void siteRows() {
		// With duplicate filtering, a deployment named appTest whose resource is unchanged is not
		// deployed again, so repeated setups do not stack up new definition versions.
		repositoryService.createDeployment().addClasspathResource("bpmn/appTest.bpmn20.xml").name("appTest")
				.enableDuplicateFiltering().deploy();
		// Properties go first, then nodes, then the process, children before parents, so no row is
		// left pointing at a deleted parent and only this run's TPProcess carries the key appTest.
		for (Object old : systemService.findHql("from TPProcess where processkey = 'appTest'")) {
			for (Object pro : systemService.findHql("from TPProcesspro where tpProcessnode.tpProcess = ?", old)) {
				systemService.delete(pro);
			}
			for (Object node : systemService.findHql("from TPProcessnode where tpProcess = ?", old)) {
				systemService.delete(node);
			}
			systemService.delete(old);
		}
		TSDepart depart = depart("dept-a" + run);
		user(applicant, depart);
		// The auditor belongs to two departments, which the login reply reports as orgNum 2.
		user(auditor, depart, depart("dept-b" + run));
		user(hr, depart);
		TPProcess process = new TPProcess();
		process.setProcesskey("appTest");
		process.setProcessname("请假" + run);
		systemService.save(process);
		// Only the audit node has a mobile view, so the hr form URL checked later is built from
		// the PC view pc/hr.do?x=1.
		auditNode = node(process, "audit", "pc/audit.do", "m/audit.do");
		node(process, "start", "pc/start.do", null);
		node(process, "hr", "pc/hr.do?x=1", null);
		node(process, "sign", "pc/sign.do", null);
		// This node property ends up as the process variable auditedBy = app once the audit task
		// is completed through the API.
		TPProcesspro pro = new TPProcesspro();
		pro.setProcessprokey("auditedBy");
		pro.setProcessproval("app");
		pro.setTpProcessnode(auditNode);
		systemService.save(pro);
	}

	private TSDepart depart(String name) {
		TSDepart depart = new TSDepart();
		depart.setDepartname(name);
		systemService.save(depart);
		return depart;
	}

	private void user(String userName, TSDepart... departs) {
		TSUser user = new TSUser();
		user.setUserName(userName);
		user.setRealName("real-" + userName);
		user.setPassword("pw");
		user.setStatus((short) 1);
		systemService.save(user);
		for (TSDepart depart : departs) {
			TSUserOrg org = new TSUserOrg();
			org.setTsUser(user);
			org.setTsDepart(depart);
			systemService.save(org);
		}
	}

	private TPProcessnode node(TPProcess process, String code, String view, String mobileView) {
		TPProcessnode node = new TPProcessnode();
		node.setTpProcess(process);
		node.setProcessnodecode(code);
		node.setProcessnodename(code + "-node");
		node.setModelandview(view);
		node.setModelandviewMobile(mobileView);
		systemService.save(node);
		return node;
	}

	/**
	 * Sets the data id, title and mobile form URL variables that the list and form endpoints read
	 * back, and passes the auditor through auditors. The audit task then starts without an
	 * assignee, hence the claim calls. Returns the process instance id.
	 */
	private String startProcess(String dataId) {
		FlowDto dto = new FlowDto();
		dto.setProcessKey("appTest");
		Map<String, Object> vars = new HashMap<String, Object>();
		vars.put("BPM_DATA_ID", dataId);
		vars.put("bpm_biz_title", "title-" + dataId);
		vars.put("BPM_FORM_CONTENT_URL_MOBILE", "http://erp/m.do?id=" + dataId);
		vars.put("auditors", auditor);
		return activitiService.startApiProcess(applicant, dataId, vars, dto).getId();
	}

	/**
	 * params are read as name/value pairs in order, so ("page", "1", "rows", "10") adds page=1 and
	 * rows=10; an odd count throws at params[i + 1].
	 */
	private MockHttpServletResponse perform(MockHttpSession session, String name, String... params) throws Exception {
		MockHttpServletRequestBuilder req = post("/flowAppApi/" + name + ".do").session(session);
		for (int i = 0; i < params.length; i += 2) {
			req.param(params[i], params[i + 1]);
		}
		return mvc.perform(req).andReturn().getResponse();
	}

	private JSONObject call(MockHttpSession session, String name, String... params) throws Exception {
		return JSONObject.parseObject(perform(session, name, params).getContentAsString());
	}

	/**
	 * Asserting success here stops a test at a failed login instead of letting it call endpoints
	 * without a user.
	 */
	private MockHttpSession login(String userName) throws Exception {
		MockHttpSession session = new MockHttpSession();
		assertTrue(call(session, "login", "userName", userName, "password", "pw").getBooleanValue("success"));
		return session;
	}

	/**
	 * singleResult throws when more than one task matches and returns null when none does, which
	 * then fails on getId. It therefore only suits nodes with exactly one active task, not sign.
	 */
	private String taskOf(String instanceId, String node) {
		return taskService.createTaskQuery().processInstanceId(instanceId).taskDefinitionKey(node).singleResult().getId();
	}

	@Test
	public void loginIsLoginLogout() throws Exception {
		MockHttpSession session = new MockHttpSession();
		assertFalse(call(session, "login", "userName", auditor, "password", "wrong").getBooleanValue("success"));
		assertEquals("登录失败：用户名或密码错误", call(session, "login", "userName", "", "password", "pw").getString("returnMsg"));
		JSONObject waiting = call(session, "waitMyTask");
		assertEquals("待我审批查询异常:用户没有登录", waiting.getString("returnMsg"));

		JSONObject login = call(session, "login", "userName", auditor, "password", "pw");
		assertTrue(login.getBooleanValue("success"));
		assertEquals(2, login.getJSONObject("data").getIntValue("orgNum"));
		assertTrue(call(session, "isLogin").getBooleanValue("success"));
		assertTrue(call(session, "logout").getBooleanValue("success"));
		assertFalse(call(session, "isLogin").getBooleanValue("success"));

		MockHttpSession single = login(applicant);
		assertTrue(call(single, "isLogin").getBooleanValue("success"));
		// Logs a second user in on a session already logged in as the applicant. mvc is called
		// directly so the request, and with it the session the server ended with, can be read
		// back.
		MvcResult other = mvc.perform(post("/flowAppApi/login.do").session(single).param("userName", auditor).param("password", "pw")).andReturn();
		assertEquals(auditor, JSONObject.parseObject(other.getResponse().getContentAsString()).getString("userId"));
		// The session is taken from the request rather than reused, so the next call works whether
		// the server kept the session or replaced it.
		MockHttpSession switched = (MockHttpSession) other.getRequest().getSession();
		assertTrue(call(switched, "isLogin").getBooleanValue("success"));
	}

	@Test
	public void pendingTasksAreClaimedOpenedAndHandled() throws Exception {
		String instance = startProcess("A" + run);
		// With this variable removed, the form URL asserted below is the one built from the audit
		// node's mobile view.
		runtimeService.removeVariable(instance, "BPM_FORM_CONTENT_URL_MOBILE");
		MockHttpSession aud = login(auditor);
		JSONArray waiting = call(aud, "waitMyTask", "page", "1", "rows", "10").getJSONArray("data");
		assertEquals(1, waiting.size());
		JSONObject row = waiting.getJSONObject(0);
		String auditTask = row.getString("taskId");
		assertEquals("real-" + applicant, row.getString("createBy"));
		assertEquals("title-A" + run, row.getString("flowTitle"));
		// The flow name comes from the deployed definition, not from the TPProcess name saved in
		// setup.
		assertEquals("App test process", row.getString("flowName"));
		assertEquals(1, call(aud, "waitMyTaskCount").getIntValue("count"));
		// The applicant is not the task's handler, so completing the task fails with that message
		// and the task stays where it is.
		assertEquals("任务执行失败:当前用户不是该任务的办理人", call(login(applicant), "processComplete", "taskId", auditTask,
				"model", "1", "nextnode", "hr", "nextCodeCount", "2", "id", hr).getString("returnMsg"));

		assertTrue(call(aud, "claim", "taskId", auditTask).getBooleanValue("success"));
		assertEquals(auditor, taskService.createTaskQuery().taskId(auditTask).singleResult().getAssignee());
		assertEquals("m/audit.do?id=A" + run + "&processnodeId=" + auditNode.getId() + "&taskId=" + auditTask,
				call(aud, "getTaskForm", "taskId", auditTask).getString("formUrl"));

		// The audit node has two outgoing transitions: the first, named agree, leads to hr and the
		// second to sign. histListSize is 0 because no node has been passed yet.
		JSONObject operate = call(aud, "getTaskOperate", "taskId", auditTask).getJSONObject("data");
		JSONArray transitions = operate.getJSONArray("transitionList");
		assertEquals(2, transitions.size());
		assertEquals("agree", transitions.getJSONObject(0).getString("Transition"));
		assertEquals("hr", transitions.getJSONObject(0).getString("nextnode"));
		assertEquals("sign", transitions.getJSONObject(1).getString("nextnode"));
		assertEquals(0, operate.getIntValue("histListSize"));

		// Choosing the countersign node without an id list is refused.
		assertEquals("任务执行失败:提交失败，下一任务是会签节点，请选择会签人员", call(aud, "processComplete", "taskId", auditTask,
				"model", "1", "nextnode", "sign", "nextCodeCount", "2").getString("returnMsg"));
		// Model 1 moves the task to nextnode, and id names the next assignee (hr here).
		// ccUserNames records a copy for the applicant against the completed audit task. task_node
		// reports the name of the node that was just completed.
		JSONObject done = call(aud, "processComplete", "taskId", auditTask, "model", "1", "nextnode", "hr",
				"nextCodeCount", "2", "id", hr, "ccUserNames", applicant, "reason", "ok");
		assertTrue(done.toJSONString(), done.getBooleanValue("success"));
		assertEquals("audit-node", done.getJSONObject("data").getString("task_node"));
		assertEquals("app", runtimeService.getVariable(instance, "auditedBy"));
		String hrTask = taskOf(instance, "hr");
		assertEquals(hr, taskService.createTaskQuery().taskId(hrTask).singleResult().getAssignee());
		assertEquals(1, systemService.findHql("from TPTaskCcEntity where taskId = ? and ccUserName = ?", auditTask, applicant).size());

		MockHttpSession hrSession = login(hr);
		// The processnodeId value is the hr node's generated id, so the regex cuts it off before
		// the comparison.
		assertEquals("pc/hr.do?x=1&id=A" + run + "&processnodeId=", call(hrSession, "getTaskForm", "taskId", hrTask)
				.getString("formUrl").replaceAll("processnodeId=.*", "processnodeId="));
		// Model 3 rejects back to rejectModelNode. The id list becomes the candidates of the new
		// audit task, which has no assignee until it is claimed.
		JSONObject back = call(hrSession, "processComplete", "taskId", hrTask, "model", "3", "rejectModelNode", "audit",
				"id", auditor + "," + applicant, "reason", "not ok");
		assertTrue(back.getBooleanValue("success"));
		ActHiTaskinst rejected = systemService.get(ActHiTaskinst.class, hrTask);
		assertTrue(rejected.getDescription(), rejected.getDescription().contains("驳回任务"));
		String auditAgain = taskOf(instance, "audit");
		assertNull(taskService.createTaskQuery().taskId(auditAgain).singleResult().getAssignee());
		Set<String> candidates = new HashSet<String>();
		for (IdentityLink link : taskService.getIdentityLinksForTask(auditAgain)) {
			candidates.add(link.getUserId());
		}
		assertTrue(candidates.toString(), candidates.contains(applicant) && candidates.contains(auditor));
		// After the round trip there are two history nodes and two log rows: the first audit
		// completion and the rejection.
		JSONObject histNodes = call(aud, "getTaskOperate", "taskId", auditAgain).getJSONObject("data");
		assertEquals(2, histNodes.getIntValue("histListSize"));
		assertEquals(2, histNodes.getIntValue("bpmLogListCount"));

		assertTrue(call(aud, "claim", "taskId", auditAgain).getBooleanValue("success"));
		// Sending to sign with two ids creates one sign task per signer, each assigned to one of
		// them.
		assertTrue(call(aud, "processComplete", "taskId", auditAgain, "model", "1", "nextnode", "sign", "nextCodeCount", "2",
				"id", hr + "," + applicant, "ccUserNames", hr, "reason", "sign").getBooleanValue("success"));
		assertEquals(1, systemService.findHql("from TPTaskCcEntity where taskId = ? and ccUserName = ?", auditAgain, hr).size());
		// Three log rows now: the first audit, the rejection and this second audit.
		assertEquals(3, systemService.findHql("from TPBpmLog where bpm_id = ?", instance).size());
		Set<String> signers = new HashSet<String>();
		for (Task sign : taskService.createTaskQuery().processInstanceId(instance).taskDefinitionKey("sign").list()) {
			signers.add(sign.getAssignee());
		}
		assertEquals(new HashSet<String>(Arrays.asList(hr, applicant)), signers);
		// The hr task must not exist while either sign task is open, so its absence is checked
		// before each signer completes with model 2. After both have completed, taskOf finds the
		// new hr task.
		for (String signer : new String[] { hr, applicant }) {
			assertEquals(0, taskService.createTaskQuery().processInstanceId(instance).taskDefinitionKey("hr").count());
			MockHttpSession session = login(signer);
			JSONArray mine = call(session, "waitMyTask").getJSONArray("data");
			assertEquals(1, mine.size());
			assertTrue(call(session, "processComplete", "taskId", mine.getJSONObject(0).getString("taskId"), "model", "2")
					.getBooleanValue("success"));
		}
		String hrAgain = taskOf(instance, "hr");
		assertTrue(call(hrSession, "claim", "taskId", hrAgain).getBooleanValue("success"));
		// Completing to end with nextCodeCount 1 finishes the instance, so the runtime query then
		// finds nothing.
		assertTrue(call(hrSession, "processComplete", "taskId", hrAgain, "model", "1", "nextnode", "end",
				"nextCodeCount", "1").getBooleanValue("success"));
		assertNull(runtimeService.createProcessInstanceQuery().processInstanceId(instance).singleResult());
	}

	@Test
	public void historyAndCopies() throws Exception {
		String instance = startProcess("H" + run);
		MockHttpSession aud = login(auditor);
		String auditTask = taskOf(instance, "audit");
		call(aud, "claim", "taskId", auditTask);
		call(aud, "processComplete", "taskId", auditTask, "model", "1", "nextnode", "hr", "nextCodeCount", "2", "id", hr,
				"ccUserNames", applicant, "reason", "fine");
		// hr is completed through the engine, not the API, so it adds no log row and the auditor
		// remains the only API approver.
		taskService.complete(taskOf(instance, "hr"));

		JSONArray mine = call(aud, "myHisApprovalTask").getJSONArray("data");
		assertEquals(1, mine.size());
		assertEquals(auditTask, mine.getJSONObject(0).getString("id"));
		assertEquals("title-H" + run, mine.getJSONObject(0).getString("bpmBizTitle"));
		assertEquals("App test process", mine.getJSONObject(0).getString("prodefName"));
		// startUserId is the user name, while taskHistory below reports the assignee's real name.
		assertEquals(applicant, mine.getJSONObject(0).getString("startUserId"));

		MockHttpSession app = login(applicant);
		JSONArray applied = call(app, "myApply").getJSONArray("data");
		assertEquals(instance, applied.getJSONObject(0).getString("id"));
		assertEquals("title-H" + run, applied.getJSONObject(0).getString("bpmBizTitle"));
		JSONArray cc = call(app, "myCcTask").getJSONArray("data");
		assertEquals(1, cc.size());
		assertEquals(auditTask, cc.getJSONObject(0).getString("id"));

		JSONArray history = call(app, "taskHistory", "processInstanceId", instance).getJSONArray("data");
		// Four entries: start, audit, hr and end. Audit and hr are compared as a set because their
		// relative order is not asserted.
		assertEquals(4, history.size());
		assertEquals("real-" + applicant, history.getJSONObject(0).getString("assignee"));
		assertEquals(new HashSet<String>(Arrays.asList("Audit", "HR")),
				new HashSet<String>(Arrays.asList(history.getJSONObject(1).getString("name"), history.getJSONObject(2).getString("name"))));
		assertEquals("end", history.getJSONObject(3).getString("name"));
		// The history form URL is the mobile URL variable exactly as it was set at start.
		assertEquals("http://erp/m.do?id=H" + run, call(app, "getTaskHisForm", "processInstanceId", instance).getString("formUrl"));
		JSONObject hisOperate = call(app, "getTaskHisOperate", "processInstanceId", instance).getJSONObject("data");
		// Only the audit completion wrote a log row, with its reason as memo.
		assertEquals(1, hisOperate.getIntValue("bpmLogListCount"));
		assertEquals("fine", hisOperate.getJSONArray("bpmLogList").getJSONObject(0).getString("memo"));
	}

	@Test
	public void recommendedFormsAndEngineUsers() throws Exception {
		TPMobileBizFormEntity form = new TPMobileBizFormEntity();
		form.setFormName("form" + run);
		form.setFormUrl("http://erp/form" + run);
		form.setIsRecommend("1");
		form.setFormSort(1);
		systemService.save(form);
		// The form list needs no login and may hold forms from other runs, so the loop only looks
		// for this run's form.
		JSONArray forms = call(new MockHttpSession(), "getAppFormButton").getJSONArray("data");
		boolean found = false;
		for (int i = 0; i < forms.size(); i++) {
			found |= ("form" + run).equals(forms.getJSONObject(i).getString("formName"));
		}
		assertTrue(found);

		User user = identityService.newUser("act" + run);
		user.setLastName("Last" + run);
		identityService.saveUser(user);
		// The unique last name makes exactly one engine user match the filter.
		JSONArray users = call(new MockHttpSession(), "getActUserList", "last", "Last" + run).getJSONArray("data");
		assertEquals(1, users.size());
		assertEquals("act" + run, users.getJSONObject(0).getString("id"));
	}

	@Test
	public void diagramAndItsPositions() throws Exception {
		String instance = startProcess("D" + run);
		JSONArray positions = call(new MockHttpSession(), "getProcessImageInfo", "processInstanceId", instance)
				.getJSONObject("data").getJSONArray("listIs");
		assertEquals(1, positions.size());
		assertEquals(80, positions.getJSONObject(0).getIntValue("x"));
		assertEquals(30, positions.getJSONObject(0).getIntValue("y"));
		byte[] png = perform(new MockHttpSession(), "getProcessImage", "processInstanceId", instance).getContentAsByteArray();
		// Bytes 1 to 3 of a PNG file are the ASCII letters PNG, and ISO-8859-1 maps each byte to
		// one character.
		assertEquals("PNG", new String(png, 1, 3, "ISO-8859-1"));
	}

	@Test
	public void callBackAndInvalidEndARunningInstance() throws Exception {
		// The applicant logs in on its own session before starting, and only that starter may call
		// back or invalidate the instance.
		MockHttpSession app = login(applicant);
		String first = startProcess("C" + run);
		MockHttpSession aud = login(auditor);
		assertEquals("流程追回失败：只有流程发起人才能追回流程", call(aud, "callBackProcess", "processInstanceId", first).getString("returnMsg"));
		assertEquals("流程作废失败：只有流程发起人才能作废流程", call(aud, "invalidProcess", "processInstanceId", first).getString("returnMsg"));
		assertEquals("流程追回成功", call(app, "callBackProcess", "processInstanceId", first).getString("returnMsg"));
		// A second call back fails because the first one already removed the running instance.
		assertEquals("流程追回失败：流程不存在或已追回", call(app, "callBackProcess", "processInstanceId", first).getString("returnMsg"));
		// Exactly one historic BPM_STATUS value is left for the called-back instance.
		List<?> vars = historyService.createHistoricVariableInstanceQuery().processInstanceId(first).variableName("BPM_STATUS").list();
		assertEquals(1, vars.size());

		String second = startProcess("V" + run);
		assertEquals("流程作废成功", call(app, "invalidProcess", "processInstanceId", second).getString("returnMsg"));
		assertEquals("流程作废失败：流程不存在或已作废", call(app, "invalidProcess", "processInstanceId", second).getString("returnMsg"));
		// An invalidated instance stays in history as finished.
		assertNotNull(historyService.createHistoricProcessInstanceQuery().processInstanceId(second).finished().singleResult());
		// A session without a login is refused before the instance state is looked at.
		assertEquals("流程作废失败：用户没有登录", call(new MockHttpSession(), "invalidProcess", "processInstanceId", second).getString("returnMsg"));
	}
}
