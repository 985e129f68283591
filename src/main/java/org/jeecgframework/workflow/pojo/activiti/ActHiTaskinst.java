/*
 * Maps a historic task row for Hibernate queries and adds derived values: the process definition
 * and the historic instance, loaded eagerly by join; the business title, read by a subquery; and a
 * readable duration. PROC_DEF_ID_ and PROC_INST_ID_ each back both a plain string property and an
 * association. The strings are therefore marked neither insertable nor updatable, and only the
 * associations write those two columns.
 */
package org.jeecgframework.workflow.pojo.activiti;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Formula;
import org.jeecgframework.workflow.common.WorkFlowGlobals;

/**
 * A historic task (ACT_HI_TASKINST), with its process definition, its process instance and the
 * business title of that instance.
 */
@Entity
@Table(name = "ACT_HI_TASKINST")
public class ActHiTaskinst implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String procDefId;
	private String taskDefKey;
	private String procInstId;
	private String executionId;
	private String name;
	private String description;
	private String assignee;
	private Date startTime;
	private Date claimTime;
	private Date endTime;
	/**
	 * The task's duration in milliseconds; null while the task is still open.
	 */
	private Long duration;
	private String deleteReason;
	/**
	 * Joined on PROC_DEF_ID_ to ACT_RE_PROCDEF's ID_, so a loaded task carries its process key and
	 * name.
	 */
	private ActReProcdef prodef;
	/**
	 * Joined on PROC_INST_ID_ to ACT_HI_PROCINST's ID_. Both eager associations are fetched
	 * whenever a task is loaded.
	 */
	private ActHiProcinst proInsl;
	private String bpmBizTitle;

	@Id
	@Column(name = "ID_")
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Column(name = "PROC_DEF_ID_", insertable = false, updatable = false)
	public String getProcDefId() {
		return procDefId;
	}

	public void setProcDefId(String procDefId) {
		this.procDefId = procDefId;
	}

	@Column(name = "TASK_DEF_KEY_")
	public String getTaskDefKey() {
		return taskDefKey;
	}

	public void setTaskDefKey(String taskDefKey) {
		this.taskDefKey = taskDefKey;
	}

	@Column(name = "PROC_INST_ID_", insertable = false, updatable = false)
	public String getProcInstId() {
		return procInstId;
	}

	public void setProcInstId(String procInstId) {
		this.procInstId = procInstId;
	}

	@Column(name = "EXECUTION_ID_")
	public String getExecutionId() {
		return executionId;
	}

	public void setExecutionId(String executionId) {
		this.executionId = executionId;
	}

	@Column(name = "NAME_")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "DESCRIPTION_")
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Column(name = "ASSIGNEE_")
	public String getAssignee() {
		return assignee;
	}

	public void setAssignee(String assignee) {
		this.assignee = assignee;
	}

	@Column(name = "START_TIME_")
	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	@Column(name = "CLAIM_TIME_")
	public Date getClaimTime() {
		return claimTime;
	}

	public void setClaimTime(Date claimTime) {
		this.claimTime = claimTime;
	}

	@Column(name = "END_TIME_")
	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	@Column(name = "DURATION_")
	public Long getDuration() {
		return duration;
	}

	public void setDuration(Long duration) {
		this.duration = duration;
	}

	@Column(name = "DELETE_REASON_")
	public String getDeleteReason() {
		return deleteReason;
	}

	public void setDeleteReason(String deleteReason) {
		this.deleteReason = deleteReason;
	}

	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "PROC_DEF_ID_")
	public ActReProcdef getProdef() {
		return prodef;
	}

	public void setProdef(ActReProcdef prodef) {
		this.prodef = prodef;
	}

	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "PROC_INST_ID_")
	public ActHiProcinst getProInsl() {
		return proInsl;
	}

	public void setProInsl(ActHiProcinst proInsl) {
		this.proInsl = proInsl;
	}

	/** the process variable of the instance's business title */
	@Formula("(select max(v.TEXT_) from ACT_HI_VARINST v where v.PROC_INST_ID_ = PROC_INST_ID_ and v.NAME_ = '"
			+ WorkFlowGlobals.BPM_BIZ_TITLE + "')")
	public String getBpmBizTitle() {
		return bpmBizTitle;
	}

	public void setBpmBizTitle(String bpmBizTitle) {
		this.bpmBizTitle = bpmBizTitle;
	}

	/** the duration as days, hours and minutes */
	@Transient
	public String getDurationStr() {
		// A task that has not ended has no duration, so it shows as an empty string rather than as
		// zero.
		if (duration == null) {
			return "";
		}
		// Integer division drops the leftover seconds and milliseconds.
		long minutes = duration / (1000 * 60);
		// For a duration of 90,061,000 ms: minutes = 1501, days = 1501 / 1440 = 1, hours = 1501 /
		// 60 % 24 = 25 % 24 = 1, minutes = 1501 % 60 = 1, giving 1天1小时1分. Days have no upper
		// bound, while hours stay below 24 and minutes below 60.
		return minutes / (60 * 24) + "天" + minutes / 60 % 24 + "小时" + minutes % 60 + "分";
	}
}
