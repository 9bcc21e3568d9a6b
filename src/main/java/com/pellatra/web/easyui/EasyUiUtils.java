package com.pellatra.web.easyui;

import com.pellatra.core.sql.query.DBRule;
import com.pellatra.core.sql.query.DBSort;
import com.pellatra.core.sql.query.DataQuery;
import com.pellatra.core.sql.result.DataResult;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

/**
 * Grid requests and answers in the shape of an EasyUI datagrid.
 */
public class EasyUiUtils {
	/**
	 * Column names go into the SQL text, so only plain names are taken.
	 */
	private static final Pattern COLUMN = Pattern.compile("\\w+");

	/**
	 * Applies page, rows, sort/order and one "=" rule per parameter rule.COLUMN to query, created
	 * when null.
	 */
	public static DataQuery formatGridQuery(HttpServletRequest request, DataQuery query) {
		if (query == null) {
			query = new DataQuery();
		}
		if (request.getParameter("page") != null) {
			query.setCurrentPage(Integer.parseInt(request.getParameter("page")));
		}
		if (request.getParameter("rows") != null) {
			query.setPagesize(Integer.parseInt(request.getParameter("rows")));
		}
		String sort = request.getParameter("sort");
		if (sort != null && COLUMN.matcher(sort).matches()) {
			query.addSort(new DBSort(sort, "desc".equalsIgnoreCase(request.getParameter("order")) ? "desc" : "asc"));
		}
		for (Map.Entry<String, String[]> param : request.getParameterMap().entrySet()) {
			String name = param.getKey();
			if (name.startsWith("rule.") && COLUMN.matcher(name.substring(5)).matches()) {
				query.addRule(new DBRule(name.substring(5), param.getValue()[0], "="));
			}
		}
		return query;
	}

	/**
	 * {"total": row count, "rows": the page's rows}.
	 */
	public static Map<String, Object> formatGridData(DataResult result) {
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("total", result.getTotalSize());
		data.put("rows", result.getResultList());
		return data;
	}
}
