package org.jeecgframework.workflow.service.impl;

import java.util.Map;

import org.activiti.engine.IdentityService;
import org.activiti.engine.RuntimeService;
import org.activiti.engine.runtime.ProcessInstance;
import org.jeecgframework.core.common.service.impl.CommonServiceImpl;
import org.jeecgframework.workflow.api.vo.FlowDto;
import org.jeecgframework.workflow.service.ActivitiService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("activitiService")
public class ActivitiServiceImpl extends CommonServiceImpl implements ActivitiService {

	@Autowired
	private RuntimeService runtimeService;
	@Autowired
	private IdentityService identityService;

	public ProcessInstance startApiProcess(String applyUserId, String dataId, Map<String, Object> variables, FlowDto flowDto) {
		identityService.setAuthenticatedUserId(applyUserId);
		try {
			return runtimeService.startProcessInstanceByKey(flowDto.getProcessKey(), dataId, variables);
		} finally {
			identityService.setAuthenticatedUserId(null);
		}
	}
}
