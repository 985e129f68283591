/*
 * Maps rows of t_p_flowcondition to an entity whose only mapped property is its generated id.
 */
package org.jeecgframework.workflow.processcondition.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * A flow condition (t_p_flowcondition).
 */
@Entity
@Table(name = "t_p_flowcondition", schema = "")
public class TPFlowconditionEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**ID*/
	private java.lang.String id;

	/**
	 * Hibernate's uuid strategy fills the id with a 32-character string on save when it is unset;
	 * the column is not null.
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
}
