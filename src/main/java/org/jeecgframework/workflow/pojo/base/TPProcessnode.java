/*
 * Maps one node of a configured process to a row of t_p_processnode, linked to its TPProcess
 * through PROCESSID. ActivitiServiceImpl.getProcessHandle picks the row whose process id matches
 * and whose node code equals a task's definition key, and then loads the node's TPProcesspro rows.
 * The row also holds the desktop and mobile form paths, and the timeout, push mode and warn lists
 * that set the overtime warning for tasks at that node.
 */
package org.jeecgframework.workflow.pojo.base;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * A node of a process (t_p_processnode): its code is the BPMN activity id; modelandview and
 * modelandviewMobile are the paths of its desktop and mobile forms; nodeTimeout, pushmode and the
 * warn persons and roles set its overtime warning.
 */
@Entity
@Table(name = "t_p_processnode", schema = "")
public class TPProcessnode implements Serializable {

	private static final long serialVersionUID = 1L;

	private java.lang.String id;
	/**节点编码*/
	private java.lang.String processnodecode;
	/**节点名称*/
	private java.lang.String processnodename;
	/**表单路径*/
	private java.lang.String modelandview;
	/**移动端表单路径*/
	private java.lang.String modelandviewMobile;
	/**所属流程*/
	private TPProcess tpProcess;
	/**超时时间（小时）*/
	private java.lang.Integer nodeTimeout;
	/**超时提醒方式 CustomerConstant.OVERTIME_WARN_TYPE_* */
	private java.lang.String pushmode;
	/**超时提醒人员（用户名，逗号隔开）*/
	private java.lang.String warnPersons;
	/**超时提醒角色（角色编码，逗号隔开）*/
	private java.lang.String warnRolecodes;

	/**
	 * Hibernate's uuid strategy fills the id with a 32-character string on save when it is unset.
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

	/**
	 * Required. getProcessHandle matches this code against the task definition key within one
	 * process and takes the first matching row, so when two nodes of a process share a code, only
	 * one of them is used.
	 */
	@Column(name ="PROCESSNODECODE",nullable=false,length=100)
	public java.lang.String getProcessnodecode(){
		return this.processnodecode;
	}

	public void setProcessnodecode(java.lang.String processnodecode){
		this.processnodecode = processnodecode;
	}

	@Column(name ="PROCESSNODENAME",length=100)
	public java.lang.String getProcessnodename(){
		return this.processnodename;
	}

	public void setProcessnodename(java.lang.String processnodename){
		this.processnodename = processnodename;
	}

	/**
	 * Both form paths allow up to 500 characters and may be null.
	 */
	@Column(name ="MODELANDVIEW",length=500)
	public java.lang.String getModelandview(){
		return this.modelandview;
	}

	public void setModelandview(java.lang.String modelandview){
		this.modelandview = modelandview;
	}

	@Column(name ="MODELANDVIEW_MOBILE",length=500)
	public java.lang.String getModelandviewMobile(){
		return this.modelandviewMobile;
	}

	public void setModelandviewMobile(java.lang.String modelandviewMobile){
		this.modelandviewMobile = modelandviewMobile;
	}

	/**
	 * Eager fetch: the owning process is loaded together with the node, not on first access, so
	 * getTpProcess works after the session is closed.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name ="PROCESSID")
	public TPProcess getTpProcess(){
		return this.tpProcess;
	}

	public void setTpProcess(TPProcess tpProcess){
		this.tpProcess = tpProcess;
	}

	/**
	 * Nullable whole number; the field comment gives the unit as hours, so fractions of an hour
	 * cannot be stored.
	 */
	@Column(name ="NODE_TIMEOUT")
	public java.lang.Integer getNodeTimeout(){
		return this.nodeTimeout;
	}

	public void setNodeTimeout(java.lang.Integer nodeTimeout){
		this.nodeTimeout = nodeTimeout;
	}

	/**
	 * Two characters at most.
	 */
	@Column(name ="PUSHMODE",length=2)
	public java.lang.String getPushmode(){
		return this.pushmode;
	}

	public void setPushmode(java.lang.String pushmode){
		this.pushmode = pushmode;
	}

	/**
	 * A single comma-separated string of user names, limited to 500 characters in all; the role
	 * codes below use the same format and limit.
	 */
	@Column(name ="WARN_PERSONS",length=500)
	public java.lang.String getWarnPersons(){
		return this.warnPersons;
	}

	public void setWarnPersons(java.lang.String warnPersons){
		this.warnPersons = warnPersons;
	}

	@Column(name ="WARN_ROLECODES",length=500)
	public java.lang.String getWarnRolecodes(){
		return this.warnRolecodes;
	}

	public void setWarnRolecodes(java.lang.String warnRolecodes){
		this.warnRolecodes = warnRolecodes;
	}
}
