/*
 * Runs a paged native SELECT and a COUNT over the same FROM and WHERE, and wraps both in a
 * DataResult. Callers set titles and tables through getInstance or init, add DBRule and DBSort
 * entries, then call a search method. The rules list gives both the WHERE text and the bound
 * values, so its order fixes the parameter positions.
 */
package com.pellatra.core.sql.query;

import com.pellatra.core.sql.result.DataResult;
import com.pellatra.web.spring.BeanFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.hibernate.Session;
import org.springframework.jdbc.datasource.DataSourceUtils;

/**
 * A paged SELECT of titles from tables under rules and sorts. A row's key is its title with "." as
 * "_", upper case: c.NAME is C_NAME.
 */
public class DataQuery {
	private String titles;
	private String tables;
	private final List<DBRule> queryRule = new ArrayList<>();
	private final List<DBSort> sorts = new ArrayList<>();
	private int currentPage = 1;
	private int pagesize = 10;

	public static DataQuery getInstance(int page, String titles, String tables) {
		// init takes tables before titles, the reverse of this method's parameter order.
		DataQuery query = init(null, tables, titles);
		query.currentPage = page;
		return query;
	}

	/**
	 * Sets tables and titles on query, created when null.
	 */
	public static DataQuery init(DataQuery query, String tables, String titles) {
		if (query == null) {
			query = new DataQuery();
		}
		query.tables = tables;
		query.titles = titles;
		return query;
	}

	public void addRule(DBRule rule) {
		queryRule.add(rule);
	}

	public List<DBRule> getQueryRule() {
		// Returns the list itself, so rules added through it take part in the next search.
		return queryRule;
	}

	public void addSort(DBSort sort) {
		sorts.add(sort);
	}

	public void setPagesize(int pagesize) {
		this.pagesize = pagesize;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	/**
	 * Runs on a connection of the dataSource bean, the transaction's where one is open.
	 */
	public DataResult search() throws SQLException {
		DataSource dataSource = (DataSource) BeanFactory.getBean("dataSource");
		Connection connection = DataSourceUtils.getConnection(dataSource);
		try {
			return search(connection);
		} finally {
			// Runs even when the search throws; Spring closes the connection here only when no
			// transaction holds it.
			DataSourceUtils.releaseConnection(connection, dataSource);
		}
	}

	public DataResult search(Session session) {
		// doReturningWork hands the private search the session's own JDBC connection, so both
		// queries run inside the session's transaction.
		return session.doReturningWork(this::search);
	}

	private DataResult search(Connection connection) throws SQLException {
		String where = DBRule.toWhereSql(queryRule);
		StringBuilder order = new StringBuilder();
		for (DBSort sort : sorts) {
			order.append(order.length() == 0 ? " ORDER BY " : ", ").append(sort.getSql());
		}
		List<String> keys = new ArrayList<>();
		for (String title : titles.split(",")) {
			// Example: " c.NAME" becomes "C_NAME". Keys are paired with selected columns by
			// position, so every comma in titles must separate exactly one column.
			keys.add(title.trim().replace('.', '_').toUpperCase());
		}
		List<Map<String, Object>> rows = new ArrayList<>();
		try (PreparedStatement statement = prepare(connection, "SELECT " + titles + " FROM " + tables + where + order + " LIMIT ? OFFSET ?")) {
			// prepare binds rule values at 1..n, so LIMIT and OFFSET take n+1 and n+2; with one
			// rule, page 3 and size 10, positions 2 and 3 get 10 and 20. The long cast keeps the
			// offset product from overflowing int.
			statement.setInt(queryRule.size() + 1, pagesize);
			statement.setLong(queryRule.size() + 2, (long) (currentPage - 1) * pagesize);
			ResultSet resultSet = statement.executeQuery();
			while (resultSet.next()) {
				Map<String, Object> row = new LinkedHashMap<>();
				for (int i = 0; i < keys.size(); i++) {
					row.put(keys.get(i), resultSet.getObject(i + 1));
				}
				rows.add(row);
			}
		}
		try (PreparedStatement statement = prepare(connection, "SELECT COUNT(*) FROM " + tables + where)) {
			ResultSet resultSet = statement.executeQuery();
			// COUNT(*) without GROUP BY yields exactly one row, so the result of next() is not
			// checked.
			resultSet.next();
			return new DataResult(rows, resultSet.getInt(1));
		}
	}

	private PreparedStatement prepare(Connection connection, String sql) throws SQLException {
		PreparedStatement statement = connection.prepareStatement(sql);
		for (int i = 0; i < queryRule.size(); i++) {
			statement.setString(i + 1, queryRule.get(i).getValue());
		}
		return statement;
	}
}
