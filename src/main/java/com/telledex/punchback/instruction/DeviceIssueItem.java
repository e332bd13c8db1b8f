package com.telledex.punchback.instruction;

/**
 * One row of the device issue guide: a title and a message, like a row of the about list.
 *
 */
final class DeviceIssueItem extends AboutItem {

	DeviceIssueItem(String title, String message) {
		super(title, message);
	}
}
