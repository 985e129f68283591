package org.jeecgframework.workflow.dto;

/**
 * A candidate user of a running task.
 */
public class NotDealTaskCandidateInfoDto {

	private String taskId;
	/** the candidate's user name */
	private String userCode;

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}
}
