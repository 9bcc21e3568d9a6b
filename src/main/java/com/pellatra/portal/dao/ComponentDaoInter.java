/*
 * Declares data access for Component entities: single-entity delete, get by id, insert and edit, a
 * total row count, the current Hibernate Session, raw DataQuery searches, and bulk delete, select,
 * update and count whose rows are chosen by a list of DBRule conditions.
 */
package com.pellatra.portal.dao;

import com.pellatra.core.sql.query.DBRule;
import com.pellatra.core.sql.query.DataQuery;
import com.pellatra.core.sql.result.DataResult;
import com.pellatra.portal.domain.Component;

import java.util.List;
import java.util.Map;

import org.hibernate.Session;

public interface ComponentDaoInter {
	public void deleteEntity(Component entity);

	public Component getEntity(String componentid);

	public Component insertEntity(Component entity);

	public int getAllListNum();

	public void editEntity(Component component);

	public Session getSession();

	public DataResult runSqlQuery(DataQuery query);

	public void deleteEntitys(List<DBRule> rules);

	public List<Component> selectEntitys(List<DBRule> rules);

	public void updataEntitys(Map<String, Object> entityValues,
			List<DBRule> rules);

	public int countEntitys(List<DBRule> rules);
}
