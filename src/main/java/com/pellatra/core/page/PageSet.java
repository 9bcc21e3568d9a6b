package com.pellatra.core.page;

/**
 * Page kind and commit result of a request, with the failure's message.
 */
public class PageSet {
	private int pageType;
	private CommitType commitType;
	private String message;

	public PageSet() {
	}

	public PageSet(PageType pageType, CommitType commitType) {
		this.pageType = pageType.getVal();
		this.commitType = commitType;
	}

	/**
	 * Sets the kind and result on pageset (created when null) and keeps the exception's message.
	 */
	public static PageSet initPageSet(PageSet pageset, PageType pageType, CommitType commitType, Exception e) {
		if (pageset == null) {
			pageset = new PageSet();
		}
		pageset.pageType = pageType.getVal();
		pageset.commitType = commitType;
		pageset.message = e.getMessage();
		return pageset;
	}

	public int getPageType() {
		return pageType;
	}

	public void setPageType(int pageType) {
		this.pageType = pageType;
	}

	public CommitType getCommitType() {
		return commitType;
	}

	public String getMessage() {
		return message;
	}
}
