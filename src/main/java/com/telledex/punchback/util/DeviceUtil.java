package com.telledex.punchback.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RemoteViews;

import com.telledex.punchback.blockingops.PunchBackService;
import com.telledex.punchback.blockingops.PunchBackSetup;
import com.telledex.punchback.main.App;
import com.telledex.punchback.res.DrawableIds;
import com.telledex.punchback.res.LayoutIds;
import com.telledex.punchback.res.StringIds;
import com.telledex.punchback.storage.FileExistenceChecker;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Device helpers shared by the screens and the blocker.
 */
public final class DeviceUtil {
    /** Alert type: the app's licence check failed. */
    public static final int licenseAlert = 1;
    /** Notification ids: the last blocked call, and the block rules in force. */
    static final int blockNotification = 2;
    static final int ruleNotification = 3;

    private DeviceUtil() {
    }

    /** Looks the number up on the web, to find out who is calling. */
    public static void lookupNumber(Context context, String number) {
        if (number == null)
            return;
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
        intent.putExtra(SearchManager.QUERY, number);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Whether the number belongs to one of the phone's contacts. */
    public static boolean isContact(String number, Context context) {
        Cursor cursor = context.getContentResolver().query(Uri.withAppendedPath(
                ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)), null, null, null, null);
        if (cursor == null)
            return false;
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    /** Sends an alert of the given type by SMS to the given phone. */
    public static void sendAlert(int type, String phone, String text) {
        SmsManager.getDefault().sendTextMessage(phone, null, text, null, null);
    }

    /** Sets up where the app's data files are found, for the backup check and restore. */
    public static void initialize(Context context) {
        new FileExistenceChecker(context);
    }

    /**
     * Starts the blocker's service again when the blocker is on but its service is gone (after a
     * restart of the phone or the app). In low-profile mode the blocker runs without it.
     */
    public static void runSetupJob(Context context) {
        if (App.getInstance().isServiceEnabled() && !context.getSharedPreferences("blocker_preference",
                Context.MODE_MULTI_PROCESS).getBoolean("low_profile_mode", false))
            context.startService(new Intent(context, PunchBackService.class));
    }

    /** Takes away the blocker's status notification once the blocker is off. */
    public static void refresh(Context context) {
        if (!App.getInstance().isServiceEnabled())
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                    .cancel(LayoutIds.statusNotification);
    }

    /** A notification builder on the app's channel, which Android 8 and later require. */
    public static Notification.Builder newNotification(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            return new Notification.Builder(context);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("punchback", "PunchBack", NotificationManager.IMPORTANCE_DEFAULT));
        return new Notification.Builder(context, "punchback");
    }

    /** Lets the user pick a contact's phone number; the pick comes back for request 1. */
    public static void pickFromContacts(Activity activity) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 1);
    }

    /** Lets the user pick a call from the call log; the pick comes back for request 3. */
    public static void pickFromCallLog(Activity activity) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, CallLog.Calls.CONTENT_URI), 3);
    }

    /** Lets the user pick a received message; the pick comes back for the given request. */
    public static void pickFromMessages(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, Telephony.Sms.Inbox.CONTENT_URI), requestCode);
    }

    public static int getSdkVersion() {
        return AndroidVersion.getSdkVersion();
    }

    /** A password that the calculator can type, to open the app when its icon is hidden: digits only. */
    public static boolean isPasswordValid(String password) {
        return password.matches("[0-9]+");
    }

    /** The contact name that the phone's contacts hold for the number, or null when none does. */
    public static String getCallerId(String number, Context context) {
        if (number == null)
            return null;
        Cursor cursor = context.getContentResolver().query(Uri.withAppendedPath(
                ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
                new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME }, null, null, null);
        if (cursor == null)
            return null;
        String name = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return name;
    }

    /** This phone's own number, when the SIM tells it; null otherwise. */
    public static String getOwnNumber() {
        try {
            return ((TelephonyManager) App.getInstance().getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
    }

    /** The present date and time, as the block log shows them. */
    public static String getTimestampText() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** Sends the text to the number, in as many parts as it needs. */
    public static void sendSms(String number, String text) {
        SmsManager sms = SmsManager.getDefault();
        sms.sendMultipartTextMessage(number, null, sms.divideMessage(text), null, null);
    }

    /** Tells that a call or message was blocked: when, from whom and how. */
    public static void showBlockNotification(Context context, String timestamp, String number, String callerId,
            String mode) {
        Notification notification = newNotification(context).setSmallIcon(DrawableIds.icon)
                .setContentTitle(context.getString(StringIds.blockedNotificationTitle, number))
                .setContentText(mode).setSubText(callerId + ", " + timestamp).setAutoCancel(true).build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(blockNotification, notification);
    }

    /** Shows how many black-list rules are in force, or takes the notice away when there are none. */
    public static void displayBlockRuleNotification(Cursor rules, Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int count = rules.getCount();
        rules.close();
        if (count == 0) {
            manager.cancel(ruleNotification);
            return;
        }
        manager.notify(ruleNotification, newNotification(context).setSmallIcon(DrawableIds.icon)
                .setContentTitle(context.getString(StringIds.ruleNotificationText, count)).build());
    }

    /** Deletes the number's calls from the phone's call log. */
    public static void eraseCallLog(Context context, String number) {
        if (number != null)
            context.getContentResolver().delete(CallLog.Calls.CONTENT_URI, CallLog.Calls.NUMBER + " = ?",
                    new String[] { number });
    }

    /** Shows that the blocker is on; tapping the notification opens the home screen. */
    public static void showStatusNotification(Context context) {
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, PunchBackSetup.class),
                PendingIntent.FLAG_IMMUTABLE);
        Notification notification = newNotification(context).setSmallIcon(DrawableIds.icon)
                .setContentTitle(context.getString(StringIds.blockerOn))
                .setContent(new RemoteViews(context.getPackageName(), LayoutIds.statusNotification))
                .setContentIntent(open).setOngoing(true).build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(LayoutIds.statusNotification, notification);
    }

    /**
     * The blocker's start, off the main thread: its status notification, which the home screen
     * shows itself only in low-profile mode (no service), and takes away when the blocker stops.
     */
    public static void performBackgroundWork(PunchBackService service) {
        showStatusNotification(service);
    }

    /** Opens the keyboard (flags as InputMethodManager.showSoftInput takes) on the screen's focused field, the number. */
    public static void showNumberInput(Activity activity, int flags) {
        View field = activity.getCurrentFocus();
        if (field != null)
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(field, flags);
    }
}
