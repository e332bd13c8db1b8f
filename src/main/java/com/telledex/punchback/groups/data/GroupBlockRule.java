package com.telledex.punchback.groups.data;

import com.telledex.punchback.profileblocker.data.BlockRule;

/**
 * A contact-group rule: the numbers of the contacts in one of the device's contact groups are
 * blocked the same way. Its name is the contact group's title; screen and schedule modes are those
 * of a profile.
 */
public class GroupBlockRule extends BlockRule {
	private final long contactGroupId;

	public GroupBlockRule(long id, String name, long contactGroupId, int screenMode, int scheduleMode,
			boolean eraseCallLog, boolean autoResponse, String autoResponseText) {
		super(id, name, screenMode, scheduleMode, eraseCallLog, autoResponse, autoResponseText);
		this.contactGroupId = contactGroupId;
	}

	/** The row id of the contact group (ContactsContract.Groups._ID). */
	public long getContactGroupId() {
		return contactGroupId;
	}
}
