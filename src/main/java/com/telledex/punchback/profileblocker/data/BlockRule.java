package com.telledex.punchback.profileblocker.data;

/**
 * What a profile and a contact-group rule both hold: a name, and how their numbers are blocked.
 * Screen mode 0 lets the call through, 1 sends it to voicemail, 2 hangs up, 3 mutes. Schedule mode
 * 0 acts always, 1 only during a calendar event, 2 only outside one.
 */
public abstract class BlockRule {
	private final long id;
	private final String name;
	private final int screenMode;
	private final int scheduleMode;
	private final boolean eraseCallLog;
	private final boolean autoResponse;
	private final String autoResponseText;

	protected BlockRule(long id, String name, int screenMode, int scheduleMode, boolean eraseCallLog,
			boolean autoResponse, String autoResponseText) {
		this.id = id;
		this.name = name;
		this.screenMode = screenMode;
		this.scheduleMode = scheduleMode;
		this.eraseCallLog = eraseCallLog;
		this.autoResponse = autoResponse;
		this.autoResponseText = autoResponseText;
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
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
