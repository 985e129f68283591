package org.jeecgframework.workflow.user.service;

import java.io.Serializable;

import org.jeecgframework.core.common.service.CommonService;
import org.jeecgframework.workflow.user.entity.TSUserErpEntity;

/**
 * Users synced from calling systems.
 */
public interface TSUserErpServiceI extends CommonService {

	/** Stores the synced user, linked to the BPM user (TSUser) of the same user name when there is one. */
	public Serializable save(TSUserErpEntity entity);
}
