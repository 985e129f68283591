package org.jeecgframework.workflow.pojo.base;

import org.activiti.engine.repository.ProcessDefinition;
import org.activiti.engine.task.Task;

/**
 * A pending task as the task lists show it: the task with its process definition, the real names
 * of the process's applicant and of the task's assignee, and the business title.
 */
public class TSBaseBusQuery {

	private BusProcess process;
	private String userRealName;
	private String bpmBizTitle;
	private String assigneeName;

	/** A task with its process definition. */
	public static class BusProcess {

		private final Task task;
		private final ProcessDefinition processDefinition;

		public BusProcess(Task task, ProcessDefinition processDefinition) {
			this.task = task;
			this.processDefinition = processDefinition;
		}

		public Task getTask() {
			return task;
		}

		public ProcessDefinition getProcessDefinition() {
			return processDefinition;
		}
	}

	public BusProcess getProcess() {
		return process;
	}

	public void setProcess(BusProcess process) {
		this.process = process;
	}

	public String getUserRealName() {
		return userRealName;
	}

	public void setUserRealName(String userRealName) {
		this.userRealName = userRealName;
	}

	public String getBpmBizTitle() {
		return bpmBizTitle;
	}

	public void setBpmBizTitle(String bpmBizTitle) {
		this.bpmBizTitle = bpmBizTitle;
	}

	public String getAssigneeName() {
		return assigneeName;
	}

	public void setAssigneeName(String assigneeName) {
		this.assigneeName = assigneeName;
	}
}
