/*
 * Maps one operation-log row of t_s_log; SystemServiceImpl.addLog fills content, type, level and
 * the current time, adds the session user's id and name when there is one, and saves it. The
 * annotations sit on the getters, so Hibernate reads and writes the fields through these
 * accessors.
 */
package org.jeecgframework.web.system.pojo.base;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * A row of the operation log (t_s_log): what was done, its type and level, when and by whom.
 */
@Entity
@Table(name = "t_s_log")
public class TSLog implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String logcontent;
	/**
	 * operatetype and loglevel are Short codes passed in by the callers of addLog; this class
	 * gives them no meaning.
	 */
	private Short operatetype;
	private Short loglevel;
	private Date operatetime;
	/**
	 * userId and userName stay null when addLog runs without a session user; the name is stored as
	 * text rather than joined to TSUser, so the row keeps the name as it was at log time.
	 */
	private String userId;
	private String userName;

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

	@Column(name = "logcontent", length = 2000)
	public String getLogcontent() {
		return logcontent;
	}

	public void setLogcontent(String logcontent) {
		this.logcontent = logcontent;
	}

	@Column(name = "operatetype")
	public Short getOperatetype() {
		return operatetype;
	}

	public void setOperatetype(Short operatetype) {
		this.operatetype = operatetype;
	}

	@Column(name = "loglevel")
	public Short getLoglevel() {
		return loglevel;
	}

	public void setLoglevel(Short loglevel) {
		this.loglevel = loglevel;
	}

	@Column(name = "operatetime")
	public Date getOperatetime() {
		return operatetime;
	}

	public void setOperatetime(Date operatetime) {
		this.operatetime = operatetime;
	}

	@Column(name = "userid", length = 32)
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Column(name = "username", length = 50)
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
