package org.jeecgframework.workflow.common;

/**
 * Names of the process variables the BPM sets, and the business statuses it answers.
 */
public final class WorkFlowGlobals {

	/** the id of the business record (the process instance's business key) */
	public static final String BPM_DATA_ID = "BPM_DATA_ID";
	/** the sign of the record id that the form URLs carry */
	public static final String BPM_DATA_ID_SIGN = "BPM_DATA_ID_SIGN";
	public static final String BPM_FORM_CONTENT_URL = "BPM_FORM_CONTENT_URL";
	public static final String BPM_FORM_CONTENT_URL_MOBILE = "BPM_FORM_CONTENT_URL_MOBILE";
	public static final String BPM_FORM_KEY = "BPM_FORM_KEY";
	/** the calling system's URL to be told of the process's outcome */
	public static final String BPM_API_CALLBACK_URL = "BPM_API_CALLBACK_URL";
	public static final String BPM_BIZ_TITLE = "bpm_biz_title";
	public static final String BPM_STATUS = "BPM_STATUS";
	/** the users of the next node, the collection of a multi-instance (countersign) node */
	public static final String ASSIGNEE_USER_ID_LIST = "assigneeUserIdList";

	/** business status: in process */
	public static final String BPM_BUS_STATUS_2 = "2";

	private WorkFlowGlobals() {
	}
}
