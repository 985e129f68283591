package org.jeecgframework.core.extend.hqlsearch;

import java.beans.PropertyDescriptor;
import java.util.Date;
import java.util.Map;

import javax.persistence.Transient;

import org.jeecgframework.core.common.hibernate.qbc.CriteriaQuery;
import org.jeecgframework.core.util.oConvertUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;

/**
 * Builds the conditions of a grid query from a bound search entity and the request parameters.
 */
public class HqlGenerateUtil {

	/**
	 * Adds a condition for each simple property of the search object that is not empty, or, when it
	 * is, that a request parameter of the same name gives. A text holding '*' is a like match with
	 * '*' as the wildcard ("*abc*" contains abc); any other value must be equal.
	 */
	public static void installHql(CriteriaQuery cq, Object searchObj, Map<String, String[]> parameterMap) {
		BeanWrapper bean = PropertyAccessorFactory.forBeanPropertyAccess(searchObj);
		for (PropertyDescriptor pd : bean.getPropertyDescriptors()) {
			String name = pd.getName();
			if (pd.getReadMethod() == null || pd.getWriteMethod() == null || !isSimple(pd.getPropertyType())
					|| pd.getReadMethod().isAnnotationPresent(Transient.class)) {
				continue;
			}
			Object value = bean.getPropertyValue(name);
			if (oConvertUtils.isEmpty(value) && parameterMap != null && parameterMap.get(name) != null
					&& oConvertUtils.isNotEmpty(parameterMap.get(name)[0])) {
				String param = parameterMap.get(name)[0];
				value = param.indexOf('*') >= 0 ? param : bean.convertIfNecessary(param, pd.getPropertyType());
			}
			if (oConvertUtils.isEmpty(value)) {
				continue;
			}
			if (value instanceof String && ((String) value).indexOf('*') >= 0) {
				cq.like(name, ((String) value).replace('*', '%'));
			} else {
				cq.eq(name, value);
			}
		}
		cq.add();
	}

	private static boolean isSimple(Class<?> type) {
		return type == String.class || Number.class.isAssignableFrom(type)
				|| Date.class.isAssignableFrom(type) || type == Boolean.class || type.isEnum();
	}
}
