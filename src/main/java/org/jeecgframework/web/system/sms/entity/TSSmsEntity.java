/*
 * Maps one message row of t_s_sms. TuiSongMsgUtil either saves such rows as unread in-site
 * messages after setting esStatus, or pushes esContent to the app user found from esReceiver. The
 * annotations are on the getters, so Hibernate uses property access; every column except ID may be
 * null.
 */
package org.jeecgframework.web.system.sms.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * An in-site message (t_s_sms): title, content, receiver and sender (user names), send time, status and types, and the business fields of the overtime warning.
 */
@Entity
@Table(name = "t_s_sms", schema = "")
public class TSSmsEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private java.lang.String id;
	/**消息标题*/
	private java.lang.String esTitle;
	/**消息内容*/
	private java.lang.String esContent;
	/**接收人*/
	private java.lang.String esReceiver;
	/**发送人*/
	private java.lang.String esSender;
	/**发送时间*/
	private java.util.Date esSendtime;
	/**状态*/
	private java.lang.String esStatus;
	/**消息类型*/
	private java.lang.String esType;
	/**业务类型*/
	private java.lang.String msgType;
	/**项目ID*/
	private java.lang.String pid;
	/**项目名称*/
	private java.lang.String pjtname;
	/**备注*/
	private java.lang.String remark;
	/**创建人*/
	private java.lang.String createBy;
	/**创建人名称*/
	private java.lang.String createName;
	/**创建时间*/
	private java.util.Date createDate;
	/**更新人*/
	private java.lang.String updateBy;
	/**更新人名称*/
	private java.lang.String updateName;
	/**更新时间*/
	private java.util.Date updateDate;

	/**
	 * Hibernate's uuid generator sets the 32-hex-character id when a new message is saved.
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

	@Column(name ="ES_TITLE",length=200)
	public java.lang.String getEsTitle(){
		return this.esTitle;
	}

	public void setEsTitle(java.lang.String esTitle){
		this.esTitle = esTitle;
	}

	/**
	 * pushOverTimeMessage sends esContent as the push alert, so the 1000-character column also
	 * bounds the pushed text.
	 */
	@Column(name ="ES_CONTENT",length=1000)
	public java.lang.String getEsContent(){
		return this.esContent;
	}

	public void setEsContent(java.lang.String esContent){
		this.esContent = esContent;
	}

	/**
	 * esReceiver and esSender hold user names, not ids; pushOverTimeMessage turns the receiver
	 * into user ids through ActivitiService before pushing.
	 */
	@Column(name ="ES_RECEIVER",length=50)
	public java.lang.String getEsReceiver(){
		return this.esReceiver;
	}

	public void setEsReceiver(java.lang.String esReceiver){
		this.esReceiver = esReceiver;
	}

	@Column(name ="ES_SENDER",length=50)
	public java.lang.String getEsSender(){
		return this.esSender;
	}

	public void setEsSender(java.lang.String esSender){
		this.esSender = esSender;
	}

	@Column(name ="ES_SENDTIME")
	public java.util.Date getEsSendtime(){
		return this.esSendtime;
	}

	public void setEsSendtime(java.util.Date esSendtime){
		this.esSendtime = esSendtime;
	}

	/**
	 * esStatus is a code of up to 10 characters; sendMessageOverTime sets it to
	 * CustomerConstant.MSG_NOT_READ just before each save, overwriting any value set earlier.
	 */
	@Column(name ="ES_STATUS",length=10)
	public java.lang.String getEsStatus(){
		return this.esStatus;
	}

	public void setEsStatus(java.lang.String esStatus){
		this.esStatus = esStatus;
	}

	/**
	 * esType takes a code of up to 10 characters and msgType, the business type, up to 64; neither
	 * is read by the code in TuiSongMsgUtil that sends the messages.
	 */
	@Column(name ="ES_TYPE",length=10)
	public java.lang.String getEsType(){
		return this.esType;
	}

	public void setEsType(java.lang.String esType){
		this.esType = esType;
	}

	@Column(name ="MSG_TYPE",length=64)
	public java.lang.String getMsgType(){
		return this.msgType;
	}

	public void setMsgType(java.lang.String msgType){
		this.msgType = msgType;
	}

	/**
	 * pid and pjtname belong to the business fields of the overtime warning and are stored as
	 * given; the sending code reads neither.
	 */
	@Column(name ="PID",length=64)
	public java.lang.String getPid(){
		return this.pid;
	}

	public void setPid(java.lang.String pid){
		this.pid = pid;
	}

	@Column(name ="PJTNAME",length=200)
	public java.lang.String getPjtname(){
		return this.pjtname;
	}

	public void setPjtname(java.lang.String pjtname){
		this.pjtname = pjtname;
	}

	@Column(name ="REMARK",length=200)
	public java.lang.String getRemark(){
		return this.remark;
	}

	public void setRemark(java.lang.String remark){
		this.remark = remark;
	}

	/**
	 * The create and update fields are plain columns: each name field keeps a display name next to
	 * its by field, up to 50 characters each.
	 */
	@Column(name ="CREATE_BY",length=50)
	public java.lang.String getCreateBy(){
		return this.createBy;
	}

	public void setCreateBy(java.lang.String createBy){
		this.createBy = createBy;
	}

	@Column(name ="CREATE_NAME",length=50)
	public java.lang.String getCreateName(){
		return this.createName;
	}

	public void setCreateName(java.lang.String createName){
		this.createName = createName;
	}

	@Column(name ="CREATE_DATE")
	public java.util.Date getCreateDate(){
		return this.createDate;
	}

	public void setCreateDate(java.util.Date createDate){
		this.createDate = createDate;
	}

	@Column(name ="UPDATE_BY",length=50)
	public java.lang.String getUpdateBy(){
		return this.updateBy;
	}

	public void setUpdateBy(java.lang.String updateBy){
		this.updateBy = updateBy;
	}

	@Column(name ="UPDATE_NAME",length=50)
	public java.lang.String getUpdateName(){
		return this.updateName;
	}

	public void setUpdateName(java.lang.String updateName){
		this.updateName = updateName;
	}

	@Column(name ="UPDATE_DATE")
	public java.util.Date getUpdateDate(){
		return this.updateDate;
	}

	public void setUpdateDate(java.util.Date updateDate){
		this.updateDate = updateDate;
	}
}
