/*
 * One user's saved state for one component definition inside one portal: the portal definition and
 * user portal record it belongs to, its sort position, and its collapsed and closed flags held as
 * strings. PortalServiceImpl.editUserComponent fills and saves it. It writes "1" to closeis to
 * close a component and "0" to open it, and treats a sort of 0 as not yet set.
 */
package com.pellatra.portal.domain;

import java.io.Serializable;

public class Componentexcute implements Serializable{
	private static final long serialVersionUID = 732226116157844835L;
	private String portaldefid;//门户定义id
	private int sort;//排序
	private String collapsis;//是否收起
	private String componentdefid;//实际执行组件id
	private String closeis;//是否关闭
	private String portalexcuteid;
	private String id;
	public String getPortaldefid() {
		return portaldefid;
	}
	public void setPortaldefid(String portaldefid) {
		this.portaldefid = portaldefid;
	}
	public int getSort() {
		return sort;
	}
	public void setSort(int sort) {
		this.sort = sort;
	}
	public String getCollapsis() {
		return collapsis;
	}
	public void setCollapsis(String collapsis) {
		this.collapsis = collapsis;
	}
	public String getComponentdefid() {
		return componentdefid;
	}
	public void setComponentdefid(String componentdefid) {
		this.componentdefid = componentdefid;
	}
	public String getCloseis() {
		return closeis;
	}
	public void setCloseis(String closeis) {
		this.closeis = closeis;
	}
	public String getPortalexcuteid() {
		return portalexcuteid;
	}
	public void setPortalexcuteid(String portalexcuteid) {
		this.portalexcuteid = portalexcuteid;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	
}
