package org.jeecgframework.core.common.model.json;

import java.util.List;

/**
 * An easyui datagrid request and its answer: bound from the request parameters page, rows, sort,
 * order and field (the comma separated fields each row carries), it takes back the rows found and
 * their total.
 */
public class DataGrid {

	private int page = 1;
	private int rows = 10;
	private String sort;
	private String order = "asc";
	private String field;
	@SuppressWarnings("rawtypes")
	private List results;
	private int total;

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getRows() {
		return rows;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	@SuppressWarnings("rawtypes")
	public List getResults() {
		return results;
	}

	@SuppressWarnings("rawtypes")
	public void setResults(List results) {
		this.results = results;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}
