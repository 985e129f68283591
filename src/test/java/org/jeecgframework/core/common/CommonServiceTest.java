/*
 * Integration tests for SystemService on the real application context. They cover paged and
 * filtered grid queries built from parameter maps, parameterised JDBC reads, and log writing for
 * the user of the current session. Each test creates its own rows, using random markers where
 * other data could match, and deletes them afterwards.
 */
package org.jeecgframework.core.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.jeecgframework.core.common.hibernate.qbc.CriteriaQuery;
import org.jeecgframework.core.common.model.json.DataGrid;
import org.jeecgframework.core.constant.Globals;
import org.jeecgframework.core.extend.hqlsearch.HqlGenerateUtil;
import org.jeecgframework.test.AppContextTest;
import org.jeecgframework.web.system.manager.ClientManager;
import org.jeecgframework.web.system.pojo.base.Client;
import org.jeecgframework.web.system.pojo.base.TSUser;
import org.jeecgframework.web.system.service.SystemService;
import org.jeecgframework.workflow.processconfig.entity.TPProcessnodeConfigEntity;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class CommonServiceTest extends AppContextTest {

	@Autowired
	private SystemService systemService;

	@Test
	public void gridQueryPagesSortsAndFiltersByRequestParameters() {
		// A random prefix, so the filter matches only the five rows saved here, titled marker1 to
		// marker5.
		String marker = UUID.randomUUID().toString();
		for (int i = 1; i <= 5; i++) {
			TPProcessnodeConfigEntity config = new TPProcessnodeConfigEntity();
			config.setUrlTitle(marker + i);
			systemService.save(config);
		}
		DataGrid grid = new DataGrid();
		// Page 2 of size 2, sorted descending: the order is 5, 4, 3, 2, 1, so page 1 holds 5 and 4
		// and page 2 holds 3 and 2, as asserted below.
		grid.setPage(2);
		grid.setRows(2);
		grid.setSort("urlTitle");
		grid.setOrder("desc");
		CriteriaQuery cq = new CriteriaQuery(TPProcessnodeConfigEntity.class, grid);
		// A trailing * makes the value a prefix match. Each name maps to an array of values.
		HqlGenerateUtil.installHql(cq, new TPProcessnodeConfigEntity(),
				Collections.singletonMap("urlTitle", new String[] { marker + "*" }));
		systemService.getDataGridReturn(cq, true);
		// The total counts every matching row, not just the two on the page.
		assertEquals(5, grid.getTotal());
		List<?> rows = grid.getResults();
		assertEquals(marker + 3, ((TPProcessnodeConfigEntity) rows.get(0)).getUrlTitle());
		assertEquals(marker + 2, ((TPProcessnodeConfigEntity) rows.get(1)).getUrlTitle());

		DataGrid exact = new DataGrid();
		CriteriaQuery eq = new CriteriaQuery(TPProcessnodeConfigEntity.class, exact);
		// Without *, the title must equal the value exactly, and no title equals the bare marker,
		// so the total is 0.
		HqlGenerateUtil.installHql(eq, new TPProcessnodeConfigEntity(), Collections.singletonMap("urlTitle", new String[] { marker }));
		systemService.getDataGridReturn(eq, false);
		assertEquals(0, exact.getTotal());

		for (Object config : systemService.findHql("from TPProcessnodeConfigEntity where urlTitle like ?", marker + "%")) {
			systemService.delete(config);
		}
	}

	@Test
	public void jdbcReadsTakeParameters() {
		TPProcessnodeConfigEntity config = new TPProcessnodeConfigEntity();
		config.setUrlTitle("jdbc");
		String id = (String) systemService.save(config);
		Map<String, Object> row = systemService.findOneForJdbc("select url_title as title from t_p_processnode_config where id=?", id);
		assertEquals("jdbc", row.get("title"));
		// getCountForJdbc returns a Long, hence the boxed expected value.
		assertEquals(Long.valueOf(1), systemService.getCountForJdbc("select count(*) from t_p_processnode_config where id='" + id + "'"));
		systemService.delete(config);
		// After the delete, the lookup yields null rather than throwing.
		assertNull(systemService.findOneForJdbc("select url_title from t_p_processnode_config where id=?", id));
	}

	@Test
	public void addLogRecordsTheSessionUser() {
		MockHttpServletRequest request = new MockHttpServletRequest();
		TSUser user = new TSUser();
		user.setId("u1");
		user.setUserName("logger-" + UUID.randomUUID());
		Client client = new Client();
		client.setUser(user);
		// The client is registered under this request's session id and the request is bound to the
		// thread, so addLog can find a session user. The finally block undoes both, so later tests
		// see no logged-in user.
		ClientManager.getInstance().addClinet(request.getSession().getId(), client);
		RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
		try {
			systemService.addLog("logged", Globals.Log_Type_LOGIN, Globals.Log_Leavel_INFO);
		} finally {
			RequestContextHolder.resetRequestAttributes();
			ClientManager.getInstance().removeClinet(request.getSession().getId());
		}
		Map<String, Object> log = systemService.findOneForJdbc("select logcontent, operatetype from t_s_log where username=?", user.getUserName());
		assertEquals("logged", log.get("logcontent"));
		assertEquals(Globals.Log_Type_LOGIN.intValue(), ((Number) log.get("operatetype")).intValue());
	}
}
