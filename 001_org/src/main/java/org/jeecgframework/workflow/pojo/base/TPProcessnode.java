package org.jeecgframework.workflow.pojo.base;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * A node of a process (t_p_processnode): its code is the BPMN activity id; modelandview and modelandviewMobile are the paths of its desktop and mobile forms.
 */
@Entity
@Table(name = "t_p_processnode", schema = "")
public class TPProcessnode implements Serializable {

	private static final long serialVersionUID = 1L;

	private java.lang.String id;
	/**节点编码*/
	private java.lang.String processnodecode;
	/**节点名称*/
	private java.lang.String processnodename;
	/**表单路径*/
	private java.lang.String modelandview;
	/**移动端表单路径*/
	private java.lang.String modelandviewMobile;
	/**所属流程*/
	private TPProcess tpProcess;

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

	@Column(name ="PROCESSNODECODE",nullable=false,length=100)
	public java.lang.String getProcessnodecode(){
		return this.processnodecode;
	}

	public void setProcessnodecode(java.lang.String processnodecode){
		this.processnodecode = processnodecode;
	}

	@Column(name ="PROCESSNODENAME",length=100)
	public java.lang.String getProcessnodename(){
		return this.processnodename;
	}

	public void setProcessnodename(java.lang.String processnodename){
		this.processnodename = processnodename;
	}

	@Column(name ="MODELANDVIEW",length=500)
	public java.lang.String getModelandview(){
		return this.modelandview;
	}

	public void setModelandview(java.lang.String modelandview){
		this.modelandview = modelandview;
	}

	@Column(name ="MODELANDVIEW_MOBILE",length=500)
	public java.lang.String getModelandviewMobile(){
		return this.modelandviewMobile;
	}

	public void setModelandviewMobile(java.lang.String modelandviewMobile){
		this.modelandviewMobile = modelandviewMobile;
	}

	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name ="PROCESSID")
	public TPProcess getTpProcess(){
		return this.tpProcess;
	}

	public void setTpProcess(TPProcess tpProcess){
		this.tpProcess = tpProcess;
	}
}
