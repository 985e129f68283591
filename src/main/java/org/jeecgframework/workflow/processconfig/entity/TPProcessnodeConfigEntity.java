/*
 * Maps rows of t_p_processnode_config to an entity that holds a generated id and an optional title
 * for a form URL.
 */
package org.jeecgframework.workflow.processconfig.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * A node form config (t_p_processnode_config): the title of a form URL.
 */
@Entity
@Table(name = "t_p_processnode_config", schema = "")
public class TPProcessnodeConfigEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**ID*/
	private java.lang.String id;
	/**表单标题*/
	private java.lang.String urlTitle;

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
	 * Nullable, at most 100 characters.
	 */
	@Column(name ="URL_TITLE",nullable=true,length=100)
	public java.lang.String getUrlTitle(){
		return this.urlTitle;
	}

	public void setUrlTitle(java.lang.String urlTitle){
		this.urlTitle = urlTitle;
	}
}
