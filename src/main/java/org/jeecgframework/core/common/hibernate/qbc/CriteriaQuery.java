package org.jeecgframework.core.common.hibernate.qbc;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.jeecgframework.core.common.model.json.DataGrid;

/**
 * A criteria query over one entity class, paged and sorted by its DataGrid. Conditions given by
 * eq and like are collected and joined to the query by add().
 */
public class CriteriaQuery {

	private final Class<?> entityClass;
	private final DataGrid dataGrid;
	private final DetachedCriteria detachedCriteria;
	private final List<Criterion> criterions = new ArrayList<Criterion>();

	public CriteriaQuery(Class<?> entityClass, DataGrid dataGrid) {
		this.entityClass = entityClass;
		this.dataGrid = dataGrid;
		this.detachedCriteria = DetachedCriteria.forClass(entityClass);
	}

	public void eq(String propertyName, Object value) {
		criterions.add(Restrictions.eq(propertyName, value));
	}

	public void like(String propertyName, Object value) {
		criterions.add(Restrictions.like(propertyName, value));
	}

	/** Joins the collected conditions to the query. */
	public void add() {
		for (Criterion criterion : criterions) {
			detachedCriteria.add(criterion);
		}
		criterions.clear();
	}

	public Class<?> getEntityClass() {
		return entityClass;
	}

	public DataGrid getDataGrid() {
		return dataGrid;
	}

	public DetachedCriteria getDetachedCriteria() {
		return detachedCriteria;
	}
}
