package org.jeecgframework.workflow.api.vo;

/**
 * A calling system's request to start a process for one of its records, bound from the request
 * parameters.
 */
public class FlowDto {

	/** the calling system's code, whose key config signs the request */
	private String sysCode;
	/** the sign over the other fields (see SignatureUtil) */
	private String sign;
	private String processKey;
	/** the id of the caller's record, the business key of the process instance */
	private String dataId;
	/** the business data as a JSON object text; its members become process variables */
	private String data;
	/** the applicant's number in the system applySysCode */
	private String applyUserId;
	private String applySysCode;
	private String formUrl;
	private String mobileFormUrl;
	private String callBackUrl;

	public String getSysCode() {
		return sysCode;
	}

	public void setSysCode(String sysCode) {
		this.sysCode = sysCode;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getProcessKey() {
		return processKey;
	}

	public void setProcessKey(String processKey) {
		this.processKey = processKey;
	}

	public String getDataId() {
		return dataId;
	}

	public void setDataId(String dataId) {
		this.dataId = dataId;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getApplyUserId() {
		return applyUserId;
	}

	public void setApplyUserId(String applyUserId) {
		this.applyUserId = applyUserId;
	}

	public String getApplySysCode() {
		return applySysCode;
	}

	public void setApplySysCode(String applySysCode) {
		this.applySysCode = applySysCode;
	}

	public String getFormUrl() {
		return formUrl;
	}

	public void setFormUrl(String formUrl) {
		this.formUrl = formUrl;
	}

	public String getMobileFormUrl() {
		return mobileFormUrl;
	}

	public void setMobileFormUrl(String mobileFormUrl) {
		this.mobileFormUrl = mobileFormUrl;
	}

	public String getCallBackUrl() {
		return callBackUrl;
	}

	public void setCallBackUrl(String callBackUrl) {
		this.callBackUrl = callBackUrl;
	}

	@Override
	public String toString() {
		return "FlowDto [sysCode=" + sysCode + ", processKey=" + processKey + ", dataId=" + dataId + ", data=" + data
				+ ", applyUserId=" + applyUserId + ", applySysCode=" + applySysCode + ", formUrl=" + formUrl
				+ ", mobileFormUrl=" + mobileFormUrl + ", callBackUrl=" + callBackUrl + "]";
	}
}
