/*
 * Maps the DAO interface onto Hibernate for Componentexcute, using the current Session for single
 * rows and the injected HibernateSQLTools for rule-based bulk work. getPortalExcuteOrInit is a
 * get-or-create: it selects through selectEntitys and, when nothing matches, builds a new entity
 * and saves it through insertEntity, all within the caller's transaction. Setters supply
 * sessionFatory and sqlTools, which must be set before use.
 */
package com.pellatra.portal.dao.impl;

import com.pellatra.core.sql.query.DBRule;
import com.pellatra.core.sql.query.DataQuery;
import com.pellatra.core.sql.result.DataResult;
import com.pellatra.core.sql.utils.HibernateSQLTools;
import com.pellatra.portal.dao.ComponentexcuteDaoInter;
import com.pellatra.portal.domain.Componentexcute;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.SessionFactory;

/**
 * Hibernate DAO for Componentexcute (FARM_PORTAL_COMPONENTEXCUTE); every method uses the factory's current
 * session, so calls must run inside a transaction.
 */
public class ComponentexcuteDaoImpl implements ComponentexcuteDaoInter {
	private SessionFactory sessionFatory;
	private HibernateSQLTools<Componentexcute> sqlTools;

	@Override
	public void deleteEntity(Componentexcute data) {
		Session session = sessionFatory.getCurrentSession();
		// delete, save and update queue work in the session; SQL runs at flush or commit.
		session.delete(data);
	}

	@Override
	public int getAllListNum() {
		Session session = sessionFatory.getCurrentSession();
		SQLQuery sqlquery = session
				.createSQLQuery("select count(*) from farm_portal_componentexcute");
		// The count arrives as a driver-specific Number subtype, so it is cast to Number before
		// intValue.
		return ((Number) sqlquery.list().get(0)).intValue();
	}

	@Override
	public Componentexcute getEntity(String id) {
		Session session = sessionFatory.getCurrentSession();
		// null when no row carries this id.
		return session.get(Componentexcute.class, id);
	}

	@Override
	public Componentexcute insertEntity(Componentexcute data) {
		Session session = sessionFatory.getCurrentSession();
		session.save(data);
		// Hands back the very object that was saved.
		return data;
	}

	@Override
	public void editEntity(Componentexcute data) {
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
		// The tools flush first; native SQL skips the session, so Componentexcute objects already
		// loaded keep old values. With no rules every row is affected.
		sqlTools.deleteSqlFromFunction(session, rules);
	}

	@Override
	public List<Componentexcute> selectEntitys(List<DBRule> rules) {
		Session session = sessionFatory.getCurrentSession();
		return sqlTools.selectSqlFromFunction(session, rules);
	}

	@Override
	public void updataEntitys(Map<String, Object> entityValues,
			List<DBRule> rules) {
		Session session = sessionFatory.getCurrentSession();
		// One map supplies both columns and values, so its iteration order decides the SET order
		// and the binding order.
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

	public HibernateSQLTools<Componentexcute> getSqlTools() {
		return sqlTools;
	}

	public void setSqlTools(HibernateSQLTools<Componentexcute> sqlTools) {
		this.sqlTools = sqlTools;
	}

	@Override
	public Componentexcute getPortalExcuteOrInit(String portalDefId, String componentDefId, String portalExcuteId, String userId,
			String userName) {
		// Matches rows on both PORTALEXCUTEID and COMPONENTDEFID, bound in that order; addRule
		// appends to and returns the same list.
		List<DBRule> rules = DBRule.addRule(new ArrayList<DBRule>(), "PORTALEXCUTEID", portalExcuteId, "=");
		List<Componentexcute> rows = selectEntitys(DBRule.addRule(rules, "COMPONENTDEFID", componentDefId, "="));
		// With several matches only the first is returned; the SELECT has no ORDER BY, so which
		// one comes first is up to the database.
		if (rows.size() > 0) {
			return rows.get(0);
		}
		Componentexcute entity = new Componentexcute();
		entity.setPortaldefid(portalDefId);
		entity.setComponentdefid(componentDefId);
		entity.setPortalexcuteid(portalExcuteId);
		// The new row carries only the three ids; insertEntity saves it in the current session and
		// returns the same object.
		return insertEntity(entity);
	}
}
