package org.jeecgframework.workflow.processconfig.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;
import org.jeecgframework.poi.excel.annotation.Excel;

/**
 * Maps a process type to a shown and a real title and table name in t_process_busconfig.
 */
@Entity
@Table(name = "t_process_busconfig", schema = "")
public class TProcessBusconfigEntity implements Serializable {
	
	/**ID*/
	private java.lang.String id;
	/**流程类型*/
	@Excel(name="流程类型",width=15,dicCode="process")
	private java.lang.String processType;	
	/**业务标题*/
	@Excel(name="业务标题",width=15)
	private java.lang.String showTitle;	
	/**实际标题*/
	@Excel(name="实际标题",width=15)
	private java.lang.String realTitle;	
	/**显示表名称*/
	@Excel(name="显示表名称",width=15)
	private java.lang.String showTablename;	
	/**实际表名称*/
	@Excel(name="实际表名称",width=15)
	private java.lang.String realTablename;	
	
	/**
	 * 方法: 取得java.lang.String
	 * @return: java.lang.String  ID
	 */
	@Id
	@GeneratedValue(generator = "paymentableGenerator")
	@GenericGenerator(name = "paymentableGenerator", strategy = "uuid")
	@Column(name ="ID",nullable=false,length=32)
	  
	public java.lang.String getId(){
		return this.id;
	}	
	/**
	 * 方法: 设置java.lang.String
	 * @param: java.lang.String  ID
	 */
	public void setId(java.lang.String id){
		this.id = id;
	}	

	/**
	 * 方法: 取得java.lang.String
	 * @return: java.lang.String  流程类型
	 */
	@Column(name ="PROCESS_TYPE",nullable=true,length=50)
	  
	public java.lang.String getProcessType(){
		return this.processType;
	}	
	/**
	 * 方法: 设置java.lang.String
	 * @param: java.lang.String  流程类型
	 */
	public void setProcessType(java.lang.String processType){
		this.processType = processType;
	}	
	
	
	
	
	/**
	 * 方法: 取得java.lang.String
	 * @return: java.lang.String  业务标题
	 */
	@Column(name ="SHOW_TITLE",nullable=true,length=100)
	  
	public java.lang.String getShowTitle(){
		return this.showTitle;
	}	
	/**
	 * 方法: 设置java.lang.String
	 * @param: java.lang.String  业务标题
	 */
	public void setShowTitle(java.lang.String showTitle){
		this.showTitle = showTitle;
	}	
	
	
	
	/**
	 * 方法: 取得java.lang.String
	 * @return: java.lang.String  实际标题
	 */
	@Column(name ="REAL_TITLE",nullable=true,length=100)
	  
	public java.lang.String getRealTitle(){
		return this.realTitle;
	}	
	/**
	 * 方法: 设置java.lang.String
	 * @param: java.lang.String  实际标题
	 */
	public void setRealTitle(java.lang.String realTitle){
		this.realTitle = realTitle;
	}	
	
	
	
	/**
	 * 方法: 取得java.lang.String
	 * @return: java.lang.String  显示表名称
	 */
	@Column(name ="SHOW_TABLENAME",nullable=true,length=100)
	  
	public java.lang.String getShowTablename(){
		return this.showTablename;
	}	
	/**
	 * 方法: 设置java.lang.String
	 * @param: java.lang.String  显示表名称
	 */
	public void setShowTablename(java.lang.String showTablename){
		this.showTablename = showTablename;
	}	
	
	
	
	/**
	 * 方法: 取得java.lang.String
	 * @return: java.lang.String  实际表名称
	 */
	@Column(name ="REAL_TABLENAME",nullable=true,length=100)
	  
	public java.lang.String getRealTablename(){
		return this.realTablename;
	}	
	/**
	 * 方法: 设置java.lang.String
	 * @param: java.lang.String  实际表名称
	 */
	public void setRealTablename(java.lang.String realTablename){
		this.realTablename = realTablename;
	}	
	
	
	
	
}
