/*
 * Plain holder of what ClientManager keeps per session id: the TSUser, the client's IP text and
 * the login Date; it is not a persisted entity.
 */
package org.jeecgframework.web.system.pojo.base;

import java.util.Date;

/**
 * A logged-in client: its user, address and login time.
 */
public class Client {

	private TSUser user;
	private String ip;
	private Date logindatetime;

	public TSUser getUser() {
		return user;
	}

	public void setUser(TSUser user) {
		this.user = user;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public Date getLogindatetime() {
		return logindatetime;
	}

	public void setLogindatetime(Date logindatetime) {
		this.logindatetime = logindatetime;
	}
}
