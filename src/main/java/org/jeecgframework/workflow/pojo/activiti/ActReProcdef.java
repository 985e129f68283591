/*
 * Maps the id, key and name of a deployed process definition. Each deployed version of a key is
 * its own row with its own id, and ActHiTaskinst reaches a row through its PROC_DEF_ID_.
 */
package org.jeecgframework.workflow.pojo.activiti;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A deployed process definition (ACT_RE_PROCDEF).
 */
@Entity
@Table(name = "ACT_RE_PROCDEF")
public class ActReProcdef implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String key;
	private String name;

	@Id
	@Column(name = "ID_")
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Column(name = "KEY_")
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	@Column(name = "NAME_")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
