/*
 * Calls BlockDatabase directly: black list lookups with differently written numbers, a white list
 * lookup with its ring settings and rule flags, and the block log's order. Each test uses one
 * instance over the test application, closed in @After. The first test opens the store itself and
 * closes it before reading the cursor. The others call the store without an open() call of their
 * own.
 */
package com.telledex.punchback.blockingops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BlockDatabaseTest {
    private final BlockDatabase db = new BlockDatabase(RuntimeEnvironment.getApplication());

    @After
    public void closeStore() {
        db.close();
    }

    @Test
    public void blackListedNumberIsFoundByCallScreeningInAnyFormat() {
        db.open();
        db.addBlackListNumber("(555) 123-4567", "Spam", null, 2, 0, 0L, 0, 0, 0, null, null, 0);
        // Stored as "(555) 123-4567" and found by "+15551234567", so the match ignores the
        // punctuation and the +1 prefix.
        Cursor hit = db.findBlacklistEntry("+15551234567", null, true, true, "");
        db.close();
        // read as call screening reads it: after close(), without moveToFirst
        assertEquals(2, hit.getInt(hit.getColumnIndex("screenmode")));
        assertEquals("Spam", hit.getString(hit.getColumnIndex("callerid")));
        assertTrue(db.containsNumber("5551234567", true));
        // The same number, differing only in the third argument, finds nothing.
        assertNull(db.findBlacklistEntry("5551234567", null, false, true, ""));
        assertNull(db.findBlacklistEntry("5559999999", null, true, true, ""));
    }

    @Test
    public void whiteListedNumberIsFoundWithItsRingSettings() {
        db.addWhiteListNumber("5551110000", "Ann", 0L, 0, 1, 0, 0, 5, "");
        // Found by a dashed form of the stored digits together with the stored name.
        Cursor hit = db.findWhitelistEntry("555-111-0000", "Ann", true, null);
        assertEquals(1, hit.getInt(hit.getColumnIndex("unmute")));
        assertEquals(5, hit.getInt(hit.getColumnIndex("volumelevel")));
        // With only a white list row stored, hasPhoneRules is false while the white list counts as
        // enabled.
        assertFalse(db.hasPhoneRules());
        assertTrue(db.isWhitelistEnabled());
        assertNull(db.findWhitelistEntry("5552220000", null, true, null));
    }

    @Test
    public void blockLogListsNewestFirst() {
        db.addBlockLog(1, 1000L, "older", "5550000001", "A", "Call blocked", null);
        db.addBlockLog(0, 2000L, "newer", "5550000002", "B", "Message blocked", null);
        Cursor log = db.fetchDropLog();
        // The row added second, with the later time 2000, comes first.
        assertTrue(log.moveToNext());
        assertEquals("5550000002", log.getString(log.getColumnIndex("number")));
        // The "date" column holds the text passed as the third argument, not the time value.
        assertEquals("newer", log.getString(log.getColumnIndex("date")));
    }
}
