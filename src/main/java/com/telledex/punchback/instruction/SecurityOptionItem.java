package com.telledex.punchback.instruction;

/**
 * One row of the security options: a title, a message, and the key of the boolean setting
 * that tells whether the option is on.
 *
 */
final class SecurityOptionItem extends AboutItem {
	private final String key;

	SecurityOptionItem(String title, String message, String key) {
		super(title, message);
		this.key = key;
	}

	String getKey() {
		return key;
	}
}
