<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>门户节点</title><script src="../portal.js"></script></head>
<body>
	<s:if test='pageset.commitType.name() == "FALSE"'><p style="color:red">失败：<s:property value="pageset.message" /></p></s:if>
	<form id="form">
		<fieldset <s:if test="pageset.pageType == 0">disabled</s:if>>
			<s:hidden name="entity.id" />
			<s:hidden name="entity.parentid" value="%{entity == null ? parent.id : entity.parentid}" />
			上级 <s:property value="parent.name" /><br>
			名称 <s:textfield name="entity.name" /><br>
			排序 <s:textfield name="entity.sort" /><br>
			类型 <s:select id="type" name="entity.type" list="#{'1':'分类','2':'门户','3':'组件'}" onchange="show()" /><br>
			<fieldset id="portalFields"><legend>门户</legend>
				唯一标识 <s:textfield name="portal.keystr" /><br>
				列数 <s:textfield name="portal.colnum" /><br>
				列宽 <s:textfield name="portal.colwidth" /> (如 300,400)
			</fieldset>
			<fieldset id="componentFields"><legend>组件</legend>
				组件模板 <select id="componentid" name="componentDef.componentid"></select><br>
				可展开 <s:select name="componentDef.openable" list="#{'1':'是','0':'否'}" />
				可关闭 <s:select name="componentDef.closable" list="#{'1':'是','0':'否'}" />
				可收起 <s:select name="componentDef.collapsible" list="#{'1':'是','0':'否'}" /><br>
				宽度 <s:textfield name="componentDef.width" /> 高度 <s:textfield name="componentDef.heitgh" />
			</fieldset>
			<s:if test="pageset.pageType == 1 || pageset.pageType == 2">
				<button type="button" onclick="post('portaltree_<s:property value="pageset.pageType == 1 ? 'addSubmit' : 'editSubmit'" />', new FormData(form), function () { location = 'portaltree_forSend'; })">提交</button>
			</s:if>
		</fieldset>
	</form>
	<a href="portaltree_forSend">返回</a>
	<script>
		/* Only the fields of the chosen type are posted. */
		function show() {
			portalFields.disabled = portalFields.hidden = type.value != '2';
			componentFields.disabled = componentFields.hidden = type.value != '3';
		}
		show();
		fetch('component_queryChoose?rows=1000').then(function (r) { return r.json(); }).then(function (d) {
			d.rows.forEach(function (row) { componentid.add(new Option(row.TITLE, row.ID, false, row.ID == '<s:property value="componentDef.componentid" />')); });
		});
	</script>
</body>
</html>
