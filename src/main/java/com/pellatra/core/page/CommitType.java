package com.pellatra.core.page;

/**
 * Whether a submit succeeded.
 */
public enum CommitType {
	TRUE, FALSE
}
