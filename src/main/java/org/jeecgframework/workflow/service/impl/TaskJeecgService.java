package org.jeecgframework.workflow.service.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.activiti.bpmn.model.FlowElement;
import org.activiti.bpmn.model.UserTask;
import org.activiti.engine.RepositoryService;
import org.activiti.engine.TaskService;
import org.activiti.engine.impl.RepositoryServiceImpl;
import org.activiti.engine.impl.persistence.entity.ProcessDefinitionEntity;
import org.activiti.engine.impl.pvm.PvmTransition;
import org.activiti.engine.impl.pvm.process.ActivityImpl;
import org.activiti.engine.impl.pvm.process.TransitionImpl;
import org.activiti.engine.task.Task;
import org.jeecgframework.core.common.service.CommonService;
import org.jeecgframework.web.system.pojo.base.TSUser;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Task handling beyond the engine's plain completion: jumps to a named node, countersign checks,
 * the active task of a node and users' real names.
 */
@Service("taskJeecgService")
public class TaskJeecgService {

	@Autowired
	private TaskService taskService;
	@Autowired
	private RepositoryService repositoryService;
	@Autowired
	private CommonService commonService;

	/** The real name of the user with that user name; the user name itself when there is no such user. */
	public String getUserRealName(String userName) {
		List<TSUser> users = commonService.findByProperty(TSUser.class, "userName", userName);
		return users.isEmpty() ? userName : users.get(0).getRealName();
	}

	/** Whether the node of the task's process is a multi-instance (countersign) user task. */
	public boolean checkUserTaskIsHuiQian(String taskId, String nodeId) {
		Task task = taskService.createTaskQuery().taskId(taskId).singleResult();
		FlowElement element = repositoryService.getBpmnModel(task.getProcessDefinitionId()).getFlowElement(nodeId);
		return element instanceof UserTask && ((UserTask) element).getLoopCharacteristics() != null;
	}

	/**
	 * Completes the task with the variables and moves its process to the named node, whatever the
	 * task's own outgoing flows: for the completion, the task's node leads to that node alone.
	 */
	public void goProcessTaskNode(String taskId, String nodeId, Map<String, Object> variables) {
		Task task = taskService.createTaskQuery().taskId(taskId).singleResult();
		ProcessDefinitionEntity definition = (ProcessDefinitionEntity) ((RepositoryServiceImpl) repositoryService)
				.getDeployedProcessDefinition(task.getProcessDefinitionId());
		ActivityImpl current = definition.findActivity(task.getTaskDefinitionKey());
		ActivityImpl target = definition.findActivity(nodeId);
		synchronized (definition) {
			List<PvmTransition> outgoing = new ArrayList<PvmTransition>(current.getOutgoingTransitions());
			current.getOutgoingTransitions().clear();
			TransitionImpl jump = current.createOutgoingTransition();
			jump.setDestination(target);
			try {
				taskService.complete(taskId, variables);
			} finally {
				target.getIncomingTransitions().remove(jump);
				current.getOutgoingTransitions().clear();
				current.getOutgoingTransitions().addAll(outgoing);
			}
		}
	}

	/** The id of the active task of the node in the process instance; null when there is none. */
	public String getTaskIdByProins(String processInstanceId, String nodeId) {
		List<Task> tasks = taskService.createTaskQuery().processInstanceId(processInstanceId).taskDefinitionKey(nodeId).list();
		return tasks.isEmpty() ? null : tasks.get(0).getId();
	}
}
