/*
 * Maps one variable of a process node to a row of t_p_processpro, linked to its TPProcessnode
 * through PROCESSNODEID. getProcessHandle loads every row of a node by the node's id and returns
 * them with the node's config.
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
 * A process variable defined for a node (t_p_processpro): its name in the process, its title and its value.
 */
@Entity
@Table(name = "t_p_processpro")
public class TPProcesspro implements Serializable {

	private static final long serialVersionUID = 1L;

	private java.lang.String id;
	/**变量名*/
	private java.lang.String processprokey;
	/**变量标题*/
	private java.lang.String processproname;
	/**变量值*/
	private java.lang.String processproval;
	/**所属节点*/
	private TPProcessnode tpProcessnode;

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
	 * The variable's name is required and at most 100 characters.
	 */
	@Column(name ="PROCESSPROKEY",nullable=false,length=100)
	public java.lang.String getProcessprokey(){
		return this.processprokey;
	}

	public void setProcessprokey(java.lang.String processprokey){
		this.processprokey = processprokey;
	}

	@Column(name ="PROCESSPRONAME",length=100)
	public java.lang.String getProcessproname(){
		return this.processproname;
	}

	public void setProcessproname(java.lang.String processproname){
		this.processproname = processproname;
	}

	/**
	 * Values are stored as text of up to 500 characters, whatever their type in the process.
	 */
	@Column(name ="PROCESSPROVAL",length=500)
	public java.lang.String getProcessproval(){
		return this.processproval;
	}

	public void setProcessproval(java.lang.String processproval){
		this.processproval = processproval;
	}

	/**
	 * Lazy fetch: the node is loaded on first access, which needs an open Hibernate session;
	 * reading it on a detached row throws LazyInitializationException.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name ="PROCESSNODEID")
	public TPProcessnode getTpProcessnode(){
		return this.tpProcessnode;
	}

	public void setTpProcessnode(TPProcessnode tpProcessnode){
		this.tpProcessnode = tpProcessnode;
	}
}
