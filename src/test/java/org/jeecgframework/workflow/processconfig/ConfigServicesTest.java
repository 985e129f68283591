/*
 * Runs the same round trip through each of three config services: save a new entity, change a
 * field, save again with saveOrUpdate, read it back by the id that save returned, delete it and
 * check that the get then returns null. Each test builds its own entity, so the tests share no
 * rows.
 */
package org.jeecgframework.workflow.processconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.Serializable;

import org.jeecgframework.test.AppContextTest;
import org.jeecgframework.workflow.processcondition.entity.TPFlowconditionEntity;
import org.jeecgframework.workflow.processcondition.service.TPFlowconditionServiceI;
import org.jeecgframework.workflow.processconfig.entity.TPProcessnodeConfigEntity;
import org.jeecgframework.workflow.processconfig.entity.TProcessBusconfigEntity;
import org.jeecgframework.workflow.processconfig.service.TPProcessnodeConfigServiceI;
import org.jeecgframework.workflow.processconfig.service.TProcessBusconfigServiceI;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** save, saveOrUpdate and delete through the three config service interfaces of the app's context. */
public class ConfigServicesTest extends AppContextTest {

	@Autowired
	private TPProcessnodeConfigServiceI tPProcessnodeConfigService;
	@Autowired
	private TProcessBusconfigServiceI tProcessBusconfigService;
	@Autowired
	private TPFlowconditionServiceI tPFlowconditionService;

	@Test
	public void processnodeConfigService() throws Exception {
		TPProcessnodeConfigEntity config = new TPProcessnodeConfigEntity();
		config.setUrlTitle("before");
		// The id returned by save is the only handle the later get calls use.
		Serializable id = tPProcessnodeConfigService.save(config);
		config.setUrlTitle("after");
		// The object is already saved, so the get by the same id returns the changed title.
		tPProcessnodeConfigService.saveOrUpdate(config);
		assertEquals("after", tPProcessnodeConfigService.get(TPProcessnodeConfigEntity.class, id).getUrlTitle());
		tPProcessnodeConfigService.delete(config);
		assertNull(tPProcessnodeConfigService.get(TPProcessnodeConfigEntity.class, id));
	}

	@Test
	public void processBusconfigService() throws Exception {
		TProcessBusconfigEntity config = new TProcessBusconfigEntity();
		config.setProcessType("leave");
		config.setShowTitle("before");
		Serializable id = tProcessBusconfigService.save(config);
		config.setShowTitle("after");
		tProcessBusconfigService.saveOrUpdate(config);
		TProcessBusconfigEntity stored = tProcessBusconfigService.get(TProcessBusconfigEntity.class, id);
		assertEquals("after", stored.getShowTitle());
		// The update leaves the untouched field as it was saved.
		assertEquals("leave", stored.getProcessType());
		tProcessBusconfigService.delete(config);
		assertNull(tProcessBusconfigService.get(TProcessBusconfigEntity.class, id));
	}

	@Test
	public void flowconditionService() throws Exception {
		TPFlowconditionEntity condition = new TPFlowconditionEntity();
		// The entity has no fields set, so this only shows that such a row can be stored, updated,
		// found and removed.
		Serializable id = tPFlowconditionService.save(condition);
		tPFlowconditionService.saveOrUpdate(condition);
		assertNotNull(tPFlowconditionService.get(TPFlowconditionEntity.class, id));
		tPFlowconditionService.delete(condition);
		assertNull(tPFlowconditionService.get(TPFlowconditionEntity.class, id));
	}
}
