/*
 * Maps an attachment row with a generated 32-character id and a title of up to 200 characters. The
 * BPMLOG_ID column that links a file to its log is written by TPBpmLog's one-to-many join, not by
 * a property here, so a file entity by itself cannot tell which log it belongs to.
 */
package org.jeecgframework.workflow.pojo.base;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * A file attached to a handling log (t_p_bpm_file).
 */
@Entity
@Table(name = "t_p_bpm_file")
public class TPBpmFile implements Serializable {

	private static final long serialVersionUID = 1L;

	private java.lang.String id;
	/**附件名称*/
	private java.lang.String attachmenttitle;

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

	@Column(name ="ATTACHMENTTITLE",length=200)
	public java.lang.String getAttachmenttitle(){
		return this.attachmenttitle;
	}

	public void setAttachmenttitle(java.lang.String attachmenttitle){
		this.attachmenttitle = attachmenttitle;
	}
}
