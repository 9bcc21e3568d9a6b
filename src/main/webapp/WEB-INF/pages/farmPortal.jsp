<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title><s:property value="portal.node.name" /></title></head>
<body>
	<h3><s:property value="portal.node.name" /></h3>
	<div style="display:flex">
		<s:iterator value="portal.widths" status="col">
			<div style="width:<s:property />px">
				<s:iterator value="portal.componentdefs" status="st">
					<s:if test="#st.index % portal.colnum == #col.index">
						<div style="border:1px solid #999;margin:4px">
							<b class="<s:property value="component.iconclass" />"><s:property value="node.name" /></b>
							<button onclick="set('<s:property value="id" />', '<s:property value='openable == "0" ? 0 : 1' />')"><s:property value='openable == "0" ? "打开" : "关闭"' /></button>
							<s:if test='openable != "0"'><br><iframe src="<s:property value="component.url" />" width="<s:property value="width" />" height="<s:property value="heitgh" />"></iframe></s:if>
						</div>
					</s:if>
				</s:iterator>
			</div>
		</s:iterator>
	</div>
	<script>
		/* closeis 1 closes the component, 0 opens it, for the signed-in user. */
		function set(id, closeis) {
			fetch('farmportal_componentSet', { method: 'POST', body: new URLSearchParams({ id: id, 'componentExcute.closeis': closeis }) }).then(function () { location.reload(); });
		}
	</script>
</body>
</html>
