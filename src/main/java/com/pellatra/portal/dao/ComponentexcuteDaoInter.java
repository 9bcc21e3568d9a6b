package com.pellatra.portal.dao;

import com.pellatra.core.sql.query.DBRule;
import com.pellatra.core.sql.query.DataQuery;
import com.pellatra.core.sql.result.DataResult;
import com.pellatra.portal.domain.Componentexcute;

import java.util.List;
import java.util.Map;

import org.hibernate.Session;

/**
 * (farm_portal_componentexcute)Dao接口
 */
public interface ComponentexcuteDaoInter {
	public void deleteEntity(Componentexcute entity);

	public Componentexcute getEntity(String id);

	public Componentexcute insertEntity(Componentexcute entity);

	public int getAllListNum();

	public void editEntity(Componentexcute componentexcute);

	public Session getSession();

	public DataResult runSqlQuery(DataQuery query);

	/**
	 * Matches rows by rules, not by id.
	 */
	public void deleteEntitys(List<DBRule> rules);

	public List<Componentexcute> selectEntitys(List<DBRule> rules);

	public void updataEntitys(Map<String, Object> entityValues,
			List<DBRule> rules);

	public int countEntitys(List<DBRule> rules);
	/**
	 * The state row of one component definition in one user's portal state row, inserted on first
	 * use. All five arguments are Strings, so the compiler cannot catch a swapped order; pass them
	 * exactly as portalDefId, componentDefId, portalExcuteId, userId, userName.
	 */
	public Componentexcute getPortalExcuteOrInit(String portalDefId,String componentDefId,String portalExcuteId,String userId,String userName);
}
