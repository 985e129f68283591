/*
 * Implements SystemService on CommonServiceImpl; addLog builds a TSLog stamped with the current
 * time and stores it through the inherited save.
 */
package org.jeecgframework.web.system.service.impl;

import java.util.Date;

import org.jeecgframework.core.common.service.impl.CommonServiceImpl;
import org.jeecgframework.core.util.ResourceUtil;
import org.jeecgframework.web.system.pojo.base.TSLog;
import org.jeecgframework.web.system.pojo.base.TSUser;
import org.jeecgframework.web.system.service.SystemService;
import org.springframework.stereotype.Service;

@Service("systemService")
public class SystemServiceImpl extends CommonServiceImpl implements SystemService {

	public void addLog(String logcontent, Short operatetype, Short loglevel) {
		TSLog log = new TSLog();
		log.setLogcontent(logcontent);
		log.setOperatetype(operatetype);
		log.setLoglevel(loglevel);
		log.setOperatetime(new Date());
		// Without a session user the log is still saved, with userId and userName left null.
		TSUser user = ResourceUtil.getSessionUser();
		if (user != null) {
			log.setUserId(user.getId());
			log.setUserName(user.getUserName());
		}
		save(log);
	}
}
