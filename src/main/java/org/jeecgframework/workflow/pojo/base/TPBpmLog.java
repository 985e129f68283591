/*
 * Maps one handling record of a process instance with Hibernate property access: who did what at
 * which node, when, and the memo given, plus the attached files. Fields and accessors keep
 * underscored, column-style names, so HQL must use bpm_id, op_code and the rest exactly as
 * written. The attachments are a one-directional one-to-many owned by this side through
 * t_p_bpm_file's BPMLOG_ID column.
 */
package org.jeecgframework.workflow.pojo.base;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * A log of a task's handling (t_p_bpm_log): the process instance, the node, who handled it, when, and the reason given.
 */
@Entity
@Table(name = "t_p_bpm_log")
public class TPBpmLog implements Serializable {

	private static final long serialVersionUID = 1L;

	private java.lang.String id;
	/**流程实例ID*/
	private java.lang.String bpm_id;
	/**流程名称*/
	private java.lang.String task_name;
	/**节点名称*/
	private java.lang.String task_node;
	/**操作人编码*/
	private java.lang.String op_code;
	/**操作人*/
	private java.lang.String op_name;
	/**操作时间*/
	private java.sql.Timestamp op_time;
	/**操作类型*/
	private java.lang.String op_type;
	/**处理意见*/
	private java.lang.String memo;
	/**附件*/
	private java.util.List<TPBpmFile> bpmFiles;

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
	 * Length 64 holds an engine instance id. No association is mapped, so the instance is linked
	 * by value only.
	 */
	@Column(name ="BPM_ID",length=64)
	public java.lang.String getBpm_id(){
		return this.bpm_id;
	}

	public void setBpm_id(java.lang.String bpm_id){
		this.bpm_id = bpm_id;
	}

	@Column(name ="TASK_NAME",length=100)
	public java.lang.String getTask_name(){
		return this.task_name;
	}

	public void setTask_name(java.lang.String task_name){
		this.task_name = task_name;
	}

	@Column(name ="TASK_NODE",length=100)
	public java.lang.String getTask_node(){
		return this.task_node;
	}

	public void setTask_node(java.lang.String task_node){
		this.task_node = task_node;
	}

	/**
	 * The operator code allows 200 characters and the name 50; the setters check neither length.
	 */
	@Column(name ="OP_CODE",length=200)
	public java.lang.String getOp_code(){
		return this.op_code;
	}

	public void setOp_code(java.lang.String op_code){
		this.op_code = op_code;
	}

	@Column(name ="OP_NAME",length=50)
	public java.lang.String getOp_name(){
		return this.op_name;
	}

	public void setOp_name(java.lang.String op_name){
		this.op_name = op_name;
	}

	/**
	 * A java.sql.Timestamp, so the stored time keeps its time of day down to fractions of a
	 * second.
	 */
	@Column(name ="OP_TIME")
	public java.sql.Timestamp getOp_time(){
		return this.op_time;
	}

	public void setOp_time(java.sql.Timestamp op_time){
		this.op_time = op_time;
	}

	@Column(name ="OP_TYPE",length=50)
	public java.lang.String getOp_type(){
		return this.op_type;
	}

	public void setOp_type(java.lang.String op_type){
		this.op_type = op_type;
	}

	@Column(name ="MEMO",length=2000)
	public java.lang.String getMemo(){
		return this.memo;
	}

	public void setMemo(java.lang.String memo){
		this.memo = memo;
	}

	/**
	 * Lazy, so the files are read on first access to the list, which must happen while the
	 * Hibernate session that loaded the log is still open. A file saved without being added to a
	 * log's list keeps BPMLOG_ID unset.
	 */
	@OneToMany(fetch = FetchType.LAZY)
	@JoinColumn(name ="BPMLOG_ID")
	public java.util.List<TPBpmFile> getBpmFiles(){
		return this.bpmFiles;
	}

	public void setBpmFiles(java.util.List<TPBpmFile> bpmFiles){
		this.bpmFiles = bpmFiles;
	}
}
