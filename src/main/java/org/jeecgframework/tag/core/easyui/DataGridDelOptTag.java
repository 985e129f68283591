package org.jeecgframework.tag.core.easyui;

/**
 * A delete operation: confirmed, then its url is posted and the grid reloaded.
 */
public class DataGridDelOptTag extends DataGridOptTag {

	private static final long serialVersionUID = 1L;

	@Override
	protected String type() {
		return "del";
	}
}
