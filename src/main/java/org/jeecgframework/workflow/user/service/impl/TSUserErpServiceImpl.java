/*
 * Saves a synced user after linking it by user name to a BPM TSUser.
 */
package org.jeecgframework.workflow.user.service.impl;

import java.io.Serializable;
import java.util.List;

import org.jeecgframework.core.common.service.impl.CommonServiceImpl;
import org.jeecgframework.web.system.pojo.base.TSUser;
import org.jeecgframework.workflow.user.entity.TSUserErpEntity;
import org.jeecgframework.workflow.user.service.TSUserErpServiceI;
import org.springframework.stereotype.Service;

@Service("tSUserErpService")
public class TSUserErpServiceImpl extends CommonServiceImpl implements TSUserErpServiceI {

	public Serializable save(TSUserErpEntity entity) {
		List<TSUser> users = findByProperty(TSUser.class, "userName", entity.getUserName());
		// When several TSUsers share the name, the first one returned is used. When there is none,
		// userId keeps whatever the caller set.
		if (!users.isEmpty()) {
			entity.setUserId(users.get(0).getUserName());
		}
		return super.save(entity);
	}
}
