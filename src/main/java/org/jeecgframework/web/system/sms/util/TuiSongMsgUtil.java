package org.jeecgframework.web.system.sms.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jeecgframework.core.common.service.CommonService;
import org.jeecgframework.web.system.sms.entity.TSSmsEntity;
import org.jeecgframework.workflow.common.CustomerConstant;
import org.jeecgframework.workflow.push.JPushConstant;
import org.jeecgframework.workflow.push.JPushProcessor;
import org.jeecgframework.workflow.push.PushReq;
import org.jeecgframework.workflow.service.ActivitiService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Sends the messages of the overtime warning: as in-site messages, or as pushes to the app. Its
 * services are set by Spring when the application starts.
 */
@Component
public class TuiSongMsgUtil {

	private static CommonService commonService;
	private static ActivitiService activitiService;
	private static JPushProcessor jPushProcessor;

	@Autowired
	public void setServices(CommonService commonService, ActivitiService activitiService, JPushProcessor jPushProcessor) {
		TuiSongMsgUtil.commonService = commonService;
		TuiSongMsgUtil.activitiService = activitiService;
		TuiSongMsgUtil.jPushProcessor = jPushProcessor;
	}

	/** Stores each message as an unread in-site message of its receiver. */
	public static void sendMessageOverTime(List<TSSmsEntity> smsList) {
		for (TSSmsEntity sms : smsList) {
			sms.setEsStatus(CustomerConstant.MSG_NOT_READ);
			commonService.save(sms);
		}
	}

	/** Pushes each message's content to the app of its receiver. */
	public static void pushOverTimeMessage(List<TSSmsEntity> smsList) throws Exception {
		for (TSSmsEntity sms : smsList) {
			PushReq req = new PushReq();
			req.setApptype(CustomerConstant.APP_TYPE);
			req.setAlert(sms.getEsContent());
			Map<String, String> extras = new HashMap<String, String>();
			extras.put(JPushConstant.SEND_PARAM_KEY, JPushConstant.MSG_TYPE_WARN);
			req.setExtras(extras);
			req.setAudiences(activitiService.getUserIdByUserName(Collections.singletonList(sms.getEsReceiver())));
			jPushProcessor.pushMessage(req);
		}
	}
}
