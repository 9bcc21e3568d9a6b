<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>组件模板</title><script src="../portal.js"></script></head>
<body>
	<s:if test='pageset.commitType.name() == "FALSE"'><p style="color:red">失败：<s:property value="pageset.message" /></p></s:if>
	<form id="form">
		<fieldset <s:if test="pageset.pageType == 0">disabled</s:if>>
			<s:hidden name="entity.id" />
			标题 <s:textfield name="entity.title" /><br>
			URL <s:textfield name="entity.url" /><br>
			图标 <s:textfield name="entity.iconclass" /><br>
			内容 <s:textfield name="entity.context" /><br>
			描述 <s:textfield name="entity.pcontent" /><br>
			状态 <s:select name="entity.pstate" list="#{'1':'可用','0':'禁用'}" /><br>
			<s:if test="pageset.pageType == 1 || pageset.pageType == 2">
				<button type="button" onclick="post('component_<s:property value="pageset.pageType == 1 ? 'addSubmit' : 'editSubmit'" />', new FormData(form), function () { location = 'component_forSend'; })">提交</button>
			</s:if>
		</fieldset>
	</form>
	<a href="component_forSend">返回</a>
</body>
</html>
