package org.jeecgframework.core.common.service;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.hibernate.Session;
import org.jeecgframework.core.common.hibernate.qbc.CriteriaQuery;

/**
 * Common entity access on the Hibernate session factory: loading, saving and deleting entities,
 * HQL with {@code ?} parameters, the paged grid query and plain SQL reads.
 */
public interface CommonService {

	public <T> T get(Class<T> entityClass, Serializable id);

	public <T> T getEntity(Class<T> entityName, Serializable id);

	public <T> Serializable save(T entity);

	public <T> void saveOrUpdate(T entity);

	public <T> void delete(T entity);

	public <T> List<T> findHql(String hql, Object... param);

	public <T> List<T> findByProperty(Class<T> entityClass, String propertyName, Object value);

	/** Fills the query's DataGrid with its rows; when isOffset, one page of rows and the total count. */
	public void getDataGridReturn(CriteriaQuery cq, boolean isOffset);

	public Long getCountForJdbc(String sql);

	/** The first row of the SQL query as a map of column label to value, or null when there is none. */
	public Map<String, Object> findOneForJdbc(String sql, Object... objs);

	public Session getSession();
}
