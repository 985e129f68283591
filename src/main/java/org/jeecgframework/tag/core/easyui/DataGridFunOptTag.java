package org.jeecgframework.tag.core.easyui;

/**
 * A function operation: calls the page function funname with the row's values of its argument names.
 */
public class DataGridFunOptTag extends DataGridOptTag {

	private static final long serialVersionUID = 1L;

	@Override
	protected String type() {
		return "fun";
	}
}
