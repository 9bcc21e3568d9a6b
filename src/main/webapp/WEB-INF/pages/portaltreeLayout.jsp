<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>门户管理</title><script src="../portal.js"></script></head>
<body>
	<h3>门户管理</h3>
	<div style="display:flex">
		<div style="width:250px"><a href="#" onclick="return load(null)">全部</a><ul id="tree"></ul></div>
		<div>
			<a id="add" href="portaltree_view?pageset.pageType=1">新增</a>
			<button onclick="delChecked(grid, 'portaltree_delSubmit', function () { location.reload(); })">删除所选</button>
			<table border="1" id="grid"></table>
		</div>
	</div>
	<script>
		/* Shows the children of node id (the roots for null) in the grid and, the first time, under its tree entry ul. */
		function load(id, ul) {
			add.href = 'portaltree_view?pageset.pageType=1' + (id ? '&parent.id=' + id : '');
			fillGrid(grid, 'portaltree_queryall?rows=1000' + (id ? '&rule.PARENTID=' + id : ''), ['NAME', 'TYPE', 'SORT'], 'portaltree_view');
			if (ul && !ul.hasChildNodes()) {
				fetch('portaltree_loadTreeNode' + (id ? '?id=' + id : '')).then(function (r) { return r.json(); }).then(function (nodes) {
					nodes.forEach(function (n) {
						var li = document.createElement('li');
						li.innerHTML = '<a href="#" class="' + esc(n.iconCls) + '">' + esc(n.text) + (n.state == 'closed' ? ' +' : '') + '</a><ul></ul>';
						li.firstChild.onclick = function () { return load(n.id, li.lastChild); };
						ul.appendChild(li);
					});
				});
			}
			return false;
		}
		load(null, tree);
	</script>
</body>
</html>
