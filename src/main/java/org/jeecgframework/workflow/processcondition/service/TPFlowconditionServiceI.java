/*
 * Declares the delete, save and saveOrUpdate operations for flow-condition entities, each allowed
 * to throw a checked exception, alongside the operations inherited from CommonService.
 */
package org.jeecgframework.workflow.processcondition.service;

import java.io.Serializable;

import org.jeecgframework.core.common.service.CommonService;
import org.jeecgframework.workflow.processcondition.entity.TPFlowconditionEntity;

public interface TPFlowconditionServiceI extends CommonService{
	
 	public void delete(TPFlowconditionEntity entity) throws Exception;
 	
 	public Serializable save(TPFlowconditionEntity entity) throws Exception;
 	
 	public void saveOrUpdate(TPFlowconditionEntity entity) throws Exception;
}
