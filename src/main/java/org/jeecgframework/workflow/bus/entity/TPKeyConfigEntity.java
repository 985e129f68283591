/*
 * Maps one row of t_p_key_config: for each sysCode, the signKey that requests from that system are
 * signed with, and the isUsed flag.
 */
package org.jeecgframework.workflow.bus.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * The key config of a calling system (t_p_key_config): its code, the key that signs its requests, and whether it is enabled (isUsed 1).
 */
@Entity
@Table(name = "t_p_key_config", schema = "")
public class TPKeyConfigEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private java.lang.String id;
	/**系统标识*/
	private java.lang.String sysCode;
	/**签名密钥*/
	private java.lang.String signKey;
	/**是否启用 1启用 0停用*/
	private java.lang.Integer isUsed;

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

	@Column(name ="SYS_CODE",nullable=false,length=50)
	public java.lang.String getSysCode(){
		return this.sysCode;
	}

	public void setSysCode(java.lang.String sysCode){
		this.sysCode = sysCode;
	}

	/**
	 * signKey is required and up to 100 characters; it must equal the key the calling system signs
	 * with, or its requests fail FlowApiUtil.validateSign.
	 */
	@Column(name ="SIGN_KEY",nullable=false,length=100)
	public java.lang.String getSignKey(){
		return this.signKey;
	}

	public void setSignKey(java.lang.String signKey){
		this.signKey = signKey;
	}

	/**
	 * isUsed is a nullable Integer, so a row with no value is neither 1 nor 0 and any check on it
	 * must handle null.
	 */
	@Column(name ="IS_USED")
	public java.lang.Integer getIsUsed(){
		return this.isUsed;
	}

	public void setIsUsed(java.lang.Integer isUsed){
		this.isUsed = isUsed;
	}
}
