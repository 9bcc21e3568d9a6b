package com.pellatra.core.page;

/**
 * Page kinds of a form; 0 is "show".
 */
public enum PageType {
	ADD(1), UPDATE(2), DEL(3), OTHER(4);
	private final int val;

	private PageType(int val) {
		this.val = val;
	}

	public int getVal() {
		return val;
	}
}
