package com.telledex.punchback.groups.data;

/**
 * A contact-group rule: the numbers of the contacts in one of the device's contact groups are
 * blocked the same way. Screen and schedule modes are those of a profile.
 */
public class GroupBlockRule {
	private final long id;
	private final String name;
	private final long contactGroupId;
	private final int screenMode;
	private final int scheduleMode;
	private final boolean eraseCallLog;
	private final boolean autoResponse;
	private final String autoResponseText;

	public GroupBlockRule(long id, String name, long contactGroupId, int screenMode, int scheduleMode,
			boolean eraseCallLog, boolean autoResponse, String autoResponseText) {
		this.id = id;
		this.name = name;
		this.contactGroupId = contactGroupId;
		this.screenMode = screenMode;
		this.scheduleMode = scheduleMode;
		this.eraseCallLog = eraseCallLog;
		this.autoResponse = autoResponse;
		this.autoResponseText = autoResponseText;
	}

	public long getId() {
		return id;
	}

	/** The contact group's title. */
	public String getName() {
		return name;
	}

	/** The row id of the contact group (ContactsContract.Groups._ID). */
	public long getContactGroupId() {
		return contactGroupId;
	}

	public int getScreenMode() {
		return screenMode;
	}

	public int getScheduleMode() {
		return scheduleMode;
	}

	public boolean isEraseCallLog() {
		return eraseCallLog;
	}

	public boolean isAutoResponse() {
		return autoResponse;
	}

	public String getAutoResponseText() {
		return autoResponseText;
	}
}
