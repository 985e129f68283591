/*
 * JPA entity for one row of t_p_task_cc, which records a task together with the users on both
 * sides of a copy. It has no behaviour beyond its accessors. The mapping annotations sit on the
 * getters, so Hibernate reads and writes the fields through these getters and setters.
 */
package org.jeecgframework.workflow.user.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * A copy (cc) of a handled task to a user (t_p_task_cc).
 */
@Entity
@Table(name = "t_p_task_cc")
public class TPTaskCcEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Primary key; it stays null until Hibernate's uuid generator fills it on save.
	 */
	private java.lang.String id;
	/**流程定义ID*/
	private java.lang.String procDefId;
	/**流程实例ID*/
	private java.lang.String procInstId;
	/**执行ID*/
	private java.lang.String executionId;
	/**任务节点*/
	private java.lang.String taskDefKey;
	/**任务ID*/
	private java.lang.String taskId;
	/**任务名称*/
	private java.lang.String taskName;
	/**抄送人*/
	private java.lang.String fromUserName;
	/**被抄送人*/
	private java.lang.String ccUserName;

	/**
	 * The uuid strategy yields 32 hex characters, which fits length=32. The generator name applies
	 * only within this entity.
	 */
	@Id
	@GeneratedValue(generator = "paymentableGenerator")
	@GenericGenerator(name = "paymentableGenerator", strategy = "uuid")
	@Column(name ="ID",nullable=false,length=32)
	public java.lang.String getId(){
		return this.id;
	}

	public void setId(java.lang.String id){
		this.id = id;
	}

	@Column(name ="PROC_DEF_ID",length=64)
	public java.lang.String getProcDefId(){
		return this.procDefId;
	}

	public void setProcDefId(java.lang.String procDefId){
		this.procDefId = procDefId;
	}

	@Column(name ="PROC_INST_ID",length=64)
	public java.lang.String getProcInstId(){
		return this.procInstId;
	}

	public void setProcInstId(java.lang.String procInstId){
		this.procInstId = procInstId;
	}

	@Column(name ="EXECUTION_ID",length=64)
	public java.lang.String getExecutionId(){
		return this.executionId;
	}

	public void setExecutionId(java.lang.String executionId){
		this.executionId = executionId;
	}

	/**
	 * Task node key and name allow 255 characters, against 64 for the ids and 50 for the two user
	 * names.
	 */
	@Column(name ="TASK_DEF_KEY",length=255)
	public java.lang.String getTaskDefKey(){
		return this.taskDefKey;
	}

	public void setTaskDefKey(java.lang.String taskDefKey){
		this.taskDefKey = taskDefKey;
	}

	@Column(name ="TASK_ID",length=64)
	public java.lang.String getTaskId(){
		return this.taskId;
	}

	public void setTaskId(java.lang.String taskId){
		this.taskId = taskId;
	}

	@Column(name ="TASK_NAME",length=255)
	public java.lang.String getTaskName(){
		return this.taskName;
	}

	public void setTaskName(java.lang.String taskName){
		this.taskName = taskName;
	}

	@Column(name ="FROM_USER_NAME",length=50)
	public java.lang.String getFromUserName(){
		return this.fromUserName;
	}

	public void setFromUserName(java.lang.String fromUserName){
		this.fromUserName = fromUserName;
	}

	@Column(name ="CC_USER_NAME",length=50)
	public java.lang.String getCcUserName(){
		return this.ccUserName;
	}

	public void setCcUserName(java.lang.String ccUserName){
		this.ccUserName = ccUserName;
	}
}
