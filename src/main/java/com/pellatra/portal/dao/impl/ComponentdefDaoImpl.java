/*
 * Maps the DAO interface onto Hibernate for Componentdef. Per-entity calls use the current Session
 * directly, bulk calls built from DBRule lists are delegated to the injected HibernateSQLTools,
 * and runSqlQuery hands the session to DataQuery. sessionFatory and sqlTools are injected through
 * setters and must be present before the first call.
 */
package com.pellatra.portal.dao.impl;

import com.pellatra.core.sql.query.DBRule;
import com.pellatra.core.sql.query.DataQuery;
import com.pellatra.core.sql.result.DataResult;
import com.pellatra.core.sql.utils.HibernateSQLTools;
import com.pellatra.portal.dao.ComponentdefDaoInter;
import com.pellatra.portal.domain.Componentdef;

import java.util.List;
import java.util.Map;

import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.SessionFactory;

/**
 * Hibernate DAO for Componentdef (FARM_PORTAL_COMPONENTDEF); every method uses the factory's current
 * session, so calls must run inside a transaction.
 */
public class ComponentdefDaoImpl implements ComponentdefDaoInter {
	private SessionFactory sessionFatory;
	private HibernateSQLTools<Componentdef> sqlTools;

	@Override
	public void deleteEntity(Componentdef data) {
		Session session = sessionFatory.getCurrentSession();
		// The session only schedules the delete; the SQL is sent when the session flushes or the
		// transaction commits.
		session.delete(data);
	}

	@Override
	public int getAllListNum() {
		Session session = sessionFatory.getCurrentSession();
		SQLQuery sqlquery = session
				.createSQLQuery("select count(*) from farm_portal_componentdef");
		// The native count comes back as some Number subtype depending on the driver, hence the
		// cast before intValue.
		return ((Number) sqlquery.list().get(0)).intValue();
	}

	@Override
	public Componentdef getEntity(String id) {
		Session session = sessionFatory.getCurrentSession();
		// Yields null when no row matches the id.
		return session.get(Componentdef.class, id);
	}

	@Override
	public Componentdef insertEntity(Componentdef data) {
		Session session = sessionFatory.getCurrentSession();
		session.save(data);
		// The argument itself is returned after save.
		return data;
	}

	@Override
	public void editEntity(Componentdef data) {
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
		// sqlTools flushes pending changes before running native SQL, which bypasses the session,
		// so Componentdef objects already loaded keep stale values. Passing no rules deletes the
		// whole table.
		sqlTools.deleteSqlFromFunction(session, rules);
	}

	@Override
	public List<Componentdef> selectEntitys(List<DBRule> rules) {
		Session session = sessionFatory.getCurrentSession();
		return sqlTools.selectSqlFromFunction(session, rules);
	}

	@Override
	public void updataEntitys(Map<String, Object> entityValues,
			List<DBRule> rules) {
		Session session = sessionFatory.getCurrentSession();
		// Keys and values are read from the one map, so its iteration order sets both the SET
		// columns and the binding positions.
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

	public HibernateSQLTools<Componentdef> getSqlTools() {
		return sqlTools;
	}

	public void setSqlTools(HibernateSQLTools<Componentdef> sqlTools) {
		this.sqlTools = sqlTools;
	}
}
