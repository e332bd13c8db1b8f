package com.telledex.punchback.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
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
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.telledex.punchback.blockingops.PunchBackService;
import com.telledex.punchback.main.App;
import com.telledex.punchback.res.LayoutIds;
import com.telledex.punchback.storage.FileExistenceChecker;

/**
 * Device helpers shared by the screens and the blocker.
 */
public final class DeviceUtil {
    /** Alert type: the app's licence check failed. */
    public static final int licenseAlert = 1;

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

    /** The name of the contact with this number, or null. */
    public static String getContactName(String number, Context context) {
        if (number == null || number.length() == 0)
            return null;
        Cursor cursor = context.getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(number)), new String[] {ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
        String name = cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        if (cursor != null)
            cursor.close();
        return name;
    }

    /** Opens the keyboard (flags as InputMethodManager.showSoftInput takes) on the screen's focused field, the number. */
    public static void showNumberInput(Activity activity, int flags) {
        View field = activity.getCurrentFocus();
        if (field != null)
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(field, flags);
    }
}
