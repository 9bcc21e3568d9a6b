/*
 * Manages the tree of portal nodes stored in farm_portal_tree, whose TYPE codes 1, 2 and 3 are
 * shown as category, portal and component. Top-level nodes are queried by a PARENTID of "NONE".
 * Grid and async tree requests read nodes by parent. Add, edit and view branch on the node's type
 * and pair the tree entity with the portal or componentDef object bound alongside it. Submit and
 * view methods record failures in pageset, while queryall rethrows them wrapped.
 */
package com.pellatra.portal.action;

import com.pellatra.core.page.CommitType;
import com.pellatra.core.page.PageSet;
import com.pellatra.core.page.PageType;
import com.pellatra.core.sql.query.DBRule;
import com.pellatra.core.sql.query.DataQuery;
import com.pellatra.core.sql.result.DataResult;
import com.pellatra.portal.domain.Component;
import com.pellatra.portal.domain.Componentdef;
import com.pellatra.portal.domain.Portal;
import com.pellatra.portal.domain.Portaltree;
import com.pellatra.portal.service.ComponentServiceInter;
import com.pellatra.portal.service.PortalServiceInter;
import com.pellatra.web.WebSupport;
import com.pellatra.web.easyui.EasyUiTreeNode;
import com.pellatra.web.easyui.EasyUiUtils;
import com.pellatra.web.spring.BeanFactory;

import java.util.List;
import java.util.Map;

/**
 * 门户管理接口
 */
public class PortaltreeAction extends WebSupport {
	private Map<String, Object> jsonResult;

	private List<EasyUiTreeNode> treeNodes;
	// 表搜索查询对象
	private DataQuery query;
	// 实体对象
	private Portaltree entity;
	// 父实体对象
	private Portaltree parent;
	// 组件定义对象
	private Componentdef componentDef;
	// 组件对象
	private Component component;
	// 页面跳转使用的对象
	private PageSet pageset;
	// addSubmit、delSubmit、editSubmit、view、forSend等路径时使用的ID参数
	private String ids;
	// 树节点异步加载使用的ID
	private String id;
	// 门户
	private Portal portal;

	/**
	 * 表格JSON数据接口
	 * 
	 * @return
	 */
	public String queryall() {
		DataResult result;
		try {
			query = EasyUiUtils.formatGridQuery(getRequest(), query);
			// The grid is limited to top-level nodes only when the request carries no filter at
			// all; any filter, such as a search by name, applies across the whole tree instead.
			if (query.getQueryRule().size() == 0) {
				query.addRule(new DBRule("PARENTID", "NONE", "="));
			}
			result = portalIMP.createPortaltreeSimpleQuery(query).search();
			// Replaces TYPE codes 1, 2 and 3 with their category, portal and component labels for
			// display.
			result.runDictionary("1:分类,2:门户,3:组件", "TYPE");
			jsonResult = EasyUiUtils.formatGridData(result);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return "success";
	}

	/**
	 * 编辑提交结果
	 * 
	 * @return
	 */
	public String editSubmit() {
		// 调用修改
		try {
			// The three type checks are separate ifs, so a type matching none of them leaves
			// entity unchanged and still reports a successful update.
			if (entity.getType().equals(PortalServiceInter.NODE_TYPE.CATEGORY.getVal())) {
				this.entity = portalIMP.editCategory(entity.getId(), entity.getName(), entity.getSort(), this.getCurrentUser());
			}
			if (entity.getType().equals(PortalServiceInter.NODE_TYPE.PORTAL.getVal())) {
				// Portal fields come from the separately bound portal object, so a portal edit
				// without portal parameters throws, and the catch records it as a failed update.
				this.entity = portalIMP.editPortal(entity.getId(), entity.getName(), entity.getSort(), portal.getKeystr(), portal.getColnum(),
						portal.getColwidth(), this.getCurrentUser());
			}
			if (entity.getType().equals(PortalServiceInter.NODE_TYPE.COMPONENT.getVal())) {
				// Component edits also pass the parent id and the bound componentDef settings. If
				// componentDef is missing, the update is recorded as failed.
				this.entity = portalIMP.editComponent(entity.getId(), entity.getName(), entity.getSort(), entity.getParentid(),
						componentDef.getComponentid(), componentDef.getOpenable(), componentDef.getClosable(), componentDef.getCollapsible(),
						componentDef.getWidth(), componentDef.getHeitgh(), this.getCurrentUser());
			}
			pageset = new PageSet(PageType.UPDATE, CommitType.TRUE);
		} catch (Exception e) {
			pageset = PageSet.initPageSet(pageset, PageType.UPDATE, CommitType.FALSE, e);
		}
		return "success";
	}

	/**
	 * 新增提交结果
	 * 
	 * @return
	 */
	public String addSubmit() {
		// 调用新增
		try {
			if (entity.getType().equals(PortalServiceInter.NODE_TYPE.CATEGORY.getVal())) {
				// A category is inserted without a parent id, while portal and component inserts
				// take entity's parentid.
				this.entity = portalIMP.insertCategory(entity.getName(), entity.getSort(), this.getCurrentUser());
			}
			if (entity.getType().equals(PortalServiceInter.NODE_TYPE.PORTAL.getVal())) {
				this.entity = portalIMP.insertPortal(entity.getName(), entity.getSort(), portal.getKeystr(), entity.getParentid(),
						portal.getColnum(), portal.getColwidth(), this.getCurrentUser());
			}
			if (entity.getType().equals(PortalServiceInter.NODE_TYPE.COMPONENT.getVal())) {
				this.entity = portalIMP.insertComponent(entity.getName(), entity.getSort(), entity.getParentid(), componentDef.getComponentid(),
						componentDef.getOpenable(), componentDef.getClosable(), componentDef.getCollapsible(), componentDef.getWidth(),
						componentDef.getHeitgh(), this.getCurrentUser());
			}
			pageset = new PageSet(PageType.ADD, CommitType.TRUE);
		} catch (Exception e) {
			pageset = PageSet.initPageSet(pageset, PageType.ADD, CommitType.FALSE, e);
		}
		return "success";
	}

	/**
	 * 删除数据结果
	 * 
	 * @return
	 */
	public String delSubmit() {
		// 调用删除
		try {
			// Stops at the first node that fails to delete, so nodes earlier in ids have already
			// been passed to the service.
			for (String id : this.parseIds(ids)) {
				portalIMP.deleteTreeNode(id, this.getCurrentUser());
			}
			pageset = new PageSet(PageType.DEL, CommitType.TRUE);
		} catch (Exception e) {
			pageset = PageSet.initPageSet(pageset, PageType.DEL, CommitType.FALSE, e);
			return "success";
		}
		return "success";
	}

	/**
	 * 页面跳转控制器
	 * 
	 * @return
	 */
	public String forSend() {
		return "success";
	}

	/**
	 * 页面跳转控制器
	 * 
	 * @return
	 */
	public String view() {
		try {
			// Page types 0 and 2 load the node named by ids and an id-only parent. Other types
			// keep the bound entity and parent as they are.
			switch (pageset.getPageType()) {
			case 0:
				this.entity = portalIMP.getTreeNode(ids);
				// 自动跳入上级菜单
				parent = new Portaltree();
				parent.setId(entity.getParentid());
				break;
			case 2:
				this.entity = portalIMP.getTreeNode(ids);
				// 自动跳入上级菜单
				parent = new Portaltree();
				parent.setId(entity.getParentid());
				break;
			default:
			}
			if (this.parent != null) {
				// Replaces the id-only parent with the stored node, so a parent bound from the
				// request is also reloaded here. For a top-level node this looks up the id "NONE".
				parent = portalIMP.getTreeNode(parent.getId());
			}
			if (this.entity != null) {
				// 获取门户数据
				if (this.entity.getType().equals(PortalServiceInter.NODE_TYPE.PORTAL.getVal())) {
					// A portal node holds only the id of its portal definition, which is loaded
					// into portal for the form.
					this.portal = portalIMP.getPortalDef(this.entity.getPortaldefid());
				}
				// 获取组件定义数据
				if (this.entity.getType().equals(PortalServiceInter.NODE_TYPE.COMPONENT.getVal())) {
					this.componentDef = portalIMP.getComponentDef(this.entity.getComponentdefid());
					// The component is found through the definition's component id. If
					// componentDef comes back null, this line throws and the failure is recorded
					// in pageset.
					this.component = componentIMP.getComponentEntity(this.componentDef.getComponentid());
				}
			}
		} catch (Exception e) {
			pageset = PageSet.initPageSet(pageset, PageType.OTHER, CommitType.FALSE, e);
		}
		return "success";
	}

	/**
	 * 树节点加载
	 * 
	 * @return
	 */
	public String loadTreeNode() {
		// A first load without an id starts from the top-level nodes whose parent is "NONE".
		if (id == null) {
			id = "NONE";
		}
		// Both queries run on farm_portal_tree with the SORT, ID, PARENTID, NAME and TYPE column
		// names. In the first result TYPE is swapped for an icon class, and formatAsyncAjaxTree
		// builds tree nodes from the two lists using the PARENTID, ID, NAME and TYPE columns.
		treeNodes = EasyUiTreeNode
				.formatAsyncAjaxTree(
						EasyUiTreeNode.queryTreeNodeOne(id, "SORT", "farm_portal_tree", "ID", "PARENTID", "NAME", "TYPE")
								.runDictionary("1:icon-bookmark,2:icon-world,3:icon-product", "TYPE").getResultList(),
						EasyUiTreeNode.queryTreeNodeTow(id, "SORT", "farm_portal_tree", "ID", "PARENTID", "NAME", "TYPE").getResultList(), "PARENTID",
						"ID", "NAME", "TYPE");
		return "success";
	}

	/**
	 * Both services are looked up once when the class loads. componentIMP is used only to load the
	 * component shown with a component node.
	 */
	private final static ComponentServiceInter componentIMP = (ComponentServiceInter) BeanFactory.getBean("farm_portal_Component_ProxyId");
	private final static PortalServiceInter portalIMP = (PortalServiceInter) BeanFactory.getBean("farm_portal_Portal_ProxyId");

	private static final long serialVersionUID = 1L;

	public DataQuery getQuery() {
		return query;
	}

	public void setQuery(DataQuery query) {
		this.query = query;
	}

	public Portaltree getEntity() {
		return entity;
	}

	public void setEntity(Portaltree entity) {
		this.entity = entity;
	}

	public PageSet getPageset() {
		return pageset;
	}

	public void setPageset(PageSet pageset) {
		this.pageset = pageset;
	}

	public String getIds() {
		return ids;
	}

	public void setIds(String ids) {
		this.ids = ids;
	}

	public Map<String, Object> getJsonResult() {
		return jsonResult;
	}

	public void setJsonResult(Map<String, Object> jsonResult) {
		this.jsonResult = jsonResult;
	}

	public Portaltree getParent() {
		return parent;
	}

	public void setParent(Portaltree parent) {
		this.parent = parent;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public List<EasyUiTreeNode> getTreeNodes() {
		return treeNodes;
	}

	public void setTreeNodes(List<EasyUiTreeNode> treeNodes) {
		this.treeNodes = treeNodes;
	}

	public Componentdef getComponentDef() {
		return componentDef;
	}

	public void setComponentDef(Componentdef componentDef) {
		this.componentDef = componentDef;
	}

	public Component getComponent() {
		return component;
	}

	public void setComponent(Component component) {
		this.component = component;
	}

	public Portal getPortal() {
		return portal;
	}

	public void setPortal(Portal portal) {
		this.portal = portal;
	}

}
