/*
 * Maps a role row of t_s_role, with a required code of up to 50 characters and an optional name;
 * TSRoleUser links roles to users.
 */
package org.jeecgframework.web.system.pojo.base;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * A role (t_s_role).
 */
@Entity
@Table(name = "t_s_role", schema = "")
public class TSRole implements Serializable {

	private static final long serialVersionUID = 1L;

	private java.lang.String id;
	/**角色编码*/
	private java.lang.String roleCode;
	/**角色名称*/
	private java.lang.String roleName;

	/**
	 * The id is a 32-character uuid set by Hibernate on save, held in the upper-case column ID.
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
	 * rolecode is the only field besides the id that the mapping marks non-null.
	 */
	@Column(name ="rolecode",nullable=false,length=50)
	public java.lang.String getRoleCode(){
		return this.roleCode;
	}

	public void setRoleCode(java.lang.String roleCode){
		this.roleCode = roleCode;
	}

	@Column(name ="rolename",length=100)
	public java.lang.String getRoleName(){
		return this.roleName;
	}

	public void setRoleName(java.lang.String roleName){
		this.roleName = roleName;
	}
}
