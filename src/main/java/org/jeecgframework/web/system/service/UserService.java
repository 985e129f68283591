package org.jeecgframework.web.system.service;

import org.jeecgframework.core.common.service.CommonService;
import org.jeecgframework.web.system.pojo.base.TSUser;

/**
 * Users of the system.
 */
public interface UserService extends CommonService {

	/** The user with the given user's user name and password; null when there is none. */
	public TSUser checkUserExits(TSUser user);
}
