/*
 * Spring bean "tPProcessnodeConfigService" that saves, updates and deletes node form configs by
 * passing each entity straight to the matching generic method of CommonServiceImpl.
 */
package org.jeecgframework.workflow.processconfig.service.impl;

import java.io.Serializable;

import org.jeecgframework.core.common.service.impl.CommonServiceImpl;
import org.jeecgframework.workflow.processconfig.entity.TPProcessnodeConfigEntity;
import org.jeecgframework.workflow.processconfig.service.TPProcessnodeConfigServiceI;
import org.springframework.stereotype.Service;

@Service("tPProcessnodeConfigService")
public class TPProcessnodeConfigServiceImpl extends CommonServiceImpl implements TPProcessnodeConfigServiceI {

 	public void delete(TPProcessnodeConfigEntity entity) throws Exception{
 		super.delete(entity);
 	}

 	/**
 	 * Returns the identifier that the inherited save gives back for the new row.
 	 */
 	public Serializable save(TPProcessnodeConfigEntity entity) throws Exception{
 		return super.save(entity);
 	}

 	public void saveOrUpdate(TPProcessnodeConfigEntity entity) throws Exception{
 		super.saveOrUpdate(entity);
 	}
}
