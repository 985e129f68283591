/*
 * Spring bean "tPFlowconditionService" that saves, updates and deletes flow conditions by passing
 * each entity straight to the matching generic method of CommonServiceImpl.
 */
package org.jeecgframework.workflow.processcondition.service.impl;

import java.io.Serializable;

import org.jeecgframework.core.common.service.impl.CommonServiceImpl;
import org.jeecgframework.workflow.processcondition.entity.TPFlowconditionEntity;
import org.jeecgframework.workflow.processcondition.service.TPFlowconditionServiceI;
import org.springframework.stereotype.Service;

@Service("tPFlowconditionService")
public class TPFlowconditionServiceImpl extends CommonServiceImpl implements TPFlowconditionServiceI {

 	public void delete(TPFlowconditionEntity entity) throws Exception{
 		super.delete(entity);
 	}

 	/**
 	 * Returns the identifier that the inherited save gives back for the new row.
 	 */
 	public Serializable save(TPFlowconditionEntity entity) throws Exception{
 		return super.save(entity);
 	}

 	public void saveOrUpdate(TPFlowconditionEntity entity) throws Exception{
 		super.saveOrUpdate(entity);
 	}
}
