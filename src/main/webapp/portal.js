/* Shared script of the portal pages: grids filled from the JSON routes, and submits. */
function esc(v) {
	return v == null ? '' : String(v).replace(/[&<>"']/g, function (c) { return '&#' + c.charCodeAt(0) + ';'; });
}

/* Fills table with the grid rows of url: a checkbox, the columns, links to show and edit the row. */
function fillGrid(table, url, columns, viewRoute) {
	fetch(url).then(function (r) { return r.json(); }).then(function (d) {
		table.innerHTML = '<tr><th></th><th>' + columns.join('</th><th>') + '</th><th>' + d.total + '</th></tr>' + d.rows.map(function (row) {
			var view = viewRoute + '?ids=' + esc(row.ID) + '&pageset.pageType=';
			return '<tr><td><input type="checkbox" value="' + esc(row.ID) + '"></td>' + columns.map(function (c) { return '<td>' + esc(row[c]) + '</td>'; }).join('')
				+ '<td><a href="' + view + '0">查看</a> <a href="' + view + '2">修改</a></td></tr>';
		}).join('');
	});
}

/* Posts params (empty values left out) to a submit route, then runs done, or shows the failure's message. */
function post(url, params, done) {
	params = new URLSearchParams(params);
	Array.from(params.keys()).forEach(function (k) { if (params.get(k) === '') params.delete(k); });
	fetch(url, { method: 'POST', body: params }).then(function (r) { return r.json(); }).then(function (d) {
		d.pageset.commitType == 'TRUE' ? done() : alert('失败：' + d.pageset.message);
	});
}

/* Deletes the rows checked in table through route. */
function delChecked(table, route, done) {
	post(route, { ids: Array.from(table.querySelectorAll('input:checked'), function (c) { return c.value; }).join(',') }, done);
}
