/*
 * Stand-in for the platform's sign-in, which lies outside this module: a request with the parameter
 * user=NAME signs in the user NAME (id and name both NAME) for the rest of its HTTP session. It
 * checks no password.
 */
package com.pellatra.stub;

import com.pellatra.core.auth.domain.LoginUser;
import com.pellatra.web.WebSupport;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

public class SignInStubFilter implements Filter {
	@Override
	public void init(FilterConfig filterConfig) {
	}

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
		String user = request.getParameter("user");
		if (user != null) {
			((HttpServletRequest) request).getSession().setAttribute(WebSupport.LOGIN_USER, new LoginUser(user, user));
		}
		chain.doFilter(request, response);
	}

	@Override
	public void destroy() {
	}
}
