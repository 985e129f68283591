/*
 * Maps a department row of t_s_depart, with a 32-character id and a required name of at most 100
 * characters; TSUser and TSUserOrg refer to it.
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
 * A department (t_s_depart).
 */
@Entity
@Table(name = "t_s_depart")
public class TSDepart implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String departname;

	/**
	 * Hibernate's uuid generator fills the id on save with a 32-hex-character string, which fits
	 * the column length of 32.
	 */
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

	@Column(name = "departname", nullable = false, length = 100)
	public String getDepartname() {
		return departname;
	}

	public void setDepartname(String departname) {
		this.departname = departname;
	}
}
