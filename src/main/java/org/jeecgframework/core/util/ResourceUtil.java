package org.jeecgframework.core.util;

import javax.servlet.http.HttpSession;

import org.jeecgframework.web.system.manager.ClientManager;
import org.jeecgframework.web.system.pojo.base.Client;
import org.jeecgframework.web.system.pojo.base.TSUser;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Values of the current request.
 */
public class ResourceUtil {

	/** The user logged in on the current request's session; null outside a request or without a login. */
	public static TSUser getSessionUser() {
		ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
		if (attributes == null) {
			return null;
		}
		HttpSession session = attributes.getRequest().getSession(false);
		Client client = session == null ? null : ClientManager.getInstance().getClient(session.getId());
		return client == null ? null : client.getUser();
	}
}
