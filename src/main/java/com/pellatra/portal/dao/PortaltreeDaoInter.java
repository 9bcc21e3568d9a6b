/*
 * Declares data access for Portaltree nodes: entity-level and DBRule-based bulk operations, the
 * Hibernate Session and raw DataQuery searches, plus lookup of a single tree node either by portal
 * id or by the component definition id it refers to.
 */
package com.pellatra.portal.dao;

import com.pellatra.core.sql.query.DBRule;
import com.pellatra.core.sql.query.DataQuery;
import com.pellatra.core.sql.result.DataResult;
import com.pellatra.portal.domain.Portaltree;

import java.util.List;
import java.util.Map;

import org.hibernate.Session;

/**
 * PORTAL树(farm_portal_tree)Dao接口
 */
public interface PortaltreeDaoInter {
	public void deleteEntity(Portaltree entity);

	public Portaltree getEntity(String id);

	public Portaltree insertEntity(Portaltree entity);

	public int getAllListNum();

	public void editEntity(Portaltree portaltree);

	public Session getSession();

	public DataResult runSqlQuery(DataQuery query);

	public void deleteEntitys(List<DBRule> rules);

	public List<Portaltree> selectEntitys(List<DBRule> rules);

	public void updataEntitys(Map<String, Object> entityValues,
			List<DBRule> rules);

	public int countEntitys(List<DBRule> rules);

	public Portaltree getEntityByPortalId(String portalid);

	public Portaltree getEntityByComponentDefId(String componentDefId);
}
