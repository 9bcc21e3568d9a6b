package com.pellatra.core.sql.result;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One page of rows, each a map from the title's key to its value, with the total row count.
 */
public class DataResult {
	private final List<Map<String, Object>> resultList;
	private final int totalSize;

	public DataResult(List<Map<String, Object>> resultList, int totalSize) {
		this.resultList = resultList;
		this.totalSize = totalSize;
	}

	/**
	 * Replaces the codes of key by their labels, the dictionary given as "code:label,code:label".
	 */
	public DataResult runDictionary(String dictionary, String key) {
		Map<String, String> labels = new HashMap<>();
		for (String entry : dictionary.split(",")) {
			String[] pair = entry.split(":", 2);
			labels.put(pair[0], pair[1]);
		}
		for (Map<String, Object> row : resultList) {
			Object code = row.get(key);
			if (code != null && labels.containsKey(code.toString())) {
				row.put(key, labels.get(code.toString()));
			}
		}
		return this;
	}

	public List<Map<String, Object>> getResultList() {
		return resultList;
	}

	public int getTotalSize() {
		return totalSize;
	}
}
