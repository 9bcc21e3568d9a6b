/*
 * Plain bean with a no-argument constructor and one getter and setter per field, so Hibernate can
 * load it through session.get in ComponentDaoImpl and map native rows onto it through
 * HibernateSQLTools. It holds no logic: every value, including the creation and edit times, is a
 * String stored exactly as callers set it.
 */
package com.pellatra.portal.domain;

import java.io.Serializable;

/**
 * Component template (FARM_PORTAL_COMPONENT): what a portal component shows.
 */
public class Component implements Serializable {
	/**
	 * Fixed so serialized copies stay readable after the class is recompiled.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The key passed to session.get in getEntity; nothing in this class generates it.
	 */
	private String id; // 主键
	private String title; // 标题
	private String url; // 组件地址
	private String iconclass; // 图标
	private String context; // 内容
	private String viewimgid; // 预览图
	private String pcontent; // 描述
	private String cuser; // 创建人
	private String cusername; // 创建人名称
	/**
	 * Kept as text, so its format is whatever the caller writes.
	 */
	private String ctime; // 创建时间
	private String euser; // 最后修改人
	private String eusername; // 最后修改人名字
	private String etime; // 最后修改时间
	/**
	 * Free text here; any allowed values are defined by callers.
	 */
	private String pstate; // 状态

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getIconclass() {
		return iconclass;
	}

	public void setIconclass(String iconclass) {
		this.iconclass = iconclass;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public String getViewimgid() {
		return viewimgid;
	}

	public void setViewimgid(String viewimgid) {
		this.viewimgid = viewimgid;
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
