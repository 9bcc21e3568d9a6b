package com.pellatra.portal.dao;

import com.pellatra.core.sql.query.DBRule;
import com.pellatra.core.sql.query.DataQuery;
import com.pellatra.core.sql.result.DataResult;
import com.pellatra.portal.domain.Portalexcute;

import java.util.List;
import java.util.Map;

import org.hibernate.Session;

/**
 * 个性化参数(farm_portal_portalexcute)Dao接口
 */
public interface PortalexcuteDaoInter {
	public void deleteEntity(Portalexcute entity);

	public Portalexcute getEntity(String id);

	public Portalexcute insertEntity(Portalexcute entity);

	public int getAllListNum();

	public void editEntity(Portalexcute portalexcute);

	public Session getSession();

	public DataResult runSqlQuery(DataQuery query);

	public void deleteEntitys(List<DBRule> rules);

	public List<Portalexcute> selectEntitys(List<DBRule> rules);

	/**
	 * Applies the column values in entityValues to every row the rules match.
	 */
	public void updataEntitys(Map<String, Object> entityValues,
			List<DBRule> rules);

	public int countEntitys(List<DBRule> rules);

	/**
	 * The user's state row of the portal, inserted on first use. All three arguments are Strings in
	 * the order portalDefId, userId, userName; a swapped order still compiles.
	 */
	public Portalexcute getPortalExcuteOrInit(String portalDefId, String userId,
			String userName);
}
