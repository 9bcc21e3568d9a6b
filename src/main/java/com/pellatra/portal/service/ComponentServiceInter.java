package com.pellatra.portal.service;

import com.pellatra.core.auth.domain.LoginUser;
import com.pellatra.core.sql.query.DataQuery;
import com.pellatra.portal.domain.Component;

/**
 * Component template maintenance. The acting user is recorded as creator on insert and as last
 * editor on insert and edit.
 */
public interface ComponentServiceInter {
	/**
	 * 添加组件模板数据
	 * @param component
	 * @param user
	 * @return
	 */
	Component insertComponentEntity(Component component,LoginUser user);
	/**
	 * 编辑组件模板数据
	 * @param component
	 * @param user
	 * @return
	 */
	Component editComponentEntity(Component component,LoginUser user);
	/**
	 * 删除组件模板数据
	 * @param id
	 * @param user
	 */
	void deleteComponentEntity(String id,LoginUser user);
	/**
	 * 获得组件模板数据
	 * @param id
	 * @return
	 */
	Component getComponentEntity(String id);
	/**
	 * 创建组件的查询
	 * @param query
	 * @return
	 */
	DataQuery createComponentSimpleQuery(DataQuery query);
}
