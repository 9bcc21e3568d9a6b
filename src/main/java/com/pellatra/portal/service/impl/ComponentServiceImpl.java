/*
 * Creates, edits, deletes and looks up component template records, stamping creator and editor
 * ids, names and times from the LoginUser. Storage goes to a ComponentDaoInter, which must be set
 * through setComponentDao before any call.
 */
package com.pellatra.portal.service.impl;

import com.pellatra.core.auth.domain.LoginUser;
import com.pellatra.core.sql.query.DataQuery;
import com.pellatra.core.time.TimeTool;
import com.pellatra.portal.dao.ComponentDaoInter;
import com.pellatra.portal.domain.Component;
import com.pellatra.portal.service.ComponentServiceInter;

public class ComponentServiceImpl implements ComponentServiceInter{
	private ComponentDaoInter componentDao;
	@Override
	public Component insertComponentEntity(Component component, LoginUser user) {
		// A new record gets the same user as creator and as last editor; the two times come from
		// separate getTimeDate14 calls.
		component.setCuser(user.getId());
		component.setCtime(TimeTool.getTimeDate14());
		component.setCusername(user.getName());
		component.setEuser(user.getId());
		component.setEusername(user.getName());
		component.setEtime(TimeTool.getTimeDate14());
		return componentDao.insertEntity(component);
	}
	@Override
	public Component editComponentEntity(Component component, LoginUser user) {
		// This edits the stored copy rather than saving the argument, so only the six fields
		// copied below change. Creator fields and every other column keep their stored values.
		Component entity = componentDao.getEntity(component.getId());
		entity.setEuser(user.getId());
		entity.setEusername(user.getName());
		entity.setEtime(TimeTool.getTimeDate14());
		entity.setContext(component.getContext());
		entity.setIconclass(component.getIconclass());
		entity.setTitle(component.getTitle());
		entity.setPcontent(component.getPcontent());
		entity.setPstate(component.getPstate());
		entity.setUrl(component.getUrl());
		componentDao.editEntity(entity);
		return entity;
	}
	@Override
	public void deleteComponentEntity(String id, LoginUser user) {
		// The entity is loaded first because the DAO deletes by object, not by id.
		componentDao.deleteEntity(componentDao.getEntity(id));
	}
	@Override
	public Component getComponentEntity(String id) {
		if(id == null){
			return null;
		}
		return componentDao.getEntity(id);
	}
	@Override
	public DataQuery createComponentSimpleQuery(DataQuery query) {
		// Sets up the DataQuery to read the listed columns of FARM_PORTAL_COMPONENT.
		return DataQuery.init(query, "FARM_PORTAL_COMPONENT",
	    		"ID,VIEWIMGID,CONTEXT,URL,ICONCLASS,PCONTENT,TITLE,"
	    				+ "PSTATE,EUSER,EUSERNAME,CUSERNAME,CUSER,CTIME,ETIME");
	}
	public ComponentDaoInter getComponentDao() {
		return componentDao;
	}
	public void setComponentDao(ComponentDaoInter componentDao) {
		this.componentDao = componentDao;
	}
}
