/*
 * Joins field and order with one space for an ORDER BY list, as "NAME DESC".
 */
package com.pellatra.core.sql.query;

/**
 * One ORDER BY entry.
 */
public class DBSort {
	private final String field;
	private final String order;

	public DBSort(String field, String order) {
		this.field = field;
		this.order = order;
	}

	public String getSql() {
		return field + " " + order;
	}
}
