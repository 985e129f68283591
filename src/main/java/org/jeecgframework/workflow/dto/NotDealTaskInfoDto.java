package org.jeecgframework.workflow.dto;

import java.util.Date;

/**
 * A running task with what the overtime warning needs: its node's timeout and push mode, its title, business record, applicant and process.
 */
public class NotDealTaskInfoDto {

	private String taskId;
	private String assignee;
	private Date createTime;
	/** the node's timeout in hours */
	private Integer nodeTimeout;
	/** the node's push mode (CustomerConstant.OVERTIME_WARN_TYPE_*) */
	private String pushmode;
	/** the business title of the process instance */
	private String title;
	/** the business table of the process */
	private String tableKey;
	/** the business record id (the instance's business key) */
	private String busId;
	/** the user who started the process */
	private String applyUserId;
	private String processname;
	private String processkey;
	private String procInstId;
	/** the project id ("project" role rule) */
	private String pid;
	/** the project name ("project" role rule) */
	private String pname;

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getAssignee() {
		return assignee;
	}

	public void setAssignee(String assignee) {
		this.assignee = assignee;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Integer getNodeTimeout() {
		return nodeTimeout;
	}

	public void setNodeTimeout(Integer nodeTimeout) {
		this.nodeTimeout = nodeTimeout;
	}

	public String getPushmode() {
		return pushmode;
	}

	public void setPushmode(String pushmode) {
		this.pushmode = pushmode;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTableKey() {
		return tableKey;
	}

	public void setTableKey(String tableKey) {
		this.tableKey = tableKey;
	}

	public String getBusId() {
		return busId;
	}

	public void setBusId(String busId) {
		this.busId = busId;
	}

	public String getApplyUserId() {
		return applyUserId;
	}

	public void setApplyUserId(String applyUserId) {
		this.applyUserId = applyUserId;
	}

	public String getProcessname() {
		return processname;
	}

	public void setProcessname(String processname) {
		this.processname = processname;
	}

	public String getProcesskey() {
		return processkey;
	}

	public void setProcesskey(String processkey) {
		this.processkey = processkey;
	}

	public String getProcInstId() {
		return procInstId;
	}

	public void setProcInstId(String procInstId) {
		this.procInstId = procInstId;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getPname() {
		return pname;
	}

	public void setPname(String pname) {
		this.pname = pname;
	}
}
