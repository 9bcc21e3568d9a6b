/*
 * Implements the Portal data-access contract on Hibernate, with every method working in the
 * session from getCurrentSession of the injected SessionFactory, so a session must be bound to the
 * calling context. The factory must be set before any call, and sqlTools before the rule-based
 * bulk calls that delegate to it. getEntityByKey builds on selectEntitys, while
 * getUserPortalComponentDefs runs one joined SQL search and maps each row into a new Componentdef
 * graph for one user.
 */
package com.pellatra.portal.dao.impl;

import com.pellatra.core.sql.query.DBRule;
import com.pellatra.core.sql.query.DBSort;
import com.pellatra.core.sql.query.DataQuery;
import com.pellatra.core.sql.result.DataResult;
import com.pellatra.core.sql.utils.HibernateSQLTools;
import com.pellatra.portal.dao.PortalDaoInter;
import com.pellatra.portal.domain.Component;
import com.pellatra.portal.domain.Componentdef;
import com.pellatra.portal.domain.Portal;
import com.pellatra.portal.domain.Portaltree;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.SessionFactory;

public class PortalDaoImpl implements PortalDaoInter {
	private SessionFactory sessionFatory;
	private HibernateSQLTools<Portal> sqlTools;

	@Override
	public void deleteEntity(Portal data) {
		Session session = sessionFatory.getCurrentSession();
		session.delete(data);
	}

	@Override
	public int getAllListNum() {
		Session session = sessionFatory.getCurrentSession();
		SQLQuery sqlquery = session
				.createSQLQuery("select count(*) from farm_portal_define");
		// count(*) comes back as a driver-dependent Number type, so it is read through Number and
		// narrowed to int.
		return ((Number) sqlquery.list().get(0)).intValue();
	}

	@Override
	public Portal getEntity(String id) {
		Session session = sessionFatory.getCurrentSession();
		// Gives null when no row has this id, as Hibernate's get does.
		return session.get(Portal.class, id);
	}

	@Override
	public Portal insertEntity(Portal data) {
		Session session = sessionFatory.getCurrentSession();
		session.save(data);
		return data;
	}

	@Override
	public void editEntity(Portal data) {
		Session session = sessionFatory.getCurrentSession();
		session.update(data);
	}

	@Override
	public Session getSession() {
		return sessionFatory.getCurrentSession();
	}

	@Override
	public DataResult runSqlQuery(DataQuery query) {
		// Any failure during the search is rethrown unchecked with its cause.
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
		sqlTools.deleteSqlFromFunction(session, rules);
	}

	@Override
	public List<Portal> selectEntitys(List<DBRule> rules) {
		Session session = sessionFatory.getCurrentSession();
		return sqlTools.selectSqlFromFunction(session, rules);
	}

	@Override
	public void updataEntitys(Map<String, Object> entityValues,
			List<DBRule> rules) {
		Session session = sessionFatory.getCurrentSession();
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

	public HibernateSQLTools<Portal> getSqlTools() {
		return sqlTools;
	}

	public void setSqlTools(HibernateSQLTools<Portal> sqlTools) {
		this.sqlTools = sqlTools;
	}

	@Override
	public Portal getEntityByKey(String key) {
		// Matches KEYSTR exactly; if several portals share the key, the first element returned by
		// selectEntitys wins, and no match gives null.
		List<DBRule> rules = DBRule.addRule(new ArrayList<DBRule>(), "KEYSTR",
				key, "=");
		List<Portal> portals = selectEntitys(rules);
		if (portals.size() > 0) {
			return portals.get(0);
		} else {
			return null;
		}
	}
	
	@Override
	public List<Componentdef> getUserPortalComponentDefs(String key,
			String userId) {
		List<Componentdef> result = new ArrayList<>();
		// Goes from the portal to its tree nodes b, their child nodes c, each child's definition d
		// and component e, then left joins the user's portal state row f and its per-definition
		// state row g, so a user with no saved state still gets every definition with CLOSEIS
		// null. The userId is spliced into the join text with each single quote doubled, so a'b
		// becomes a''b.
		DataQuery query = DataQuery
				.getInstance(
						1,
						"c.NAME,"// 1
								+ "c.SORT,"// 2
								+ "e.ICONCLASS,"// 3
								+ "e.URL,"// 4
								+ "d.id,"// 5
								+ "d.CLOSABLE,"// 6
								+ "d.COLLAPSIBLE,"// 7
								+ "d.HEITGH,"// 8
								+ "d.OPENABLE,"// 9
								+ "d.WIDTH,"// 10
								+ "g.CLOSEIS",// 11
						"FARM_PORTAL_DEFINE a LEFT JOIN "
								+ "FARM_PORTAL_TREE b ON b.PORTALDEFID=a.ID LEFT JOIN "
								+ "FARM_PORTAL_TREE c ON c.PARENTID=b.ID LEFT JOIN "
								+ "FARM_PORTAL_COMPONENTDEF d ON d.ID=c.COMPONENTDEFID LEFT JOIN "
								+ "FARM_PORTAL_COMPONENT e ON e.ID=d.COMPONENTID LEFT JOIN "
								+ "FARM_PORTAL_DEFINEEXCUTE f ON f.PORTALDEFID=a.id AND f.CUSER='"
								+ (userId == null ? null : userId.replace("'", "''"))
								+ "' LEFT JOIN "
								+ "FARM_PORTAL_COMPONENTEXCUTE g ON g.PORTALEXCUTEID=f.ID AND g.COMPONENTDEFID=d.ID");
		// Only definitions whose component has PSTATE 1 are kept; rows sort by the child node's
		// SORT ascending, with a page size of 20.
		query.addRule(new DBRule("a.KEYSTR", key, "="));
		query.addRule(new DBRule("e.PSTATE", "1", "="));
		query.setPagesize(20);
		query.addSort(new DBSort("c.SORT", "asc"));
		DataResult ret = null;
		try {
			ret = query.search();
			// Row keys are the selected columns with the dot replaced by an underscore, such as
			// c.NAME read as C_NAME. Every column but G_CLOSEIS is read with toString, so each
			// must be non-null, and SORT, HEITGH and WIDTH must hold integer text or
			// Integer.valueOf throws.
			for (Map<String, Object> node : ret.getResultList()) {
				// Each row yields new Portaltree, Component and Componentdef objects that are not
				// saved and hold only the selected fields.
				Portaltree tree = new Portaltree();
				tree.setName(node.get("C_NAME").toString());
				tree.setSort(Integer.valueOf(node.get("C_SORT").toString()));
				Component component = new Component();
				component.setUrl(node.get("E_URL").toString());
				component.setIconclass(node.get("E_ICONCLASS").toString());
				Componentdef compdef = new Componentdef();
				compdef.setNode(tree);
				compdef.setId(node.get("D_ID").toString());
				compdef.setClosable(node.get("D_CLOSABLE").toString());
				compdef.setCollapsible(node.get("D_COLLAPSIBLE").toString());
				compdef.setComponent(component);
				compdef.setHeitgh(Integer.valueOf(node.get("D_HEITGH")
						.toString()));

				compdef.setOpenable(node.get("D_OPENABLE").toString());
				compdef.setWidth(Integer.valueOf(node.get("D_WIDTH").toString()));
				// 用户的个性化关闭状态覆盖组件默认的展开状态
				if (node.get("G_CLOSEIS") != null
						&& node.get("G_CLOSEIS").toString().trim().length() > 0) {
					compdef.setOpenable(node.get("G_CLOSEIS")
							.toString()
							.equals("1") ? "0"
							: "1");
				}
				result.add(compdef);
			}
		} catch (SQLException e) {
				// Query failures surface unchecked here, as in runSqlQuery.
				throw new RuntimeException(e);
		}
		return result;
	}
}
