package com.pellatra.portal.service;

import com.pellatra.core.auth.domain.LoginUser;
import com.pellatra.core.sql.query.DataQuery;
import com.pellatra.portal.domain.Componentdef;
import com.pellatra.portal.domain.Portal;
import com.pellatra.portal.domain.Portaltree;

/**
 * Manages the portal tree of categories, portals and components, plus each user's open, closed and
 * sort state of components within a portal.
 */
public interface PortalServiceInter {
	/**
	 * Codes stored in a tree node's type. deleteTreeNode chooses its cascade by this value.
	 */
	public enum NODE_TYPE {
		/**
		 * Portal and component nodes take a category id as parent. Deleting a category deletes
		 * each child node through the portal cascade.
		 */
		CATEGORY("1"), PORTAL("2"), COMPONENT("3");
		String val;

		private NODE_TYPE(String val) {
			this.val = val;
		}

		/**
		 * Compare this stored code with the node's type string, not the enum name.
		 */
		public String getVal() {
			return val;
		}
	}

	/**
	 * Query over FARM_PORTAL_TREE. TREECODE holds the ancestors' ids concatenated with the node's
	 * own id.
	 */
	DataQuery createPortaltreeSimpleQuery(DataQuery query);

	/**
	 * 添加门户树分类节点
	 * 
	 * @param name
	 * @param sort
	 * @param currentUser
	 * @return
	 */
	Portaltree insertCategory(String name, int sort, LoginUser currentUser);

	/**
	 * 添加门户树组件节点
	 * 
	 * @param name
	 * @param sort
	 * @param parentid
	 * @param componentid
	 * @param openable
	 * @param closable
	 * @param collapsible
	 * @param width
	 * @param heitgh
	 * @param currentUser
	 * @return
	 */
	Portaltree insertComponent(String name, int sort, String parentid, String componentid, String openable,
			String closable, String collapsible, int width, int heitgh, LoginUser currentUser);

	/**
	 * 添加门户树门户节点
	 * 
	 * @param name
	 * @param sort
	 * @param keystr
	 * @param categoryid
	 * @param colnum
	 * @param colwidth
	 * @param currentUser
	 * @return
	 */
	Portaltree insertPortal(String name, int sort, String keystr, String categoryid, int colnum, String colwidth,
			LoginUser currentUser);

	/**
	 * 编辑门户分类节点
	 * @param treeNodeId
	 * @param name
	 * @param sort
	 * @param currentUser
	 * @return
	 */
	Portaltree editCategory(String treeNodeId, String name, int sort, LoginUser currentUser);

	/**
	 * 编辑门户组件节点
	 * @param treeNodeId
	 * @param name
	 * @param sort
	 * @param parentid
	 * @param componentid
	 * @param openable
	 * @param closable
	 * @param collapsible
	 * @param width
	 * @param heitgh
	 * @param currentUser
	 * @return
	 */
	Portaltree editComponent(String treeNodeId, String name, int sort, String parentid, String componentid,
			String openable, String closable, String collapsible, int width, int heitgh, LoginUser currentUser);

	/**
	 * 编辑门户节点
	 * @param treeNodeId
	 * @param name
	 * @param sort
	 * @param keystr
	 * @param colnum
	 * @param colwidth
	 * @param currentUser
	 * @return
	 */
	Portaltree editPortal(String treeNodeId, String name, int sort, String keystr, int colnum, String colwidth,
			LoginUser currentUser);

	/**
	 * 删除门户树节点
	 * @param id
	 * @param currentUser
	 */
	void deleteTreeNode(String id, LoginUser currentUser);

	/**
	 * 获取门户树节点
	 * @param id
	 * @return
	 */
	Portaltree getTreeNode(String id);

	/**
	 * 获取门户定义
	 * @param id
	 * @return
	 */
	Portal getPortalDef(String id);

	/**
	 * 获取组件定义
	 * @param id
	 * @return
	 */
	Componentdef getComponentDef(String id);

	/**
	 * 获取用户的门户信息
	 * @param key
	 * @param currentUser
	 * @return
	 */
	Portal getUserPortal(String key, LoginUser currentUser);

	/**
	 * 关闭用户组件
	 * @param portalKEY
	 * @param componentDefId
	 * @param currentUser
	 * @return
	 */
	Componentdef closeUserComponent(String portalKEY, String componentDefId, LoginUser currentUser);

	/**
	 * 开启用户组件
	 * @param portalKEY
	 * @param componentDefId
	 * @param currentUser
	 * @return
	 */
	Componentdef openUserComponent(String portalKEY, String componentDefId, LoginUser currentUser);
}
