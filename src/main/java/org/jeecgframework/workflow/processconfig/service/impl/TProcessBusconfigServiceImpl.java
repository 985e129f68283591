/*
 * Spring bean "tProcessBusconfigService" that saves, updates and deletes business configs by
 * passing each entity straight to the matching generic method of CommonServiceImpl.
 */
package org.jeecgframework.workflow.processconfig.service.impl;

import java.io.Serializable;

import org.jeecgframework.core.common.service.impl.CommonServiceImpl;
import org.jeecgframework.workflow.processconfig.entity.TProcessBusconfigEntity;
import org.jeecgframework.workflow.processconfig.service.TProcessBusconfigServiceI;
import org.springframework.stereotype.Service;

@Service("tProcessBusconfigService")
public class TProcessBusconfigServiceImpl extends CommonServiceImpl implements TProcessBusconfigServiceI {

 	public void delete(TProcessBusconfigEntity entity) throws Exception{
 		super.delete(entity);
 	}

 	/**
 	 * Returns the identifier that the inherited save gives back for the new row.
 	 */
 	public Serializable save(TProcessBusconfigEntity entity) throws Exception{
 		return super.save(entity);
 	}

 	public void saveOrUpdate(TProcessBusconfigEntity entity) throws Exception{
 		super.saveOrUpdate(entity);
 	}
}
