/*
 * Maps one row of t_s_role_user, joining a TSRole to a TSUser through the roleid and userid
 * foreign keys; a user holds as many roles as there are rows for it.
 */
package org.jeecgframework.web.system.pojo.base;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * A user holding a role (t_s_role_user).
 */
@Entity
@Table(name = "t_s_role_user", schema = "")
public class TSRoleUser implements Serializable {

	private static final long serialVersionUID = 1L;

	private java.lang.String id;
	/**角色*/
	private TSRole tsRole;
	/**用户*/
	private TSUser tsUser;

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

	@ManyToOne
	@JoinColumn(name ="roleid")
	public TSRole getTsRole(){
		return this.tsRole;
	}

	public void setTsRole(TSRole tsRole){
		this.tsRole = tsRole;
	}

	/**
	 * userid holds the id of the TSUser; both join columns may be null, since neither is marked
	 * nullable=false.
	 */
	@ManyToOne
	@JoinColumn(name ="userid")
	public TSUser getTsUser(){
		return this.tsUser;
	}

	public void setTsUser(TSUser tsUser){
		this.tsUser = tsUser;
	}
}
