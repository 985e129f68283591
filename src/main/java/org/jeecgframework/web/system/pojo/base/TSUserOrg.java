/*
 * Maps one row of t_s_user_org, linking a TSUser to a TSDepart it belongs to through the user_id
 * and org_id columns; a user in several departments has several rows.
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
 * A user's membership of a department (t_s_user_org).
 */
@Entity
@Table(name = "t_s_user_org")
public class TSUserOrg implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private TSUser tsUser;
	private TSDepart tsDepart;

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

	@ManyToOne
	@JoinColumn(name = "user_id")
	public TSUser getTsUser() {
		return tsUser;
	}

	public void setTsUser(TSUser tsUser) {
		this.tsUser = tsUser;
	}

	@ManyToOne
	@JoinColumn(name = "org_id")
	public TSDepart getTsDepart() {
		return tsDepart;
	}

	public void setTsDepart(TSDepart tsDepart) {
		this.tsDepart = tsDepart;
	}
}
