package org.jeecgframework.web.system.service;

import org.jeecgframework.core.common.service.CommonService;

/**
 * The common entity access of the system, with its operation log.
 */
public interface SystemService extends CommonService {

	/** Stores a log row of the message, with the session user when there is one. */
	public void addLog(String logcontent, Short operatetype, Short loglevel);
}
