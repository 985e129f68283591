/*
 * Maps a user row of t_s_base_user; UserServiceImpl.checkUserExits looks one up by userName and
 * password, a Client carries it per session, addLog copies its id and user name, and TSRoleUser
 * and TSUserOrg link it to roles and departments. currentDepart is not persisted and lives only on
 * the loaded object.
 */
package org.jeecgframework.web.system.pojo.base;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.GenericGenerator;

/**
 * A user of the system (t_s_base_user), with the department chosen at login.
 */
@Entity
@Table(name = "t_s_base_user")
public class TSUser implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String userName;
	private String realName;
	/**
	 * checkUserExits compares password as stored text in its query, so a user given to it must
	 * carry the password in the same form as the column holds.
	 */
	private String password;
	/** 1 active, 0 locked */
	private Short status;
	private String userKey;
	private TSDepart currentDepart;

	@Id
	@GeneratedValue(generator = "paymentableGenerator")
	@GenericGenerator(name = "paymentableGenerator", strategy = "uuid")
	@Column(name = "id", nullable = false, length = 32)
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Column(name = "username", nullable = false, length = 50)
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Column(name = "realname", length = 50)
	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	@Column(name = "password", length = 100)
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	@Column(name = "status")
	public Short getStatus() {
		return status;
	}

	public void setStatus(Short status) {
		this.status = status;
	}

	@Column(name = "userkey", length = 200)
	public String getUserKey() {
		return userKey;
	}

	public void setUserKey(String userKey) {
		this.userKey = userKey;
	}

	@Transient
	public TSDepart getCurrentDepart() {
		return currentDepart;
	}

	public void setCurrentDepart(TSDepart currentDepart) {
		this.currentDepart = currentDepart;
	}
}
