/*
 * Maps one row of t_p_mobile_biz_form through Hibernate property access, with the annotations on
 * the getters, so every column is read and written through its getter and setter. The id is a
 * string generated on save. The other columns are plain nullable values, and the setters check
 * nothing.
 */
package org.jeecgframework.workflow.mobile.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * A form the mobile app offers for applying (t_p_mobile_biz_form): its name and URL, whether it is recommended ('1') and its place.
 */
@Entity
@Table(name = "t_p_mobile_biz_form")
public class TPMobileBizFormEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private java.lang.String id;
	/**表单名称*/
	private java.lang.String formName;
	/**表单地址*/
	private java.lang.String formUrl;
	/**是否推荐 1是*/
	private java.lang.String isRecommend;
	/**排序*/
	private java.lang.Integer formSort;

	/**
	 * When an entity is saved with a null id, the uuid generator fills it with 32 hex characters,
	 * which fits the column length.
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

	@Column(name ="FORM_NAME",length=100)
	public java.lang.String getFormName(){
		return this.formName;
	}

	public void setFormName(java.lang.String formName){
		this.formName = formName;
	}

	@Column(name ="FORM_URL",length=500)
	public java.lang.String getFormUrl(){
		return this.formUrl;
	}

	public void setFormUrl(java.lang.String formUrl){
		this.formUrl = formUrl;
	}

	/**
	 * The column holds at most two characters. Per the field comment, '1' marks a recommended
	 * form. No other value is checked or rejected here.
	 */
	@Column(name ="IS_RECOMMEND",length=2)
	public java.lang.String getIsRecommend(){
		return this.isRecommend;
	}

	public void setIsRecommend(java.lang.String isRecommend){
		this.isRecommend = isRecommend;
	}

	/**
	 * This is an Integer, so a form with no sort place maps to null rather than to 0.
	 */
	@Column(name ="FORM_SORT")
	public java.lang.Integer getFormSort(){
		return this.formSort;
	}

	public void setFormSort(java.lang.Integer formSort){
		this.formSort = formSort;
	}
}
