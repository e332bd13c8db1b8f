package com.telledex.punchback.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.SmsManager;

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

    /** Sends an alert of the given type by SMS to the given phone. */
    public static void sendAlert(int type, String phone, String text) {
        SmsManager.getDefault().sendTextMessage(phone, null, text, null, null);
    }

    /** A notification builder on the app's channel, which Android 8 and later require. */
    public static Notification.Builder newNotification(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            return new Notification.Builder(context);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("punchback", "PunchBack", NotificationManager.IMPORTANCE_DEFAULT));
        return new Notification.Builder(context, "punchback");
    }

    public static int getSdkVersion() {
        return AndroidVersion.getSdkVersion();
    }

    /** A password that the calculator can type, to open the app when its icon is hidden: digits only. */
    public static boolean isPasswordValid(String password) {
        return password.matches("[0-9]+");
    }
}
