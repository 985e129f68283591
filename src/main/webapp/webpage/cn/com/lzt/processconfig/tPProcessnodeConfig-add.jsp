<%@ page language="java" contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@include file="/context/mytags.jsp"%>
<!DOCTYPE html>
<html>
<head>
<title><t:mutiLang langKey="add.form.control"/></title>
<t:base type="jquery,easyui,tools"></t:base>
</head>
<body>
	<t:formvalid formid="formobj" dialog="true" layout="table" action="tPProcessnodeConfigController.do?doAdd">
		<table cellpadding="4" cellspacing="1" class="formtable">
			<tr>
				<td align="right"><label for="urlTitle">表单标题:</label></td>
				<td><input id="urlTitle" name="urlTitle" type="text" style="width:300px" value="${fn:escapeXml(tPProcessnodeConfigPage.urlTitle)}"/></td>
			</tr>
		</table>
	</t:formvalid>
</body>
</html>
