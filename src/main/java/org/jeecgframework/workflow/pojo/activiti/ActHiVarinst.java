/*
 * Maps only the id, instance, name and text columns of the historic variable table, so through
 * this entity a variable's value is seen only as its TEXT_ string. ActHiTaskinst's title subquery
 * and ActivitiDao.getHisVarinst read these same rows by instance id and exact name.
 */
package org.jeecgframework.workflow.pojo.activiti;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A historic process variable (ACT_HI_VARINST), its text value.
 */
@Entity
@Table(name = "ACT_HI_VARINST")
public class ActHiVarinst implements Serializable {

	private static final long serialVersionUID = 1L;

	private java.lang.String id;
	private java.lang.String procInstId;
	private java.lang.String name;
	private java.lang.String text;

	@Id
	@Column(name ="ID_")
	public java.lang.String getId(){
		return this.id;
	}

	public void setId(java.lang.String id){
		this.id = id;
	}

	@Column(name ="PROC_INST_ID_")
	public java.lang.String getProcInstId(){
		return this.procInstId;
	}

	public void setProcInstId(java.lang.String procInstId){
		this.procInstId = procInstId;
	}

	@Column(name ="NAME_")
	public java.lang.String getName(){
		return this.name;
	}

	public void setName(java.lang.String name){
		this.name = name;
	}

	@Column(name ="TEXT_")
	public java.lang.String getText(){
		return this.text;
	}

	public void setText(java.lang.String text){
		this.text = text;
	}
}
