/*
 * Builds an MMS notification PDU by hand. It is fed to MmsParser directly, where cut or shifted
 * input must give null, and to the app's WAP push receivers, after which the drop log and the
 * notification manager must both show the black-listed sender. The second test starts the blocker
 * from the home grid's first tile and stores the sender on the black list before broadcasting.
 */
package com.telledex.punchback.mms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.Looper;
import android.widget.GridView;

import com.telledex.punchback.Start;
import com.telledex.punchback.blockingops.BlockDatabase;
import com.telledex.punchback.res.ViewIds;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MmsParserTest {
    /** An m-notification-ind as a WAP push carries it; From has a charset (UTF-8) before its text. */
    static byte[] notification() {
        // The sender text is turned into bytes with the platform's default charset, and From's
        // length bytes below are computed from its length.
        byte[] from = "+15551234567/TYPE=PLMN".getBytes();
        byte[] head = {(byte) 0x8C, (byte) 0x82,               // message type: m-notification-ind
                (byte) 0x98, 'T', '1', 0,                       // transaction id
                (byte) 0x8D, (byte) 0x92,                       // version 1.2
                (byte) 0x89, (byte) (from.length + 4), (byte) 0x80, // From: length, address present
                (byte) (from.length + 2), (byte) 0xEA};         // encoded string: length, charset 106
        byte[] tail = {0, (byte) 0x8A, (byte) 0x80,             // end of text; message class personal
                (byte) 0x8E, 2, 0x0B, (byte) 0xB8,              // size 3000 (long integer)
                (byte) 0x83, 'h', 't', 't', 'p', ':', '/', '/', 'm', 0}; // content location
        // copyOf pads with zeros to the full length. The two arraycopy calls then place the sender
        // and the tail after the header.
        byte[] pdu = Arrays.copyOf(head, head.length + from.length + tail.length);
        System.arraycopy(from, 0, pdu, head.length, from.length);
        System.arraycopy(tail, 0, pdu, head.length + from.length, tail.length);
        return pdu;
    }

    @Test
    public void brokenPduGivesNull() {
        byte[] pdu = notification();
        assertNull(MmsParser.parse(new ByteArrayInputStream(Arrays.copyOf(pdu, 16)))); // cut inside From
        assertNull(MmsParser.parse(new ByteArrayInputStream(Arrays.copyOfRange(pdu, 2, pdu.length)))); // no type first
    }

    @Test
    public void notificationFromBlackListedSenderIsLoggedAndNotified() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ((GridView) Start.launch().findViewById(ViewIds.homeGrid)).performItemClick(null, 0, 0); // start the blocker
        BlockDatabase db = new BlockDatabase(app);
        // The list holds the number without its +1. The test still expects the block, with the log
        // keeping the sender as it arrived.
        db.addBlackListNumber("5551234567", "Spam", null, 0, 1, 0, 0, 0, 0, null, null, 0);
        Intent push = new Intent("android.provider.Telephony.WAP_PUSH_RECEIVED")
                .setType("application/vnd.wap.mms-message").putExtra("data", notification());
        // The system hands the push to the receivers whose manifest filter takes its type.
        for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(push, 0))
            app.sendBroadcast(new Intent(push).setClassName(app, receiver.activityInfo.name));
        // Idling runs the receivers and any work they post.
        shadowOf(Looper.getMainLooper()).idle();
        Cursor log = db.fetchDropLog();
        assertTrue(log.moveToFirst());
        assertEquals("+15551234567", log.getString(log.getColumnIndex("number")));
        assertEquals(0, log.getInt(log.getColumnIndex("type")));
        assertEquals("Black list blocked the MMS (on arrival)", log.getString(log.getColumnIndex("dropmode")));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        boolean notified = false;
        // Every posted notification is scanned, so the check does not depend on their order or
        // count.
        for (Notification shown : shadowOf(notifications).getAllNotifications())
            notified |= "Blocked: +15551234567".equals(shown.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(notified);
    }
}
