/*
 * Declares data access for Portal entities: the shared entity, count, session, query and DBRule
 * bulk operations, plus lookup of one portal by its key and the list of component definitions one
 * user sees on a keyed portal; PortalDaoImpl implements it on Hibernate.
 */
package com.pellatra.portal.dao;

import com.pellatra.core.sql.query.DBRule;
import com.pellatra.core.sql.query.DataQuery;
import com.pellatra.core.sql.result.DataResult;
import com.pellatra.portal.domain.Componentdef;
import com.pellatra.portal.domain.Portal;

import java.util.List;
import java.util.Map;

import org.hibernate.Session;

public interface PortalDaoInter {
	public void deleteEntity(Portal entity);

	public Portal getEntity(String id);

	public Portal insertEntity(Portal entity);

	public int getAllListNum();

	public void editEntity(Portal portal);

	public Session getSession();

	public DataResult runSqlQuery(DataQuery query);

	public void deleteEntitys(List<DBRule> rules);

	public List<Portal> selectEntitys(List<DBRule> rules);

	public void updataEntitys(Map<String, Object> entityValues,
			List<DBRule> rules);

	public int countEntitys(List<DBRule> rules);

	public Portal getEntityByKey(String key);
	
	public List<Componentdef> getUserPortalComponentDefs(String portalKey,String userId);
}
