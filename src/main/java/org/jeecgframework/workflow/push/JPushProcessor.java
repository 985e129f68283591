package org.jeecgframework.workflow.push;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

import cn.jiguang.common.ClientConfig;
import cn.jpush.api.JPushClient;
import cn.jpush.api.push.PushResult;
import cn.jpush.api.push.model.Platform;
import cn.jpush.api.push.model.PushPayload;
import cn.jpush.api.push.model.audience.Audience;
import cn.jpush.api.push.model.notification.AndroidNotification;
import cn.jpush.api.push.model.notification.IosNotification;
import cn.jpush.api.push.model.notification.Notification;

/**
 * Sends pushes through the push service whose host, app key and master secret are the settings
 * jpush.host, jpush.appKey and jpush.masterSecret. The audiences are the users' ids as aliases.
 */
@Component
public class JPushProcessor {

	private static final Logger logger = Logger.getLogger(JPushProcessor.class);

	private final JPushClient client;

	public JPushProcessor(@Value("${jpush.masterSecret}") String masterSecret, @Value("${jpush.appKey}") String appKey,
			@Value("${jpush.host}") String host) {
		ClientConfig config = ClientConfig.getInstance();
		config.setPushHostName(host);
		this.client = new JPushClient(masterSecret, appKey, null, config);
	}

	/** Pushes the alert with its extras to the audiences, on Android and iOS. */
	public PushResult pushMessage(PushReq req) throws Exception {
		Notification notification = Notification.newBuilder().setAlert(req.getAlert())
				.addPlatformNotification(AndroidNotification.newBuilder().setAlert(req.getAlert()).addExtras(req.getExtras()).build())
				.addPlatformNotification(IosNotification.newBuilder().setAlert(req.getAlert()).addExtras(req.getExtras()).build())
				.build();
		PushPayload payload = PushPayload.newBuilder().setPlatform(Platform.all()).setAudience(Audience.alias(req.getAudiences()))
				.setNotification(notification).build();
		PushResult result = client.sendPush(payload);
		logger.info("push to " + req.getAudiences() + ": " + result);
		return result;
	}
}
