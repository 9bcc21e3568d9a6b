/*
 * Maps the DAO interface onto Hibernate for Portaltree. The current Session handles single
 * entities, the injected HibernateSQLTools handles rule-driven bulk statements, and runSqlQuery
 * passes the session to DataQuery. The two lookup methods, by portal and by component def, share
 * getFirstEntity, which builds a one-rule list and keeps the first row. sessionFatory and sqlTools
 * come from setters and must be set first.
 */
package com.pellatra.portal.dao.impl;

import com.pellatra.core.sql.query.DBRule;
import com.pellatra.core.sql.query.DataQuery;
import com.pellatra.core.sql.result.DataResult;
import com.pellatra.core.sql.utils.HibernateSQLTools;
import com.pellatra.portal.dao.PortaltreeDaoInter;
import com.pellatra.portal.domain.Portaltree;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.SessionFactory;

/**
 * Hibernate DAO for Portaltree (FARM_PORTAL_TREE); every method uses the factory's current
 * session, so calls must run inside a transaction.
 */
public class PortaltreeDaoImpl implements PortaltreeDaoInter {
	private SessionFactory sessionFatory;
	private HibernateSQLTools<Portaltree> sqlTools;

	@Override
	public void deleteEntity(Portaltree data) {
		Session session = sessionFatory.getCurrentSession();
		// The session only queues the change; SQL is issued at flush or commit.
		session.delete(data);
	}

	@Override
	public int getAllListNum() {
		Session session = sessionFatory.getCurrentSession();
		SQLQuery sqlquery = session
				.createSQLQuery("select count(*) from farm_portal_tree");
		// The driver's Number subtype for the count varies, hence the cast before intValue.
		return ((Number) sqlquery.list().get(0)).intValue();
	}

	@Override
	public Portaltree getEntity(String id) {
		Session session = sessionFatory.getCurrentSession();
		// null when no row has the id.
		return session.get(Portaltree.class, id);
	}

	@Override
	public Portaltree insertEntity(Portaltree data) {
		Session session = sessionFatory.getCurrentSession();
		session.save(data);
		// The saved object is returned unchanged.
		return data;
	}

	@Override
	public void editEntity(Portaltree data) {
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
		// Pending session changes are flushed first; the native SQL then bypasses the session, so
		// loaded Portaltree objects keep stale values. No rules means every row.
		sqlTools.deleteSqlFromFunction(session, rules);
	}

	@Override
	public List<Portaltree> selectEntitys(List<DBRule> rules) {
		Session session = sessionFatory.getCurrentSession();
		return sqlTools.selectSqlFromFunction(session, rules);
	}

	@Override
	public void updataEntitys(Map<String, Object> entityValues,
			List<DBRule> rules) {
		Session session = sessionFatory.getCurrentSession();
		// Columns and values both come from this map, so its iteration order governs the SET list
		// and the bindings.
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

	public HibernateSQLTools<Portaltree> getSqlTools() {
		return sqlTools;
	}

	public void setSqlTools(HibernateSQLTools<Portaltree> sqlTools) {
		this.sqlTools = sqlTools;
	}

	@Override
	public Portaltree getEntityByPortalId(String portalid) {
		return getFirstEntity("PORTALDEFID", portalid);
	}

	@Override
	public Portaltree getEntityByComponentDefId(String componentDefId) {
		return getFirstEntity("COMPONENTDEFID", componentDefId);
	}

	/**
	 * The first node whose column key holds value, or null.
	 */
	private Portaltree getFirstEntity(String key, String value) {
		// One equality rule on the given column; with several matches the first is kept, and the
		// SELECT has no ORDER BY, so the database picks it.
		List<Portaltree> nodes = selectEntitys(DBRule.addRule(new ArrayList<DBRule>(), key, value, "="));
		return nodes.size() > 0 ? nodes.get(0) : null;
	}
}
