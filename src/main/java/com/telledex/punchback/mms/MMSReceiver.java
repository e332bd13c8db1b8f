/*
 * Checks each incoming MMS broadcast against the user's blocking rules and records any block it
 * finds. onReceive reads settings and opens a BlockDatabase, then parses the PDU carried in the
 * intent and takes the sender from the From address of type-130 messages. It normalises the sender
 * and skips it when it matches the device's own line or is whitelisted without phone rules.
 * Otherwise it runs the profile, group and blacklist checks in an order set by which features App
 * reports as enabled. Each check that blocks writes a log entry, shows a notification through
 * logAndNotify and may send an SMS reply. The helpers read fields that onReceive fills, so they
 * are only valid after onReceive has set them.
 */
package com.telledex.punchback.mms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;

import com.telledex.punchback.res.Strings;
import com.telledex.punchback.blockingops.BlockDatabase;
import com.telledex.punchback.util.AddressUtils;
import com.telledex.punchback.util.AndroidVersion;
import com.telledex.punchback.util.DeviceUtil;
import com.telledex.punchback.groups.data.GroupBlockManager;
import com.telledex.punchback.groups.data.GroupBlockRule;
import com.telledex.punchback.main.App;
import com.telledex.punchback.profileblocker.schedule.ProfileRuleChecker;
import com.telledex.punchback.profileblocker.data.ProfileBlockManager;
import com.telledex.punchback.profileblocker.data.ProfileBlockRule;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

public class MMSReceiver extends BroadcastReceiver {
	private static final String TAG = MMSReceiver.class.getSimpleName();
	/**
	 * unknownMms and rspBlockedSms are not read in onReceive; applyBlockingRules reloads both from
	 * preferences each time it runs.
	 */
	private Boolean unknownMms = false;
	private Boolean rspBlockedSms = false;
	/**
	 * Reply body that applyBlockingRules sends when rspBlockedSms is on; profile and group rules
	 * use their own auto-response text instead.
	 */
	private String rspSmsText;
	private SharedPreferences prefs;
	private TelephonyManager telephonyManager;
	/**
	 * Set from AndroidVersion.isSupported on every broadcast; it gates all of onReceive and is
	 * checked again at the top of each apply method.
	 */
	private Boolean blockerEnabled = false;
	private boolean blockLog = false;
	private String ownNumber;
	/**
	 * Kept so that applyProfileRules, applyGroupRules and logAndNotify, which take no Context
	 * parameter, can resolve label strings and reach the database and notifications.
	 */
	private Context context;
	private BlockDatabase blockDb;
	private boolean whitelistContactMsg = false;
	/**
	 * Holds the schedule description from the latest in-schedule group match, so the auto-reply
	 * can send it in place of the rule's own text.
	 */
	private String lastDescription = null;
	/**
	 * Read from "reply_use_calendar"; only the in-schedule branches of applyGroupRules consult it.
	 */
	private boolean useCalendar = false;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// MODE_MULTI_PROCESS makes Android reload the preference file if another process has
		// changed it, so settings edited in the app's UI are seen here.
		prefs = context.getSharedPreferences(
				"blocker_preference",
				Context.MODE_MULTI_PROCESS);

		telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		blockerEnabled = AndroidVersion.isSupported(context);

		whitelistContactMsg = prefs.getBoolean(
				"whitelist_contact_msg", false);
		
		// A fresh BlockDatabase is built per broadcast; every user of it opens it before its
		// queries and closes it afterwards.
		blockDb = new BlockDatabase(context);

		rspSmsText = prefs.getString("rsp_sms_text",
				"");
		blockLog = prefs.getBoolean("block_log", true);
		ownNumber = DeviceUtil.getOwnNumber();
		this.context = context;
		useCalendar = prefs.getBoolean("reply_use_calendar", false);
		if (intent != null) {
			if (blockerEnabled) {
				String mimeType = intent.getType();
				if (mimeType != null) {
					if ("application/vnd.wap.mms-message".equals(mimeType)) {
					}
				}

				// The "data" extra holds the raw PDU bytes; when MmsParser yields null, the
				// broadcast passes without any rule check.
				byte[] pduData = intent.getByteArrayExtra("data");
				MmsPdu mmspdu = MmsParser
						.parse(new ByteArrayInputStream(pduData));
				if (mmspdu != null) {
					int messageType = mmspdu.getMessageType();
					// The sender starts as the unknown-sender label, and only type-130 messages
					// with a From address replace it, so other message types are checked under
					// that label.
					String sender = context.getString(Strings.unknownSender);
					if (messageType == 130) { // this is a MM (multimedia) notification
									// message
						MmsAddress addr = mmspdu.getFrom();
						if (addr != null) {
							sender = addr.getString();
						}
					}

					String number = sender;
					// The From address can yield null, so the label is used again to keep the
					// later string calls working.
					if (number == null) {
						number = context.getString(Strings.unknownSender);
					}

					// Email senders keep their form; phone numbers lose separators, e.g. "+1 (555)
					// 123-4567" becomes "+15551234567".
					if (!AddressUtils.isEmailAddress(number)) {
						number = PhoneNumberUtils.stripSeparators(number);
					}
					
					boolean isDialable = true;
					for (int c = 0; c < number.length(); c++) {
						if (!PhoneNumberUtils.isReallyDialable(number.charAt(c))) {
							if (!(number.charAt(c) == '-')) {
								isDialable = false;
								break;
							}
						}
					}

					// Ignore messages coming from our own line number.
					if (!PhoneNumberUtils.compare(number, telephonyManager
							.getLine1Number())) {
						// contactName stays null when no contact matches, and the whitelist test
						// below depends on that.
						String contactName = DeviceUtil.getCallerId(
								number, context);
						// finds out whether this message's number is in the blocking database or whitelisted contacts (if option preference is set) or not.
						blockDb.open();
						// A non-null cursor means the number or contact name has a whitelist
						// entry.
						Cursor cursor = blockDb.findWhitelistEntry(number,
								contactName, isDialable, null);
						blockDb.close();
						// hasPhoneRules reflects the findWhitelistEntry call just above.
						boolean hasPhoneRules = blockDb.hasPhoneRules();

						// Contacts count as whitelisted only when the option is on, the contact
						// name resolved and the number has no black-list rules.
						boolean whiteListed = whitelistContactMsg
								&& contactName != null
								&& !hasPhoneRules;
						// if this is not in blocking database
						if (cursor == null && !whiteListed || hasPhoneRules) {
							// Check firstly Profile Blocker
							if (App.getInstance().isGroupBlockingEnabled() && App.getInstance().isProfileBlockingEnabled()) {
								// With both features on, the checks run profile, then group, then
								// blacklist, and short-circuit && stops at the first one that
								// blocks. Both paths return, so the result only decides how many
								// checks run.
								if (!applyProfileRules(number, contactName) &&
										!applyGroupRules(number, contactName) &&
										!applyBlockingRules(context, number, contactName, isDialable)) {
									return;
								}
								return;
							}
							// Group blocking alone: the blacklist is consulted only when no group
							// rule blocked.
							if (App.getInstance().isGroupBlockingEnabled()) {
								if (!applyGroupRules(number, contactName)) {
									applyBlockingRules(context, number, contactName, isDialable);
								}
								return;
							}
							// Profile blocking alone falls back to the blacklist only when no profile
							// rule blocked; with neither feature on only the blacklist applies.
							if (!App.getInstance().isProfileBlockingEnabled() || !applyProfileRules(number, contactName)) {
								applyBlockingRules(context, number, contactName, isDialable);
							}
							return;
						}
						// Reached only when the sender is whitelisted and has no phone rules;
						// since && binds tighter than ||, hasPhoneRules alone is enough to force
						// the checks above.
						if (cursor != null) {
							cursor.close();
						}
					}
				}
			}
		}
	}

	/**
	 * Returns true only when the first profile that findMatchingProfile picks for number and
	 * contact name actually blocks. Screen mode 0, or any screen mode other than 1 or 4, lets the
	 * message through. Schedule mode 0 blocks at any time, 1 only inside a calendar event, 2 only
	 * outside one; other schedule modes never block. Example: schedule mode 2, screen mode 1, no
	 * current event gives a note ending in the incoming and out-of-schedule labels, sends the
	 * auto-response if enabled, and returns true.
	 */
	private boolean applyProfileRules(String number, String contactName) {
		boolean isBlocked = false;
		if (blockerEnabled) {
			ProfileBlockManager manager = App.getInstance().getProfileBlockManager();
			ArrayList<ProfileBlockRule> rules = manager.getProfiles();
			if (rules == null || rules.size() == 0)
				return isBlocked;

			ProfileBlockRule matchedRule = manager.findMatchingProfile(number, rules, contactName);
			if (matchedRule == null)
				return isBlocked;

			// Action 0 lets the message through.
			if (matchedRule.getScreenMode() == 0) {
				return isBlocked;
			}
			
			// A block-once rule blocks until it is marked expired and passes messages after that.
			// The flag is set before the schedule and screen-mode checks, so a once rule is used
			// up even when those checks then let this message through.
			if (matchedRule.isBlockOnce()) {
				if (matchedRule.isExpired())
					return isBlocked;
				else
					matchedRule.setExpired(true);
			}
			
			if (matchedRule.getScheduleMode() == 0) {
				if (matchedRule.getScreenMode() == 4) {
					logAndNotify(number, 
							context.getString(Strings.profileRuleLabel)+" " + matchedRule.getName() + " " +
					context.getString(Strings.blockedLabel) + " " + context.getString(Strings.manualModeLabel), contactName);
				} else if (matchedRule.getScreenMode() == 1) {
					logAndNotify(number, 
							context.getString(Strings.profileRuleLabel)+" " + matchedRule.getName() + " " +
					context.getString(Strings.blockedLabel) + " " + context.getString(Strings.incomingModeLabel), contactName);
				} else return isBlocked;
				// Auto-replies go out only after the log entry, and only for screen modes 1 and 4,
				// because the else branch above has already returned.
				if (matchedRule.isAutoResponse()) {
					DeviceUtil.sendSms(number, matchedRule.getAutoResponseText());
				}
				isBlocked = true;
			} else if (matchedRule.getScheduleMode() == 1) {
				if (ProfileRuleChecker.isInCalendarEvent(matchedRule, context)) {
					if (matchedRule.getScreenMode() == 4) {
						logAndNotify(number, 
								context.getString(Strings.profileRuleLabel)+" " + matchedRule.getName() + " " +
						context.getString(Strings.blockedLabel) + " " + context.getString(Strings.manualModeLabel) + " " +
						context.getString(Strings.inScheduleLabel), contactName);
					} else if (matchedRule.getScreenMode() == 1) {
						logAndNotify(number, 
								context.getString(Strings.profileRuleLabel)+" " + matchedRule.getName() + " " +
						context.getString(Strings.blockedLabel) + " " + context.getString(Strings.incomingModeLabel) + " " +
						context.getString(Strings.inScheduleLabel), contactName);
					} else return isBlocked;
					if (matchedRule.isAutoResponse()) {
						DeviceUtil.sendSms(number, matchedRule.getAutoResponseText());
					}
					isBlocked = true;
				}
			} else if (matchedRule.getScheduleMode() == 2) {
				if (!ProfileRuleChecker.isInCalendarEvent(matchedRule, context)) {
					if (matchedRule.getScreenMode() == 4) {
						logAndNotify(number, 
								context.getString(Strings.profileRuleLabel)+" " + matchedRule.getName() + " " +
						context.getString(Strings.blockedLabel) + " " + context.getString(Strings.manualModeLabel) + " " +
						context.getString(Strings.outOfScheduleLabel), contactName);
					} else if (matchedRule.getScreenMode() == 1) {
						logAndNotify(number, 
								context.getString(Strings.profileRuleLabel)+" " + matchedRule.getName() + " " +
						context.getString(Strings.blockedLabel) + " " + context.getString(Strings.incomingModeLabel) + " " +
						context.getString(Strings.outOfScheduleLabel), contactName);
					} else return isBlocked;
					if (matchedRule.isAutoResponse()) {
						DeviceUtil.sendSms(number, matchedRule.getAutoResponseText());
					}
					isBlocked = true;
				}
			}
		}
		return isBlocked;
	}
	

	
	/**
	 * Same decision as applyProfileRules, but the group is matched on number alone and has no
	 * block-once handling. Inside or outside the schedule is decided by whether
	 * findScheduleDescription returns a description. Only schedule mode 1 with screen mode 4 uses
	 * the scheduled-blocked label; every other blocking case uses the plain blocked label.
	 */
	private boolean applyGroupRules(String number, String contactName) {
		boolean isBlocked = false;
		if (blockerEnabled) {
			GroupBlockManager manager = App.getInstance().getGroupBlockManager();
			ArrayList<GroupBlockRule> rules = manager.getGroups();
			if (rules == null || rules.size() == 0)
				return isBlocked;
			
			GroupBlockRule matchedRule = manager.findMatchingGroup(number, rules);
			if (matchedRule == null)
				return isBlocked;

			// Screen mode 0 passes; in the branches below, any mode other than 1 or 4 also leaves
			// isBlocked false.
			if (matchedRule.getScreenMode() == 0) {
				return isBlocked;
			}
			
			if (matchedRule.getScheduleMode() == 0) {
				if (matchedRule.getScreenMode() == 4) {
					logAndNotify(number, 
							context.getString(Strings.groupRuleLabel)+" " + matchedRule.getName() + " " +
					context.getString(Strings.blockedLabel) + " " + context.getString(Strings.manualModeLabel), contactName);
					if (matchedRule.isAutoResponse()) {
						DeviceUtil.sendSms(number, matchedRule.getAutoResponseText());
					}
					isBlocked = true;
				} else if (matchedRule.getScreenMode() == 1) {
					logAndNotify(number, 
							context.getString(Strings.groupRuleLabel)+" " + matchedRule.getName() + " " +
					context.getString(Strings.blockedLabel) + " " + context.getString(Strings.incomingModeLabel), contactName);
					if (matchedRule.isAutoResponse()) {
						DeviceUtil.sendSms(number, matchedRule.getAutoResponseText());
					}
					isBlocked = true;
				}
			} else if (matchedRule.getScheduleMode() == 1) {
				// A non-null description means the rule's schedule is active now; it is also kept
				// in lastDescription for the reply.
				String scheduleDesc = ProfileRuleChecker.findScheduleDescription(matchedRule, context);
				if (scheduleDesc != null) {
					lastDescription = scheduleDesc;
					if (matchedRule.getScreenMode() == 4) {
						logAndNotify(number, 
								context.getString(Strings.groupRuleLabel)+" " + matchedRule.getName() + " " +
						context.getString(Strings.scheduledBlockedLabel) + " " + context.getString(Strings.manualModeLabel) + " " +
						context.getString(Strings.inScheduleLabel), contactName);
						if (matchedRule.isAutoResponse()) {
							// Example: with useCalendar on and description "Team meeting", the
							// reply is "Team meeting". If useCalendar is off or the description
							// equals the "no desciption" placeholder, the rule's auto-response
							// text is sent instead.
							DeviceUtil.sendSms(number, (useCalendar && lastDescription.compareTo("no desciption") != 0) ? lastDescription : matchedRule.getAutoResponseText());
						}
						isBlocked = true;
					} else if (matchedRule.getScreenMode() == 1) {
						logAndNotify(number, 
								context.getString(Strings.groupRuleLabel)+" " + matchedRule.getName() + " " +
						context.getString(Strings.blockedLabel) + " " + context.getString(Strings.incomingModeLabel) + " " +
						context.getString(Strings.inScheduleLabel), contactName);
						if (matchedRule.isAutoResponse()) {
							DeviceUtil.sendSms(number, (useCalendar && lastDescription.compareTo("no desciption") != 0) ? lastDescription : matchedRule.getAutoResponseText());
						}
						isBlocked = true;
					}
				}
			} else if (matchedRule.getScheduleMode() == 2) {
				// The inverse of mode 1: the rule blocks only when no schedule description is
				// found, that is, outside the schedule.
				if (ProfileRuleChecker.findScheduleDescription(matchedRule, context) == null) {
					if (matchedRule.getScreenMode() == 4) {
						logAndNotify(number, 
								context.getString(Strings.groupRuleLabel)+" " + matchedRule.getName() + " " +
						context.getString(Strings.blockedLabel) + " " + context.getString(Strings.manualModeLabel) + " " +
						context.getString(Strings.outOfScheduleLabel), contactName);
						if (matchedRule.isAutoResponse()) {
							DeviceUtil.sendSms(number, matchedRule.getAutoResponseText());
						}
						isBlocked = true;
					} else if (matchedRule.getScreenMode() == 1) {
						logAndNotify(number, 
								context.getString(Strings.groupRuleLabel)+" " + matchedRule.getName() + " " +
						context.getString(Strings.blockedLabel) + " " + context.getString(Strings.incomingModeLabel) + " " +
						context.getString(Strings.outOfScheduleLabel), contactName);
						if (matchedRule.isAutoResponse()) {
							DeviceUtil.sendSms(number, matchedRule.getAutoResponseText());
						}
						isBlocked = true;
					}
				}
			}
		}
		return isBlocked;
	}
	
	/**
	 * Checks the blacklist and then, when the unknown-sender option is on, blocks numbers with no
	 * entry that are not contacts. The database stays open from here to the final close.
	 * findBlacklistEntry is called only after containsNumber succeeds. Column smsblockingmode must
	 * be 1 or 4 to block; any other value lets the message through. Blocks are answered with the
	 * shared rspSmsText when rsp_blocked_sms is on.
	 */
	private boolean applyBlockingRules(Context context, String number, String contactName, boolean isDialable) {
		boolean isBlocked = false;

		// Take a look at our blocking database
		blockDb.open();

		unknownMms = prefs.getBoolean(
				"unknown_mms", false);
		rspBlockedSms = prefs
				.getBoolean("rsp_blocked_sms", false);
		// if the user has enabled blocking, check to see if we should be
		// blocking this message here
		if (blockerEnabled) {
			boolean inDatabase = blockDb.containsNumber(number, isDialable);
			Cursor cursor = null;
			if (inDatabase) {
				// fetch this number's entry from the database
				cursor = this.blockDb.findBlacklistEntry(number, contactName, false,
						isDialable, "");
			}

			if (cursor != null && cursor.getCount() > 0) {
				
				// number is in the database, so grab this blacklist's parameters from the database
				int smsMode = cursor.getInt(cursor.getColumnIndex("smsblockingmode"));
				// A non-blank msgfiltername marks the entry as a named filter rule and picks the
				// filter label over the blacklist label in the log note.
				String description = cursor.getString(cursor.getColumnIndex("msgfiltername"));
				if (contactName == null || contactName.trim().length() == 0) {
					// Fills in the stored caller id only for this method's log note when the
					// contact lookup gave nothing; onReceive's value is unaffected.
					contactName = cursor.getString(cursor.getColumnIndex("callerid"));
				}
				switch (smsMode) {
				case 1:
					if (description != null && description.trim().length() > 0) {
						logAndNotify(number, this.context.getString(Strings.filterRuleLabel) + " " + description + " " + this.context.getString(Strings.blockedLabel)+ " " + this.context.getString(Strings.incomingModeLabel), contactName);
					} else {
						logAndNotify(number, this.context.getString(Strings.blacklistLabel) + " " + this.context.getString(Strings.blockedLabel) + " " + this.context.getString(Strings.incomingModeLabel), contactName);						
					}
					if (rspBlockedSms) {
						DeviceUtil.sendSms(number, rspSmsText);
					}
					isBlocked = true;
					break;
				case 4:
					if (description != null && description.trim().length() > 0) {
						logAndNotify(number, this.context.getString(Strings.filterRuleLabel) + " " + description + " " + this.context.getString(Strings.blockedLabel)+ " " + this.context.getString(Strings.manualModeLabel), contactName);
					} else {
						logAndNotify(number, this.context.getString(Strings.blacklistLabel) + " " + this.context.getString(Strings.blockedLabel) + " " + this.context.getString(Strings.manualModeLabel), contactName);						
					}
					if (rspBlockedSms) {
						DeviceUtil.sendSms(number, rspSmsText);
					}
					isBlocked = true;
					break;
				default:
					break;
				}
			} else if (unknownMms && !inDatabase && !DeviceUtil.isContact(number, context)) {
				logAndNotify(number, this.context.getString(Strings.unknownNumberLabel) + " " + this.context.getString(Strings.blockedLabel), this.context.getString(Strings.unknownSender));
				if (rspBlockedSms) {
					DeviceUtil.sendSms(number, rspSmsText);
				}
				isBlocked = true;
			}
			if (cursor != null)
				cursor.close();
		}

		blockDb.close();
		
		return isBlocked;
	}

	/**
	 * Records a block in the database log and shows a notification with the same timestamp text
	 * and note. A null number is skipped entirely. The method opens and closes the database itself
	 * around the insert.
	 */
	private void logAndNotify(String incomingNumber, String note, String contactName) {
		// The epoch time is stored alongside the formatted timestamp text, and both are taken once
		// so the log entry and the notification agree.
		long now = System.currentTimeMillis();
		if (incomingNumber != null) {
			// log this block
			String timestamp = DeviceUtil.getTimestampText();
			blockDb.open();
			blockDb.addBlockLog(0, now, timestamp,
					incomingNumber, contactName, note, context);
			DeviceUtil.showBlockNotification(context, timestamp,
					incomingNumber, contactName, note);
			blockDb.close();
		}
	}
}
