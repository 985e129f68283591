/*
 * Checks the two entry points of the overtime warning job by counting pushes recorded by a local
 * push stub and message rows in the sms table. Setup deploys warnTest, clears earlier warnTest
 * configs and instances, saves five users and a role, and starts two instances on a node config
 * named w. Each test then sets the node's timeout and push mode and runs the job. Mode 0 sends
 * nothing, 1 only pushes, 2 only stores messages and 3 does both, and a timeout of 1 leaves the
 * fresh tasks unwarned.
 */
package org.jeecgframework.workflow.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.activiti.engine.RepositoryService;
import org.activiti.engine.RuntimeService;
import org.activiti.engine.TaskService;
import org.activiti.engine.runtime.ProcessInstance;
import org.jeecgframework.test.AppContextTest;
import org.jeecgframework.web.system.pojo.base.TSRole;
import org.jeecgframework.web.system.pojo.base.TSRoleUser;
import org.jeecgframework.web.system.pojo.base.TSUser;
import org.jeecgframework.web.system.sms.entity.TSSmsEntity;
import org.jeecgframework.web.system.service.SystemService;
import org.jeecgframework.workflow.common.CustomerReadConfigInit;
import org.jeecgframework.workflow.pojo.base.TPProcess;
import org.jeecgframework.workflow.pojo.base.TPProcessnode;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StreamUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The overtime warning of the app's context against the push stand-in of stubs/ (started here
 * when it is not running): two tasks of warnTest, one assigned to a, one with the candidates d and
 * e; the node warns b and a and the role whose members are c and b.
 */
public class WaitDealOvertimeWarnTaskTest extends AppContextTest {

	/**
	 * Set only when this class started the script, so stopStub never kills a stub it did not
	 * start.
	 */
	private static Process stub;

	@Autowired
	private WaitDealOvertimeWarnTask job;
	@Autowired
	private SystemService systemService;
	@Autowired
	private RepositoryService repositoryService;
	@Autowired
	private RuntimeService runtimeService;
	@Autowired
	private TaskService taskService;

	private final String run = UUID.randomUUID().toString().substring(0, 8);
	/**
	 * Maps each user name to its saved id; pushes name receivers by id, and pushesSince maps them
	 * back through this map.
	 */
	private final Map<String, String> ids = new HashMap<String, String>();
	private TPProcessnode node;
	/**
	 * Filled in start order, so index 0 is the instance whose task is assigned to a.
	 */
	private final List<String> instances = new ArrayList<String>();

	@BeforeClass
	public static void startStub() throws Exception {
		try {
			pushes();
		} catch (Exception notRunning) {
			stub = new ProcessBuilder("python3", "stubs" + File.separator + "push-stub.py").inheritIO().start();
			for (int i = 0; i < 50; i++) {
				try {
					pushes();
					return;
				} catch (Exception starting) {
					Thread.sleep(200);
				}
			}
		}
	}

	@AfterClass
	public static void stopStub() {
		if (stub != null) {
			stub.destroy();
		}
	}

	private static JSONArray pushes() throws Exception {
		try (InputStream in = new URL("http://127.0.0.1:8099/pushes").openStream()) {
			return JSONArray.parseArray(StreamUtils.copyToString(in, java.nio.charset.StandardCharsets.UTF_8));
		}
	}

	/** The pushes the stand-in got for this run's users since the given count, with their receivers as user names. */
	private List<JSONObject> pushesSince(int from) throws Exception {
		// from is an index into the full push list. A push whose receivers are the ids of a and b
		// is kept with names {a + run, b + run}. Pushes with none of this run's ids are dropped.
		JSONArray all = pushes();
		List<JSONObject> ours = new ArrayList<JSONObject>();
		for (int i = from; i < all.size(); i++) {
			Set<String> names = new HashSet<String>();
			for (Object id : all.getJSONObject(i).getJSONArray("receivers")) {
				for (Map.Entry<String, String> e : ids.entrySet()) {
					if (e.getValue().equals(id)) {
						names.add(e.getKey());
					}
				}
			}
			if (!names.isEmpty()) {
				ours.add(all.getJSONObject(i).fluentPut("names", names));
			}
		}
		return ours;
	}

	private List<TSSmsEntity> messages() {
		// The like pattern matches receivers ending in this run's suffix, that is, this run's user
		// names.
		return systemService.findHql("from TSSmsEntity where esReceiver like ?", "%" + run);
	}

	/** The one message to the user about the given task title (dealTask) or task id (dealTaskCustomer). */
	private TSSmsEntity messageTo(String name, String about) {
		// Asserts exactly one match, so a duplicate or missing message fails here.
		List<TSSmsEntity> found = systemService.findHql("from TSSmsEntity where esReceiver = ? and (esContent = ? or pid = ?)",
				u(name), about, about);
		assertEquals(1, found.size());
		return found.get(0);
	}

	private String u(String name) {
		return name + run;
	}

	@Before
	public void runningTasks() throws Exception {
		repositoryService.createDeployment().addClasspathResource("bpmn/warnTest.bpmn20.xml").name("warnTest")
				.enableDuplicateFiltering().deploy();
		// Also runs before setup, so leftovers of a run that never reached @After are gone first.
		cleanUp();
		for (String name : new String[] { "a", "b", "c", "d", "e" }) {
			TSUser user = new TSUser();
			user.setUserName(u(name));
			user.setRealName("real-" + name);
			ids.put(u(name), (String) systemService.save(user));
		}
		TSRole role = new TSRole();
		role.setRoleCode(u("role"));
		systemService.save(role);
		for (String member : new String[] { "c", "b" }) {
			TSRoleUser link = new TSRoleUser();
			link.setTsRole(role);
			link.setTsUser(systemService.get(TSUser.class, ids.get(u(member))));
			systemService.save(link);
		}
		TPProcess process = new TPProcess();
		process.setProcesskey("warnTest");
		process.setProcessname("warn" + run);
		systemService.save(process);
		node = new TPProcessnode();
		node.setTpProcess(process);
		node.setProcessnodecode("w");
		node.setWarnPersons(u("b") + "," + u("a"));
		node.setWarnRolecodes(u("role"));
		systemService.save(node);

		// The first instance's only candidate, x, has no user row and its task is then assigned to
		// a. The second instance has the candidates d and e.
		for (String candidates : new String[] { u("x"), u("d") + "," + u("e") }) {
			Map<String, Object> vars = new HashMap<String, Object>();
			vars.put("candidates", candidates);
			vars.put("bpm_biz_title", "title-" + candidates);
			instances.add(runtimeService.startProcessInstanceByKey("warnTest", "bus" + candidates, vars).getId());
		}
		taskService.setAssignee(taskService.createTaskQuery().processInstanceId(instances.get(0)).singleResult().getId(), u("a"));
		// The short pause puts the job's run after the tasks' creation.
		Thread.sleep(5);
	}

	/** Ends the running warnTest instances and removes the warnTest configs, so that no other run warns them. */
	@After
	public void cleanUp() {
		for (ProcessInstance old : runtimeService.createProcessInstanceQuery().processDefinitionKey("warnTest").list()) {
			runtimeService.deleteProcessInstance(old.getId(), "test");
		}
		// Nodes go before the process because each node references it.
		for (Object old : systemService.findHql("from TPProcessnode where tpProcess.processkey = 'warnTest'")) {
			systemService.delete(old);
		}
		for (Object old : systemService.findHql("from TPProcess where processkey = 'warnTest'")) {
			systemService.delete(old);
		}
	}

	private void configure(Integer timeout, String pushmode) {
		node.setNodeTimeout(timeout);
		node.setPushmode(pushmode);
		systemService.saveOrUpdate(node);
	}

	private Set<String> names(String... names) {
		Set<String> set = new HashSet<String>();
		for (String name : names) {
			set.add(u(name));
		}
		return set;
	}

	@Test
	public void dealTaskWarnsOverdueTasksByPushMode() throws Exception {
		int pushed = pushes().size();
		// A timeout of 1 leaves the new tasks unwarned, and mode 0 sends nothing, so neither run
		// pushes or stores anything.
		configure(1, "3");
		job.dealTask();
		configure(0, "0");
		job.dealTask();
		assertEquals(0, pushesSince(pushed).size());
		assertEquals(0, messages().size());

		configure(0, "1");
		job.dealTask();
		List<JSONObject> ours = pushesSince(pushed);
		// dealTask sends one push per task. The first reaches a, b and c (a as assignee, b and a
		// as warn persons, and the role's c and b). The second reaches d and e plus the same b, a
		// and c.
		assertEquals(2, ours.size());
		Set<Object> receivers = new HashSet<Object>();
		for (JSONObject push : ours) {
			receivers.add(push.get("names"));
			assertEquals("您有待办任务已超时，请尽快处理", push.getString("alert"));
			assertEquals("overtimeWarn", push.getJSONObject("extras").getString("type"));
		}
		assertEquals(new HashSet<Object>(Arrays.asList(names("a", "b", "c"), names("d", "e", "b", "a", "c"))), receivers);
		assertEquals(0, messages().size());

		pushed = pushes().size();
		configure(0, "2");
		// Under the project rule this run stores no messages. The rule is reset in finally so
		// later runs use the default.
		CustomerReadConfigInit.ROLERULE = "project";
		try {
			job.dealTask();
		} finally {
			CustomerReadConfigInit.ROLERULE = "default";
		}
		assertEquals(0, messages().size());
		job.dealTask();
		// Eight messages: three for the first task's a, b and c, and five for the second task's d,
		// e, b, a and c.
		assertEquals(8, messages().size());
		TSSmsEntity toA = messageTo("a", "title-" + u("x"));
		assertEquals("System", toA.getEsSender());
		assertEquals("0", toA.getEsStatus());
		assertEquals(0, pushesSince(pushed).size());

		configure(0, "3");
		job.dealTask();
		assertEquals(2, pushesSince(pushed).size());
		// Mode 3 adds both: two more pushes and eight more messages.
		assertEquals(16, messages().size());
	}

	@Test
	public void dealTaskCustomerSendsOneMessagePerRecipient() throws Exception {
		int pushed = pushes().size();
		configure(0, "2");
		job.dealTaskCustomer();
		// Messages per recipient and task match dealTask's count. Each message carries the task id
		// as pid, the business title as title, the process name as content, the instance id as
		// msgType and the key as pjtname.
		assertEquals(8, messages().size());
		String task = taskService.createTaskQuery().processInstanceId(instances.get(0)).singleResult().getId();
		TSSmsEntity first = messageTo("a", task);
		assertEquals("title-" + u("x"), first.getEsTitle());
		assertEquals("warn" + run, first.getEsContent());
		assertEquals(instances.get(0), first.getMsgType());
		assertEquals("warnTest", first.getPjtname());
		assertEquals(0, pushesSince(pushed).size());

		configure(0, "1");
		job.dealTaskCustomer();
		List<JSONObject> ours = pushesSince(pushed);
		// In push mode this entry point pushes once per recipient per task (eight) instead of once
		// per task, and it adds no messages.
		assertEquals(8, ours.size());
		List<String> receivers = new ArrayList<String>();
		for (JSONObject push : ours) {
			receivers.addAll((Set<String>) push.get("names"));
			assertEquals("warn" + run, push.getString("alert"));
		}
		Collections.sort(receivers);
		assertEquals(Arrays.asList(u("a"), u("a"), u("b"), u("b"), u("c"), u("c"), u("d"), u("e")), receivers);
		assertEquals(8, messages().size());

		configure(0, "3");
		job.dealTaskCustomer();
		// Mode 3 adds eight pushes (16 since the baseline) and eight messages (16 in all).
		assertEquals(16, pushesSince(pushed).size());
		assertEquals(16, messages().size());
		assertTrue(messages().get(0).getCreateDate().getTime() <= System.currentTimeMillis());
	}
}
