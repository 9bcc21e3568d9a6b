<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>组件模板</title><script src="../portal.js"></script></head>
<body>
	<h3>组件模板</h3>
	<a href="component_view?pageset.pageType=1">新增</a>
	<button onclick="delChecked(grid, 'component_delSubmit', load)">删除所选</button>
	<table border="1" id="grid"></table>
	<script>
		function load() {
			fillGrid(grid, 'component_queryall?rows=1000', ['TITLE', 'URL', 'ICONCLASS', 'PSTATE', 'ETIME'], 'component_view');
		}
		load();
	</script>
</body>
</html>
