package org.jeecgframework.workflow.dto;

/**
 * A person to warn besides a running task's own users: a user name or a role code configured on the task's node.
 */
public class OvertimeWarnExtraPersonDto {

	private String taskId;
	/** a user name */
	private String personVal;
	/** a role code */
	private String rolecode;

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getPersonVal() {
		return personVal;
	}

	public void setPersonVal(String personVal) {
		this.personVal = personVal;
	}

	public String getRolecode() {
		return rolecode;
	}

	public void setRolecode(String rolecode) {
		this.rolecode = rolecode;
	}
}
