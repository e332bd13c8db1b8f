package com.telledex.punchback.instruction;

/**
 * One row of the about list: a title and a message.
 *
 */
class AboutItem {
	private final String title;
	private final String message;

	AboutItem(String title, String message) {
		this.title = title;
		this.message = message;
	}

	String getTitle() {
		return title;
	}

	String getMessage() {
		return message;
	}
}
