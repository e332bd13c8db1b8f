/*
 * Lists the SMS inbox through a cursor adapter and returns the tapped message's sender to the
 * calling screen as its result.
 */
package com.telledex.punchback.blockingops;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.Telephony;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.telledex.punchback.util.DeviceUtil;

/**
 * The received messages, newest first; the tapped one's sender goes back to the caller as "number"
 * (with the contact's name as "callerid").
 */
public class SmsLogDisplay extends ListActivity {
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // The _ID column is in the projection because the cursor adapter requires an _id column;
        // ADDRESS then sits at index 1.
        Cursor messages = getContentResolver().query(Telephony.Sms.Inbox.CONTENT_URI,
                new String[] {Telephony.Sms._ID, Telephony.Sms.ADDRESS, Telephony.Sms.BODY}, null, null,
                Telephony.Sms.DEFAULT_SORT_ORDER);
        setListAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, messages,
                new String[] {Telephony.Sms.ADDRESS, Telephony.Sms.BODY}, new int[] {android.R.id.text1, android.R.id.text2}, 0));
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        // The adapter's item is the cursor moved to that row, so index 1 reads that row's ADDRESS.
        String number = ((Cursor) getListAdapter().getItem(position)).getString(1);
        setResult(RESULT_OK, new Intent().putExtra("number", number)
                .putExtra("callerid", DeviceUtil.getCallerId(number, this)));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter was made with flags 0 and the activity does not manage the cursor, so it is
        // closed here; the null check covers a query that returned null.
        Cursor messages = ((SimpleCursorAdapter) getListAdapter()).getCursor();
        if (messages != null)
            messages.close();
    }
}
