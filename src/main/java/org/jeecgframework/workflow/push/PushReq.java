package org.jeecgframework.workflow.push;

import java.util.List;
import java.util.Map;

/**
 * A push to the app users of the audiences (their user ids): the alert and its extras.
 */
public class PushReq {

	/** the app the push is for */
	private String apptype;
	private String alert;
	private Map<String, String> extras;
	private List<String> audiences;

	public String getApptype() {
		return apptype;
	}

	public void setApptype(String apptype) {
		this.apptype = apptype;
	}

	public String getAlert() {
		return alert;
	}

	public void setAlert(String alert) {
		this.alert = alert;
	}

	public Map<String, String> getExtras() {
		return extras;
	}

	public void setExtras(Map<String, String> extras) {
		this.extras = extras;
	}

	public List<String> getAudiences() {
		return audiences;
	}

	public void setAudiences(List<String> audiences) {
		this.audiences = audiences;
	}
}
