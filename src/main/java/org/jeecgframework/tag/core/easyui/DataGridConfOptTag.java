package org.jeecgframework.tag.core.easyui;

/**
 * A confirmed operation: its message is confirmed, then its url is posted and the grid reloaded.
 */
public class DataGridConfOptTag extends DataGridOptTag {

	private static final long serialVersionUID = 1L;

	@Override
	protected String type() {
		return "conf";
	}
}
