/*
 * Builds native SELECT, DELETE, UPDATE and COUNT statements on tableName, appends the WHERE from
 * DBRule.toWhereSql and binds every value by position through the private query helper.
 * entityClass and tableName must be set before any call.
 */
package com.pellatra.core.sql.utils;

import com.pellatra.core.sql.query.DBRule;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.Session;
import org.hibernate.query.NativeQuery;

/**
 * Native SQL on one entity's table under DBRule conditions, every value bound; the entity class and
 * table are set in the Spring context.
 */
public class HibernateSQLTools<T> {
	private Class<T> entityClass;
	private String tableName;

	@SuppressWarnings("unchecked")
	public List<T> selectSqlFromFunction(Session session, List<DBRule> rules) {
		// addEntity maps each row of SELECT * onto entityClass, so the table's columns must fit
		// that class's Hibernate mapping.
		return query(session, "SELECT * FROM " + tableName, new ArrayList<>(), rules).addEntity(entityClass).list();
	}

	public void deleteSqlFromFunction(Session session, List<DBRule> rules) {
		// An empty rules list adds no WHERE, so every row of the table is deleted.
		query(session, "DELETE FROM " + tableName, new ArrayList<>(), rules).executeUpdate();
	}

	public void updataSqlFromFunction(Session session, Map<String, Object> entityValues, List<DBRule> rules) {
		StringBuilder sql = new StringBuilder("UPDATE " + tableName);
		for (String column : entityValues.keySet()) {
			// Example: {NAME: "a"} with rule ID = "5" gives "UPDATE T SET NAME = ? WHERE ID = ?",
			// binding "a" then "5". entityValues needs at least one entry to produce a SET clause.
			sql.append(sql.indexOf(" SET ") < 0 ? " SET " : ", ").append(column).append(" = ?");
		}
		query(session, sql.toString(), new ArrayList<>(entityValues.values()), rules).executeUpdate();
	}

	public int countSqlFromFunction(Session session, List<DBRule> rules) {
		return ((Number) query(session, "SELECT COUNT(*) FROM " + tableName, new ArrayList<>(), rules).uniqueResult()).intValue();
	}

	/**
	 * Flushes the session, then binds values and the rules' values in that order.
	 */
	@SuppressWarnings("rawtypes")
	private NativeQuery query(Session session, String sql, List<Object> values, List<DBRule> rules) {
		// Flushing first writes pending session changes, so the native SQL sees them.
		session.flush();
		NativeQuery query = session.createNativeQuery(sql + DBRule.toWhereSql(rules));
		for (DBRule rule : rules) {
			values.add(rule.getValue());
		}
		for (int i = 0; i < values.size(); i++) {
			query.setParameter(i + 1, values.get(i));
		}
		return query;
	}

	public void setEntityClass(Class<T> entityClass) {
		this.entityClass = entityClass;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
}
