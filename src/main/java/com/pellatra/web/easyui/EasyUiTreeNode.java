/*
 * Builds the nodes of an EasyUI async tree from any table that has id, parent, text and icon
 * columns. Two DataQuery lookups fetch all the rows one level and two levels below a given id,
 * sorted ascending by a given column. formatAsyncAjaxTree then turns the first level into nodes. A
 * node is marked "closed" when some second-level row names it as parent, which makes it
 * expandable, and "open" otherwise. The node keeps its id, text, icon class and state.
 */
package com.pellatra.web.easyui;

import com.pellatra.core.sql.query.DBRule;
import com.pellatra.core.sql.query.DBSort;
import com.pellatra.core.sql.query.DataQuery;
import com.pellatra.core.sql.result.DataResult;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A node of an EasyUI async tree.
 */
public class EasyUiTreeNode {
	private final String id;
	private final String text;
	private final String iconCls;
	private final String state;

	public EasyUiTreeNode(String id, String text, String iconCls, String state) {
		this.id = id;
		this.text = text;
		this.iconCls = iconCls;
		this.state = state;
	}

	/**
	 * The children of id in tableName.
	 */
	public static DataResult queryTreeNodeOne(String id, String sortKey, String tableName, String idKey, String parentKey, String textKey,
			String iconKey) {
		// The rule is on the parent column itself, so this matches rows whose parent equals id.
		return queryTreeNodes(tableName, parentKey, id, sortKey, idKey, parentKey, textKey, iconKey);
	}

	/**
	 * The children of the children of id in tableName.
	 */
	public static DataResult queryTreeNodeTow(String id, String sortKey, String tableName, String idKey, String parentKey, String textKey,
			String iconKey) {
		// This is a self-join where a is a child of id and b is a child of a. Row b keeps its own
		// columns through b.*, and a's parent is added as GRANDPARENTID. For example, if P's
		// parent is C and K's parent is P, K is returned with GRANDPARENTID C for id C.
		String tables = "(SELECT b.*, a." + parentKey + " AS GRANDPARENTID FROM " + tableName + " a JOIN " + tableName + " b ON b." + parentKey
				+ " = a." + idKey + ") t";
		return queryTreeNodes(tables, "GRANDPARENTID", id, sortKey, idKey, parentKey, textKey, iconKey);
	}

	private static DataResult queryTreeNodes(String tables, String ruleKey, String id, String sortKey, String idKey, String parentKey,
			String textKey, String iconKey) {
		// Page 1, selecting only the four named columns.
		DataQuery query = DataQuery.getInstance(1, idKey + "," + parentKey + "," + textKey + "," + iconKey, tables);
		// The largest page size, so the one page holds every matching row.
		query.setPagesize(Integer.MAX_VALUE);
		query.addRule(new DBRule(ruleKey, id, "="));
		query.addSort(new DBSort(sortKey, "asc"));
		try {
			return query.search();
		} catch (SQLException e) {
			// SQLException is wrapped as unchecked, so callers declare no checked exception.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Nodes of the rows of one; a node is closed where a row of two has it as parent.
	 */
	public static List<EasyUiTreeNode> formatAsyncAjaxTree(List<Map<String, Object>> one, List<Map<String, Object>> two, String parentKey,
			String idKey, String textKey, String iconKey) {
		// A set of every parent named in the second level. A null parent is stored like any other
		// value.
		Set<Object> parents = new HashSet<>();
		for (Map<String, Object> row : two) {
			parents.add(row.get(parentKey));
		}
		List<EasyUiTreeNode> nodes = new ArrayList<>();
		for (Map<String, Object> row : one) {
			// Nodes keep the order of the first list. Each of the three columns must hold a
			// String, or the cast throws ClassCastException. In the route tests, a portal with a
			// component node under it comes out "closed", and the component node comes out "open".
			nodes.add(new EasyUiTreeNode((String) row.get(idKey), (String) row.get(textKey), (String) row.get(iconKey),
					parents.contains(row.get(idKey)) ? "closed" : "open"));
		}
		return nodes;
	}

	public String getId() {
		return id;
	}

	public String getText() {
		return text;
	}

	public String getIconCls() {
		return iconCls;
	}

	public String getState() {
		return state;
	}
}
