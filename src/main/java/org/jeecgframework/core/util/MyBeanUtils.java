package org.jeecgframework.core.util;

import java.beans.PropertyDescriptor;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;

/**
 * Copies bean properties between beans.
 */
public class MyBeanUtils {

	/** Copies each non-null property of databean onto the same-named writable property of tobean. */
	public static void copyBeanNotNull2Bean(Object databean, Object tobean) throws Exception {
		BeanWrapper from = PropertyAccessorFactory.forBeanPropertyAccess(databean);
		BeanWrapper to = PropertyAccessorFactory.forBeanPropertyAccess(tobean);
		for (PropertyDescriptor pd : from.getPropertyDescriptors()) {
			String name = pd.getName();
			if (from.isReadableProperty(name) && to.isWritableProperty(name)) {
				Object value = from.getPropertyValue(name);
				if (value != null) {
					to.setPropertyValue(name, value);
				}
			}
		}
	}
}
