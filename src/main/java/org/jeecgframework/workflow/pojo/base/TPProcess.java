/*
 * Maps one configured process to a row of t_p_process: a generated id, the required key that
 * matches the process key of a deployed BPMN process, and an optional name. Hibernate reads the
 * mapping from the annotated getters, so it reads and writes the row through these properties.
 */
package org.jeecgframework.workflow.pojo.base;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * A process (t_p_process): the key of its BPMN process and its name.
 */
@Entity
@Table(name = "t_p_process", schema = "")
public class TPProcess implements Serializable {

	private static final long serialVersionUID = 1L;

	private java.lang.String id;
	/**流程KEY*/
	private java.lang.String processkey;
	/**流程名称*/
	private java.lang.String processname;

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
	 * Required and at most 100 characters.
	 */
	@Column(name ="PROCESSKEY",nullable=false,length=100)
	public java.lang.String getProcesskey(){
		return this.processkey;
	}

	public void setProcesskey(java.lang.String processkey){
		this.processkey = processkey;
	}

	@Column(name ="PROCESSNAME",length=100)
	public java.lang.String getProcessname(){
		return this.processname;
	}

	public void setProcessname(java.lang.String processname){
		this.processname = processname;
	}
}
