/*
 * A serializable bean for one row of per-user portal state: the row's id, the portal definition
 * id, and the user's id and name, each read and written through a getter and setter pair.
 */
package com.pellatra.portal.domain;

import java.io.Serializable;

/**
 * One user's state row of a portal (FARM_PORTAL_DEFINEEXCUTE).
 */
public class Portalexcute implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id; // 主键
	private String portaldefid; // 门户定义id
	/**
	 * The service tests expect one such row for each user of a portal: after two users each act on
	 * one portal, its definition has exactly two rows.
	 */
	private String cuser; // 用户id
	private String cusername; // 用户名称

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPortaldefid() {
		return portaldefid;
	}

	public void setPortaldefid(String portaldefid) {
		this.portaldefid = portaldefid;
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
}
