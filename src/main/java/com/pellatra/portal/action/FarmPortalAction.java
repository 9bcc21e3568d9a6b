/*
 * Backs the console portal page. view loads the current user's portal under the fixed key
 * CONSOLE_PORTAL. componentSet opens or closes the component named by the bound id for that user
 * and portal, and leaves the definition the service returns in componentdef. Both methods rethrow
 * any failure wrapped in a RuntimeException instead of recording it in pageset.
 */
package com.pellatra.portal.action;

import com.pellatra.core.page.PageSet;
import com.pellatra.portal.domain.Componentdef;
import com.pellatra.portal.domain.Componentexcute;
import com.pellatra.portal.domain.Portal;
import com.pellatra.portal.service.PortalServiceInter;
import com.pellatra.web.WebSupport;
import com.pellatra.web.spring.BeanFactory;

public class FarmPortalAction extends WebSupport {
	private Portal portal;
	private Componentexcute componentExcute;
	private String key;
	private PageSet pageset;
	private Componentdef componentdef;
	private String id;

	public String view() {
		try {
			// The current user is passed along with the key, so the returned portal can differ
			// from user to user.
			this.portal = portalIMP.getUserPortal("CONSOLE_PORTAL", this.getCurrentUser());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return "success";
	}

	/**
	 * 组件打开/关闭设置
	 * 
	 * @return
	 */
	public String componentSet() {
		try {
			// A closeis value of "1" closes the component, and any other value opens it. A missing
			// componentExcute or closeis causes an exception that is rethrown wrapped.
			if (componentExcute.getCloseis().equals("1")) {
				// Both branches pass the same portal key, component id and user; only the service
				// call differs.
				componentdef = portalIMP.closeUserComponent("CONSOLE_PORTAL", this.id, this.getCurrentUser());
			} else {
				componentdef = portalIMP.openUserComponent("CONSOLE_PORTAL", this.id, this.getCurrentUser());
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return "success";
	}

	/**
	 * Resolved once when the class loads and shared by every instance of this action.
	 */
	private final static PortalServiceInter portalIMP = (PortalServiceInter) BeanFactory.getBean("farm_portal_Portal_ProxyId");

	private static final long serialVersionUID = 1L;

	public Portal getPortal() {
		return portal;
	}

	public void setPortal(Portal portal) {
		this.portal = portal;
	}

	public Componentexcute getComponentExcute() {
		return componentExcute;
	}

	public void setComponentExcute(Componentexcute componentExcute) {
		this.componentExcute = componentExcute;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public PageSet getPageset() {
		return pageset;
	}

	public void setPageset(PageSet pageset) {
		this.pageset = pageset;
	}

	public Componentdef getComponentdef() {
		return componentdef;
	}

	public void setComponentdef(Componentdef componentdef) {
		this.componentdef = componentdef;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
