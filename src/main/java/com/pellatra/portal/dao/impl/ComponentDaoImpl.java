/*
 * Maps the DAO interface onto Hibernate for Component. Single-entity calls go straight to the
 * current Session, rule-based bulk calls go through the injected HibernateSQLTools, and
 * runSqlQuery runs a DataQuery on that session's connection. Both dependencies arrive through
 * setters and must be set before any call.
 */
package com.pellatra.portal.dao.impl;

import com.pellatra.core.sql.query.DBRule;
import com.pellatra.core.sql.query.DataQuery;
import com.pellatra.core.sql.result.DataResult;
import com.pellatra.core.sql.utils.HibernateSQLTools;
import com.pellatra.portal.dao.ComponentDaoInter;
import com.pellatra.portal.domain.Component;

import java.util.List;
import java.util.Map;

import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.SessionFactory;

/**
 * Hibernate DAO for Component (FARM_PORTAL_COMPONENT); every method uses the factory's current
 * session, so calls must run inside a transaction.
 */
public class ComponentDaoImpl implements ComponentDaoInter {
	private SessionFactory sessionFatory;
	private HibernateSQLTools<Component> sqlTools;

	@Override
	public void deleteEntity(Component data) {
		Session session = sessionFatory.getCurrentSession();
		// delete, save and update only schedule SQL in the session; the statements run at flush or
		// commit.
		session.delete(data);
	}

	@Override
	public int getAllListNum() {
		Session session = sessionFatory.getCurrentSession();
		SQLQuery sqlquery = session
				.createSQLQuery("select count(*) from farm_portal_component");
		// Drivers return the count as different Number subtypes, so it is cast to Number before
		// intValue.
		return ((Number) sqlquery.list().get(0)).intValue();
	}

	@Override
	public Component getEntity(String id) {
		Session session = sessionFatory.getCurrentSession();
		// Returns null when no row has this id.
		return session.get(Component.class, id);
	}

	@Override
	public Component insertEntity(Component data) {
		Session session = sessionFatory.getCurrentSession();
		session.save(data);
		// Returns the same instance it was given.
		return data;
	}

	@Override
	public void editEntity(Component data) {
		Session session = sessionFatory.getCurrentSession();
		session.update(data);
	}

	@Override
	public Session getSession() {
		return sessionFatory.getCurrentSession();
	}

	@Override
	public DataResult runSqlQuery(DataQuery query) {
		// A failed search is rethrown unchecked with its cause.
		try {
			Session session = sessionFatory.getCurrentSession();
			return query.search(session);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void deleteEntitys(List<DBRule> rules) {
		Session session = sessionFatory.getCurrentSession();
		// The tools flush the session first; the native statement then bypasses the session, so
		// Component objects already loaded here keep their old state. An empty rules list matches
		// every row.
		sqlTools.deleteSqlFromFunction(session, rules);
	}

	@Override
	public List<Component> selectEntitys(List<DBRule> rules) {
		Session session = sessionFatory.getCurrentSession();
		return sqlTools.selectSqlFromFunction(session, rules);
	}

	@Override
	public void updataEntitys(Map<String, Object> entityValues,
			List<DBRule> rules) {
		Session session = sessionFatory.getCurrentSession();
		// Columns and values come from the same map, so its iteration order fixes both the SET
		// list and the binding order.
		sqlTools.updataSqlFromFunction(session, entityValues, rules);

	}

	@Override
	public int countEntitys(List<DBRule> rules) {
		Session session = sessionFatory.getCurrentSession();
		return sqlTools.countSqlFromFunction(session, rules);
	}

	public SessionFactory getSessionFatory() {
		return sessionFatory;
	}

	public void setSessionFatory(SessionFactory sessionFatory) {
		this.sessionFatory = sessionFatory;
	}

	public HibernateSQLTools<Component> getSqlTools() {
		return sqlTools;
	}

	public void setSqlTools(HibernateSQLTools<Component> sqlTools) {
		this.sqlTools = sqlTools;
	}
}
