package com.telledex.punchback.profileblocker.data;

import java.util.ArrayList;

/**
 * A profile: a set of numbers blocked the same way. Screen mode 0 lets the call through, 1 sends
 * it to voicemail, 2 hangs up, 3 mutes. Schedule mode 0 acts always, 1 only during a calendar
 * event, 2 only outside one. A block-once profile expires after its first block.
 */
public class ProfileBlockRule {
	private final long id;
	private final String name;
	private final int screenMode;
	private final int scheduleMode;
	private final boolean blockOnce;
	private final boolean limitedUse;
	private boolean expired;
	private final boolean eraseCallLog;
	private final boolean autoResponse;
	private final String autoResponseText;
	private final ArrayList<String> numbers;
	/** The store that keeps the expired flag; null for a profile not saved yet. */
	ProfileBlockManager manager;

	public ProfileBlockRule(long id, String name, int screenMode, int scheduleMode, boolean blockOnce,
			boolean limitedUse, boolean expired, boolean eraseCallLog, boolean autoResponse,
			String autoResponseText, ArrayList<String> numbers) {
		this.id = id;
		this.name = name;
		this.screenMode = screenMode;
		this.scheduleMode = scheduleMode;
		this.blockOnce = blockOnce;
		this.limitedUse = limitedUse;
		this.expired = expired;
		this.eraseCallLog = eraseCallLog;
		this.autoResponse = autoResponse;
		this.autoResponseText = autoResponseText;
		this.numbers = numbers;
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

	public boolean isBlockOnce() {
		return blockOnce;
	}

	public boolean isLimitedUse() {
		return limitedUse;
	}

	public boolean isExpired() {
		return expired;
	}

	/** Marks the profile used up (or ready again), in the store too. */
	public void setExpired(boolean expired) {
		this.expired = expired;
		if (manager != null)
			manager.setExpired(id, expired);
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

	public ArrayList<String> getNumbers() {
		return numbers;
	}
}
