package org.jeecgframework.workflow.service;

import java.util.Map;

import org.activiti.engine.runtime.ProcessInstance;
import org.jeecgframework.core.common.service.CommonService;
import org.jeecgframework.workflow.api.vo.FlowDto;

/**
 * The BPM's work on the Activiti engine and its process configs.
 */
public interface ActivitiService extends CommonService {

	/**
	 * Starts the latest deployed process of the request's process key for the record dataId (the
	 * business key), with the applicant as its start user and the variables as process variables.
	 */
	public ProcessInstance startApiProcess(String applyUserId, String dataId, Map<String, Object> variables, FlowDto flowDto);
}
