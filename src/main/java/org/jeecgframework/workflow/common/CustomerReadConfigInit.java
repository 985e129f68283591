package org.jeecgframework.workflow.common;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Customer settings read from sysConfig.properties when the application starts: the role rule
 * (customer.rolerule; "project" takes the project of each task) and the super code
 * (customer.superCode; the user name, or "System", that sends the overtime warnings).
 */
@Component
public class CustomerReadConfigInit {

	public static String ROLERULE;
	public static String SUPER_CODE;

	@Value("${customer.rolerule}")
	public void setRolerule(String rolerule) {
		ROLERULE = rolerule;
	}

	@Value("${customer.superCode}")
	public void setSuperCode(String superCode) {
		SUPER_CODE = superCode;
	}
}
