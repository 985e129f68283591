/*
 * Implements the BPM service with Activiti's runtime, task, history and repository services and
 * the Hibernate session inherited from CommonServiceImpl. Task lists are paged with the request's
 * page and rows parameters through the page and rows helpers: engine queries use listPage(offset,
 * size), HQL queries use setFirstResult and setMaxResults. Each pending task gets the applicant's
 * and the assignee's real names from TaskJeecgService and its business title from ActivitiDao.
 * Config lookups go from a task to its definition's key, then to the TPProcess id, then to the
 * node whose code equals the task definition key.
 */
package org.jeecgframework.workflow.service.impl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.activiti.engine.HistoryService;
import org.activiti.engine.IdentityService;
import org.activiti.engine.RepositoryService;
import org.activiti.engine.RuntimeService;
import org.activiti.engine.TaskService;
import org.activiti.engine.history.HistoricTaskInstance;
import org.activiti.engine.impl.RepositoryServiceImpl;
import org.activiti.engine.impl.persistence.entity.ProcessDefinitionEntity;
import org.activiti.engine.impl.pvm.PvmTransition;
import org.activiti.engine.repository.ProcessDefinition;
import org.activiti.engine.runtime.ProcessInstance;
import org.activiti.engine.task.Task;
import org.jeecgframework.core.common.service.impl.CommonServiceImpl;
import org.jeecgframework.core.util.ResourceUtil;
import org.jeecgframework.core.util.oConvertUtils;
import org.jeecgframework.workflow.api.vo.FlowDto;
import org.jeecgframework.workflow.common.WorkFlowGlobals;
import org.jeecgframework.workflow.dao.ActivitiDao;
import org.jeecgframework.workflow.model.activiti.ProcessHandle;
import org.jeecgframework.workflow.pojo.activiti.ActHiTaskinst;
import org.jeecgframework.workflow.pojo.base.TPBpmLog;
import org.jeecgframework.workflow.pojo.base.TPProcess;
import org.jeecgframework.workflow.pojo.base.TPProcessnode;
import org.jeecgframework.workflow.pojo.base.TSBaseBusQuery;
import org.jeecgframework.workflow.service.ActivitiService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("activitiService")
public class ActivitiServiceImpl extends CommonServiceImpl implements ActivitiService {

	@Autowired
	private RuntimeService runtimeService;
	@Autowired
	private IdentityService identityService;
	@Autowired
	private TaskService taskService;
	@Autowired
	private HistoryService historyService;
	@Autowired
	private RepositoryService repositoryService;
	@Autowired
	private ActivitiDao activitiDao;
	@Autowired
	private TaskJeecgService taskJeecgService;

	public ProcessInstance startApiProcess(String applyUserId, String dataId, Map<String, Object> variables, FlowDto flowDto) {
		// Activiti records the thread's authenticated user as the start user of the new instance,
		// so the applicant is set just before the start.
		identityService.setAuthenticatedUserId(applyUserId);
		try {
			// Starts the latest deployed version of the key, with dataId as business key.
			return runtimeService.startProcessInstanceByKey(flowDto.getProcessKey(), dataId, variables);
		} finally {
			// The authenticated user is bound to the thread, so it is cleared even when the start
			// fails, to keep it out of later work on the same thread.
			identityService.setAuthenticatedUserId(null);
		}
	}

	private static int page(HttpServletRequest request) {
		// Any page value below 1 becomes 1, so the offset is never negative.
		return Math.max(oConvertUtils.getInt(request.getParameter("page")), 1);
	}

	private static int rows(HttpServletRequest request) {
		int rows = oConvertUtils.getInt(request.getParameter("rows"));
		// A missing or non-positive rows value falls back to 10 per page.
		return rows > 0 ? rows : 10;
	}

	public List<TSBaseBusQuery> findPriTodoTasks(String userName, HttpServletRequest request) {
		int rows = rows(request);
		// The offset is (page - 1) * rows: page 3 with 10 rows skips 20 tasks and returns tasks 21
		// to 30, newest created first.
		List<Task> tasks = taskService.createTaskQuery().taskCandidateOrAssigned(userName).orderByTaskCreateTime().desc()
				.listPage((page(request) - 1) * rows, rows);
		List<TSBaseBusQuery> list = new ArrayList<TSBaseBusQuery>();
		for (Task task : tasks) {
			ProcessDefinition definition = repositoryService.getProcessDefinition(task.getProcessDefinitionId());
			TSBaseBusQuery query = new TSBaseBusQuery();
			query.setProcess(new TSBaseBusQuery.BusProcess(task, definition));
			// The applicant comes from the instance's start user id; getUserRealName returns the
			// user name itself when no user matches.
			query.setUserRealName(taskJeecgService.getUserRealName(activitiDao.getProcessStartUserId(task.getProcessInstanceId())));
			// A candidate task that nobody has claimed has no assignee, so its assignee name stays
			// null and no lookup is made.
			query.setAssigneeName(task.getAssignee() == null ? null : taskJeecgService.getUserRealName(task.getAssignee()));
			// The title is read from the instance's historic variable stored under
			// WorkFlowGlobals.BPM_BIZ_TITLE.
			query.setBpmBizTitle(activitiDao.getHisVarinst(WorkFlowGlobals.BPM_BIZ_TITLE, task.getProcessInstanceId()));
			list.add(query);
		}
		return list;
	}

	public Long countPriTodaoTask(String userName, HttpServletRequest request) {
		// Counts the whole set with the same filter as findPriTodoTasks, without paging, so
		// callers can work out the number of pages.
		return taskService.createTaskQuery().taskCandidateOrAssigned(userName).count();
	}

	public List<ActHiTaskinst> findHistoryTasks(String userName, HttpServletRequest request) {
		int rows = rows(request);
		// Only finished tasks (endTime set) are listed, the most recently finished first.
		return getSession().createQuery("from ActHiTaskinst where assignee = :user and endTime is not null order by endTime desc", ActHiTaskinst.class)
				.setParameter("user", userName).setFirstResult((page(request) - 1) * rows).setMaxResults(rows).list();
	}

	public List<ActHiTaskinst> findAllCcHistoryTasks(HttpServletRequest request) {
		int rows = rows(request);
		// Joins copy records to history tasks on task id for the session user's name, the most
		// recently started first.
		return getSession().createQuery("select t from ActHiTaskinst t, TPTaskCcEntity c where c.taskId = t.id"
				+ " and c.ccUserName = :user order by t.startTime desc", ActHiTaskinst.class)
				.setParameter("user", ResourceUtil.getSessionUser().getUserName())
				.setFirstResult((page(request) - 1) * rows).setMaxResults(rows).list();
	}

	public Task getTask(String taskId) {
		// singleResult gives null when no task has that id, and the methods below then fail with a
		// NullPointerException.
		return taskService.createTaskQuery().taskId(taskId).singleResult();
	}

	public ProcessHandle getProcessHandle(String taskId) {
		Task task = getTask(taskId);
		ProcessHandle handle = new ProcessHandle();
		String key = repositoryService.getProcessDefinition(task.getProcessDefinitionId()).getKey();
		// A null id means the process has no config; the handle is then returned with no process,
		// node or variables set.
		String processid = activitiDao.getProcessidByProcesskey(key);
		if (processid != null) {
			handle.setTpProcess(get(TPProcess.class, processid));
			// When several rows match, the first is taken; variables are loaded only when a node
			// matches.
			List<TPProcessnode> nodes = findHql("from TPProcessnode where tpProcess.id = ? and processnodecode = ?",
					processid, task.getTaskDefinitionKey());
			if (!nodes.isEmpty()) {
				handle.setTpProcessnode(nodes.get(0));
				handle.setTpProcesspros(findHql("from TPProcesspro where tpProcessnode.id = ?", nodes.get(0).getId()));
			}
		}
		return handle;
	}

	public TPProcessnode getProcessStartNode(String taskId) {
		String key = repositoryService.getProcessDefinition(getTask(taskId).getProcessDefinitionId()).getKey();
		return activitiDao.getProcessStartNode(activitiDao.getProcessidByProcesskey(key));
	}

	@SuppressWarnings("rawtypes")
	public List<Map> getOutTransitions(String taskId) {
		Task task = getTask(taskId);
		// The cast to RepositoryServiceImpl gives access to the deployed definition's activities
		// and transitions; it works only with the engine's own repository implementation.
		ProcessDefinitionEntity definition = (ProcessDefinitionEntity) ((RepositoryServiceImpl) repositoryService)
				.getDeployedProcessDefinition(task.getProcessDefinitionId());
		List<Map> list = new ArrayList<Map>();
		for (PvmTransition transition : definition.findActivity(task.getTaskDefinitionKey()).getOutgoingTransitions()) {
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			Object name = transition.getProperty("name");
			// The label is the flow's name, or the target node's name when the flow has none: an
			// unnamed flow into a node named "Approve" is labelled "Approve".
			map.put("Transition", name != null ? name : transition.getDestination().getProperty("name"));
			map.put("nextnode", transition.getDestination().getId());
			list.add(map);
		}
		return list;
	}

	public List<TPBpmLog> findBpmLogsByBpmID(String bpmId) {
		// Sorted by op_time ascending, so the oldest entry comes first.
		return findHql("from TPBpmLog where bpm_id = ? order by op_time asc", bpmId);
	}

	public List<Map<String, Object>> getHistTaskNodeList(String processInstanceId) {
		// Keyed by definition key, so a node whose task finished several times appears once: put
		// replaces the value but keeps the key's first position, so finishes A, B, A give [A, B]
		// with A's latest name.
		Map<String, Map<String, Object>> nodes = new LinkedHashMap<String, Map<String, Object>>();
		for (HistoricTaskInstance task : historyService.createHistoricTaskInstanceQuery().processInstanceId(processInstanceId)
				.finished().orderByHistoricTaskInstanceEndTime().asc().list()) {
			Map<String, Object> node = new LinkedHashMap<String, Object>();
			node.put("TASK_DEF_KEY_", task.getTaskDefinitionKey());
			node.put("NAME_", task.getName());
			nodes.put(task.getTaskDefinitionKey(), node);
		}
		return new ArrayList<Map<String, Object>>(nodes.values());
	}

	public List<String> getUserListByrolecodes(String tableKey, String busId, List<String> roleCodes) {
		// A null or empty role list returns an empty list without running the IN query.
		if (roleCodes == null || roleCodes.isEmpty()) {
			return new ArrayList<String>();
		}
		// distinct lists a user who holds several of the roles only once.
		return getSession().createQuery("select distinct ru.tsUser.userName from TSRoleUser ru where ru.tsRole.roleCode in (:codes)", String.class)
				.setParameterList("codes", roleCodes).list();
	}

	public ArrayList<String> getUserIdByUserName(List<String> userNames) {
		if (userNames == null || userNames.isEmpty()) {
			return new ArrayList<String>();
		}
		// Copied into an ArrayList to fit the declared return type; a user name with no matching
		// user adds nothing, so the result can be shorter than the input and follows the
		// database's order.
		return new ArrayList<String>(getSession().createQuery("select u.id from TSUser u where u.userName in (:names)", String.class)
				.setParameterList("names", userNames).list());
	}
}
