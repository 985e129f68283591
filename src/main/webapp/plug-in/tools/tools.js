/*
 * Functions of the screens: the grids of the easyui tags (dgInit), their toolbar and row
 * operations, the ajax forms (formvalid), dialogs and messages. Needs jQuery and EasyUI.
 */
var zIndex = 9000;
var dialogGrid;

function tip(msg) {
	$.messager.show({title: '提示', msg: msg, timeout: 2000, showType: 'slide'});
}

function getzIndex() {
	return zIndex++;
}

/* Opens url in a dialog; with buttons, its OK button submits the form of the page in it. */
function openwindow(title, url, name, width, height, buttons) {
	var dialog = $('<div/>').appendTo('body');
	dialog.dialog({
		title: title, width: width || 700, height: height || 400, modal: true, zIndex: getzIndex(),
		content: '<iframe src="' + url + '" style="width:100%;height:98%;border:0"></iframe>',
		buttons: buttons ? [
			{text: '确定', handler: function() { dialog.find('iframe')[0].contentWindow.$('form').submit(); }},
			{text: '取消', handler: function() { dialog.dialog('close'); }}] : null,
		onClose: function() { dialog.dialog('destroy'); }
	});
	return dialog;
}

function createwindow(title, url, width, height) {
	return openwindow(title, url, null, width, height, true);
}

/* Toolbar: the form of url in a dialog, for a new row or for the selected row. */
function add(title, url, gridname) {
	dialogGrid = gridname;
	createwindow(title, url);
}

function update(title, url, gridname) {
	var row = $('#' + gridname).datagrid('getSelected');
	if (!row) {
		tip('请选择编辑项目');
		return;
	}
	dialogGrid = gridname;
	createwindow(title, url + (url.indexOf('?') > -1 ? '&' : '?') + 'id=' + encodeURIComponent(row.id));
}

/* Called by a form in a dialog once its answer came: shows it, reloads the grid, closes the dialog. */
function formDone(d) {
	tip(d.msg);
	if (dialogGrid) {
		$('#' + dialogGrid).datagrid('reload');
	}
	$('.panel-body').filter(function() { return $(this).find('iframe').length > 0; }).dialog('close');
}

function formvalid(formid, dialog) {
	$('#' + formid).submit(function() {
		var form = $(this);
		$.post(form.attr('action'), form.serialize(), function(d) {
			d = typeof d === 'string' ? $.parseJSON(d) : d;
			if (dialog && window.parent !== window && window.parent.formDone) {
				window.parent.formDone(d);
			} else {
				tip(d.msg);
			}
		});
		return false;
	});
}

function postAndReload(url, gridname) {
	$.post(url, function(d) {
		d = typeof d === 'string' ? $.parseJSON(d) : d;
		tip(d.msg);
		$('#' + gridname).datagrid('reload');
	});
}

function delObj(url, gridname) {
	$.messager.confirm('提示', '确定删除吗?', function(ok) {
		if (ok) {
			postAndReload(url, gridname);
		}
	});
}

/* {field} in a text replaced by the row's values. */
function rowText(text, row) {
	return text.replace(/\{(\w+)\}/g, function(all, field) { return row[field] == null ? '' : row[field]; });
}

/* Whether an operation's exp ("field#empty#true" or "field#empty#false") holds for the row. */
function optShown(exp, row) {
	if (!exp) {
		return true;
	}
	var part = exp.split('#');
	var empty = row[part[0]] == null || row[part[0]] === '';
	return empty === (part[2] === 'true');
}

function dgOpt(name, index, i) {
	var row = $('#' + name).datagrid('getRows')[index];
	var opt = $('#' + name).data('options')[i];
	if (opt.type === 'fun') {
		var call = /^(\w+)\((.*)\)$/.exec(opt.funname) || [opt.funname, opt.funname, ''];
		var args = $.map(call[2] ? call[2].split(',') : [], function(field) { return [row[$.trim(field)]]; });
		window[call[1]].apply(window, args.length ? args : [row[$('#' + name).datagrid('options').idField], index]);
	} else if (opt.type === 'del') {
		delObj(rowText(opt.url, row), name);
	} else {
		$.messager.confirm('提示', opt.message || opt.title, function(ok) {
			if (ok) {
				postAndReload(rowText(opt.url, row), name);
			}
		});
	}
}

/* Builds the grid of a DataGridTag from its settings. */
function dgInit(s) {
	var grid = $('#' + s.name).data('options', s.options);
	var fields = [];
	var columns = $.map(s.columns, function(c) {
		fields.push(c.field);
		var col = {field: c.field, title: c.title, width: c.width, hidden: c.hidden};
		if (c.formatter) {
			col.formatter = function(v, row, i) { return window[c.formatter](v, row, i); };
		} else if (c.dict) {
			col.formatter = function(v) { return c.dict[v] != null ? c.dict[v] : v; };
		} else if (c.field === 'opt') {
			col.formatter = function(v, row, index) {
				return $.map(s.options, function(o, i) {
					return optShown(o.exp, row) ? '<a href="#" class="' + (o.urlclass || '') + '" onclick="dgOpt(\'' + s.name
						+ '\',' + index + ',' + i + ');return false;">' + o.title + '</a>' : null;
				}).join(' ');
			};
		}
		return col;
	});
	grid.datagrid({
		title: s.title, url: s.url + (s.url.indexOf('?') > -1 ? '&' : '?') + 'field=' + fields.join(','),
		idField: s.idField, fitColumns: s.fitColumns, fit: true, pagination: true, rownumbers: true,
		singleSelect: true, toolbar: '#' + s.name + 'tb', columns: [columns]
	});
}

function dgSearch(name) {
	var params = {};
	$.each($('#' + name + 'Form').serializeArray(), function(i, p) {
		if (p.value) {
			params[p.name] = p.value;
		}
	});
	$('#' + name).datagrid('load', params);
}
