/*
 * Holds a user's id and name in final fields set only by the constructor; Serializable with a
 * fixed serialVersionUID so the session can store it.
 */
package com.pellatra.core.auth.domain;

import java.io.Serializable;

/**
 * The signed-in user, kept in the HTTP session.
 */
public class LoginUser implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String id;
	private final String name;

	public LoginUser(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
