<%@ page language="java" contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@include file="/context/mytags.jsp"%>
<!DOCTYPE html>
<html>
<head>
<title>流程节点表单配置</title>
<t:base type="jquery,easyui,tools"></t:base>
</head>
<body>
<div class="easyui-layout" fit="true">
	<div region="center" style="padding:1px;">
		<t:datagrid name="tPProcessnodeConfigList" title="流程节点表单配置" actionUrl="tPProcessnodeConfigController.do?datagrid" idField="id" fitColumns="true" queryMode="group">
			<t:dgCol title="property.id" field="id" hidden="true"></t:dgCol>
			<t:dgCol title="表单标题" field="urlTitle" query="true" width="200"></t:dgCol>
			<t:dgCol title="common.operation" field="opt" width="100"></t:dgCol>
			<t:dgDelOpt title="common.delete" url="tPProcessnodeConfigController.do?doDel&id={id}"></t:dgDelOpt>
			<t:dgToolBar title="add.form.control" icon="icon-add" url="tPProcessnodeConfigController.do?goAdd" funname="add"></t:dgToolBar>
			<t:dgToolBar title="edit.form.control" icon="icon-edit" url="tPProcessnodeConfigController.do?goUpdate" funname="update"></t:dgToolBar>
		</t:datagrid>
	</div>
</div>
</body>
</html>
