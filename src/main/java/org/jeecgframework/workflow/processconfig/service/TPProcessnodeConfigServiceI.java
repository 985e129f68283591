/*
 * Declares the delete, save and saveOrUpdate operations for process-node configuration entities,
 * each may throw a checked exception, on top of the inherited CommonService operations.
 */
package org.jeecgframework.workflow.processconfig.service;

import java.io.Serializable;

import org.jeecgframework.core.common.service.CommonService;
import org.jeecgframework.workflow.processconfig.entity.TPProcessnodeConfigEntity;

public interface TPProcessnodeConfigServiceI extends CommonService{
	
 	public void delete(TPProcessnodeConfigEntity entity) throws Exception;
 	
 	public Serializable save(TPProcessnodeConfigEntity entity) throws Exception;
 	
 	public void saveOrUpdate(TPProcessnodeConfigEntity entity) throws Exception;
	
}
