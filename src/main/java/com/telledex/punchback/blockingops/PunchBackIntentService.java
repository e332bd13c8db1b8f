package com.telledex.punchback.blockingops;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.telephony.PhoneNumberUtils;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.Toast;

import com.telledex.punchback.fcc.FccReportDatabase;
import com.telledex.punchback.groups.data.GroupBlockManager;
import com.telledex.punchback.groups.data.GroupBlockRule;
import com.telledex.punchback.main.App;
import com.telledex.punchback.profileblocker.data.ProfileBlockManager;
import com.telledex.punchback.profileblocker.data.ProfileBlockRule;
import com.telledex.punchback.profileblocker.schedule.ProfileRuleChecker;
import com.telledex.punchback.res.StringIds;
import com.telledex.punchback.sms.OldSmsReader;
import com.telledex.punchback.util.AndroidVersion;
import com.telledex.punchback.util.DeviceUtil;

import java.util.ArrayList;

public class PunchBackIntentService extends IntentService  {
	private static final String TAG = PunchBackIntentService.class.getSimpleName();
	public static PhoneStateListener ringingStateListener = null;
	public static PhoneStateListener offhookStateListener = null;
	public static PhoneStateListener idleStateListener = null;
	AudioManager audioManager;
	TelephonyManager telephonyManager;
	/**
	 * Default preferences hold the per-call state that one intent leaves for the next: ringing
	 * writes it, off-hook reads it and idle resets it. Several keys are put through prefsEditor
	 * without apply and only reach storage at a later apply or commit.
	 */
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	/**
	 * User settings file; every setting field below is copied from it once in onCreate, so a
	 * changed setting only takes effect in a service instance created after the change.
	 */
	private SharedPreferences blockerPrefs;
	private SharedPreferences.Editor blockerPrefsEditor;
	/**
	 * Each method opens the database just before its queries and closes it afterwards, so no
	 * connection stays open between intents.
	 */
	BlockDatabase blockerDatabase;
	private OldSmsReader smsDatabase;
	private ProfileBlockManager profileRepository;
	private GroupBlockManager groupRepository;
	/**
	 * ServiceHandler built with this service in onCreate; every numbered message this class posts
	 * (900, 901, 902, 903, 912) goes to it, some with a delay, and the idle paths remove pending
	 * 901 and 902.
	 */
	Handler messageHandler;
	// Shared, so that the instance handling idle stops the sound the ringing one started.
	static MediaPlayer mediaPlayer;
	/**
	 * Screen mode 5 sets usingDefaultSound and screen mode 6 sets usingCustomSound, clearing the
	 * other one, before pendingTask is posted; resetDefaultSound and resetCustomSound clear them
	 * again.
	 */
	boolean usingDefaultSound=false;
	boolean usingCustomSound=false;
	
	/**
	 * When true, shouldBlockCall also checks the spam report database, but only for numbers that
	 * no earlier number-level rule blocked.
	 */
	private boolean syncFccSpamReport;
	
	private boolean blockUnknownCalls;
	private boolean blockPrivateCalls;
	/**
	 * Each pattern is passed through stripFormatting in onCreate, so a missing key and a pattern
	 * made only of separators both end up as "NA".
	 */
	private String patternOne;
	private String patternTwo;
	private String patternThree;
	private String patternFour;
	
	private String anytimeOne;
	private String anytimeTwo;
	private String anytimeThree;
	
	private boolean pingMe;
	private boolean serviceBusy = false;
	private boolean startNotification = false;
	private boolean noVoiceMail = false;
	private boolean noVoiceMailUnknown = false;
	
	private boolean eraseCallLog = false;
	private boolean blockLog=false;
	private boolean blockCalendar = false;
	private boolean muteUnknownCall;
	
	private String weaponName;
	/**
	 * ringtoneResource and weaponUri are copied from the weapon row matched in screen mode 6, just
	 * before pendingTask is posted.
	 */
	int ringtoneResource;
	String weaponUri;
	
	/**
	 * Sets the action for a number found in the spam report: "vm" posts 912, "mute" only silences
	 * the ringer, and any other value posts 901.
	 */
	private String popupDefaultOption = "hangup";
	
	private boolean blockAllCall = false;
	private boolean allNoVoiceMail = false;
	private boolean blockCallerId = false;
	
	boolean htcMode = false;
	/**
	 * Milliseconds. Used by screen mode 4, and by scheduleMessage for every 901 when gvUser is
	 * set. A missing key gives 1000, but text that will not parse gives 0.
	 */
	private int hangupDelay = 0;
	private int answerDelay  = 0;
	/**
	 * Delay in milliseconds before each message 900 that the idle paths post. A value that will
	 * not parse falls back to the same 5000 as a missing key.
	 */
	private int eraseCallLogDelay = 5000;
	/**
	 * Three letters giving the order of the ringing checks: b is shouldBlockCall, p is
	 * findBlockingProfile and g is findBlockingGroup. Any unrecognised value runs them in the
	 * "bpg" order.
	 */
	private String blockingPriority = null;
	
	private boolean rspBlockedCall = false;
	private String rspCallText;
	
	boolean lgMode = false;
	
	private boolean whitelistContactCall = false;
	/**
	 * Set during ringing when a caller id passes the contact whitelist; on idle it keeps the
	 * after-call popup from showing.
	 */
	private boolean contactWhitelistHit = false;
	private boolean ringAllContact = false;
	
	private boolean bionicDevice = false;
	
	boolean hangUpDelay = false;
	
	private boolean autoRetryFlag = true;
	
	private boolean afterCallPopup=false;

	private boolean popupShown = false;

	private boolean safeCall = true;
	
	private boolean linkNotification = true;
	
	private boolean optimumDelay = false;
	
	private boolean killOnCallWaiting = false;
	
	private boolean enableLockScreen = false;
	
	private boolean lockScreenShown = false;
	
	private boolean wearableDisconnected=false;
	
	private boolean whitelistEnabled=false;
	
	/**
	 * newAnswerMode makes sendHeadsetHook dispatch a key-down before the key-up on releases above
	 * KITKAT.
	 */
	boolean newAnswerMode = false; 
	boolean newEndMode = false;
	
	private boolean includeWhiteList = false;
	private boolean checkBlacklist = false;
	
	private boolean disconnectWearable = false;
	private  boolean muteNoDisturb = false;
	private boolean notificationAccess =false;
	
	private boolean replyUseCalendar = false;
	private boolean gvUser = false;
	
	/**
	 * Filled by findBlockingGroup from the calendar event description under schedule mode 1. On
	 * idle, when replyUseCalendar is set, it replaces the matched rule's auto-response text.
	 */
	private String calendarResponse=null;
	private boolean inCallPopup=false;
	private SettingsReceiver callReceiver; 
	
	private String scratchTextOne="";
	private String scratchTextTwo="";
	private String scratchTextThree="";
	
	boolean callActionPending = false;
	int actionRetryCount = 0;
	/**
	 * PlaybackRunnable built with this service. It is posted to messageHandler once screen mode 5
	 * or 6 has set up mediaPlayer and the sound flags.
	 */
	private Runnable pendingTask = new PlaybackRunnable(this);

	public PunchBackIntentService() {
		super("");
	}

	/**
	 * These static helpers give code that holds a service reference a way to clear the sound and
	 * pending-action flags.
	 */
	static void resetDefaultSound(PunchBackIntentService service) {
		service.usingDefaultSound = false;
	}

	static void resetCustomSound(PunchBackIntentService service) {
		service.usingCustomSound = false;
	}

	static void resetCallActionPending(PunchBackIntentService service) {
		service.callActionPending = false;
	}

	@Override
	public void onCreate() {

		
		super.onCreate();
		
		// Every system service, preference file, database helper and handler is built here, before
		// any intent arrives; onHandleIntent and the methods it calls use them without null
		// checks.
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = prefs.edit();
		// MODE_MULTI_PROCESS makes the platform reload the file when this call is made, if another
		// process has changed it, so a new service instance sees settings edited elsewhere.
		blockerPrefs = getSharedPreferences("blocker_preference", Context.MODE_MULTI_PROCESS);
		blockerPrefsEditor = blockerPrefs.edit();
		blockerDatabase = new BlockDatabase(this);
		smsDatabase = new OldSmsReader(this);
		// The handler is tied to this service instance, and the delayed messages posted to it are
		// queued on it.
		messageHandler = new ServiceHandler(this);
		profileRepository = App.getInstance().getProfileBlockManager();
		groupRepository = App.getInstance().getGroupBlockManager();
		
		syncFccSpamReport = blockerPrefs.getBoolean("sync_fcc_spam_report", false);
		
		blockUnknownCalls = blockerPrefs.getBoolean("unknow_calls", false);
		muteUnknownCall = blockerPrefs.getBoolean("mute_unknown_call", false);
		blockPrivateCalls = blockerPrefs.getBoolean("private_calls", false);
		// stripFormatting removes dashes, parentheses and spaces, so "(12) 3-4" is stored as
		// "1234".
		patternOne = blockerPrefs.getString("pattern_1", "NA");
		 patternOne = stripFormatting(patternOne);
		patternTwo = blockerPrefs.getString("pattern_2", "NA");
		 patternTwo = stripFormatting(patternTwo);
		patternThree = blockerPrefs.getString("pattern_3", "NA");
		 patternThree = stripFormatting(patternThree);
		 patternFour = blockerPrefs.getString("pattern_4", "NA");
		 patternFour = stripFormatting(patternFour);
		
		 anytimeOne = blockerPrefs.getString("anytime_1", "grey");
		 anytimeTwo = blockerPrefs.getString("anytime_2", "grey");
		 anytimeThree = blockerPrefs.getString("anytime_3", "grey");
		 
		 pingMe = blockerPrefs.getBoolean("ping_me", false);
		 startNotification = blockerPrefs.getBoolean("start_notification", false);
		 noVoiceMail = blockerPrefs.getBoolean("no_voice_mail", false);
		 noVoiceMailUnknown = blockerPrefs.getBoolean("no_voice_mail_unknown", false);
		 
		 eraseCallLog = blockerPrefs.getBoolean("erase_call_log", true);
		 blockLog = blockerPrefs.getBoolean("block_log", true);
		 blockCalendar = blockerPrefs.getBoolean("block_calendar", false);
		 
		 // The stored setting always wins; only the default for a missing key changes. The default
		 // is true only when isBlockAllDefault is on and isBlockAllDefaultOff is off, and false
		 // for every other combination.
		 if (App.getInstance().isBlockAllDefault()&&!App.getInstance().isBlockAllDefaultOff()) {
			 blockAllCall = blockerPrefs.getBoolean("block_all_call", true);
		 }else {
			 blockAllCall = blockerPrefs.getBoolean("block_all_call", false);
		 }
		 // Unlike block_all_call, the default here depends only on isBlockAllDefault. The off flag
		 // is not consulted.
		 if (App.getInstance().isBlockAllDefault()) {
			 allNoVoiceMail = blockerPrefs.getBoolean("all_no_voice_mail", true);
		 }else {
			 allNoVoiceMail = blockerPrefs.getBoolean("all_no_voice_mail", false);
		 }
		 blockCallerId = blockerPrefs.getBoolean("block_caller_id", false);
		 
		 lgMode = blockerPrefs.getBoolean("lg_mode", false);
		 
		 htcMode = blockerPrefs.getBoolean("htc_mode", false);
		 hangUpDelay = blockerPrefs.getBoolean("hang_up_delay", true);
		
		 rspBlockedCall = blockerPrefs.getBoolean("rsp_blocked_call", false);
		 // rspCallText is only read when replying to blocked calls is enabled. Otherwise it stays
		 // null, and the idle paths check for null before sending.
		 if(rspBlockedCall){
			 rspCallText = blockerPrefs.getString("rsp_call_text", "");
		 }
		 
		 String numString = blockerPrefs.getString("answer_delay","0");
		 try {
			 answerDelay  = Integer.parseInt(numString);
		 }catch (Exception e) {
			 answerDelay = 0;
		 }
		 
		 // Integer.parseInt rejects decimals, so a stored "1.5" falls into the catch and gives no
		 // hang-up delay at all, while a missing key gives 1000 ms.
		 numString = blockerPrefs.getString("hangup_delay", "1000");
		 try {
			 hangupDelay  = Integer.parseInt(numString);
		 }catch (Exception e) {
			 hangupDelay = 0;
		 }
		 
		 // A missing key gives "bpg": shouldBlockCall first, then profiles, then groups.
		 blockingPriority = blockerPrefs.getString("blocking_priority", "bpg");
		 whitelistContactCall = blockerPrefs.getBoolean("whitelist_contact_call", false);
				
		 boolean whitelistRuleEnabled = blockerDatabase.isWhitelistEnabled();
			if ((whitelistContactCall && ringAllContact) || whitelistRuleEnabled) {
				whitelistEnabled = true;
			}
		 
         afterCallPopup = blockerPrefs.getBoolean("after_call_popup", false);
         

		
		 safeCall  = blockerPrefs.getBoolean("enable_safe_call", true);

		// Both a missing key and a value that will not parse give 5000 ms. For example, "abc" is
		// caught and reset to 5000.
		numString = blockerPrefs.getString("erase_call_log_delay", "5000");
		 try {
			 eraseCallLogDelay  = Integer.parseInt(numString);
		 }catch (Exception e) {
			 eraseCallLogDelay = 5000;
		 }
		
		 ringAllContact = blockerPrefs.getBoolean("ring_all_contact", false);
		 
		 if (Build.MODEL.contains("BIONIC")) {
			 bionicDevice = true;
		 }
		

		 linkNotification = blockerPrefs.getBoolean("link_notification", true);
		 
		 optimumDelay = blockerPrefs.getBoolean("optimum_delay", false);
		 
		 killOnCallWaiting = blockerPrefs.getBoolean("kill_on_call_waiting", false);
		 
		 enableLockScreen = blockerPrefs.getBoolean("enable_lock_screen", false);
		 
		 newAnswerMode = blockerPrefs.getBoolean("new_answer_mode", false);
		 newEndMode = blockerPrefs.getBoolean("new_end_mode", false);
		 includeWhiteList = blockerPrefs.getBoolean("include_white_list", false);
		 checkBlacklist = blockerPrefs.getBoolean("check_blacklist", false);
		 disconnectWearable = blockerPrefs.getBoolean("disconnect_wearable", false);
		 muteNoDisturb = blockerPrefs.getBoolean("mute_phone_nodisturb", false);
		 notificationAccess = blockerPrefs.getBoolean("allow_notification_access", false);
		 replyUseCalendar = blockerPrefs.getBoolean("reply_use_calendar", false);
		 gvUser = blockerPrefs.getBoolean("gv_user", false);
		 inCallPopup = blockerPrefs.getBoolean("in_call_popup", false);
		 popupDefaultOption = blockerPrefs.getString("popup_default_call_option", "hangup");
		 
		 // The receiver listens for the app's two custom actions, filterchanged and
		 // nlservicestart. It is unregistered in onDestroy, so the two calls must stay paired.
		 callReceiver = new SettingsReceiver(this);
			final IntentFilter callIntentFilter = new IntentFilter();
			callIntentFilter.addAction("com.telledex.punchback.filterchanged");
			callIntentFilter.addAction("com.telledex.punchback.nlservicestart");
			// From TIRAMISU on, registering a receiver requires an export flag.
			// RECEIVER_NOT_EXPORTED keeps the receiver from getting broadcasts sent by other apps.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
				registerReceiver(callReceiver, callIntentFilter, Context.RECEIVER_NOT_EXPORTED);
			else
				registerReceiver(callReceiver, callIntentFilter);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
	
		// Undoes the registration made in onCreate before the database work below.
		unregisterReceiver(callReceiver);
		// Fetches every block rule and hands the cursor to DeviceUtil, which builds the block-rule
		// notification shown when the service stops.
		blockerDatabase.open();
		Cursor rulesCursor = blockerDatabase.fetchAllBlockRules();
		blockerDatabase.close();
		DeviceUtil.displayBlockRuleNotification(rulesCursor, this);
	}
	@Override
	protected void onHandleIntent(Intent intent) {
		// Does nothing while the app's service switch is off, so no state keys change and no
		// messages are posted.
		if (App.getInstance().isServiceEnabled()) {
					boolean notiListenerEnabled = prefs.getBoolean("notificationlistener", false);
					int currentfilter = prefs.getInt("currentfilter", 1);

					String kind = intent.getStringExtra("from");
					// kind is compared only when it is non-null, so an intent with no "from" extra
					// goes to handleTelephonyIntent.
					if ((kind != null) && (kind.compareTo("incallpopup") == 0))
					{
						if (intent != null) {
							// Posts message 901 at once, before the number or any stored state is
							// read.
							messageHandler.sendEmptyMessage(901);
							String number = intent.getStringExtra("number");
							String callerId = DeviceUtil.getCallerId(number, this);
							int callStateValue = TelephonyManager.CALL_STATE_RINGING;
							String popupState = TelephonyManager.EXTRA_STATE_RINGING;
							if (!popupState.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
							if (popupState.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
								callStateValue = TelephonyManager.CALL_STATE_OFFHOOK;
							} else if (popupState.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
								callStateValue = TelephonyManager.CALL_STATE_IDLE;
							}
							// This read defaults to RINGING, whereas handleTelephonyIntent
							// defaults to IDLE. With no stored state, the ringing case here
							// therefore skips saving the ringer originals.
							int currentState = prefs.getInt("currentstate", TelephonyManager.CALL_STATE_RINGING);

							switch (callStateValue) {
								case TelephonyManager.CALL_STATE_IDLE:
									long selectedProfileId = prefs.getLong("selectedprofile", 0);
									ProfileBlockRule normalProfileRule = null;
									ProfileBlockManager profileRepository = App.getInstance().getProfileBlockManager();
									if (selectedProfileId != 0) {
										normalProfileRule = profileRepository.getProfile(selectedProfileId);
									}
									long selectedGroupId = prefs.getLong("selectedgroup", 0);
									GroupBlockRule normalgroupRule = null;
									GroupBlockManager groupRepository = App.getInstance().getGroupBlockManager();
									if (selectedGroupId != 0) {
										normalgroupRule = groupRepository.getGroup(selectedGroupId);
									}

									String callNumberIdle = prefs.getString("mNormalLastCallNumber",null);
									boolean nCallIsIncoming = prefs.getBoolean("mNormalIsIncoming", true);
									boolean blockedCall = prefs.getBoolean("mCallBlocked",false);
									boolean whitelistStored = prefs.getBoolean("whitelisted", false);
									boolean blockedSms = false;
									int smsBlockedCount = 0;
									int enabled = 0;
									if (callNumberIdle != null) {

										smsDatabase.open();
										Cursor smsCursor = smsDatabase.findPrivateNumber(callNumberIdle, true);

										if (smsCursor != null && smsCursor.getCount() > 0) {
											callNumberIdle = smsCursor.getString(smsCursor.getColumnIndex("privatenumber"));
											smsBlockedCount = smsCursor.getInt(smsCursor.getColumnIndex("inboxnewmsg"));
											enabled = smsCursor.getInt(smsCursor.getColumnIndex("enabled"));

											blockedSms = true;
											smsCursor.close();
										}

										smsDatabase.close();
									}
									// The after-call popup opens only for an incoming call that
									// was not blocked, whitelisted, listed as a private SMS number
									// or matched on the contact whitelist.
									if (!blockedCall && afterCallPopup && nCallIsIncoming && !whitelistStored && !blockedSms && !contactWhitelistHit) {
										Intent in = new Intent(this, AfterCallPopUpWnd.class);
										in.putExtra("number", callNumberIdle);
										callerId = DeviceUtil.getCallerId(callNumberIdle, this);
										in.putExtra("callerid", callerId);
										in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										startActivity(in);
									}
									Message message = messageHandler.obtainMessage();
									Bundle bundle = new Bundle();
									// A blocked call has its log entry erased when the global
									// setting, the selected profile or the selected group asks for
									// it. Message 900 carries the number under "phonenumber".
									if (blockedCall &&(eraseCallLog|| (normalProfileRule != null && normalProfileRule.isEraseCallLog())
											||(normalgroupRule != null && normalgroupRule.isEraseCallLog()))) {
										if (callNumberIdle != null) {
											bundle.putString("phonenumber",
													callNumberIdle);
											message.setData(bundle);
											message.what = 900;
											messageHandler.sendMessageDelayed(
													message, eraseCallLogDelay);
										}
									} else if (blockedSms && enabled == 1) {
										DeviceUtil.getTimestampText();
										String replyMessage = getString(StringIds.autoReplyText);
										smsDatabase.open();
										smsDatabase.createMessageThread(callNumberIdle,replyMessage, System.currentTimeMillis(),
												getString(StringIds.autoReplyStatus),1, 0, smsBlockedCount);
										smsDatabase.close();
										bundle.putString("phonenumber",
												callNumberIdle);
										message.setData(bundle);
										message.what = 900;
										messageHandler
												.sendMessageDelayed(
														message,
														eraseCallLogDelay);
									}else {
										String eraseNumber = blockerPrefs.getString("erase_number", null);
										if(eraseNumber != null)
										{

											bundle.putString("phonenumber", eraseNumber);
											message.setData(bundle);
											message.what = 900;
											messageHandler.sendMessageDelayed(message, eraseCallLogDelay);
											blockerPrefsEditor.putString("erase_number", null);
											blockerPrefsEditor.apply();
										}
									}
									// This branch restores only the ringer mode, then clears
									// mRingChanged with commit, which writes synchronously.
									boolean silenceChanged = prefs.getBoolean("mRingChanged", false);
									if (silenceChanged) {
										int originalRing = prefs.getInt("mOriginalRing", AudioManager.RINGER_MODE_NORMAL);
										int originalVibrate = prefs.getInt("mOriginalVibrate", AudioManager.VIBRATE_SETTING_OFF);
										int originalRingLevel = prefs.getInt("mOriginalRingLevel", audioManager.getStreamMaxVolume(AudioManager.STREAM_RING)/2);
										audioManager.setRingerMode(originalRing);
										prefsEditor.putBoolean("mRingChanged",false);
										prefsEditor.commit();
									}

									// A profile's auto response takes precedence over a group's,
									// and both take precedence over the generic blocked-call
									// reply, so at most one SMS is sent.
									if (normalProfileRule != null && normalProfileRule.isAutoResponse()) {
										String replyText = null;
										if (replyUseCalendar && calendarResponse != null && calendarResponse.compareTo("no desciption") != 0) {
											replyText = calendarResponse;
										} else {
											replyText = normalProfileRule.getAutoResponseText();
										}
										DeviceUtil.sendSms(callNumberIdle, replyText);
									} else if (normalgroupRule != null && normalgroupRule.isAutoResponse()) {
										String replyText = null;
										if (replyUseCalendar && calendarResponse != null && calendarResponse.compareTo("no desciption") != 0) {
											replyText = calendarResponse;
										} else {
											replyText = normalgroupRule.getAutoResponseText();
										}
										DeviceUtil.sendSms(callNumberIdle, replyText);
									} else if (prefs.getBoolean("mCallBlocked", false)
											&& rspBlockedCall
											&& rspCallText != null && rspCallText.trim().length()>0) {
										DeviceUtil.sendSms(callNumberIdle,rspCallText);
									}
									
									// Here 903 is posted 2000 ms later for every blocked call,
									// with no check for a saved log entry.
									if (prefs.getBoolean("mCallBlocked", false)) {
										messageHandler
										.sendEmptyMessageDelayed(903, 2000);
									}
									boolean headsetplugged = prefs.getBoolean("m_bHeadsetIn", false);
									
									if (htcMode && headsetplugged) {
										Intent htcIntent = new Intent(Intent.ACTION_HEADSET_PLUG);
										htcIntent.putExtra("state", 0);
										htcIntent.putExtra("name", "Headset");
										htcIntent.putExtra("mic", 1); 
										sendBroadcast(htcIntent);
									}
									// Resets every per-call key in one apply, so the next ringing
									// intent starts from idle defaults.
									prefsEditor.putBoolean("m_bKillCall", false);
									prefsEditor.putBoolean("mNormalIsInCall", false);
									prefsEditor.putBoolean("mNormalIsIncoming", false);
									prefsEditor.putBoolean("nProfileIsIncoming", false);
									prefsEditor.putString("mNormalLastCallNumber",null);
									prefsEditor.putLong("selectedprofile", 0);
									prefsEditor.putLong("selectedgroup", 0);
									prefsEditor.putBoolean("mRingChanged", false);
									prefsEditor.putBoolean("mCallBlocked",false);
									prefsEditor.putBoolean("m_bHeadsetIn", false);
									prefsEditor.putBoolean("mGroupIsIncoming", false);
									prefsEditor.putBoolean("whitelisted", false);
									prefsEditor.putInt("currentstate", TelephonyManager.CALL_STATE_IDLE);
									prefsEditor.putBoolean("incomingcall", false);
									prefsEditor.apply();

									// Removes pending 901 and 902, so an action delayed during
									// ringing cannot fire after the call has ended.
									messageHandler.removeMessages(902);
									messageHandler.removeMessages(901);
									break;

								case TelephonyManager.CALL_STATE_RINGING:
									int ringerMode = audioManager.getRingerMode();
									int oldRing = ringerMode;
									int oldVibrate = audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER);
									int setRingLevel = audioManager.getStreamVolume(AudioManager.STREAM_RING);
									prefsEditor.putBoolean("incomingcall", true);
									// Only the first ringing intent of a call saves the originals;
									// a repeated ringing intent would otherwise save values this
									// service had already changed.
									if (currentState != TelephonyManager.CALL_STATE_RINGING) {
										prefsEditor.putBoolean("m_bKillCall", false);
										prefsEditor.putInt("mOriginalRing", oldRing);
										prefsEditor.putInt("mOriginalVibrate", oldVibrate);
										prefsEditor.putInt("mOriginalRingLevel", setRingLevel);
										prefsEditor.putInt("currentstate", TelephonyManager.CALL_STATE_RINGING);
										prefsEditor.apply();
									}
									// While a call is off-hook and killOnCallWaiting is off, a
									// second ringing call is only marked not incoming and skips
									// every check.
									if (prefs.getBoolean("mNormalIsInCall", false) && (!killOnCallWaiting)) {
										// A call is already in progress
										prefsEditor.putBoolean("mNormalIsIncoming", false);
										prefsEditor.apply();
										break;
									} else {
										//Check blocklist
										if (number == null) {
											number = "no number";
										} else if ((number.compareTo("0") == 0) || (number.length() <= 2 )) {
											number = "Invalid";
										}
										prefsEditor.putBoolean("mNormalIsIncoming", true);

										prefsEditor.putString("mNormalLastCallNumber", number);

										number = PhoneNumberUtils.stripSeparators(number);
										
										
										prefsEditor.putBoolean("mCallBlocked", false);
										prefsEditor.apply();

										blockerDatabase.open();
										Cursor whitelistCursor = blockerDatabase.findWhitelistEntry(number, callerId, true, null);
										if (whitelistCursor != null) { //whitelist hit
											prefsEditor.putBoolean("whitelisted", true);
											prefsEditor.apply();
										}
										boolean hasContactWhiteListHit = false;
										boolean phoneRuleExist = blockerDatabase.hasPhoneRules();
										if ((whitelistContactCall && (callerId != null))&& !phoneRuleExist) {
											hasContactWhiteListHit = true;
											contactWhitelistHit = true;


											if (ringAllContact && ((ringerMode == AudioManager.RINGER_MODE_SILENT) || (ringerMode == AudioManager.RINGER_MODE_VIBRATE))) {
												audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
												int maxVolumn = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
												audioManager.setStreamVolume(AudioManager.STREAM_RING, maxVolumn, AudioManager.FLAG_ALLOW_RINGER_MODES);
												prefsEditor.putBoolean("mRingChanged", true);
												prefsEditor.apply();
											}
										}

										if (whitelistCursor != null || hasContactWhiteListHit) {
											if (!phoneRuleExist) {
												if (whitelistCursor != null) {
													int unmuteIndex = whitelistCursor.getColumnIndex("unmute");
													int volumeIndex = whitelistCursor.getColumnIndex("volumelevel");
													if (whitelistCursor.getInt(unmuteIndex) == 1) {
														int volumeSet = whitelistCursor.getInt(volumeIndex);
														if (ringerMode == AudioManager.RINGER_MODE_SILENT
																|| (ringerMode == AudioManager.RINGER_MODE_VIBRATE)) {
															audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

															if (volumeSet == 0) {
																volumeSet = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
															}
															audioManager.setStreamVolume(AudioManager.STREAM_RING, volumeSet, AudioManager.FLAG_ALLOW_RINGER_MODES);
															prefsEditor.putBoolean("mRingChanged", true);
															prefsEditor.apply();
														}

													}
												}
											}
										}

										// The rule checks run when nothing was whitelisted, or
										// when phone rules exist, which override a whitelist hit.
										if ((whitelistCursor == null && !hasContactWhiteListHit) || phoneRuleExist) {
											if (blockingPriority.compareTo("bpg") == 0) {
												if (shouldBlockCall(
														number, callerId)) {
													prefsEditor.putBoolean(
															"mCallBlocked",
															true);

													prefsEditor.apply();

												} else {
													ProfileBlockRule profileRule = findBlockingProfile(
															number, callerId);
													if (profileRule == null) {
														GroupBlockRule groupRule = findBlockingGroup(
																number, callerId);

														if (groupRule == null) {
															prefsEditor.putBoolean(
																	"mCallBlocked",
																	false);

															prefsEditor.apply();
														} else {
															long groupId = groupRule
																	.getId();
															prefsEditor.putLong(
																	"selectedgroup",
																	groupId);
															prefsEditor.putBoolean(
																	"mCallBlocked",
																	true);

															prefsEditor.apply();
														}
													} else {
														long profileId = profileRule
																.getId();
														prefsEditor.putLong(
																"selectedprofile",
																profileId);
														prefsEditor.putBoolean(
																"mCallBlocked",
																true);
														prefsEditor.apply();

													}
												}
											} else if (blockingPriority
													.compareTo("bgp") == 0) {
												if (shouldBlockCall(
														number, callerId)) {
													prefsEditor.putBoolean(
															"mCallBlocked",
															true);

													prefsEditor.apply();

												} else {
													GroupBlockRule groupRule = findBlockingGroup(
															number, callerId);
													if (groupRule == null) {
														ProfileBlockRule profileRule = findBlockingProfile(
																number, callerId);

														if (profileRule == null) {
															prefsEditor.putBoolean(
																	"mCallBlocked",
																	false);

															prefsEditor.apply();

														} else {
															long profileId = profileRule
																	.getId();
															prefsEditor.putLong(
																	"selectedprofile",
																	profileId);
															prefsEditor.putBoolean(
																	"mCallBlocked",
																	true);
															prefsEditor.apply();

														}
													} else {
														long groupId = groupRule
																.getId();
														prefsEditor.putLong(
																"selectedgroup",
																groupId);
														prefsEditor.putBoolean(
																"mCallBlocked",
																true);
														prefsEditor.apply();

													}
												}
											} else if (blockingPriority
													.compareTo("pbg") == 0) {
												ProfileBlockRule profileRule = findBlockingProfile(
														number, callerId);
												if (profileRule == null) {
													if (shouldBlockCall(
															number,
															callerId)) {
														prefsEditor
																.putBoolean(
																		"mCallBlocked",
																		true);

														prefsEditor.apply();

													} else {
														GroupBlockRule groupRule = findBlockingGroup(
																number,
																callerId);

														if (groupRule == null) {
															prefsEditor
																	.putBoolean(
																			"mCallBlocked",
																			false);

															prefsEditor.apply();

														} else {
															long groupId = groupRule
																	.getId();
															prefsEditor
																	.putLong(
																			"selectedgroup",
																			groupId);
															prefsEditor
																	.putBoolean(
																			"mCallBlocked",
																			true);
															prefsEditor.apply();

														}
													}
												} else {
													long profileId = profileRule
															.getId();
													prefsEditor.putLong(
															"selectedprofile",
															profileId);
													prefsEditor.putBoolean(
															"mCallBlocked",
															true);
													prefsEditor.apply();

												}
											} else if (blockingPriority
													.compareTo("pgb") == 0) {
												ProfileBlockRule profileRule = findBlockingProfile(
														number, callerId);
												if (profileRule == null) {
													GroupBlockRule groupRule = findBlockingGroup(
															number, callerId);
													if (groupRule == null) {
														if (shouldBlockCall(
																number,
																callerId)) {
															prefsEditor
																	.putBoolean(
																			"mCallBlocked",
																			true);
															prefsEditor
																	.apply();
														} else {
															prefsEditor
																	.putBoolean(
																			"mCallBlocked",
																			false);

															prefsEditor.apply();

														}
													} else {
														long groupId = groupRule
																.getId();
														prefsEditor.putLong(
																"selectedgroup",
																groupId);
														prefsEditor.putBoolean(
																"mCallBlocked",
																true);
														prefsEditor.apply();

													}
												} else {
													long profileId = profileRule
															.getId();
													prefsEditor.putLong(
															"selectedprofile",
															profileId);
													prefsEditor.putBoolean(
															"mCallBlocked",
															true);
													prefsEditor.apply();

												}
											} else if (blockingPriority
													.compareTo("gbp") == 0) {
												GroupBlockRule groupRule = findBlockingGroup(
														number, callerId);
												if (groupRule == null) {
													if (shouldBlockCall(
															number,
															callerId)) {
														prefsEditor
																.putBoolean(
																		"mCallBlocked",
																		true);
														prefsEditor.apply();
													} else {
														ProfileBlockRule profileRule = findBlockingProfile(
																number,
																callerId);
														if (profileRule == null) {
															prefsEditor
																	.putBoolean(
																			"mCallBlocked",
																			false);

															prefsEditor.apply();

														} else {
															long profileId = profileRule
																	.getId();
															prefsEditor
																	.putLong(
																			"selectedprofile",
																			profileId);
															prefsEditor
																	.putBoolean(
																			"mCallBlocked",
																			true);
															prefsEditor.apply();

														}
													}
												} else {
													long groupId = groupRule
															.getId();
													prefsEditor
															.putLong(
																	"selectedgroup",
																	groupId);
													prefsEditor
															.putBoolean(
																	"mCallBlocked",
																	true);
													prefsEditor.apply();

												}
											} else if (blockingPriority
													.compareTo("gpb") == 0) {
												GroupBlockRule groupRule = findBlockingGroup(
														number, callerId);
												if (groupRule == null) {
													ProfileBlockRule profileRule = findBlockingProfile(
															number, callerId);
													if (profileRule == null) {
														if (shouldBlockCall(
																number,
																callerId)) {
															prefsEditor
																	.putBoolean(
																			"mCallBlocked",
																			true);
															prefsEditor.apply();
														} else {
															prefsEditor
																	.putBoolean(
																			"mCallBlocked",
																			false);
															prefsEditor.apply();

														}
													} else {
														long profileId = profileRule
																.getId();
														prefsEditor
																.putLong(
																		"selectedprofile",
																		profileId);
														prefsEditor
																.putBoolean(
																		"mCallBlocked",
																		true);
														prefsEditor.apply();

													}
												} else {
													long groupId = groupRule
															.getId();
													prefsEditor.putLong(
															"selectedgroup",
															groupId);
													prefsEditor.putBoolean(
															"mCallBlocked",
															true);
													prefsEditor.apply();

												}
											} else {
												if (shouldBlockCall(
														number, callerId)) {
													prefsEditor.putBoolean(
															"mCallBlocked",
															true);
													prefsEditor.apply();
												} else {
													ProfileBlockRule profileRule = findBlockingProfile(
															number, callerId);
													if (profileRule == null) {
														GroupBlockRule groupRule = findBlockingGroup(
																number, callerId);
														if (groupRule == null) {
															prefsEditor.putBoolean(
																	"mCallBlocked",
																	false);
															prefsEditor.apply();
														} else {
															long groupId = groupRule
																	.getId();
															prefsEditor.putLong(
																	"selectedgroup",
																	groupId);
															prefsEditor.putBoolean(
																	"mCallBlocked",
																	true);
															prefsEditor.apply();
														}
													} else {
														long profileId = profileRule
																.getId();
														prefsEditor.putLong(
																"selectedprofile",
																profileId);
														prefsEditor.putBoolean(
																"mCallBlocked",
																true);
														prefsEditor.apply();
													}
												}
											}
										} 
										if (whitelistCursor != null) {
											whitelistCursor.close();
										}
										blockerDatabase.close();
									}
									break;
								// Any state other than idle or ringing marks a call in progress.
								// If m_bKillCall was set during an incoming ring, 902 is sent once
								// and both flags are cleared.
								default:
									prefsEditor.putBoolean("mNormalIsInCall", true);
									prefsEditor.putInt("currentstate", TelephonyManager.CALL_STATE_OFFHOOK);
									prefsEditor.apply();
									boolean iscall = prefs.getBoolean("incomingcall", false);
									if ((prefs.getBoolean("m_bKillCall", false)) && (iscall)) {
										messageHandler.sendEmptyMessage(902);
										prefsEditor.putBoolean("m_bKillCall", false);
										prefsEditor.putBoolean("incomingcall", false);
										prefsEditor.apply();

									}
									break;
							}
							}
						}
				    } else {
				    	// Intents from the telephony side carry "number" and "state" extras.
				    	handleTelephonyIntent(intent);
				    }
		}
		    
	}
	
	private void saveBlockLog(String number, String mode, String callerId)
	{
		// A null number saves nothing and leaves any earlier entry in place. A later block in the
		// same ringing pass overwrites the three keys, so the last rule to log is the one
		// recorded.
		if(number != null)
		{
			prefsEditor.putString("m_strBlockLogNumber", number);
			prefsEditor.putString("m_strBlockLogCallerId", callerId);
			prefsEditor.putString("m_strBlockMode", mode);
			prefsEditor.apply();
		}
	}

	/**
	 * Writes the entry saved by saveBlockLog to the database, shows the block notification and
	 * removes the saved number. Any missing key falls back to "unknown" or "Call blocked".
	 */
	static void writeBlockLog(PunchBackIntentService service)
	{
		String timestamp = DeviceUtil.getTimestampText();
		long currentTimeMillis = System.currentTimeMillis();
		String logNumber = service.prefs.getString("m_strBlockLogNumber", "unknown");
		String logCallerId = service.prefs.getString("m_strBlockLogCallerId", "unknown");
		String logMode = service.prefs.getString("m_strBlockMode", "Call blocked");
		service.blockerDatabase.open();
		service.blockerDatabase.addBlockLog(1, currentTimeMillis, timestamp, logNumber, logCallerId, logMode, service);
		service.blockerDatabase.close();
		DeviceUtil.showBlockNotification(service, timestamp, logNumber, logCallerId, logMode);
		// Only the number key is removed, and the idle path in handleTelephonyIntent posts 903
		// only while that key is present. One saved entry is therefore written at most once.
		service.prefsEditor.remove("m_strBlockLogNumber").apply();
	}
	
	private static String stripFormatting(String number)
	{
		// The input must be non-null. Each replace removes every occurrence, so "(12) 3-4" becomes
		// "1234".
		String stripped = number.replace("-","");
		stripped = stripped.replace("(","");
		stripped = stripped.replace(")","");
		stripped = stripped.replace(" ","");
		
		// An empty result, such as from " - ", is stored as "NA", so onCreate never keeps an empty
		// pattern.
		if(stripped.compareTo("") == 0)
			stripped = "NA";
		return stripped;
	}
	
	private boolean applyScreenMode(Cursor cursor, String number)
	{
		// Returns true for screen modes 1 to 4, which block the call. Modes 5 and 6 and any other
		// value return false, so shouldBlockCall goes on to its later checks. Every path closes
		// the cursor it was given.
		boolean blocked = true;
		int indexScreen = cursor.getColumnIndex("screenmode");
		
		int screenMode = cursor.getInt(indexScreen);
		
		int indexCallerId = cursor.getColumnIndex("callerid");
		String callerId = cursor.getString(indexCallerId);
		
		// Mode 1 posts 912 at once and logs with the sentToVoicemail text. Modes 1 to 4 all clear
		// mNormalIsIncoming, which keeps the idle after-call popup from showing.
		if(screenMode == 1)
		{
			scheduleMessage(912,0);
			saveBlockLog(number,getString(StringIds.blacklistRule) + " " + getString(StringIds.sentToVoicemail),callerId);
			prefsEditor.putBoolean("mNormalIsIncoming", false);
			prefsEditor.apply();
			cursor.close();
		}
		else if(screenMode == 2)
		{
			// Mode 2 posts 901 through scheduleMessage with no delay, unless gvUser replaces the
			// delay with hangupDelay, and logs with the hungUpNoVoicemail text.
			scheduleMessage(901, 0);
			saveBlockLog(number,getString(StringIds.blacklistRule) + " " + getString(StringIds.hungUpNoVoicemail),callerId);
			prefsEditor.putBoolean("mNormalIsIncoming", false);
			prefsEditor.apply();
			cursor.close();
		}
		else if(screenMode == 3)
		{
			// Mode 3 posts no message; the call is only silenced by the caller and logged with the
			// mutedOnly text.
			saveBlockLog(number,getString(StringIds.blacklistRule) + " " + getString(StringIds.mutedOnly),callerId);
			prefsEditor.putBoolean("mNormalIsIncoming", false);
			prefsEditor.apply();
			cursor.close();
		}
		else if(screenMode == 4)
		{
			// Mode 4 posts 901 after hangupDelay. Because shouldBlockCall does not silence mode 4,
			// the call keeps ringing until then; with the default 1000 ms it rings for about a
			// second.
			scheduleMessage(901,hangupDelay);
			saveBlockLog(number,getString(StringIds.blacklistRule) + " Allow call through but no VM " ,callerId);
			prefsEditor.putBoolean("mNormalIsIncoming", false);
			prefsEditor.apply();
			cursor.close();
		}
		else if(screenMode == 5)
		{
			// Mode 5 puts a new player in the static mediaPlayer, which the idle path of
			// handleTelephonyIntent releases. It returns false, so the checks that follow still
			// run.
			usingDefaultSound = true;
			usingCustomSound = false;
			mediaPlayer = new MediaPlayer();
			
			Toast.makeText(this, StringIds.playingSound , Toast.LENGTH_LONG).show();
			saveBlockLog(number,getString(StringIds.blacklistRule) + " " + getString(StringIds.defaultSound),callerId);
			messageHandler.post(pendingTask);
			cursor.close();
			blocked = false;
		}
		else
		{
			// Mode 6 looks up the weapon named in the rule row. When no weapon row exists it falls
			// through to the shared close below and returns false without playing anything.
			if(screenMode == 6)
			{
				int indexName = cursor.getColumnIndex("weaponname");
				
				if(cursor != null && cursor.getCount() > 0)
				{
					weaponName = cursor.getString(indexName);
					Cursor weaponCursor = blockerDatabase.findWeapon(weaponName);
					
					// When the weapon row exists, its uri and resource fields are stored on this
					// service and pendingTask is posted. The method returns early, after closing
					// both cursors.
					if(weaponCursor != null && weaponCursor.getCount() > 0)
					{
						int indexuri = weaponCursor.getColumnIndex("uri");
						int indexresource = weaponCursor.getColumnIndex("resource");
						
				   weaponUri = weaponCursor.getString(indexuri);
				   ringtoneResource = weaponCursor.getInt(indexresource);
					
				   usingDefaultSound = false;
					usingCustomSound = true;
					mediaPlayer = new MediaPlayer();
					Toast.makeText(this, StringIds.playingSound , Toast.LENGTH_LONG).show();
					saveBlockLog(number,getString(StringIds.blacklistRule) + " " + getString(StringIds.customSound),callerId);
					cursor.close();
					weaponCursor.close();
					messageHandler.post(pendingTask);
					return false;
					}
					if(weaponCursor != null)
						weaponCursor.close();
				}
			}

			// Shared exit for unknown modes and for mode 6 without a weapon row; these return
			// false, so the number counts as not blocked by the blacklist.
			cursor.close();
			blocked = false;
		}
		return blocked;
		
	}
	
	/**
	 * The "state" extra must be present, since state.equals on null throws. A state string other
	 * than the three known ones leaves callStateValue at IDLE and runs the idle cleanup. OFFHOOK
	 * falls to the default case.
	 */
	private void handleTelephonyIntent(Intent intent) {
		if (intent == null) {
			return;
		}
		String number = null;
		String state;
		number = intent.getStringExtra("number");
		state = intent.getStringExtra("state");
		int callStateValue = TelephonyManager.CALL_STATE_IDLE;
		String callerId = DeviceUtil.getCallerId(number, this);
		if (state.equals(TelephonyManager.EXTRA_STATE_RINGING))
			callStateValue = TelephonyManager.CALL_STATE_RINGING;
		else if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK))
			callStateValue = TelephonyManager.CALL_STATE_OFFHOOK;
		else if (state.equals(TelephonyManager.EXTRA_STATE_IDLE))
			callStateValue = TelephonyManager.CALL_STATE_IDLE;

		// With no stored state the default is IDLE, so the very first call saves the originals too.
		int currentState = prefs.getInt("currentstate",
				TelephonyManager.CALL_STATE_IDLE);

		switch (callStateValue) {
		case TelephonyManager.CALL_STATE_IDLE:
			// A stored id of 0 means no profile was chosen during ringing; the same holds for the
			// group id below. Both ids are read before the reset at the end of this case.
			long selectedProfileId = prefs.getLong("selectedprofile", 0);
			ProfileBlockRule normalProfileRule = null;
			ProfileBlockManager profileRepository = App.getInstance().getProfileBlockManager();

			if (selectedProfileId != 0) {
				normalProfileRule = profileRepository.getProfile(selectedProfileId);

			}
			long selectedGroupId = prefs.getLong("selectedgroup", 0);
			GroupBlockRule normalgroupRule = null;
			GroupBlockManager groupRepository = App.getInstance().getGroupBlockManager();

			if (selectedGroupId != 0) {
				normalgroupRule = groupRepository.getGroup(selectedGroupId);
			}

			String callNumberIdle = prefs.getString("mNormalLastCallNumber",
					null);
			// Defaults to true, so with no stored flag the call counts as incoming for the
			// after-call popup.
			boolean nCallIsIncoming = prefs.getBoolean("mNormalIsIncoming",
					true);
			boolean blockedCall = prefs.getBoolean("mCallBlocked", false);
			boolean whitelistStored = prefs.getBoolean("whitelisted", false);
			boolean blockedSms = false;
			int smsBlockedCount = 0;
			int enabled = 0;
			// If the last number has a private-number entry in the SMS store, it is replaced by
			// the stored privatenumber value. That entry's inboxnewmsg count and enabled flag then
			// drive the auto-reply thread below.
			if (callNumberIdle != null) {

				smsDatabase.open();
				Cursor smsCursor = smsDatabase
						.findPrivateNumber(callNumberIdle, true);

				if (smsCursor != null && smsCursor.getCount() > 0) {
					callNumberIdle = smsCursor.getString(smsCursor
							.getColumnIndex("privatenumber"));
					smsBlockedCount = smsCursor.getInt(smsCursor
							.getColumnIndex("inboxnewmsg"));
					enabled = smsCursor.getInt(smsCursor
							.getColumnIndex("enabled"));
					blockedSms = true;
					smsCursor.close();
				} else if (smsCursor != null) {
					smsCursor.close();
				}

				smsDatabase.close();
			}
			// The popup needs the after-call setting and an incoming call that was not blocked,
			// whitelisted, a private SMS number or a contact whitelist hit.
			if (!blockedCall && afterCallPopup && nCallIsIncoming && !whitelistStored && !blockedSms
					&& !contactWhitelistHit) {
				Intent in = new Intent(this, AfterCallPopUpWnd.class);
				in.putExtra("number", callNumberIdle);
				callerId = DeviceUtil.getCallerId(callNumberIdle, this);
				in.putExtra("callerid", callerId);
				in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(in);
			}
			Message message = messageHandler.obtainMessage();
			Bundle bundle = new Bundle();
			// The global setting or either selected rule can ask for erasing. The number goes into
			// the "phonenumber" bundle of message 900, delayed by eraseCallLogDelay, so 5000 ms
			// after idle by default.
			if (blockedCall &&(eraseCallLog|| (normalProfileRule != null && normalProfileRule.isEraseCallLog())
					||(normalgroupRule != null && normalgroupRule.isEraseCallLog()))) {
				if (callNumberIdle != null) {
					bundle.putString("phonenumber",
							callNumberIdle);
					message.setData(bundle);
					message.what = 900;
					messageHandler.sendMessageDelayed(
							message, eraseCallLogDelay);
				}
			} else if (blockedSms && enabled == 1) {
				DeviceUtil.getTimestampText();
				String replyMessage = getString(StringIds.autoReplyText);
				smsDatabase.open();
				smsDatabase.createMessageThread(
						callNumberIdle, replyMessage,
						System.currentTimeMillis(),
						getString(StringIds.autoReplyStatus),
						1, 0, smsBlockedCount);
				smsDatabase.close();
				bundle.putString("phonenumber",
						callNumberIdle);
				message.setData(bundle);
				message.what = 900;
				messageHandler
						.sendMessageDelayed(
								message,
								eraseCallLogDelay);
			}else {
				// A number left under erase_number also gets a delayed 900. The key is cleared
				// straight away, so each stored number is scheduled only once.
				String eraseNumber = blockerPrefs.getString("erase_number", null);
				if(eraseNumber != null)
				{

					bundle.putString("phonenumber", eraseNumber);
					message.setData(bundle);
					message.what = 900;
					messageHandler.sendMessageDelayed(message, eraseCallLogDelay);
					blockerPrefsEditor.putString("erase_number", null);
					blockerPrefsEditor.apply();
				}
			}
			boolean silenceChanged = prefs.getBoolean("mRingChanged", false);
			// The ring level and the ringer mode are applied here. commit is used so that mRingChanged
			// is written synchronously before the rest of the idle handling.
			if (silenceChanged) {
				int originalRing = prefs.getInt("mOriginalRing", AudioManager.RINGER_MODE_NORMAL);
				int originalVibrate = prefs.getInt("mOriginalVibrate", AudioManager.VIBRATE_SETTING_OFF);
				int originalRingLevel = prefs.getInt("mOriginalRingLevel", audioManager.getStreamMaxVolume(AudioManager.STREAM_RING)/2);
				audioManager.setStreamVolume(AudioManager.STREAM_RING, originalRingLevel, 0);
				audioManager.setRingerMode(originalRing);
				prefsEditor.putBoolean("mRingChanged",false);
				prefsEditor.commit();
			}
			// Only one reply is sent, in this order: profile, then group, then the generic reply
			// for blocked calls. Calendar text replaces a rule's own text when replyUseCalendar is
			// set and calendarResponse holds a description other than the sentinel compared here.
			if (normalProfileRule != null && normalProfileRule.isAutoResponse()) {
				String replyText = null;
				if (replyUseCalendar && calendarResponse != null && calendarResponse.compareTo("no desciption") != 0) {
					replyText = calendarResponse;
				} else {
					replyText = normalProfileRule.getAutoResponseText();
				}
				DeviceUtil.sendSms(callNumberIdle, replyText);
			} else if (normalgroupRule != null && normalgroupRule.isAutoResponse()) {
				String replyText = null;
				if (replyUseCalendar && calendarResponse != null && calendarResponse.compareTo("no desciption") != 0) {
					replyText = calendarResponse;
				} else {
					replyText = normalgroupRule.getAutoResponseText();
				}
				DeviceUtil.sendSms(callNumberIdle, replyText);
			} else if (prefs.getBoolean("mCallBlocked", false)
					&& rspBlockedCall
					&& rspCallText != null && rspCallText.trim().length()>0) {
				DeviceUtil.sendSms(callNumberIdle,rspCallText);
			}
			
			// Setting the field to null after release means a second idle intent does not release
			// the same player again, and screen modes 5 and 6 always start from a new player.
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
			// Message 903 is posted 2000 ms after idle, and only for blocked calls whose block
			// was saved.
			if (prefs.getBoolean("mCallBlocked", false) && prefs.contains("m_strBlockLogNumber")) {
				messageHandler
				.sendEmptyMessageDelayed(903, 2000);
			}
			// With htcMode on and a stored headset flag, a headset-unplug broadcast with state 0
			// and mic 1 is sent when the call ends.
			boolean headsetplugged = prefs.getBoolean("m_bHeadsetIn", false);
			
			if (htcMode && headsetplugged) {
				Intent htcIntent = new Intent(Intent.ACTION_HEADSET_PLUG);
			    htcIntent.putExtra("state", 0);
			    htcIntent.putExtra("name", "Headset");
			    htcIntent.putExtra("mic", 1); 
		        sendBroadcast(htcIntent);
			}
			// Every per-call key returns to its idle default in one apply. currentstate IDLE makes
			// the next ringing intent save the ringer originals again.
			prefsEditor.putBoolean("m_bKillCall", false);
			prefsEditor.putBoolean("mNormalIsInCall", false);
			prefsEditor.putBoolean("mNormalIsIncoming", false);
			prefsEditor.putBoolean("nProfileIsIncoming", false);
			prefsEditor.putString("mNormalLastCallNumber",null);
			prefsEditor.putLong("selectedprofile", 0);
			prefsEditor.putLong("selectedgroup", 0);
			prefsEditor.putBoolean("mRingChanged", false);
			prefsEditor.putBoolean("mCallBlocked",false);
			prefsEditor.putBoolean("m_bHeadsetIn", false);
			prefsEditor.putBoolean("mGroupIsIncoming", false);
			prefsEditor.putBoolean("whitelisted", false);
			prefsEditor.putInt("currentstate", TelephonyManager.CALL_STATE_IDLE);

			prefsEditor.putBoolean("incomingcall", false);
			prefsEditor.apply();

			// Clears any pending 902 and 901 posted during ringing or off-hook, so no delayed
			// action reaches a call that has already ended.
			messageHandler.removeMessages(902);
			
			messageHandler.removeMessages(901);
			break;
		case TelephonyManager.CALL_STATE_RINGING:
			// Ringer mode, vibrate setting and ring volume are read before any rule can change
			// them.
			int ringerMode = audioManager.getRingerMode();
			int oldRing = ringerMode;
			int oldVibrate = audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER);
			int setRingLevel = audioManager.getStreamVolume(AudioManager.STREAM_RING);
			prefsEditor.putBoolean("incomingcall", true);
			// Only the first ringing intent of a call saves the originals. Later ringing intents
			// for the same call skip this, because currentstate is already RINGING.
			if (currentState != TelephonyManager.CALL_STATE_RINGING) {
				prefsEditor.putBoolean("m_bKillCall", false);
				prefsEditor.putInt("mOriginalRing", oldRing);
				prefsEditor.putInt("mOriginalVibrate", oldVibrate);
				prefsEditor.putInt("mOriginalRingLevel", setRingLevel);
				prefsEditor.putInt("currentstate", TelephonyManager.CALL_STATE_RINGING);
				prefsEditor.apply();
			}
			// While another call is off-hook and killOnCallWaiting is off, the new call is only
			// marked not incoming; no whitelist or block check runs and nothing is logged.
			if (prefs.getBoolean("mNormalIsInCall", false) && (!killOnCallWaiting)) {
				// A call is already in progress
				prefsEditor.putBoolean("mNormalIsIncoming", false);
				prefsEditor.apply();
				break;
			} else {
				//Check blocklist
				if (number == null) {
					number = "no number";
				} else if ((number.compareTo("0") == 0) || (number.length() <= 2 )) {
					number = "Invalid";
				}
				prefsEditor.putBoolean("mNormalIsIncoming", true);
				// The unstripped form is kept for the in-call popup, and is also what
				// mNormalLastCallNumber holds for the idle path. The rule checks use the stripped
				// form, so "555-0100" is checked as "5550100".
				String unstrippedNumber = number;
				prefsEditor.putString("mNormalLastCallNumber", number);

				number = PhoneNumberUtils.stripSeparators(number);

				// mCallBlocked is cleared for every new ring, so a previous call's result cannot leak
				// into this one; writeBlockLog removes the saved entry once its row is written.
				prefsEditor.putBoolean("mCallBlocked", false);
				prefsEditor.apply();

				blockerDatabase.open();
				// The whitelist cursor stays open until after the in-call popup check, which tests
				// it for null.
				Cursor whitelistCursor = blockerDatabase.findWhitelistEntry(number, callerId, true, null);
				if (whitelistCursor != null) { //whitelist hit
					prefsEditor.putBoolean("whitelisted", true);
					prefsEditor.apply();
				}
				boolean hasContactWhiteListHit = false;
				// When phone rules exist, neither a whitelist entry nor a contact skips the block
				// checks, and neither changes the ringer volume.
				boolean phoneRuleExist = blockerDatabase.hasPhoneRules();
				// A non-null callerId passes the contact whitelist when that option is on and no
				// phone rules exist.
				if ((whitelistContactCall && (callerId != null))&& !phoneRuleExist) {
					hasContactWhiteListHit = true;
					contactWhitelistHit = true;


					// With ringAllContact on, a silent or vibrating ringer is set to normal at
					// maximum ring volume. mRingChanged makes idle restore the saved originals.
					if (ringAllContact && ((ringerMode == AudioManager.RINGER_MODE_SILENT) || (ringerMode == AudioManager.RINGER_MODE_VIBRATE))) {
						audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
						int maxVolumn = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
						audioManager.setStreamVolume(AudioManager.STREAM_RING, maxVolumn, AudioManager.FLAG_ALLOW_RINGER_MODES);
						prefsEditor.putBoolean("mRingChanged", true);
						prefsEditor.apply();
					}
				}

				if (whitelistCursor != null || hasContactWhiteListHit) {
					if (!phoneRuleExist) {
						if (whitelistCursor != null) {
							int unmuteIndex = whitelistCursor.getColumnIndex("unmute");
							int volumeIndex = whitelistCursor.getColumnIndex("volumelevel");
							// An unmute value of 1 lets a whitelisted number ring through a silent
							// or vibrate ringer at its stored volumelevel; a volumelevel of 0
							// means the stream maximum.
							if (whitelistCursor.getInt(unmuteIndex) == 1) {
								int volumeSet = whitelistCursor.getInt(volumeIndex);
								if (ringerMode == AudioManager.RINGER_MODE_SILENT
										|| (ringerMode == AudioManager.RINGER_MODE_VIBRATE)) {
									audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

									if (volumeSet == 0) {
										volumeSet = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
									}
									audioManager.setStreamVolume(AudioManager.STREAM_RING, volumeSet, AudioManager.FLAG_ALLOW_RINGER_MODES);
									prefsEditor.putBoolean("mRingChanged", true);
									prefsEditor.apply();
								}

							}
						}
					}
				}

				// The first check in the chosen order that matches stops the chain. A matching
				// profile or group also stores its id under selectedprofile or selectedgroup, for
				// the erase and auto-reply steps on idle.
				if ((whitelistCursor == null && !hasContactWhiteListHit) || phoneRuleExist) {
					// "bpg": shouldBlockCall first, then findBlockingProfile, then
					// findBlockingGroup.
					if (blockingPriority.compareTo("bpg") == 0) {
						if (shouldBlockCall(
								number, callerId)) {
							prefsEditor.putBoolean(
									"mCallBlocked",
									true);

							prefsEditor.apply();

						} else {
							ProfileBlockRule profileRule = findBlockingProfile(
									number, callerId);
							if (profileRule == null) {
								GroupBlockRule groupRule = findBlockingGroup(
										number, callerId);

								if (groupRule == null) {
									prefsEditor.putBoolean(
											"mCallBlocked",
											false);

									prefsEditor.apply();
								} else {
									long groupId = groupRule.getId();
									prefsEditor.putLong(
											"selectedgroup",
											groupId);
									prefsEditor.putBoolean(
											"mCallBlocked",
											true);

									prefsEditor.apply();
								}
							} else {
								long profileId = profileRule.getId();
								prefsEditor.putLong(
										"selectedprofile",
										profileId);
								prefsEditor.putBoolean(
										"mCallBlocked",
										true);
								prefsEditor.apply();

							}
						}
					} else if (blockingPriority.compareTo("bgp") == 0) {
						if (shouldBlockCall(
								number, callerId)) {
							prefsEditor.putBoolean(
									"mCallBlocked",
									true);

							prefsEditor.apply();

						} else {
							GroupBlockRule groupRule = findBlockingGroup(
									number, callerId);
							if (groupRule == null) {
								ProfileBlockRule profileRule = findBlockingProfile(
										number, callerId);

								if (profileRule == null) {
									prefsEditor.putBoolean(
											"mCallBlocked",
											false);

									prefsEditor.apply();

								} else {
									long profileId = profileRule
											.getId();
									prefsEditor.putLong(
											"selectedprofile",
											profileId);
									prefsEditor.putBoolean(
											"mCallBlocked",
											true);
									prefsEditor.apply();

								}
							} else {
								long groupId = groupRule
										.getId();
								prefsEditor.putLong(
										"selectedgroup",
										groupId);
								prefsEditor.putBoolean(
										"mCallBlocked",
										true);
								prefsEditor.apply();

							}
						}
					} else if (blockingPriority
							.compareTo("pbg") == 0) {
						ProfileBlockRule profileRule = findBlockingProfile(
								number, callerId);
						if (profileRule == null) {
							if (shouldBlockCall(
									number,
									callerId)) {
								prefsEditor
										.putBoolean(
												"mCallBlocked",
												true);

								prefsEditor.apply();

							} else {
								GroupBlockRule groupRule = findBlockingGroup(
										number,
										callerId);

								if (groupRule == null) {
									prefsEditor
											.putBoolean(
													"mCallBlocked",
													false);

									prefsEditor.apply();

								} else {
									long groupId = groupRule
											.getId();
									prefsEditor
											.putLong(
													"selectedgroup",
													groupId);
									prefsEditor
											.putBoolean(
													"mCallBlocked",
													true);
									prefsEditor.apply();

								}
							}
						} else {
							long profileId = profileRule
									.getId();
							prefsEditor.putLong(
									"selectedprofile",
									profileId);
							prefsEditor.putBoolean(
									"mCallBlocked",
									true);
							prefsEditor.apply();

						}
					} else if (blockingPriority
							.compareTo("pgb") == 0) {
						ProfileBlockRule profileRule = findBlockingProfile(
								number, callerId);
						if (profileRule == null) {
							GroupBlockRule groupRule = findBlockingGroup(
									number, callerId);
							if (groupRule == null) {
								if (shouldBlockCall(
										number,
										callerId)) {
									prefsEditor
											.putBoolean(
													"mCallBlocked",
													true);
									prefsEditor
											.apply();
								} else {
									prefsEditor
											.putBoolean(
													"mCallBlocked",
													false);

									prefsEditor.apply();

								}
							} else {
								long groupId = groupRule
										.getId();
								prefsEditor.putLong(
										"selectedgroup",
										groupId);
								prefsEditor.putBoolean(
										"mCallBlocked",
										true);
								prefsEditor.apply();

							}
						} else {
							long profileId = profileRule
									.getId();
							prefsEditor.putLong(
									"selectedprofile",
									profileId);
							prefsEditor.putBoolean(
									"mCallBlocked",
									true);
							prefsEditor.apply();

						}
					} else if (blockingPriority
							.compareTo("gbp") == 0) {
						GroupBlockRule groupRule = findBlockingGroup(
								number, callerId);
						if (groupRule == null) {
							if (shouldBlockCall(
									number,
									callerId)) {
								prefsEditor
										.putBoolean(
												"mCallBlocked",
												true);
								prefsEditor.apply();
							} else {
								ProfileBlockRule profileRule = findBlockingProfile(
										number,
										callerId);
								if (profileRule == null) {
									prefsEditor
											.putBoolean(
													"mCallBlocked",
													false);

									prefsEditor.apply();

								} else {
									long profileId = profileRule
											.getId();
									prefsEditor
											.putLong(
													"selectedprofile",
													profileId);
									prefsEditor
											.putBoolean(
													"mCallBlocked",
													true);
									prefsEditor.apply();

								}
							}
						} else {
							long groupId = groupRule
									.getId();
							prefsEditor
									.putLong(
											"selectedgroup",
											groupId);
							prefsEditor
									.putBoolean(
											"mCallBlocked",
											true);
							prefsEditor.apply();

						}
					} else if (blockingPriority
							.compareTo("gpb") == 0) {
						GroupBlockRule groupRule = findBlockingGroup(
								number, callerId);
						if (groupRule == null) {
							ProfileBlockRule profileRule = findBlockingProfile(
									number, callerId);
							if (profileRule == null) {
								if (shouldBlockCall(
										number,
										callerId)) {
									prefsEditor
											.putBoolean(
													"mCallBlocked",
													true);
									prefsEditor.apply();
								} else {
									prefsEditor
											.putBoolean(
													"mCallBlocked",
													false);
									prefsEditor.apply();

								}
							} else {
								long profileId = profileRule
										.getId();
								prefsEditor
										.putLong(
												"selectedprofile",
												profileId);
								prefsEditor
										.putBoolean(
												"mCallBlocked",
												true);
								prefsEditor.apply();

							}
						} else {
							long groupId = groupRule
									.getId();
							prefsEditor.putLong(
									"selectedgroup",
									groupId);
							prefsEditor.putBoolean(
									"mCallBlocked",
									true);
							prefsEditor.apply();

						}
					} else {
						if (shouldBlockCall(
								number, callerId)) {
							prefsEditor.putBoolean(
									"mCallBlocked",
									true);
							prefsEditor.apply();
						} else {
							ProfileBlockRule profileRule = findBlockingProfile(
									number, callerId);
							if (profileRule == null) {
								GroupBlockRule groupRule = findBlockingGroup(
										number, callerId);
								if (groupRule == null) {
									prefsEditor.putBoolean(
											"mCallBlocked",
											false);
									prefsEditor.apply();
								} else {
									long groupId = groupRule
											.getId();
									prefsEditor.putLong(
											"selectedgroup",
											groupId);
									prefsEditor.putBoolean(
											"mCallBlocked",
											true);
									prefsEditor.apply();
								}
							} else {
								long profileId = profileRule
										.getId();
								prefsEditor.putLong(
										"selectedprofile",
										profileId);
								prefsEditor.putBoolean(
										"mCallBlocked",
										true);
								prefsEditor.apply();
							}
						}
					}
				}
				// The in-call popup opens with the unstripped number for calls that were neither
				// blocked nor found in the whitelist table. A caller passed only by the contact
				// whitelist still gets it.
				if (inCallPopup && !prefs.getBoolean("mCallBlocked", false) && whitelistCursor == null) {
					Intent calledPopup = new Intent(this, InCallPopUpWnd.class);
					calledPopup.putExtra("number", unstrippedNumber);
					calledPopup.putExtra("callerid", callerId);
					calledPopup.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(calledPopup);
				}
				if (whitelistCursor != null) {
					whitelistCursor.close();
				}
				blockerDatabase.close();
			}
			break;
		// Off-hook marks a call in progress, which makes later ringing intents skip their checks
		// unless killOnCallWaiting is on.
		default:
			prefsEditor.putBoolean("mNormalIsInCall", true);
			prefsEditor.putInt("currentstate", TelephonyManager.CALL_STATE_OFFHOOK);
			prefsEditor.apply();
			boolean iscall = prefs.getBoolean("incomingcall", false);
			// 902 goes out only when m_bKillCall is set and the call was incoming. Both flags are
			// then cleared, so a second off-hook intent for the same call sends nothing.
			if ((prefs.getBoolean("m_bKillCall", false)) && (iscall)) {
				messageHandler.sendEmptyMessage(902);
				prefsEditor.putBoolean("m_bKillCall", false);
				prefsEditor.putBoolean("incomingcall", false);
				prefsEditor.apply();

			}
			break;
		}
	}

	/**
	 * Posts 902, 901 or 912 to messageHandler; any other code posts nothing. A timeout of 0 sends
	 * the message at once, and any other timeout delays it by that many milliseconds.
	 */
	private void scheduleMessage(int message, int timeout)
	{
		messageHandler.obtainMessage().what = message;
		
		if(message == 902)
		{
			if(timeout == 0)
			{
				messageHandler.sendEmptyMessage(902);
			}
			else
			{
				messageHandler.sendEmptyMessageDelayed(902,timeout);
			}
		
		}
		else if(message == 901)
		{
			// When gvUser is set, the hangupDelay setting replaces any timeout given. For example,
			// scheduleMessage(901, 0) with hangupDelay 1000 posts 901 after one second.
			if(gvUser)
				timeout = hangupDelay;
			if(timeout == 0)
			{
				messageHandler.sendEmptyMessage(901);
			}
			else
			{
				messageHandler.sendEmptyMessageDelayed(901,timeout);
			}
		
		}
		else if(message == 912)
		{
			// 912 always goes out at once; its timeout is ignored.
			messageHandler.sendEmptyMessage(912);
		}
		
	}
	

	/**
	 * Runs the number-level rules and returns true once one blocks the call. The rules are the
	 * blacklist and block-all, in the order set by checkBlacklist, then private numbers, unknown
	 * callers and the spam report. Each block silences the ringer, clears mNormalIsIncoming,
	 * schedules a message and saves a log entry.
	 */
	private boolean shouldBlockCall(String number, String callerId)
	{
		boolean blocked = false;

		if(number != null) {
			number.replace("+", "");
	    }
	
		// An empty number is checked as "no number", so the later string checks never run on an
		// empty string.
		if(number == null || number.length() == 0)
			number = "no number";
		
		// With checkBlacklist on, the blacklist is checked before block-all, so a number with a
		// blacklist row gets that row's action instead of the block-all action.
		if (checkBlacklist) {
			blockerDatabase.open();
			
			Cursor rulesCursor = blockerDatabase.findBlacklistEntry(number, callerId, true, true, "");
			blockerDatabase.close();
			
			if (rulesCursor != null && (rulesCursor.getCount() > 0))
			{
				// Screen mode 4 is not silenced, so that call keeps ringing until its delayed 901.
				if (rulesCursor.getInt(rulesCursor.getColumnIndex("screenmode")) != 4)
				{
					audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
					prefsEditor.putBoolean("mRingChanged", true);
					prefsEditor.putBoolean("mNormalIsIncoming", false);
				}
				blocked = applyScreenMode(rulesCursor, number);
			}
			
			if(rulesCursor != null)
				rulesCursor.close();
			
			// Block-all uses allNoVoiceMail to pick between 901 and 912, and the same flag picks
			// the log text.
			if (!blocked && blockAllCall) {
				
				audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
				prefsEditor.putBoolean("mRingChanged", true);
				prefsEditor.putBoolean("mNormalIsIncoming", false);
				
				if(allNoVoiceMail)
					scheduleMessage(901,0);
				else
					scheduleMessage(912,0);
				
				saveBlockLog(number,getString(StringIds.blockAllCalls) + (allNoVoiceMail? " " + getString(StringIds.hungUpNoVoicemail) : " " + getString(StringIds.sentToVoicemail)),callerId);
				blocked = true;
			}
	
		}
		else{ 
			// Without checkBlacklist, block-all runs first, and the blacklist is only queried when
			// block-all is off.
			if (blockAllCall) {
				
				audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
				prefsEditor.putBoolean("mRingChanged", true);
				prefsEditor.putBoolean("mNormalIsIncoming", false);
				
				if(allNoVoiceMail)
					scheduleMessage(901,0);
				else
					scheduleMessage(912,0);
				
				saveBlockLog(number,getString(StringIds.blockAllCalls) + (allNoVoiceMail? " " + getString(StringIds.hungUpNoVoicemail) : " " + getString(StringIds.sentToVoicemail)),callerId);
				blocked = true;
			}
			
			if (!blocked) {
				blockerDatabase.open();
				
				Cursor rulesCursor = blockerDatabase.findBlacklistEntry(number, callerId, true, true, "");
				blockerDatabase.close();
				if (rulesCursor != null && (rulesCursor.getCount() > 0))
				{
					if (rulesCursor.getInt(rulesCursor.getColumnIndex("screenmode")) != 4)
					{
						audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
						prefsEditor.putBoolean("mRingChanged", true);
						prefsEditor.putBoolean("mNormalIsIncoming", false);
					}
					blocked = applyScreenMode(rulesCursor, number);
				}
				if(rulesCursor != null)
					rulesCursor.close();
			}
		}
		// Blocked numbers skip every later check, because each check requires blocked to be false.
		if (!blocked) {
			if (blockPrivateCalls)
			{
				boolean privateCall = false;
				// The exact strings "0" to "3", and any number that contains "private" or
				// "unknown" in any letter case, count as private.
				if (number.compareTo("0") == 0 || 
						number.compareTo("1") == 0 ||
						number.compareTo("2") == 0 ||
						number.compareTo("3") == 0 ||
						number.toLowerCase().contains("private") ||
						number.toLowerCase().contains("unknown"))
				{
					audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
					prefsEditor.putBoolean("mRingChanged", true);
					prefsEditor.putBoolean("mNormalIsIncoming", false);
					privateCall = true;
				}
				
				if (!(privateCall))
				{
					
					// Any character that isReallyDialable rejects also makes the call private. For
					// example, "555*12" passes because * is dialable, while "no number" fails at
					// its first letter.
					for (int i = 0; i < number.length(); i++)
					{
						if (!PhoneNumberUtils.isReallyDialable(number.charAt(i)) )
						{
							audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
							prefsEditor.putBoolean("mRingChanged", true);
							prefsEditor.putBoolean("mNormalIsIncoming", false);
							privateCall = true;
							break;
						}
					}
				}
				
				
				if (privateCall)
				{
					prefsEditor.putBoolean("mRingChanged", true);
					prefsEditor.putBoolean("mNormalIsIncoming", false);
					
					// noVoiceMail picks between 901 and 912 for private calls, and the log uses
					// the noCallerId text in place of a caller id.
					if(noVoiceMail)
						scheduleMessage(901,0);
					else
						scheduleMessage(912,0);
					
					saveBlockLog(number,getString(StringIds.privateCall) + (noVoiceMail? " " + getString(StringIds.hungUpNoVoicemail) : " " + getString(StringIds.sentToVoicemail)),getString(StringIds.noCallerId));
					blocked = true;
				}
				
				 
			}
		}
		
		// A null callerId counts as unknown. noVoiceMailUnknown posts 901; otherwise
		// muteUnknownCall leaves the call silenced with no message, and with neither flag set, 912
		// is posted.
		if (blockUnknownCalls && callerId == null && !blocked)
		{
			audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
			prefsEditor.putBoolean("mRingChanged", true);
			prefsEditor.putBoolean("mNormalIsIncoming", false);
			
			if(noVoiceMailUnknown)
				scheduleMessage(901,0);
			else if(!muteUnknownCall)
				scheduleMessage(912,0);
			
			saveBlockLog(number,getString(StringIds.unknownCall) + (noVoiceMailUnknown? " " + getString(StringIds.hungUpNoVoicemail) : muteUnknownCall ? " " + getString(StringIds.mutedOnly) : " " + getString(StringIds.sentToVoicemail)),getString(StringIds.noCallerId));
			blocked = true;
		}
		
		if (!blocked && syncFccSpamReport) {
			FccReportDatabase fccReports = new FccReportDatabase(this);
			fccReports.open();
			
			// Numbers shorter than ten characters never match. For a 12-character number, only its
			// last ten characters are looked up.
			int len = number.length();
			// The spam report is matched on the last ten digits
			if (len >= 10 && fccReports.isReported(number.substring(len-10, len))) {
				audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
				if (popupDefaultOption.compareTo("vm") == 0) {
					scheduleMessage(912, 0);
					saveBlockLog(number, "In FCC spam report send to vm", getString(StringIds.noCallerId));
				}else if (popupDefaultOption.compareTo("mute") == 0) {
					saveBlockLog(number, "In FCC spam report mute call only", getString(StringIds.noCallerId));
				}else {
					scheduleMessage(901, 0);
					saveBlockLog(number, "In FCC spam report hang up no vm", getString(StringIds.noCallerId));
				}
				
				prefsEditor.putBoolean("mRingChanged", true);
				prefsEditor.putBoolean("mNormalIsIncoming", false);
				blocked = true; 
			}
			
			
			fccReports.close();
		}
		
		// commit writes the mRingChanged and mNormalIsIncoming values put above synchronously,
		// before the caller reads mCallBlocked and before idle reads mRingChanged.
		prefsEditor.commit();
		return blocked;
	}

	/**
	 * Sends a headset-hook press. Above KITKAT it goes through dispatchMediaKeyEvent, with the
	 * key-down included only when newAnswerMode is set. On older releases, ordered MEDIA_BUTTON
	 * broadcasts carry a down and then an up, and only receivers holding CALL_PRIVILEGED get them.
	 */
	static void sendHeadsetHook(PunchBackIntentService service, Context context)
	{
		if (AndroidVersion.getSdkVersion() > Build.VERSION_CODES.KITKAT) {
			KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK);
			KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK);
			if (service.newAnswerMode) {
				service.audioManager.dispatchMediaKeyEvent(downEvent);
			}
			service.audioManager.dispatchMediaKeyEvent(upEvent);
		} else {
			Intent buttonDown = new Intent(Intent.ACTION_MEDIA_BUTTON);
			buttonDown.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
			context.sendOrderedBroadcast(buttonDown, "android.permission.CALL_PRIVILEGED");
			Intent buttonUp = new Intent(Intent.ACTION_MEDIA_BUTTON);
			buttonUp.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
			context.sendOrderedBroadcast(buttonUp, "android.permission.CALL_PRIVILEGED");
		}
	}
	
	/**
	 * Returns the matched profile, or null when there are no profiles, no match, screen mode 0, a
	 * block-once or limited-use profile that is already used, or a schedule that did not fire.
	 * Schedule mode 0 acts always, mode 1 only inside a calendar event, mode 2 only outside one.
	 */
	private ProfileBlockRule findBlockingProfile(String number, String callerId)
	{
		ProfileBlockRule blockProfile = null;

		ArrayList<ProfileBlockRule> profileRules = profileRepository.getProfiles();
		if(profileRules != null && profileRules.size() != 0)
		{
			
			// Matching uses both the number and the callerId. Only the single profile returned
			// here is considered, even when several could match.
			ProfileBlockRule matchedProfile = profileRepository.findMatchingProfile(number, profileRules, callerId);
			
			if(matchedProfile != null)
			{
				if(matchedProfile.getScreenMode() == 0)
				{
					prefsEditor.putBoolean("nProfileIsIncoming", false);
					prefsEditor.apply();
					return blockProfile;
				}
				// A block-once or limited-use profile that is already marked expired returns null,
				// so the next check in the priority order runs.
				if(((matchedProfile.isBlockOnce()) || (matchedProfile.isLimitedUse())) && (matchedProfile.isExpired()))
				{
					prefsEditor.putBoolean("nProfileIsIncoming", false);
					prefsEditor.apply();
					return blockProfile;
				}
				// A block-once profile acts according to its schedule mode, using the same
				// screen-mode switch as the plain path, and its log text adds the blockOnce text.
				if((matchedProfile.isBlockOnce()) && !(matchedProfile.isExpired()))
				{
					if(matchedProfile.getScheduleMode() == 0)
					{
						audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
						 prefsEditor.putBoolean("mRingChanged", true);
						 // Screen mode 1 posts 912 and mode 2 posts 901, both at once; mode 3 only
						 // logs. Any other mode leaves the ringer silenced without a log entry or
						 // message.
						 switch (matchedProfile.getScreenMode()) {
						  case 1:
							  scheduleMessage(912,0);
							 saveBlockLog(number,getString(StringIds.profileRule) + " "
							+ matchedProfile.getName() + " "
							+ getString(StringIds.blockOnce) + " "
							+ getString(StringIds.sentToVoicemail),callerId);
							 prefsEditor
							    .putBoolean("nProfileIsIncoming", false);
							  break;

						 case 2:
							 scheduleMessage(901,0);
							 saveBlockLog(number,getString(StringIds.profileRule) + " "
							+ matchedProfile.getName() + " "
							+ getString(StringIds.blockOnce) + " "
							+ getString(StringIds.hungUpNoVoicemail),callerId); 
								  prefsEditor
								    .putBoolean("nProfileIsIncoming", false);
							  break;

						case 3:
							saveBlockLog(number,getString(StringIds.profileRule) + " "
							+ matchedProfile.getName() + " "
							+ getString(StringIds.blockOnce) + " "
							+ getString(StringIds.mutedOnly),callerId);
							 prefsEditor
							  .putBoolean("nProfileIsIncoming", false);
							  break;

						  default:
							  break;
						  
						  }
								  
						prefsEditor.apply();
					}
					else if(matchedProfile.getScheduleMode() == 1)
					{
					
					  // Schedule mode 1 acts only while isInCalendarEvent is true for this
					  // profile; when it is false, nothing is silenced or logged.
					  if(ProfileRuleChecker.isInCalendarEvent(matchedProfile, this))
					  {
						  audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
						  prefsEditor.putBoolean("mRingChanged", true);
						  switch (matchedProfile.getScreenMode()) {
						  case 1:
							  scheduleMessage(912,0);
							 saveBlockLog(number,getString(StringIds.profileRule) + " "
							+ matchedProfile.getName() + " "
							+ getString(StringIds.blockOnce) + " "
							+ getString(StringIds.sentToVoicemail) + " "
							+ getString(StringIds.duringCalendarEvent),callerId);
							 prefsEditor
							    .putBoolean("nProfileIsIncoming", false);
							  break;

						  case 2:
							  scheduleMessage(901,0);
							 saveBlockLog(number,getString(StringIds.profileRule) + " "
							+ matchedProfile.getName() + " "
							+ getString(StringIds.blockOnce) + " "
							+ getString(StringIds.hungUpNoVoicemail) + " "
							+ getString(StringIds.duringCalendarEvent),callerId);
							  prefsEditor
							    .putBoolean("nProfileIsIncoming", false);
							  break;

						case 3:
							saveBlockLog(number,getString(StringIds.profileRule) + " "
						  + matchedProfile.getName() + " "
						  + getString(StringIds.blockOnce) + " "
						  + getString(StringIds.mutedOnly) + " "
						  + getString(StringIds.duringCalendarEvent),callerId);
							 prefsEditor
							  .putBoolean("nProfileIsIncoming", false);
							  break;

						  default:
							  break;
						  
						  }
								  
						prefsEditor.apply();
					  }
					}
					else if(matchedProfile.getScheduleMode() == 2 && !ProfileRuleChecker.isInCalendarEvent(matchedProfile, this))
					{
						  audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
						  prefsEditor.putBoolean("mRingChanged", true);
						  switch (matchedProfile.getScreenMode()) {
						  case 1:
							  scheduleMessage(912,0);
							 saveBlockLog(number,getString(StringIds.profileRule) + " "
				+ matchedProfile.getName() + " "
				+ getString(StringIds.blockOnce) + " "
				+ getString(StringIds.sentToVoicemail) + " "
				+ getString(StringIds.outsideCalendarEvent),callerId);
							 prefsEditor
							    .putBoolean("nProfileIsIncoming", false);
							  break;

						  case 2:
							  scheduleMessage(901,0);
							 saveBlockLog(number,getString(StringIds.profileRule) + " "
				+ matchedProfile.getName() + " "
				+ getString(StringIds.blockOnce) + " "
				+ getString(StringIds.hungUpNoVoicemail) + " "
				+ getString(StringIds.outsideCalendarEvent),callerId);
							  prefsEditor
							    .putBoolean("nProfileIsIncoming", false);
							  break;

						case 3:
							saveBlockLog(number,getString(StringIds.profileRule) + " "
					  + matchedProfile.getName() + " "
					  + getString(StringIds.blockOnce) + " "
					  + getString(StringIds.mutedOnly) + " "
					  + getString(StringIds.outsideCalendarEvent),callerId);
							 prefsEditor
							  .putBoolean("nProfileIsIncoming", false);
							  break;

						  default:
							  break;
						  
						  }
								  
						prefsEditor.apply();
					}
					// The match is marked expired, which the check above turns into a null result
					// the next time this block-once profile matches.
					matchedProfile.setExpired(true);
				}
				else if(matchedProfile.getScheduleMode() == 0)
				{
					audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
					 prefsEditor.putBoolean("mRingChanged", true);
					 switch (matchedProfile.getScreenMode()) {
					  case 1:
						  scheduleMessage(912,0);
						 saveBlockLog(number,getString(StringIds.profileRule) + " "
						+ matchedProfile.getName() + " "
						+ getString(StringIds.sentToVoicemail),callerId);
						 prefsEditor
						    .putBoolean("nProfileIsIncoming", false);
						  break;

					 case 2:
						  scheduleMessage(901,0);
						 saveBlockLog(number,getString(StringIds.profileRule) + " "
						+ matchedProfile.getName() + " "
						+ getString(StringIds.hungUpNoVoicemail),callerId); 
						  prefsEditor
						    .putBoolean("nProfileIsIncoming", false);
						  break;

					case 3:
						saveBlockLog(number,getString(StringIds.profileRule) + " "
				  + matchedProfile.getName() + " "
				  + getString(StringIds.mutedOnly),callerId);
					 prefsEditor
					  .putBoolean("nProfileIsIncoming", false);
					  break;

					  default:
						  break;
					  
					  }
							  
					prefsEditor.apply();
				}
				else if(matchedProfile.getScheduleMode() == 1)
				{
				
				  if(ProfileRuleChecker.isInCalendarEvent(matchedProfile, this))
				  {
					  audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
					  prefsEditor.putBoolean("mRingChanged", true);
					  switch (matchedProfile.getScreenMode()) {
					  case 1:
						  scheduleMessage(912,0);
						  saveBlockLog(number, getString(StringIds.profileRule) + " "
					+ matchedProfile.getName()
					+ " "
					+ getString(StringIds.sentToVoicemail) + " "
					+ getString(StringIds.duringCalendarEvent),callerId);
						  prefsEditor
						    .putBoolean("nProfileIsIncoming", false);
						  break;
					  case 2:
						  scheduleMessage(901,0);
						 saveBlockLog(number,getString(StringIds.profileRule) + " "
						+ matchedProfile.getName()
						+ " "
						+ getString(StringIds.hungUpNoVoicemail) + " "
						+ getString(StringIds.duringCalendarEvent),callerId);
						  prefsEditor
						    .putBoolean("nProfileIsIncoming", false);
						  break;

					case 3:
						saveBlockLog(number, getString(StringIds.profileRule) + " "
					+ matchedProfile.getName()
					+ " "
					+ getString(StringIds.mutedOnly) + " "
					+ getString(StringIds.duringCalendarEvent),callerId);
						 prefsEditor
						  .putBoolean("nProfileIsIncoming", false);
						  break;

					  default:
						  break;
					  
					  }
							  
					
					prefsEditor.apply();
					
					  
				  }
				}
				else if(matchedProfile.getScheduleMode() == 2 && !ProfileRuleChecker.isInCalendarEvent(matchedProfile, this))
				{
					  audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
					  prefsEditor.putBoolean("mRingChanged", true);
					  switch (matchedProfile.getScreenMode()) {
					  case 1:
						  scheduleMessage(912,0);
						 saveBlockLog(number,getString(StringIds.profileRule) + " "
					+ matchedProfile.getName() + " "
					+ getString(StringIds.sentToVoicemail) + " "
					+ getString(StringIds.outsideCalendarEvent),callerId);
						 prefsEditor
						    .putBoolean("nProfileIsIncoming", false);
						  break;
					  case 2:
						  scheduleMessage(901,0);
						 saveBlockLog(number,getString(StringIds.profileRule) + " "
					+ matchedProfile.getName() + " "
					+ getString(StringIds.hungUpNoVoicemail) + " "
					+ getString(StringIds.outsideCalendarEvent),callerId);
						  prefsEditor
						    .putBoolean("nProfileIsIncoming", false);
						  break;

					case 3:
						saveBlockLog(number,getString(StringIds.profileRule) + " "
					+ matchedProfile.getName() + " "
					+ getString(StringIds.mutedOnly) + " "
					+ getString(StringIds.outsideCalendarEvent),callerId);
						 prefsEditor
						  .putBoolean("nProfileIsIncoming", false);
						  break;

					  default:
						  break;
					  
					  }
			 				  
					prefsEditor.apply();
				}
			}
			// The profile counts only when its schedule fired.
			if (matchedProfile != null && (matchedProfile.getScheduleMode() == 0
					|| matchedProfile.getScheduleMode() == 1 && ProfileRuleChecker.isInCalendarEvent(matchedProfile, this)
					|| matchedProfile.getScheduleMode() == 2 && !ProfileRuleChecker.isInCalendarEvent(matchedProfile, this)))
				blockProfile = matchedProfile;
		}
		else
		{
			// An empty or null profile list clears nProfileIsIncoming and returns null.
			prefsEditor.putBoolean("nProfileIsIncoming", false);
			prefsEditor.apply();
		}
		
		return blockProfile;
	}
	
	/**
	 * Returns the matched group, or null when there are no groups, no number match, screen mode 0,
	 * or a schedule that did not fire. Schedule mode 0 acts always, mode 1 only inside a calendar
	 * event, mode 2 only outside one.
	 */
	private GroupBlockRule  findBlockingGroup(String number, String callerId)
	{
		GroupBlockRule blockGroup = null;
		ArrayList<GroupBlockRule> groupRules = groupRepository.getGroups();
		if(groupRules != null && groupRules.size() != 0)
		{
			
			// Groups are matched on the number alone; callerId is used only in the log entries.
			GroupBlockRule matchedGroup = groupRepository.findMatchingGroup(number, groupRules);
			
			if(matchedGroup == null)
			{
				prefsEditor.putBoolean("mGroupIsIncoming", false);
				prefsEditor.apply();
			}
			else if(matchedGroup.getScreenMode() == 0)
			{
				prefsEditor.putBoolean("mGroupIsIncoming", false);
				prefsEditor.apply();
			}
			else
			{
				if(matchedGroup.getScheduleMode() == 0)
				{
					audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
					 prefsEditor.putBoolean("mRingChanged", true);
					 switch (matchedGroup.getScreenMode()) {
					  case 1:
						  scheduleMessage(912,0);
						 saveBlockLog(number,getString(StringIds.groupRule) + " "
						+ matchedGroup.getName() + " "
						+ getString(StringIds.sentToVoicemail),callerId);
						 prefsEditor
						    .putBoolean("mGroupIsIncoming", false);
						  break;

					 case 2:
						  scheduleMessage(901,0);
						 saveBlockLog(number,getString(StringIds.groupRule) + " "
						+ matchedGroup.getName() + " "
						+ getString(StringIds.hungUpNoVoicemail),callerId);
						  prefsEditor
						    .putBoolean("mGroupIsIncoming", false);
						  break;

					case 3:
						saveBlockLog(number,getString(StringIds.groupRule) + " "
				  + matchedGroup.getName() + " "
				  + getString(StringIds.mutedOnly),callerId);
					 prefsEditor
					  .putBoolean("mGroupIsIncoming", false);
					  break;

					  default:
						  break;
					  
					  }
							  
					prefsEditor.apply();
				}
				else if(matchedGroup.getScheduleMode() == 1)
				{
					String calendarEvent = null;
				  // A non-null description means the group's calendar event is active. It is also
				  // kept in calendarResponse, for the auto reply on idle.
				  calendarEvent = ProfileRuleChecker.findScheduleDescription(matchedGroup, this);
				  if(calendarEvent != null	)
				  {
					  this.calendarResponse = calendarEvent;
					  audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
					  prefsEditor.putBoolean("mRingChanged", true);
					  switch (matchedGroup.getScreenMode()) {
					  case 1:
						  scheduleMessage(912,0);
						 saveBlockLog(number, getString(StringIds.groupRule) + " "
						+ matchedGroup.getName() + " "
						+ getString(StringIds.sentToVoicemail) + " "
						+ getString(StringIds.duringCalendarEvent),callerId);
						 prefsEditor
						    .putBoolean("mGroupIsIncoming", false);
						  break;

					  case 2:
						  scheduleMessage(901,0);
						 saveBlockLog(number,getString(StringIds.groupRule) + " "
						+ matchedGroup.getName() + " "
						+ getString(StringIds.hungUpNoVoicemail) + " "
						+ getString(StringIds.duringCalendarEvent),callerId);
						  prefsEditor
						    .putBoolean("mGroupIsIncoming", false);
						  break;

					case 3:
						saveBlockLog(number, getString(StringIds.groupRule) + " "
					  + matchedGroup.getName() + " "
					  + getString(StringIds.mutedOnly) + " "
					  + getString(StringIds.duringCalendarEvent),callerId);
						 prefsEditor
						  .putBoolean("mGroupIsIncoming", false);
						  break;

					  default:
						  break;
					  
					  }
							  
					
					prefsEditor.apply();
				  }
				}
				else if(matchedGroup.getScheduleMode() == 2 && ProfileRuleChecker.findScheduleDescription(matchedGroup, this) == null)
				{
					  audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
					  prefsEditor.putBoolean("mRingChanged", true);
					  switch (matchedGroup.getScreenMode()) {
					  case 1:
						  scheduleMessage(912,0);
						 saveBlockLog(number,getString(StringIds.groupRule) + " "
						+ matchedGroup.getName() + " "
						+ getString(StringIds.sentToVoicemail) + " "
						+ getString(StringIds.outsideCalendarEvent),callerId);
						 prefsEditor
						    .putBoolean("mGroupIsIncoming", false);
						  break;

					  case 2:
						  scheduleMessage(901,0);
						 saveBlockLog(number,getString(StringIds.groupRule) + " "
						+ matchedGroup.getName() + " "
						+ getString(StringIds.hungUpNoVoicemail) + " "
						+ getString(StringIds.outsideCalendarEvent),callerId);
						  prefsEditor
						    .putBoolean("mGroupIsIncoming", false);
						  break;

					case 3:
						saveBlockLog(number,getString(StringIds.groupRule) + " "
				  + matchedGroup.getName() + " "
				  + getString(StringIds.mutedOnly) + " "
				  + getString(StringIds.outsideCalendarEvent),callerId);
						 prefsEditor
						  .putBoolean("mGroupIsIncoming", false);
						  break;

					  default:
						  break;
					  
					  }
							  
					prefsEditor.apply();
				}
				// The group counts only when its schedule fired.
				if (matchedGroup.getScheduleMode() == 0
						|| matchedGroup.getScheduleMode() == 1 && ProfileRuleChecker.findScheduleDescription(matchedGroup, this) != null
						|| matchedGroup.getScheduleMode() == 2 && ProfileRuleChecker.findScheduleDescription(matchedGroup, this) == null)
					blockGroup = matchedGroup;
			}
		}
		else
		{
			// An empty or null group list clears mGroupIsIncoming and returns null.
			prefsEditor.putBoolean("mGroupIsIncoming", false);
			prefsEditor.apply();
		}
		
		return blockGroup;
		
	}

	/**
	 * Broadcasts a long headset-hook press: the down event sets FLAG_LONG_PRESS, with an event
	 * time one millisecond after its down time, and a plain up event follows. Both broadcasts are
	 * ordered and go only to receivers holding CALL_PRIVILEGED, whatever the release.
	 */
	static void sendLongPressHeadsetHook(Context context)
	{
		long currentTimeMillis = System.currentTimeMillis();
		Intent buttonDown = new Intent(Intent.ACTION_MEDIA_BUTTON);
		buttonDown.putExtra(Intent.EXTRA_KEY_EVENT,
				new KeyEvent(currentTimeMillis, currentTimeMillis + 1L, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK, 0, 0, 0, 0, KeyEvent.FLAG_LONG_PRESS));
		context.sendOrderedBroadcast(buttonDown, "android.permission.CALL_PRIVILEGED");
		Intent buttonUp = new Intent(Intent.ACTION_MEDIA_BUTTON);
		buttonUp.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
		context.sendOrderedBroadcast(buttonUp, "android.permission.CALL_PRIVILEGED");
	}

}
