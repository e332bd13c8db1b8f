/*
 * Runs the call blocker end to end against Robolectric's telephony, audio and notification
 * shadows. Before each test, CallControl's request list is cleared, the app is launched, grid
 * position 0 is tapped to start the blocker, and runServices builds the started services. A call
 * state set on the telephony shadow reaches the blocker's listener, and the screening intents it
 * starts are handled at once in runServices. Outcomes are read from the ringer mode, dispatched
 * media key events (the headset-hook press that ends a call), CallControl.requests, the block
 * log's newest row and notifications.
 */
package com.telledex.punchback.blockingops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.widget.GridView;

import com.phone.call.CallControl;
import com.telledex.punchback.R;
import com.telledex.punchback.Start;
import com.telledex.punchback.fcc.FccReportDatabase;
import com.telledex.punchback.groups.data.GroupBlockRule;
import com.telledex.punchback.main.App;
import com.telledex.punchback.profileblocker.FakeProvider;
import com.telledex.punchback.profileblocker.data.ProfileBlockRule;
import com.telledex.punchback.res.LayoutIds;
import com.telledex.punchback.res.ViewIds;
import com.telledex.punchback.setup.SettingsPasswordTest;
import com.telledex.punchback.sms.OldSmsReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CallScreeningTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final BlockDatabase db = new BlockDatabase(app);
    private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    /**
     * Kept for its blockerPrefs, which each test edits to switch features on.
     */
    private PunchBackSetup setup;
    private PunchBackService blocker;
    /**
     * The most recently built screening service, kept so its media player can be checked.
     */
    private PunchBackIntentService screening;

    /** The contacts provider, with a phone lookup that finds no name. */
    public static class Contacts extends FakeProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Phone lookups get an empty cursor with the requested columns, so no contact name is
            // found; every other query goes to FakeProvider.
            return uri.getPath().startsWith("/phone_lookup") ? new MatrixCursor(projection)
                    : super.query(uri, projection, selection, args, order);
        }
    }

    /** The home grid's start item starts the blocker. */
    @Before
    public void startBlocker() throws Exception {
        // The request list is static, so it is cleared to keep earlier tests' answers out of the
        // assertions.
        CallControl.requests.clear();
        setup = (PunchBackSetup) Start.launch();
        ((GridView) setup.findViewById(ViewIds.homeGrid)).performItemClick(null, 0, 0);
        // Runs the started services so the blocker exists before any call state is set.
        runServices();
    }

    /** Runs the started services as the phone would: the blocker once, each screening intent. */
    private void runServices() {
        shadowOf(Looper.getMainLooper()).idle();
        // Each pass takes the next started service and idles afterwards, so services started while
        // one intent is handled are picked up on later passes; the loop ends when none are queued.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; shadowOf(Looper.getMainLooper()).idle()) {
            if (i.getComponent().getClassName().equals(PunchBackIntentService.class.getName()))
                (screening = Robolectric.buildIntentService(PunchBackIntentService.class, i).create().get())
                        .onHandleIntent(i);
            else if (blocker == null && i.getComponent().getClassName().equals(PunchBackService.class.getName()))
                blocker = Robolectric.buildService(PunchBackService.class, i).create().startCommand(0, 1).get();
        }
    }

    /** The telephony reports a call state, which the blocker's listener hands on. */
    private void call(int state, String number) {
        // Setting the state notifies the registered phone listener, and the services it starts are
        // then handled by runServices.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state, number);
        runServices();
    }

    private void later(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The newest block-log entry's mode, after the call went idle. */
    private String logged(String number) {
        call(TelephonyManager.CALL_STATE_IDLE, number);
        // Three seconds covers delayed work after the call, such as the answer CallControl
        // receives 2 s later.
        later(3);
        Cursor log = db.fetchDropLog();
        // The block log lists newest first, so the first row is the call just ended.
        assertTrue(log.moveToFirst());
        assertEquals(number, log.getString(log.getColumnIndex("number")));
        String mode = log.getString(log.getColumnIndex("dropmode"));
        log.close();
        return mode;
    }

    private void blackList(String number, int mode, String weapon) {
        // The arguments are the number, a caller id "Spam", the weapon name and the screen mode.
        db.addBlackListNumber(number, "Spam", weapon, mode, 0, 0, 0, 0, 0, null, null, 0);
    }

    private boolean hookPressed() {
        // A headset-hook press shows up as a media key event sent through the audio manager.
        return !shadowOf(audio).getDispatchedMediaKeyEvents().isEmpty();
    }

    @Test
    public void blackListedCallIsEndedLoggedAndNotified() {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Starting the blocker puts up its status notification.
        assertTrue(shadowOf(notifications).getNotification(LayoutIds.statusNotification) != null);
        blackList("5551234567", 2, null);
        call(TelephonyManager.CALL_STATE_RINGING, "5551234567");
        // The phone is silenced as soon as a black-listed call rings.
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        // SDK 9 and later end the call with a headset-hook press; 902 answers through CallControl 2 s later.
        assertTrue(hookPressed());
        assertEquals("Black list: hung up, no voicemail", logged("5551234567"));
        assertEquals(Arrays.asList("answerRingingCall"), CallControl.requests);
        // Once the call has ended and the delay has run, the ringer goes back to normal.
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        boolean notified = false;
        for (Notification shown : shadowOf(notifications).getAllNotifications())
            notified |= "Blocked: 5551234567".equals(shown.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(notified);
    }

    @Test
    public void whiteListedNumberRingsWhileBlockAllSendsOthersToVoicemail() {
        db.addWhiteListNumber("5550001111", "Mum", 0, 0, 0, 0, 0, 0, null);
        setup.blockerPrefs.edit().putBoolean("block_all_call", true).commit();
        call(TelephonyManager.CALL_STATE_RINGING, "5550001111");
        // A white-listed number rings normally even while all calls are blocked.
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        call(TelephonyManager.CALL_STATE_IDLE, "5550001111");
        later(3);
        assertEquals(0, db.fetchDropLog().getCount());
        // The white-listed call was neither answered nor hung up.
        assertTrue(CallControl.requests.isEmpty() && !hookPressed());
        call(TelephonyManager.CALL_STATE_RINGING, "5559998888");
        assertEquals(Arrays.asList("answerRingingCall"), CallControl.requests);
        assertEquals("Block all calls: sent to voicemail", logged("5559998888"));
    }

    @Test
    public void eachScreenModeActsOnTheCall() {
        // Every media source reports a 1000 ms duration, so the weapon sounds can be prepared and
        // played under the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Numbers 5550000001 to 5550000006 each get the screen mode equal to their last digit, all
        // with the weapon "Siren".
        for (int mode = 1; mode <= 6; mode++)
            blackList("555000000" + mode, mode, "Siren");
        call(TelephonyManager.CALL_STATE_RINGING, "5550000001");
        // Mode 1 answers the ringing call through CallControl, which sends it to voicemail.
        assertEquals(Arrays.asList("answerRingingCall"), CallControl.requests);
        assertEquals("Black list: sent to voicemail", logged("5550000001"));

        call(TelephonyManager.CALL_STATE_RINGING, "5550000003");
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        later(3);
        // Mode 3 only mutes: no hook press, and no CallControl request beyond mode 1's one.
        assertTrue(!hookPressed() && CallControl.requests.size() == 1);
        assertEquals("Black list: muted only", logged("5550000003"));

        // Mode 4 lets the phone ring, and hangs up after the hang-up delay (1 s).
        call(TelephonyManager.CALL_STATE_RINGING, "5550000004");
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        assertTrue(!hookPressed());
        later(1);
        assertTrue(hookPressed());
        // Ending this call lets mode 5 ring on a phone that is idle again.
        call(TelephonyManager.CALL_STATE_IDLE, "5550000004");

        call(TelephonyManager.CALL_STATE_RINGING, "5550000005");
        // Mode 5 opens the weapon list overlay while the call rings.
        assertEquals(WeaponListOverlay.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        call(TelephonyManager.CALL_STATE_IDLE, "5550000005");
        call(TelephonyManager.CALL_STATE_RINGING, "5550000006");
        // Mode 6 plays the weapon sound on a loop through the screening service built for this
        // call.
        assertTrue(screening.mediaPlayer.isPlaying() && screening.mediaPlayer.isLooping());
    }

    @Test
    public void weaponSoundStopsWhenTheCallEnds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        blackList("5550000006", 6, "Siren");
        call(TelephonyManager.CALL_STATE_RINGING, "5550000006");
        // Kept now, because a later call state may build a new screening service with a different
        // player.
        MediaPlayer weapon = screening.mediaPlayer;
        assertTrue(weapon.isPlaying());
        call(TelephonyManager.CALL_STATE_IDLE, "5550000006");
        // The END state means the player was released when the call went idle.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(weapon).getState());
    }

    @Test
    public void profileGroupAndBlackListBlockInPriorityOrder() {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // Two data rows for contact 1: membership in group 7 and the number 555-246-8000, which
        // makes the caller a member of the group rule saved below.
        for (Object[] row : new Object[][] { { "vnd.android.cursor.item/group_membership", 7 },
                { "vnd.android.cursor.item/phone_v2", "555-246-8000" } }) {
            ContentValues values = new ContentValues();
            values.put("contact_id", 1);
            values.put("mimetype", (String) row[0]);
            values.put("data1", row[1].toString());
            app.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
        }
        App.getInstance().getGroupBlockManager().saveGroup(new GroupBlockRule(0, "Family", 7, 3, 0, false, false, ""));
        App.getInstance().getProfileBlockManager().saveProfile(new ProfileBlockRule(0, "Work", 1, 0, false, false,
                false, false, false, "", new ArrayList<String>(Arrays.asList("5552468000"))));
        blackList("5552468000", 2, null);
        // Whichever rule's letter comes first in the priority string decides the call: "bpg" gives
        // the black list, "pbg" the profile, "gbp" the group.
        String[][] orders = { { "bpg", "Black list: hung up, no voicemail" }, { "pbg", "Profile Work sent to voicemail" },
                { "gbp", "Group Family muted only" } };
        for (String[] order : orders) {
            setup.blockerPrefs.edit().putString("blocking_priority", order[0]).commit();
            call(TelephonyManager.CALL_STATE_RINGING, "5552468000");
            assertEquals(order[1], logged("5552468000"));
        }
    }

    @Test
    public void profileWhoseScheduleDidNotFireLogsNoRow() {
        blackList("5551234567", 2, null);
        call(TelephonyManager.CALL_STATE_RINGING, "5551234567");
        logged("5551234567");
        App.getInstance().getProfileBlockManager().saveProfile(new ProfileBlockRule(0, "Meetings", 2, 1, false, false,
                false, false, false, "", new ArrayList<String>(Arrays.asList("5552468000"))));
        call(TelephonyManager.CALL_STATE_RINGING, "5552468000");
        // The profile whose schedule did not fire leaves the phone ringing normally.
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        call(TelephonyManager.CALL_STATE_IDLE, "5552468000");
        later(3);
        // Only the earlier black-listed call's row is in the log.
        assertEquals(1, db.fetchDropLog().getCount());
    }

    @Test
    public void profileWhoseScheduleDidNotFireLeavesTheCallToTheBlackList() {
        App.getInstance().getProfileBlockManager().saveProfile(new ProfileBlockRule(0, "Meetings", 2, 1, false, false,
                false, false, false, "", new ArrayList<String>(Arrays.asList("5552468000"))));
        blackList("5552468000", 2, null);
        // With the profile first in priority but not firing, the black list rule still handles the
        // call.
        setup.blockerPrefs.edit().putString("blocking_priority", "pbg").commit();
        call(TelephonyManager.CALL_STATE_RINGING, "5552468000");
        assertEquals("Black list: hung up, no voicemail", logged("5552468000"));
    }

    @Test
    public void callRingingRightAfterABlockedOneLeavesTheBlockedNumberLogged() {
        blackList("5551234567", 2, null);
        call(TelephonyManager.CALL_STATE_RINGING, "5551234567");
        call(TelephonyManager.CALL_STATE_IDLE, "5551234567");
        later(1);
        call(TelephonyManager.CALL_STATE_RINGING, "5559990000");
        // logged ends the first number's call and waits 3 s, and its row must be the newest, so
        // the unlisted call ringing 1 s after it did not replace it.
        assertEquals("Black list: hung up, no voicemail", logged("5551234567"));
    }

    @Test
    public void calculatorCodesTurnTheBlockerOffAndOn() {
        setup.blockerPrefs.edit().putString("blockerpassword", "4711").commit();
        blackList("5551234567", 2, null);
        // The off code "47110" leaves the call alone, and the on code "47111" turns blocking back
        // on, so the hook is pressed.
        for (String code : new String[] { "47110", "47111" }) {
            app.sendBroadcast(new Intent("a0softus.calculator.result").putExtra("equal", code));
            call(TelephonyManager.CALL_STATE_RINGING, "5551234567");
            assertEquals(code.endsWith("1"), hookPressed());
            call(TelephonyManager.CALL_STATE_IDLE, "5551234567");
        }
        // Once the licence check has stopped the app (and with it the blocker), the on code turns nothing on.
        app.sendBroadcast(new Intent("a0softus.calculator.result").putExtra("equal", "47110"));
        setup.blockerPrefs.edit().putString("license_check", "failed").commit();
        // Marks the licence check as failed with a fail count of 3.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("license_check_fails", 3).commit();
        app.sendBroadcast(new Intent("a0softus.calculator.result").putExtra("equal", "47111"));
        // Clears earlier hook presses so only this call's events count.
        shadowOf(audio).clearDispatchedMediaKeyEvents();
        call(TelephonyManager.CALL_STATE_RINGING, "5551234567");
        assertFalse(hookPressed());
    }

    @Test
    public void numberInTheFccSpamReportIsHungUp() {
        // Inserts a report row directly into the report store's table.
        new FccReportDatabase(app).getWritableDatabase().execSQL("INSERT INTO reports VALUES ('1', '5557770000')");
        setup.blockerPrefs.edit().putBoolean("sync_fcc_spam_report", true).commit();
        // The call arrives with a +1 prefix while the report holds the ten digits; the report is
        // only consulted with "sync_fcc_spam_report" on.
        call(TelephonyManager.CALL_STATE_RINGING, "+15557770000");
        assertTrue(hookPressed());
        assertEquals("In FCC spam report hang up no vm", logged("+15557770000"));
    }

    @Test
    public void inCallPopupHangsUpAndBlackListsTheCaller() throws Exception {
        setup.blockerPrefs.edit().putBoolean("in_call_popup", true).commit();
        call(TelephonyManager.CALL_STATE_RINGING, "5553334444");
        // The in-call popup opens while the call rings.
        InCallPopUpWnd popup = (InCallPopUpWnd) Start.open(shadowOf(app).getNextStartedActivity());
        popup.actionButton.performClick();
        assertTrue(popup.isFinishing());
        later(1);
        // After the popup closes, the services it started are run; they hang up and store the
        // caller as a mode-2 black list row.
        runServices();
        assertTrue(hookPressed());
        Cursor entry = db.findBlacklistEntry("5553334444", null, true, true, "");
        assertEquals(2, entry.getInt(entry.getColumnIndex("screenmode")));
    }

    @Test
    public void endedCallOpensAfterCallPopupWhoseBlockButtonStoresItsActions() throws Exception {
        // The after-call popup's default options "vm" and "reply" are stored below as screenmode 1
        // and smsblockingmode 4.
        setup.blockerPrefs.edit().putBoolean("after_call_popup", true).putString("popup_default_call_option", "vm")
                .putString("popup_default_msg_option", "reply").commit();
        call(TelephonyManager.CALL_STATE_RINGING, "5556667777");
        call(TelephonyManager.CALL_STATE_IDLE, "5556667777");
        // The popup is started once the call goes idle.
        AfterCallPopUpWnd popup = (AfterCallPopUpWnd) Start.open(shadowOf(app).getNextStartedActivity());
        popup.blockButton.performClick();
        assertTrue(popup.isFinishing());
        Cursor entry = db.findBlacklistEntry("5556667777", null, false, true, "");
        assertEquals(1, entry.getInt(entry.getColumnIndex("screenmode")));
        assertEquals(4, entry.getInt(entry.getColumnIndex("smsblockingmode")));
    }

    @Test
    public void callFromPrivateNumberIsKeptInTheMailbox() {
        OldSmsReader mailbox = new OldSmsReader(app).open();
        mailbox.addPrivateNumber("5552220000", "Friend");
        call(TelephonyManager.CALL_STATE_RINGING, "5552220000");
        call(TelephonyManager.CALL_STATE_IDLE, "5552220000");
        // open() returns the reader, so it is reopened to list what the call left: exactly one
        // row.
        Cursor messages = mailbox.open().fetchMessages("5552220000");
        assertEquals(1, messages.getCount());
        mailbox.close();
    }

    @Test
    public void privateNumbersTickedInCallBlockingSettingsAreSentToVoicemail() throws Exception {
        ((GridView) setup.findViewById(ViewIds.homeGrid)).performItemClick(null, 3, 3);
        // Grid position 3 opens the black list, whose settings menu item opens call blocking
        // settings, where "private_calls" is ticked.
        Activity list = Start.open(shadowOf(setup).getNextStartedActivity());
        shadowOf(list).clickMenuItem(R.id.blacklist_settings);
        SettingsPasswordTest.tap(Start.open(shadowOf(list).getNextStartedActivity()), "private_calls");
        call(TelephonyManager.CALL_STATE_RINGING, ""); // a withheld number
        // A call with an empty number is answered, which sends it to voicemail.
        assertEquals(Arrays.asList("answerRingingCall"), CallControl.requests);
        call(TelephonyManager.CALL_STATE_IDLE, "");
        later(3);
        Cursor log = db.fetchDropLog();
        assertTrue(log.moveToFirst());
        assertEquals("Private call: sent to voicemail", log.getString(log.getColumnIndex("dropmode")));
    }
}
