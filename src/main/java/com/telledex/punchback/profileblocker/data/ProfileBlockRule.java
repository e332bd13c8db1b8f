package com.telledex.punchback.profileblocker.data;

import java.util.ArrayList;

/**
 * A profile: a set of numbers blocked the same way (modes as BlockRule tells). A block-once
 * profile expires after its first block.
 */
public class ProfileBlockRule extends BlockRule {
	private final boolean blockOnce;
	private final boolean limitedUse;
	private boolean expired;
	private final ArrayList<String> numbers;
	/** The store that keeps the expired flag; null for a profile not saved yet. */
	ProfileBlockManager manager;

	public ProfileBlockRule(long id, String name, int screenMode, int scheduleMode, boolean blockOnce,
			boolean limitedUse, boolean expired, boolean eraseCallLog, boolean autoResponse,
			String autoResponseText, ArrayList<String> numbers) {
		super(id, name, screenMode, scheduleMode, eraseCallLog, autoResponse, autoResponseText);
		this.blockOnce = blockOnce;
		this.limitedUse = limitedUse;
		this.expired = expired;
		this.numbers = numbers;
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
			manager.setExpired(getId(), expired);
	}

	public ArrayList<String> getNumbers() {
		return numbers;
	}
}
