/*
 * Plain bean with a no-argument constructor and getters and setters, loaded and saved by
 * ComponentdefDaoImpl and filled from native rows by HibernateSQLTools. Besides its stored columns
 * it carries a Portaltree and a Component object that callers attach. No setter checks or derives
 * anything; each field holds exactly what was set.
 */
package com.pellatra.portal.domain;

import java.io.Serializable;

/**
 * A component placed in a portal (FARM_PORTAL_COMPONENTDEF). The node and component fields are filled for display, not stored.
 */
public class Componentdef implements Serializable {
	/**
	 * Fixed so serialized copies stay compatible across recompiles.
	 */
	private static final long serialVersionUID = 1L;
	private String id; // 主键
	/**
	 * Set independently of the component field; changing one does not update the other.
	 */
	private String componentid; // 组件模板id
	/**
	 * The three flags are Strings, not booleans, so their values are whatever callers store.
	 */
	private String openable; // 是否展开
	private String closable; // 是否可关闭
	private String collapsible; // 是否可收起
	/**
	 * Primitive, so an unset width or heitgh reads 0 rather than null.
	 */
	private int width; // 宽度
	private int heitgh; // 高度
	private String cuser; // 创建人
	private String cusername; // 创建人名称
	/**
	 * Stored as text in whatever format the caller supplies.
	 */
	private String ctime; // 创建时间
	private String euser; // 最后修改人
	private String eusername; // 最后修改人名字
	private String etime; // 最后修改时间
	private String pstate; // 状态
	/**
	 * Nothing here keeps node or component in step with the id fields; callers set them.
	 */
	private Portaltree node;
	private Component component;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getComponentid() {
		return componentid;
	}

	public void setComponentid(String componentid) {
		this.componentid = componentid;
	}

	public String getOpenable() {
		return openable;
	}

	public void setOpenable(String openable) {
		this.openable = openable;
	}

	public String getClosable() {
		return closable;
	}

	public void setClosable(String closable) {
		this.closable = closable;
	}

	public String getCollapsible() {
		return collapsible;
	}

	public void setCollapsible(String collapsible) {
		this.collapsible = collapsible;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeitgh() {
		return heitgh;
	}

	public void setHeitgh(int heitgh) {
		this.heitgh = heitgh;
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

	public Portaltree getNode() {
		return node;
	}

	public void setNode(Portaltree node) {
		this.node = node;
	}

	public Component getComponent() {
		return component;
	}

	public void setComponent(Component component) {
		this.component = component;
	}
}
