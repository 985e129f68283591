/*
 * Maps the engine's identity user table with Hibernate property access, covering id, first and
 * last name, and email. The id has no generator, so it must be set before a new row is saved.
 */
package org.jeecgframework.workflow.pojo.activiti;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A user of the engine's identity tables (ACT_ID_USER).
 */
@Entity
@Table(name = "ACT_ID_USER")
public class ActIdUser implements Serializable {

	private static final long serialVersionUID = 1L;

	private java.lang.String id;
	/**
	 * FIRST_ and LAST_ stay separate; nothing here joins them into a display name.
	 */
	private java.lang.String first;
	private java.lang.String last;
	private java.lang.String email;

	@Id
	@Column(name ="ID_")
	public java.lang.String getId(){
		return this.id;
	}

	public void setId(java.lang.String id){
		this.id = id;
	}

	@Column(name ="FIRST_")
	public java.lang.String getFirst(){
		return this.first;
	}

	public void setFirst(java.lang.String first){
		this.first = first;
	}

	@Column(name ="LAST_")
	public java.lang.String getLast(){
		return this.last;
	}

	public void setLast(java.lang.String last){
		this.last = last;
	}

	@Column(name ="EMAIL_")
	public java.lang.String getEmail(){
		return this.email;
	}

	public void setEmail(java.lang.String email){
		this.email = email;
	}
}
