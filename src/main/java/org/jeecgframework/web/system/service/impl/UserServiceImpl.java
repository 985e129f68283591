/*
 * Looks a user up by matching user name and password in one HQL query through the inherited
 * findHql.
 */
package org.jeecgframework.web.system.service.impl;

import java.util.List;

import org.jeecgframework.core.common.service.impl.CommonServiceImpl;
import org.jeecgframework.web.system.pojo.base.TSUser;
import org.jeecgframework.web.system.service.UserService;
import org.springframework.stereotype.Service;

@Service("userService")
public class UserServiceImpl extends CommonServiceImpl implements UserService {

	public TSUser checkUserExits(TSUser user) {
		List<TSUser> users = findHql("from TSUser where userName = ? and password = ?", user.getUserName(), user.getPassword());
		// When several users match, the first one the query returns is taken; no match gives null.
		return users.isEmpty() ? null : users.get(0);
	}
}
