/*
 * Maps a subset of ACT_HI_PROCINST's columns with Hibernate property access. The engine writes
 * these rows. ActHiTaskinst reaches a row here by matching its own PROC_INST_ID_ against this
 * entity's id.
 */
package org.jeecgframework.workflow.pojo.activiti;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A historic process instance (ACT_HI_PROCINST).
 */
@Entity
@Table(name = "ACT_HI_PROCINST")
public class ActHiProcinst implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String procInstId;
	/**
	 * The business key, which WorkFlowGlobals describes as the id of the business record the
	 * instance was started for.
	 */
	private String businessKey;
	private String startUserId;

	@Id
	@Column(name = "ID_")
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Column(name = "PROC_INST_ID_")
	public String getProcInstId() {
		return procInstId;
	}

	public void setProcInstId(String procInstId) {
		this.procInstId = procInstId;
	}

	@Column(name = "BUSINESS_KEY_")
	public String getBusinessKey() {
		return businessKey;
	}

	public void setBusinessKey(String businessKey) {
		this.businessKey = businessKey;
	}

	@Column(name = "START_USER_ID_")
	public String getStartUserId() {
		return startUserId;
	}

	public void setStartUserId(String startUserId) {
		this.startUserId = startUserId;
	}
}
