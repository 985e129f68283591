/*
 * Declares delete, save and saveOrUpdate for process business-configuration entities, each
 * permitted to throw a checked exception, in addition to the CommonService operations it extends.
 */
package org.jeecgframework.workflow.processconfig.service;

import java.io.Serializable;

import org.jeecgframework.core.common.service.CommonService;
import org.jeecgframework.workflow.processconfig.entity.TProcessBusconfigEntity;

public interface TProcessBusconfigServiceI extends CommonService{
	
 	public void delete(TProcessBusconfigEntity entity) throws Exception;
 	
 	public Serializable save(TProcessBusconfigEntity entity) throws Exception;
 	
 	public void saveOrUpdate(TProcessBusconfigEntity entity) throws Exception;
	
}
