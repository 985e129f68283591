/*
 * Runs all common entity access through the Hibernate session of the current transaction, which
 * the class-level @Transactional opens for calls made through the Spring bean. Each method reaches
 * Hibernate through getSession(). getDataGridReturn executes the detached criteria a CriteriaQuery
 * has collected and writes both the rows and the total back into the DataGrid carried by that
 * query. The two JDBC-named methods run native SQL on the same session, so they share its
 * transaction.
 */
package org.jeecgframework.core.common.service.impl;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.query.NativeQuery;
import org.hibernate.query.Query;
import org.hibernate.transform.Transformers;
import org.jeecgframework.core.common.hibernate.qbc.CriteriaQuery;
import org.jeecgframework.core.common.model.json.DataGrid;
import org.jeecgframework.core.common.service.CommonService;
import org.jeecgframework.core.util.StringUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("commonService")
@Transactional
public class CommonServiceImpl implements CommonService {

	@Autowired
	private SessionFactory sessionFactory;

	public Session getSession() {
		return sessionFactory.getCurrentSession();
	}

	public <T> T get(Class<T> entityClass, Serializable id) {
		return getSession().get(entityClass, id);
	}

	public <T> T getEntity(Class<T> entityName, Serializable id) {
		return getSession().get(entityName, id);
	}

	public <T> Serializable save(T entity) {
		return getSession().save(entity);
	}

	public <T> void saveOrUpdate(T entity) {
		getSession().saveOrUpdate(entity);
	}

	public <T> void delete(T entity) {
		getSession().delete(entity);
	}

	@SuppressWarnings("unchecked")
	public <T> List<T> findHql(String hql, Object... param) {
		// Each value binds to the positional parameter of its index, counting from 0; a null or
		// empty array binds none.
		Query<T> query = getSession().createQuery(hql);
		for (int i = 0; param != null && i < param.length; i++) {
			query.setParameter(i, param[i]);
		}
		return query.list();
	}

	@SuppressWarnings("unchecked")
	public <T> List<T> findByProperty(Class<T> entityClass, String propertyName, Object value) {
		return getSession().createCriteria(entityClass).add(Restrictions.eq(propertyName, value)).list();
	}

	public void getDataGridReturn(CriteriaQuery cq, boolean isOffset) {
		DataGrid dataGrid = cq.getDataGrid();
		Criteria criteria = cq.getDetachedCriteria().getExecutableCriteria(getSession());
		// When paging, the rows are counted first through a rowCount projection. The projection is
		// then cleared and ROOT_ENTITY restored, because setting a projection also switches the
		// result transformer, and list() would otherwise not return entities.
		if (isOffset) {
			criteria.setProjection(Projections.rowCount());
			dataGrid.setTotal(((Number) criteria.uniqueResult()).intValue());
			criteria.setProjection(null);
			criteria.setResultTransformer(CriteriaSpecification.ROOT_ENTITY);
			// For example, page 3 with 10 rows starts at row 20 and reads at most 10; a page of 0
			// or less is treated as page 1.
			criteria.setFirstResult((Math.max(dataGrid.getPage(), 1) - 1) * dataGrid.getRows());
			criteria.setMaxResults(dataGrid.getRows());
		}
		// The order is added only after the count has run, so the count query carries no ORDER BY.
		// Sort is a property name, and any order other than "desc" in any case sorts ascending.
		if (StringUtil.isNotEmpty(dataGrid.getSort())) {
			criteria.addOrder("desc".equalsIgnoreCase(dataGrid.getOrder()) ? Order.desc(dataGrid.getSort()) : Order.asc(dataGrid.getSort()));
		}
		dataGrid.setResults(criteria.list());
		// Without paging, the total is the number of rows loaded.
		if (!isOffset) {
			dataGrid.setTotal(dataGrid.getResults().size());
		}
	}

	public Long getCountForJdbc(String sql) {
		// The query should yield one numeric value, such as a count. Whatever Number type the
		// driver returns is widened to Long.
		return ((Number) getSession().createNativeQuery(sql).uniqueResult()).longValue();
	}

	@SuppressWarnings({ "unchecked", "deprecation" })
	public Map<String, Object> findOneForJdbc(String sql, Object... objs) {
		NativeQuery<?> query = getSession().createNativeQuery(sql);
		for (int i = 0; objs != null && i < objs.length; i++) {
			// Native positional parameters count from 1, so objs[0] binds the first placeholder.
			query.setParameter(i + 1, objs[i]);
		}
		// ALIAS_TO_ENTITY_MAP turns each row into a map keyed by the column's alias.
		query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		List<Map<String, Object>> list = (List<Map<String, Object>>) query.list();
		// Every row is read, but only the first is returned.
		return list.isEmpty() ? null : list.get(0);
	}
}
