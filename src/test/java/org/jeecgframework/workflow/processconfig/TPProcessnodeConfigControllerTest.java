/*
 * Drives the node config controller through query-string URLs, reading the msg field of each JSON
 * reply, the filtered datagrid and the row count of t_s_log. A random marker in every title keeps
 * this run's rows apart from others in the grid filter. Log checks compare differences from a
 * starting count because the table is shared.
 */
package org.jeecgframework.workflow.processconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.util.UUID;

import org.jeecgframework.core.common.exception.BusinessException;
import org.jeecgframework.test.AppContextTest;
import org.jeecgframework.web.system.service.SystemService;
import org.jeecgframework.workflow.processconfig.entity.TPProcessnodeConfigEntity;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.util.NestedServletException;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class TPProcessnodeConfigControllerTest extends AppContextTest {

	@Autowired
	private SystemService systemService;

	/**
	 * Parameters are appended unencoded, so values must be URL-safe; the marker titles use only
	 * letters, digits and hyphens.
	 */
	private String call(String params) throws Exception {
		return mvc.perform(post("/tPProcessnodeConfigController.do?" + params)).andReturn().getResponse().getContentAsString();
	}

	private long logRows() {
		return systemService.getCountForJdbc("select count(*) from t_s_log");
	}

	/**
	 * The urlTitle filter matches substrings, since marker + "-2" finds one of the three titles,
	 * and sorting by urlTitle ascending puts the a- title first.
	 */
	private JSONObject grid(String marker) throws Exception {
		return JSONObject.parseObject(call("datagrid&page=1&rows=10&sort=urlTitle&order=asc&urlTitle=" + marker));
	}

	@Test
	public void addListUpdateAndDeleteNodeFormConfigs() throws Exception {
		String marker = UUID.randomUUID().toString().substring(0, 8);
		long logs = logRows();
		for (String title : new String[] { "a-" + marker + "-1", "b-" + marker + "-2", "c-" + marker + "-3" }) {
			JSONObject added = JSONObject.parseObject(call("doAdd&urlTitle=" + title));
			assertEquals("添加成功", added.getString("msg"));
		}
		// Each add writes one log row.
		assertEquals(logs + 3, logRows());

		JSONObject grid = grid(marker);
		assertEquals(3, grid.getIntValue("total"));
		JSONArray rows = grid.getJSONArray("rows");
		assertEquals("a-" + marker + "-1", rows.getJSONObject(0).getString("urlTitle"));
		assertEquals(1, grid(marker + "-2").getIntValue("total"));

		String id = rows.getJSONObject(0).getString("id");
		// An update without urlTitle keeps the stored title.
		call("doUpdate&id=" + id);
		assertEquals("a-" + marker + "-1", systemService.get(TPProcessnodeConfigEntity.class, id).getUrlTitle());
		assertEquals("更新成功", JSONObject.parseObject(call("doUpdate&id=" + id + "&urlTitle=z-" + marker)).getString("msg"));
		assertEquals("z-" + marker, systemService.get(TPProcessnodeConfigEntity.class, id).getUrlTitle());

		assertEquals("删除成功", JSONObject.parseObject(call("doDel&id=" + id)).getString("msg"));
		assertNull(systemService.get(TPProcessnodeConfigEntity.class, id));
		call("doBatchDel&ids=" + rows.getJSONObject(1).getString("id") + "," + rows.getJSONObject(2).getString("id"));
		assertEquals(0, grid(marker).getIntValue("total"));
		// Eight new log rows: 3 adds, 2 updates (the one without urlTitle counts too), 1 delete
		// and 2 from the batch delete.
		assertEquals(logs + 3 + 2 + 3, logRows());
	}

	@Test
	public void deletingAnUnknownIdIsABusinessError() throws Exception {
		try {
			call("doDel&id=no-such-id");
		} catch (NestedServletException e) {
			assertTrue(e.getCause() instanceof BusinessException);
			return;
		}
		throw new AssertionError("no BusinessException");
	}
}
