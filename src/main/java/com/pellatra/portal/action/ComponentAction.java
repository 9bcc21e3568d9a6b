/*
 * Serves grid, form and delete requests for components. Request parameters are bound into the
 * query, entity, ids and pageset fields through the setters, and an action method calls the shared
 * component service. The result is left in jsonResult, entity or pageset for the page to read.
 * Grid methods rethrow failures wrapped in a RuntimeException, while submit and view methods
 * record failures in pageset. Every method returns "success", so the outcome reaches the page only
 * through these fields.
 */
package com.pellatra.portal.action;

import com.pellatra.core.page.CommitType;
import com.pellatra.core.page.PageSet;
import com.pellatra.core.page.PageType;
import com.pellatra.core.sql.query.DBRule;
import com.pellatra.core.sql.query.DataQuery;
import com.pellatra.core.sql.result.DataResult;
import com.pellatra.portal.domain.Component;
import com.pellatra.portal.service.ComponentServiceInter;
import com.pellatra.web.WebSupport;
import com.pellatra.web.easyui.EasyUiUtils;
import com.pellatra.web.spring.BeanFactory;

import java.util.Map;

/**
 * 组件接口
 */
public class ComponentAction extends WebSupport {
	private Map<String, Object> jsonResult;

	private DataQuery query;

	private Component entity;

	private PageSet pageset;

	private String ids;

	public String queryall() {
		try {
			query = EasyUiUtils.formatGridQuery(getRequest(), query);
			DataResult result = componentIMP.createComponentSimpleQuery(query).search();
			// Replaces the PSTATE codes 1 and 0 in the result rows with display labels before the
			// rows are formatted for the grid.
			result.runDictionary("1:可用,0:禁用", "PSTATE");
			jsonResult = EasyUiUtils.formatGridData(result);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return "success";
	}

	public String queryChoose() {
		try {
			query = EasyUiUtils.formatGridQuery(getRequest(), query);
			// Unlike queryall, this returns only rows whose PSTATE equals 1, and the rule is added
			// on top of the request's own grid filters.
			query.addRule(new DBRule("PSTATE", "1", "="));
			DataResult result = componentIMP.createComponentSimpleQuery(query).search();
			jsonResult = EasyUiUtils.formatGridData(result);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return "success";
	}

	public String editSubmit() {
		try {
			this.entity = componentIMP.editComponentEntity(this.entity, super.getCurrentUser());
			pageset = new PageSet(PageType.UPDATE, CommitType.TRUE);
		} catch (Exception e) {
			pageset = PageSet.initPageSet(pageset, PageType.UPDATE, CommitType.FALSE, e);
		}
		return "success";
	}

	public String addSubmit() {
		try {
			this.entity = componentIMP.insertComponentEntity(this.entity, super.getCurrentUser());
			pageset = new PageSet(PageType.ADD, CommitType.TRUE);
		} catch (Exception e) {
			pageset = PageSet.initPageSet(pageset, PageType.ADD, CommitType.FALSE, e);
		}
		return "success";
	}

	public String delSubmit() {
		try {
			// Deletes one id at a time and stops at the first failure, so ids earlier in the list
			// have already been passed to the service when the failure is recorded.
			for (String id : this.parseIds(ids)) {
				componentIMP.deleteComponentEntity(id, super.getCurrentUser());
			}
			pageset = new PageSet(PageType.DEL, CommitType.TRUE);
		} catch (Exception e) {
			pageset = PageSet.initPageSet(pageset, PageType.DEL, CommitType.FALSE, e);
			return "success";
		}
		return "success";
	}

	public String forSend() {
		return "success";
	}

	public String view() {
		try {
			// Page types 0 and 2 reload the entity by ids, while 1 and any other value keep the
			// entity bound from the request. A null pageset throws here and is caught and recorded
			// as a failure.
			switch (pageset.getPageType()) {
			case 0:
				this.entity = componentIMP.getComponentEntity(ids);
				break;
			case 1:
				break;
			case 2:
				this.entity = componentIMP.getComponentEntity(ids);
				break;
			default:
			}
		} catch (Exception e) {
			pageset = PageSet.initPageSet(pageset, PageType.OTHER, CommitType.FALSE, e);
		}
		return "success";
	}

	/**
	 * Looked up once when the class loads and shared by every instance of this action.
	 */
	private final static ComponentServiceInter componentIMP = (ComponentServiceInter) BeanFactory.getBean("farm_portal_Component_ProxyId");

	private static final long serialVersionUID = 1L;

	public DataQuery getQuery() {
		return query;
	}

	public void setQuery(DataQuery query) {
		this.query = query;
	}

	public Component getEntity() {
		return entity;
	}

	public void setEntity(Component entity) {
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
}
