package org.jeecgframework.workflow.service;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.activiti.engine.runtime.ProcessInstance;
import org.activiti.engine.task.Task;
import org.jeecgframework.core.common.service.CommonService;
import org.jeecgframework.workflow.api.vo.FlowDto;
import org.jeecgframework.workflow.model.activiti.ProcessHandle;
import org.jeecgframework.workflow.pojo.activiti.ActHiTaskinst;
import org.jeecgframework.workflow.pojo.base.TPBpmLog;
import org.jeecgframework.workflow.pojo.base.TPProcessnode;
import org.jeecgframework.workflow.pojo.base.TSBaseBusQuery;

/**
 * The BPM's work on the Activiti engine and its process configs. The task lists are paged by the
 * request's page (from 1) and rows.
 */
public interface ActivitiService extends CommonService {

	/**
	 * Starts the latest deployed process of the request's process key for the record dataId (the
	 * business key), with the applicant as its start user and the variables as process variables.
	 */
	public ProcessInstance startApiProcess(String applyUserId, String dataId, Map<String, Object> variables, FlowDto flowDto);

	/** The tasks assigned to the user or that the user may claim, the newest first. */
	public List<TSBaseBusQuery> findPriTodoTasks(String userName, HttpServletRequest request);

	/** The number of tasks assigned to the user or that the user may claim. */
	public Long countPriTodaoTask(String userName, HttpServletRequest request);

	/** The tasks the user finished, the last finished first. */
	public List<ActHiTaskinst> findHistoryTasks(String userName, HttpServletRequest request);

	/** The tasks copied to the session user. */
	public List<ActHiTaskinst> findAllCcHistoryTasks(HttpServletRequest request);

	public Task getTask(String taskId);

	/** The process config, the node config and the node's variables of the task. */
	public ProcessHandle getProcessHandle(String taskId);

	/** The node config of the start event of the task's process; null when there is none. */
	public TPProcessnode getProcessStartNode(String taskId);

	/** A map per outgoing flow of the task's node: its name under Transition, its target node under nextnode. */
	public List<Map> getOutTransitions(String taskId);

	/** The handling logs of the process instance, the oldest first. */
	public List<TPBpmLog> findBpmLogsByBpmID(String bpmId);

	/** The nodes of the instance whose tasks were finished (TASK_DEF_KEY_ and NAME_), once each. */
	public List<Map<String, Object>> getHistTaskNodeList(String processInstanceId);

	/** The user names of the users holding any of the roles (for the business record tableKey/busId). */
	public List<String> getUserListByrolecodes(String tableKey, String busId, List<String> roleCodes);

	/** The ids of the users with those user names. */
	public ArrayList<String> getUserIdByUserName(List<String> userNames);
}
