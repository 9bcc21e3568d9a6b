/*
 * A serializable bean for one node of the portal tree, kept through getters and setters. The type
 * field says whether the node is a category, a portal or a component. In the route tests, "1", "2"
 * and "3" are sent for these. The parentid field links a node to the node above it. The
 * portaldefid and componentdefid fields point to the definition that a portal node or a component
 * node stands for. Creation and last-edit user and time are kept as strings.
 */
package com.pellatra.portal.domain;

import java.io.Serializable;

/**
 * Node of the portal tree (FARM_PORTAL_TREE): a category, a portal or a component, by type.
 */
public class Portaltree implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id; // 主键
	private String name; // 名称
	/**
	 * Siblings are listed in ascending sort order. The route tests expect a node with sort 8
	 * before one with sort 9. As an int, sort is 0 when never set.
	 */
	private int sort; // 排序
	private String type; // 类型
	/**
	 * Null for a node at the top. The service tests create portals with no category this way.
	 */
	private String parentid; // 上级节点id
	private String treecode; // 树编码
	/**
	 * The route tests find this set on portal nodes.
	 */
	private String portaldefid; // 门户定义id
	/**
	 * The route tests find this set on component nodes.
	 */
	private String componentdefid; // 组件定义id
	private String pcontent; // 描述
	private String cuser; // 创建人
	private String cusername; // 创建人名称
	private String ctime; // 创建时间
	private String euser; // 最后修改人
	private String eusername; // 最后修改人名字
	private String etime; // 最后修改时间
	private String pstate; // 状态

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getParentid() {
		return parentid;
	}

	public void setParentid(String parentid) {
		this.parentid = parentid;
	}

	public String getTreecode() {
		return treecode;
	}

	public void setTreecode(String treecode) {
		this.treecode = treecode;
	}

	public String getPortaldefid() {
		return portaldefid;
	}

	public void setPortaldefid(String portaldefid) {
		this.portaldefid = portaldefid;
	}

	public String getComponentdefid() {
		return componentdefid;
	}

	public void setComponentdefid(String componentdefid) {
		this.componentdefid = componentdefid;
	}

	public String getPcontent() {
		return pcontent;
	}

	public void setPcontent(String pcontent) {
		this.pcontent = pcontent;
	}

	public String getCuser() {
		return cuser;
	}

	public void setCuser(String cuser) {
		this.cuser = cuser;
	}

	public String getCusername() {
		return cusername;
	}

	public void setCusername(String cusername) {
		this.cusername = cusername;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public String getEuser() {
		return euser;
	}

	public void setEuser(String euser) {
		this.euser = euser;
	}

	public String getEusername() {
		return eusername;
	}

	public void setEusername(String eusername) {
		this.eusername = eusername;
	}

	public String getEtime() {
		return etime;
	}

	public void setEtime(String etime) {
		this.etime = etime;
	}

	public String getPstate() {
		return pstate;
	}

	public void setPstate(String pstate) {
		this.pstate = pstate;
	}
}
