package com.pellatra.web;

import com.opensymphony.xwork2.ActionSupport;
import com.pellatra.core.auth.domain.LoginUser;

import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.ServletActionContext;

/**
 * Base of the actions: the request, the signed-in user and id lists.
 */
public class WebSupport extends ActionSupport {
	private static final long serialVersionUID = 1L;
	/**
	 * Session attribute that holds the signed-in LoginUser.
	 */
	public static final String LOGIN_USER = "LOGIN_USER";

	public HttpServletRequest getRequest() {
		return ServletActionContext.getRequest();
	}

	public LoginUser getCurrentUser() {
		return (LoginUser) getRequest().getSession().getAttribute(LOGIN_USER);
	}

	/**
	 * "a,b" as [a, b].
	 */
	public List<String> parseIds(String ids) {
		return Arrays.asList(ids.split(","));
	}
}
