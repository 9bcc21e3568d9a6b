package com.pellatra.core.sql.query;

import java.util.List;

/**
 * One condition "key comparaSign value"; the value is bound as a parameter.
 */
public class DBRule {
	private final String key;
	private final String value;
	private final String comparaSign;

	public DBRule(String key, String value, String comparaSign) {
		this.key = key;
		this.value = value;
		this.comparaSign = comparaSign;
	}

	public static List<DBRule> addRule(List<DBRule> rules, String key, String value, String comparaSign) {
		rules.add(new DBRule(key, value, comparaSign));
		return rules;
	}

	/**
	 * " WHERE a = ? AND b = ?" for the rules, empty for none; values bind in the rules' order.
	 */
	public static String toWhereSql(List<DBRule> rules) {
		StringBuilder where = new StringBuilder();
		for (DBRule rule : rules) {
			where.append(where.length() == 0 ? " WHERE " : " AND ").append(rule.key).append(' ').append(rule.comparaSign).append(" ?");
		}
		return where.toString();
	}

	public String getValue() {
		return value;
	}
}
