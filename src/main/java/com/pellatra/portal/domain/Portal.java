/*
 * Serializable bean for a portal definition: the stored column layout and audit fields, plus three
 * fields that PortalServiceImpl.getUserPortal fills for display and that are not columns of the
 * portal row. colwidth holds one width per column, separated by commas.
 * PortalServiceImpl.insertPortal throws when the number of comma-separated entries differs from
 * colnum.
 */
package com.pellatra.portal.domain;

import java.io.Serializable;
import java.util.List;

public class Portal implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private int colnum;//列数
	/**
	 * getUserPortal turns full-width commas into ASCII ones and splits on them to build widths;
	 * for example "25%，75%" becomes ["25%", "75%"].
	 */
	private String colwidth;//各列的宽度
	private String pcontent;//描述
	private String eusername; // 最后修改人名字
	private String pstate;// 状态
	private String euser; // 最后修改人
	private String id; // 主键
	private String ctime;// 创建时间
	private String etime;// 最后修改时间
	private String cusername; // 创建人名称
	private String cuser; // 创建人
	private String keystr;//唯一标识
	/**
	 * The tree node whose portaldefid points at this portal, looked up by portal id in
	 * getUserPortal.
	 */
	private Portaltree node;
	/**
	 * The component definitions shown to the current user, loaded by portal key and user id in
	 * getUserPortal.
	 */
	private List<Componentdef> componentdefs;
	
	/**
	 * getUserPortal builds this with Arrays.asList, so the list is fixed-size: elements can be
	 * replaced but not added or removed.
	 */
	private List<String> widths;//各列宽度集合
	
	public int getColnum() {
		return colnum;
	}
	public void setColnum(int colnum) {
		this.colnum = colnum;
	}
	public String getColwidth() {
		return colwidth;
	}
	public void setColwidth(String colwidth) {
		this.colwidth = colwidth;
	}
	public String getPcontent() {
		return pcontent;
	}
	public void setPcontent(String pcontent) {
		this.pcontent = pcontent;
	}
	public String getEusername() {
		return eusername;
	}
	public void setEusername(String eusername) {
		this.eusername = eusername;
	}
	public String getPstate() {
		return pstate;
	}
	public void setPstate(String pstate) {
		this.pstate = pstate;
	}
	public String getEuser() {
		return euser;
	}
	public void setEuser(String euser) {
		this.euser = euser;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getCtime() {
		return ctime;
	}
	public void setCtime(String ctime) {
		this.ctime = ctime;
	}
	public String getEtime() {
		return etime;
	}
	public void setEtime(String etime) {
		this.etime = etime;
	}
	public String getCusername() {
		return cusername;
	}
	public void setCusername(String cusername) {
		this.cusername = cusername;
	}
	public String getCuser() {
		return cuser;
	}
	public void setCuser(String cuser) {
		this.cuser = cuser;
	}
	public List<Componentdef> getComponentdefs() {
		return componentdefs;
	}
	public void setComponentdefs(List<Componentdef> componentdefs) {
		this.componentdefs = componentdefs;
	}
	public List<String> getWidths() {
		return widths;
	}
	public void setWidths(List<String> widths) {
		this.widths = widths;
	}
	public String getKeystr() {
		return keystr;
	}
	public void setKeystr(String keystr) {
		this.keystr = keystr;
	}
	public Portaltree getNode() {
		return node;
	}
	public void setNode(Portaltree node) {
		this.node = node;
	}
}
