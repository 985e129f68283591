/*
 * JPA entity for t_s_user_erp: a user known to an external system by erpNo and sysCode, with
 * contact details and an optional link to a BPM user. The annotations sit on the getters, so
 * Hibernate uses property access. TSUserErpServiceImpl.save fills userId; callers do not set it.
 */
package org.jeecgframework.workflow.user.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * A user synced from a calling system (t_s_user_erp); userId is the user name of the BPM user of the same user name.
 */
@Entity
@Table(name = "t_s_user_erp", schema = "")
public class TSUserErpEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Primary key, null until the uuid generator assigns 32 hex characters on save.
	 */
	private java.lang.String id;
	/**第三方用户编号*/
	private java.lang.String erpNo;
	/**系统标识*/
	private java.lang.String sysCode;
	/**用户名*/
	private java.lang.String userName;
	/**手机*/
	private java.lang.String mobilePhone;
	/**办公电话*/
	private java.lang.String officePhone;
	/**邮箱*/
	private java.lang.String email;
	/**BPM用户*/
	private java.lang.String userId;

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
	 * The flow API tests look the synced user up by erpNo and send the same value as applyUserId
	 * when starting a process.
	 */
	@Column(name ="ERP_NO",length=50)
	public java.lang.String getErpNo(){
		return this.erpNo;
	}

	public void setErpNo(java.lang.String erpNo){
		this.erpNo = erpNo;
	}

	@Column(name ="SYS_CODE",length=50)
	public java.lang.String getSysCode(){
		return this.sysCode;
	}

	public void setSysCode(java.lang.String sysCode){
		this.sysCode = sysCode;
	}

	@Column(name ="USER_NAME",length=50)
	public java.lang.String getUserName(){
		return this.userName;
	}

	public void setUserName(java.lang.String userName){
		this.userName = userName;
	}

	@Column(name ="MOBILE_PHONE",length=30)
	public java.lang.String getMobilePhone(){
		return this.mobilePhone;
	}

	public void setMobilePhone(java.lang.String mobilePhone){
		this.mobilePhone = mobilePhone;
	}

	@Column(name ="OFFICE_PHONE",length=30)
	public java.lang.String getOfficePhone(){
		return this.officePhone;
	}

	public void setOfficePhone(java.lang.String officePhone){
		this.officePhone = officePhone;
	}

	@Column(name ="EMAIL",length=100)
	public java.lang.String getEmail(){
		return this.email;
	}

	public void setEmail(java.lang.String email){
		this.email = email;
	}

	/**
	 * Holds the matching TSUser's user name, not its id. It stays null when no BPM user has the
	 * same user name.
	 */
	@Column(name ="USER_ID",length=50)
	public java.lang.String getUserId(){
		return this.userId;
	}

	public void setUserId(java.lang.String userId){
		this.userId = userId;
	}
}
