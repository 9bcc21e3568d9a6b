/*
 * Maintains a portal tree whose nodes are categories, portals or components: each portal node
 * links to a Portal row and each component node to a Componentdef row. Each user's closed state
 * and ordering of components are kept in Portalexcute and Componentexcute rows. Inserts save the
 * tree node first, so that its generated id can form its tree code, then save the linked
 * definition and write its id back to the node with a second edit. Deletes cascade downward,
 * removing user state rows and definitions along with their nodes. Each DAO is set through its
 * setter and is used without a null check.
 */
package com.pellatra.portal.service.impl;

import com.pellatra.core.auth.domain.LoginUser;
import com.pellatra.core.sql.query.DBRule;
import com.pellatra.core.sql.query.DataQuery;
import com.pellatra.core.time.TimeTool;
import com.pellatra.portal.dao.ComponentDaoInter;
import com.pellatra.portal.dao.ComponentdefDaoInter;
import com.pellatra.portal.dao.ComponentexcuteDaoInter;
import com.pellatra.portal.dao.PortalDaoInter;
import com.pellatra.portal.dao.PortalexcuteDaoInter;
import com.pellatra.portal.dao.PortaltreeDaoInter;
import com.pellatra.portal.domain.Component;
import com.pellatra.portal.domain.Componentdef;
import com.pellatra.portal.domain.Componentexcute;
import com.pellatra.portal.domain.Portal;
import com.pellatra.portal.domain.Portalexcute;
import com.pellatra.portal.domain.Portaltree;
import com.pellatra.portal.service.PortalServiceInter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 门户服务
 */
public class PortalServiceImpl implements PortalServiceInter {
	/**
	 * Tree nodes; also used to find a node by portal id or by component definition id.
	 */
	private PortaltreeDaoInter portaltreeDao;
	private ComponentdefDaoInter componentdefDao;
	private PortalDaoInter portalDao;
	private PortalexcuteDaoInter portalexcuteDao;
	/**
	 * Per-user component state rows, read or created through getPortalExcuteOrInit and removed
	 * when their component definition is deleted.
	 */
	private ComponentexcuteDaoInter componentexcuteDao;
	/**
	 * Component templates, read only in editUserComponent.
	 */
	private ComponentDaoInter componentDao;

	/**
	 * Saves a tree node in two steps because its tree code contains its own generated id: insert
	 * with a placeholder code, then compute the real code and edit. A root's code is its id, and a
	 * child's code is its parent's code followed by its id. For example, parent code "A1" and new
	 * id "B7" give "A1B7", so all codes in a subtree share a prefix. The parent row must already
	 * exist.
	 */
	private Portaltree insertPortaltreeEntity(Portaltree entity, LoginUser user) {

		entity.setCuser(user.getId());
		entity.setCtime(TimeTool.getTimeDate14());
		entity.setCusername(user.getName());

		entity.setEuser(user.getId());
		entity.setEusername(user.getName());
		entity.setEtime(TimeTool.getTimeDate14());
		entity.setPstate("1");

		// A missing parent is stored as the marker "NONE", which the branch below uses to detect a
		// root.
		if (entity.getParentid() == null) {
			entity.setParentid("NONE");
		}
		entity.setTreecode("NONE");
		entity = this.portaltreeDao.insertEntity(entity);

		if (entity.getParentid().equals("NONE")) {
			entity.setTreecode(entity.getId());
		} else {
			entity.setTreecode(this.portaltreeDao.getEntity(entity.getParentid()).getTreecode() + entity.getId());
		}
		this.portaltreeDao.editEntity(entity);
		return entity;
	}

	private Portaltree getPortaltreeEntity(String id) {
		if (id == null) {
			return null;
		}
		return this.portaltreeDao.getEntity(id);
	}

	@Override
	public DataQuery createPortaltreeSimpleQuery(DataQuery query) {
		return DataQuery.init(query, "FARM_PORTAL_TREE",
				"ID,COMPONENTDEFID,PORTALDEFID,CUSERNAME,CUSER,EUSERNAME,EUSER,PSTATE,PCONTENT,SORT,TYPE,TREECODE,PARENTID,NAME,ETIME,CTIME");
	}

	@Override
	public Portaltree insertCategory(String name, int sort, LoginUser currentUser) {
		Portaltree entity = new Portaltree();
		entity.setName(name);
		entity.setSort(sort);
		entity.setType(NODE_TYPE.CATEGORY.getVal());
		// The local object is returned; the DAO's return value is not used.
		insertPortaltreeEntity(entity, currentUser);
		return entity;
	}

	@Override
	public Portaltree insertPortal(String name, int sort, String keystr, String categoryid, int colnum, String colwidth,
			LoginUser currentUser) {
		Portaltree entity = new Portaltree();
		entity.setName(name);
		entity.setSort(sort);
		entity.setType(NODE_TYPE.PORTAL.getVal());
		entity.setParentid(categoryid);
		entity = insertPortaltreeEntity(entity, currentUser);
		Portal portal = new Portal();
		portal.setColnum(colnum);
		portal.setKeystr(keystr);
		portal.setColwidth(colwidth);
		portal.setCtime(TimeTool.getTimeDate14());
		portal.setCuser(currentUser.getId());
		portal.setCusername(currentUser.getName());
		portal.setEtime(TimeTool.getTimeDate14());
		portal.setEuser(currentUser.getId());
		portal.setEusername(currentUser.getName());
		portal.setPstate("1");
		portal = this.portalDao.insertEntity(portal);
		entity.setPortaldefid(portal.getId());
		this.portaltreeDao.editEntity(entity);
		// colwidth must hold exactly colnum comma-separated widths, e.g. colnum 3 with
		// "30%,40%,30%". A mismatch throws only after the node and the Portal have been written
		// and linked. A null colwidth throws a NullPointerException here.
		if (colwidth.split(",").length != colnum) {
			throw new RuntimeException("列数或列宽度录入有误！");
		}
		return entity;
	}

	@Override
	public Portaltree insertComponent(String name, int sort, String parentid, String componentid, String openable,
			String closable, String collapsible, int width, int heitgh, LoginUser currentUser) {
		Portaltree entity = new Portaltree();
		entity.setName(name);
		entity.setSort(sort);
		entity.setType(NODE_TYPE.COMPONENT.getVal());
		// The parent is a portal node: deletePortal removes a portal's children as component
		// nodes.
		entity.setParentid(parentid);
		entity = insertPortaltreeEntity(entity, currentUser);
		Componentdef componentdef = new Componentdef();
		componentdef.setClosable(closable);
		componentdef.setCollapsible(collapsible);
		componentdef.setComponentid(componentid);
		componentdef.setCtime(TimeTool.getTimeDate14());
		componentdef.setCuser(currentUser.getId());
		componentdef.setCusername(currentUser.getName());
		componentdef.setEtime(TimeTool.getTimeDate14());
		componentdef.setEuser(currentUser.getId());
		componentdef.setEusername(currentUser.getName());
		componentdef.setHeitgh(heitgh);
		componentdef.setOpenable(openable);
		componentdef.setPstate("1");
		componentdef.setWidth(width);
		componentdef = this.componentdefDao.insertEntity(componentdef);
		entity.setComponentdefid(componentdef.getId());
		this.portaltreeDao.editEntity(entity);
		return entity;
	}

	@Override
	public Portaltree editCategory(String treeNodeId, String name, int sort, LoginUser currentUser) {
		// Only the name, the sort and the editor fields change; the parent and type stay as
		// stored.
		Portaltree entity = this.portaltreeDao.getEntity(treeNodeId);
		entity.setEuser(currentUser.getId());
		entity.setEusername(currentUser.getName());
		entity.setEtime(TimeTool.getTimeDate14());
		entity.setSort(sort);
		entity.setName(name);
		this.portaltreeDao.editEntity(entity);
		return entity;
	}

	@Override
	public Portaltree editComponent(String treeNodeId, String name, int sort, String parentid, String componentid,
			String openable, String closable, String collapsible, int width, int heitgh, LoginUser currentUser) {
		Portaltree entity = this.portaltreeDao.getEntity(treeNodeId);
		entity.setEuser(currentUser.getId());
		entity.setEusername(currentUser.getName());
		entity.setEtime(TimeTool.getTimeDate14());
		entity.setSort(sort);
		entity.setName(name);
		this.portaltreeDao.editEntity(entity);

		// The linked Componentdef is overwritten field by field and its state is reset to "1"; its
		// creator fields keep their stored values.
		Componentdef componentdef = this.componentdefDao.getEntity(entity.getComponentdefid());
		componentdef.setClosable(closable);
		componentdef.setCollapsible(collapsible);
		componentdef.setComponentid(componentid);
		componentdef.setEtime(TimeTool.getTimeDate14());
		componentdef.setEuser(currentUser.getId());
		componentdef.setEusername(currentUser.getName());
		componentdef.setHeitgh(heitgh);
		componentdef.setOpenable(openable);
		componentdef.setPstate("1");
		componentdef.setWidth(width);
		this.componentdefDao.editEntity(componentdef);
		return entity;
	}

	@Override
	public Portaltree editPortal(String treeNodeId, String name, int sort, String keystr, int colnum, String colwidth,
			LoginUser currentUser) {
		Portaltree entity = this.portaltreeDao.getEntity(treeNodeId);
		entity.setEuser(currentUser.getId());
		entity.setEusername(currentUser.getName());
		entity.setEtime(TimeTool.getTimeDate14());
		entity.setSort(sort);
		entity.setName(name);
		this.portaltreeDao.editEntity(entity);

		Portal portal = this.portalDao.getEntity(entity.getPortaldefid());
		portal.setColnum(colnum);
		portal.setKeystr(keystr);
		portal.setColwidth(colwidth);
		portal.setEtime(TimeTool.getTimeDate14());
		portal.setEuser(currentUser.getId());
		portal.setEusername(currentUser.getName());
		portal.setPstate("1");
		this.portalDao.editEntity(portal);

		return entity;
	}

	@Override
	public void deleteTreeNode(String treeNodeId, LoginUser currentUser) {
		// Every branch deletes children before their parent. A category's direct children are each
		// deleted as portals, which first delete their own component children, and only then is
		// the category node removed. The type values differ, so at most one branch runs. A null id
		// gives a null node, and the type check then throws.
		Portaltree node = getTreeNode(treeNodeId);
		if (node.getType().equals(NODE_TYPE.CATEGORY.getVal())) {
			List<Portaltree> nodes = portaltreeDao.selectEntitys(DBRule.addRule(new ArrayList<DBRule>(), "PARENTID",
					treeNodeId, "="));// 删除子门户
			for (Portaltree porNode : nodes) {
				deletePortal(porNode.getId(), currentUser);
			}
			portaltreeDao.deleteEntity(node);
		}
		if (node.getType().equals(NODE_TYPE.PORTAL.getVal())) {
			deletePortal(treeNodeId, currentUser);
		}
		if (node.getType().equals(NODE_TYPE.COMPONENT.getVal())) {
			deleteComponent(treeNodeId, currentUser);
		}
	}

	/**
	 * Removes a portal in this order: each child component with its user state rows and
	 * definition, then every user's Portalexcute row for this portal definition, then the tree
	 * node, then the Portal row. The last step reads portaldefid from the in-memory node after
	 * that node's row is gone.
	 */
	private void deletePortal(String treeNodeId, LoginUser currentUser) {
		Portaltree node = getTreeNode(treeNodeId);
		String portalId = node.getPortaldefid();
		List<Portaltree> nodes = portaltreeDao.selectEntitys(DBRule.addRule(new ArrayList<DBRule>(), "PARENTID",
				treeNodeId, "="));// 删除子组件信息
		for (Portaltree comnode : nodes) {
			deleteComponent(comnode.getId(), currentUser);
		}
		portalexcuteDao.deleteEntitys(DBRule.addRule(new ArrayList<DBRule>(), "PORTALDEFID", portalId, "="));
		portaltreeDao.deleteEntity(node);// 删除门户树节点
		portalDao.deleteEntity(portalDao.getEntity(node.getPortaldefid()));// 删除门户定义
	}

	private void deleteComponent(String treeNodeId, LoginUser currentUser) {
		Portaltree node = getTreeNode(treeNodeId);
		String componentdefid = node.getComponentdefid();
		// The definition is loaded before any delete because componentdefDao deletes by object.
		Componentdef componentDef = componentdefDao.getEntity(componentdefid);
		componentexcuteDao
				.deleteEntitys(DBRule.addRule(new ArrayList<DBRule>(), "COMPONENTDEFID", componentdefid, "="));
		portaltreeDao.deleteEntity(node);// 删除门户树节点
		componentdefDao.deleteEntity(componentDef);// 删除组件定义
	}

	@Override
	public Componentdef getComponentDef(String id) {
		return componentdefDao.getEntity(id);
	}

	@Override
	public Portal getPortalDef(String id) {
		return portalDao.getEntity(id);
	}

	@Override
	public Portaltree getTreeNode(String id) {
		return getPortaltreeEntity(id);
	}

	public PortaltreeDaoInter getPortaltreeDao() {
		return portaltreeDao;
	}

	public PortalexcuteDaoInter getPortalexcuteDao() {
		return portalexcuteDao;
	}

	public void setPortalexcuteDao(PortalexcuteDaoInter portalexcuteDao) {
		this.portalexcuteDao = portalexcuteDao;
	}

	public ComponentexcuteDaoInter getComponentexcuteDao() {
		return componentexcuteDao;
	}

	public void setComponentexcuteDao(ComponentexcuteDaoInter componentexcuteDao) {
		this.componentexcuteDao = componentexcuteDao;
	}

	public void setPortaltreeDao(PortaltreeDaoInter portaltreeDao) {
		this.portaltreeDao = portaltreeDao;
	}

	public ComponentdefDaoInter getComponentdefDao() {
		return componentdefDao;
	}

	public ComponentDaoInter getComponentDao() {
		return componentDao;
	}

	public void setComponentDao(ComponentDaoInter componentDao) {
		this.componentDao = componentDao;
	}

	public void setComponentdefDao(ComponentdefDaoInter componentdefDao) {
		this.componentdefDao = componentdefDao;
	}

	public PortalDaoInter getPortalDao() {
		return portalDao;
	}

	public void setPortalDao(PortalDaoInter portalDao) {
		this.portalDao = portalDao;
	}

	@Override
	public Portal getUserPortal(String key, LoginUser currentUser) {
		// Builds a portal for display from its key. It attaches the portal's tree node, splits
		// colwidth into widths after turning full-width commas into ASCII ones, and loads the
		// component definitions for this key and user.
		Portal portal = portalDao.getEntityByKey(key);
		portal.setNode(portaltreeDao.getEntityByPortalId(portal.getId()));
		portal.setWidths(Arrays.asList(portal.getColwidth().replaceAll("，", ",").split(",")));
		portal.setComponentdefs(portalDao.getUserPortalComponentDefs(key, currentUser.getId()));
		return portal;
	}

	@Override
	public Componentdef closeUserComponent(String portalKEY, String componentDefId, LoginUser currentUser) {
		// Marks the component closed for this user by storing "1" in closeis. The collapsed flag
		// and the sort follow editUserComponent's rules for null.
		return editUserComponent(portalKEY, componentDefId, currentUser, "1", null, null);
	}

	/**
	 * Shared by close and open. It finds the component's tree node, its definition and the portal
	 * by key. It then gets or creates this user's Portalexcute for the portal and Componentexcute
	 * for the component, applies the requested changes and saves. A null closeIs or collapsisIs
	 * leaves that flag unchanged.
	 */
	private Componentdef editUserComponent(String portalKEY, String componentDefId, LoginUser currentUser, String closeIs,
			String collapsisIs, Integer sort) {
		Portaltree node = portaltreeDao.getEntityByComponentDefId(componentDefId);
		Componentdef componentdef = componentdefDao.getEntity(componentDefId);
		Portal portal = portalDao.getEntityByKey(portalKEY);
		Portalexcute portalExcute = portalexcuteDao.getPortalExcuteOrInit(portal.getId(), currentUser.getId(),
				currentUser.getName());
		Componentexcute componentexcute = componentexcuteDao.getPortalExcuteOrInit(portal.getId(),
				componentdef.getId(), portalExcute.getId(), currentUser.getId(), currentUser.getName());
		if (closeIs != null) {
			componentexcute.setCloseis(closeIs);
		}
		if (collapsisIs != null) {
			componentexcute.setCollapsis(collapsisIs);
		}
		// With no sort given, a stored sort of 0 counts as unset and is seeded from the tree node:
		// stored 0 with node sort 5 gives 5, while a stored 3 stays 3. A given sort always
		// overwrites.
		if (sort == null) {
			if (componentexcute.getSort() == 0) {
				componentexcute.setSort(node.getSort());
			}
		} else {
			componentexcute.setSort(sort);
		}
		// The link fields are rewritten on every call, so the saved row points at this definition,
		// this portal and this user portal record.
		componentexcute.setComponentdefid(componentDefId);
		componentexcute.setPortaldefid(portal.getId());
		componentexcute.setPortalexcuteid(portalExcute.getId());
		componentexcuteDao.editEntity(componentexcute);
		// The returned definition carries its tree node and its Component template for the caller.
		// These are attached after the save and are not persisted here.
		Component component = componentDao.getEntity(componentdef.getComponentid());
		componentdef.setNode(node);
		componentdef.setComponent(component);
		return componentdef;
	}

	@Override
	public Componentdef openUserComponent(String portalKEY, String componentDefId, LoginUser currentUser) {
		// Reopens the component for this user by storing "0" in closeis.
		return editUserComponent(portalKEY, componentDefId, currentUser, "0", null, null);
	}

}
