/*
 * Declares data access for Componentdef entities with the same shape as the other portal DAO
 * contracts: entity-level delete, get by id, insert and edit, a total count, the current Hibernate
 * Session, raw DataQuery searches, and bulk delete, select, update and count filtered by DBRule
 * lists.
 */
package com.pellatra.portal.dao;

import com.pellatra.core.sql.query.DBRule;
import com.pellatra.core.sql.query.DataQuery;
import com.pellatra.core.sql.result.DataResult;
import com.pellatra.portal.domain.Componentdef;

import java.util.List;
import java.util.Map;

import org.hibernate.Session;

/**
 * 区域组件的定义(farm_portal_componentdef)Dao接口
 */
public interface ComponentdefDaoInter {
	public void deleteEntity(Componentdef entity);

	public Componentdef getEntity(String id);

	public Componentdef insertEntity(Componentdef entity);

	public int getAllListNum();

	public void editEntity(Componentdef componentdef);

	public Session getSession();

	public DataResult runSqlQuery(DataQuery query);

	public void deleteEntitys(List<DBRule> rules);

	public List<Componentdef> selectEntitys(List<DBRule> rules);

	public void updataEntitys(Map<String, Object> entityValues,
			List<DBRule> rules);

	public int countEntitys(List<DBRule> rules);
}
