/*
 * Shows the black list. refreshList fetches every block rule from BlockDatabase and hands the
 * cursor to CursorLoadThread. loadEntries turns the rows into maps, sorts them by the mode saved
 * in loadMode and sets the adapter through runOnUiThread, so it can be called off the UI thread.
 * The static helpers take the activity as an argument: they open BlackListEdit for a new or picked
 * number, and they build the popup menus whose choices go to the handlers by position.
 */
package com.telledex.punchback.blacklist;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.SimpleAdapter;

import com.telledex.punchback.R;
import com.telledex.punchback.blockingops.BlockDatabase;
import com.telledex.punchback.menu.OnOptionSelectedListener;
import com.telledex.punchback.setup.ConfigurationSpecialSetup;
import com.telledex.punchback.util.DeviceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The black list: its entries in the sort mode kept in "blacklistsortingmode" (0 the order added,
 * 1 by number, 2 by name), the popup menu of the Menu button (the ad-supported app's one keeps the
 * five-number limit), and clear-all and the call blocking settings in the options menu. Tapping an
 * entry opens it in BlackListEdit.
 */
public class BlackList extends ListActivity {
    /**
     * Opened and closed around each query; the returned cursors are read after it is closed.
     */
    BlockDatabase blackListDb;
    /**
     * Read once in onCreate from "blacklistsortingmode" (0 when unset), and used for every refresh
     * in onResume.
     */
    int sortingMode;
    SharedPreferences.Editor prefsEditor;
    /** The sort mode of the rows being loaded. */
    private int loadMode;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.blacklist);
        blackListDb = new BlockDatabase(this);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();
        sortingMode = prefs.getInt("blacklistsortingmode", 0);
        findViewById(R.id.blacklist_menu_button).setOnClickListener(new BlackListClickListener(this));
        // The tip shows on every start until "show_blacklist_tip" is stored as false; it defaults
        // to true.
        if (prefs.getBoolean("show_blacklist_tip", true))
            showDialog(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each return to the screen, so entries added or changed in BlackListEdit
        // appear.
        refreshList(sortingMode);
    }

    /** Reads the entries again and shows them in this sort mode; CursorLoadThread reads the rows. */
    void refreshList(int sortMode) {
        blackListDb.open();
        Cursor cursor = blackListDb.fetchAllBlockRules();
        blackListDb.close();
        // Set before the thread starts, so loadEntries sorts by the mode of this refresh; a later
        // refresh overwrites it.
        loadMode = sortMode;
        new CursorLoadThread(this, cursor).start();
    }

    /** Turns the rows into list items, sorted, and shows them on the UI thread. */
    void loadEntries(Cursor cursor) {
        String[] calls = getResources().getStringArray(R.array.bl_call_actions);
        String[] messages = getResources().getStringArray(R.array.bl_msg_actions);
        // Copied once, so every row's key and the sort use one mode even if refreshList changes
        // loadMode meanwhile.
        final int mode = loadMode;
        final List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        while (cursor.moveToNext()) {
            Map<String, Object> row = new HashMap<String, Object>();
            String number = cursor.getString(cursor.getColumnIndex("number"));
            String name = cursor.getString(cursor.getColumnIndex("callerid"));
            String filter = cursor.getString(cursor.getColumnIndex("msgfiltername"));
            row.put("_id", cursor.getLong(cursor.getColumnIndex("_id")));
            row.put("number", number);
            // A row that names a message filter shows the filter's label instead of the caller id.
            row.put("name", filter != null && filter.length() > 0 ? getString(R.string.bl_row_filter, filter) : name);
            // The stored screenmode and smsblockingmode are used as indexes into the two action
            // arrays, so they must lie within those arrays' lengths.
            row.put("action", getString(R.string.bl_row_actions, calls[cursor.getInt(cursor.getColumnIndex("screenmode"))],
                    messages[cursor.getInt(cursor.getColumnIndex("smsblockingmode"))]));
            // The sort key is the number in mode 1 and the name otherwise, with a null name as "".
            // Mode 0 does not sort, so its key goes unused.
            row.put("key", mode == 1 ? number : name == null ? "" : name);
            rows.add(row);
        }
        cursor.close();
        // Mode 0 keeps the cursor's order. Modes 1 and 2 sort case-insensitively: names "bob",
        // "Alice" and null become "", "Alice", "bob".
        if (mode != 0)
            Collections.sort(rows, new Comparator<Map<String, Object>>() {
                @Override
                public int compare(Map<String, Object> a, Map<String, Object> b) {
                    return String.CASE_INSENSITIVE_ORDER.compare((String) a.get("key"), (String) b.get("key"));
                }
            });
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setListAdapter(new SimpleAdapter(BlackList.this, rows, R.layout.blacklist_row,
                        new String[] {"number", "name", "action"},
                        new int[] {R.id.blacklist_number_text, R.id.blacklist_name_text, R.id.blacklist_action_text}));
            }
        });
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        // The row map at this position holds the entry's _id as a Long, which BlackListEdit
        // receives as "rowid".
        Map<?, ?> row = (Map<?, ?>) getListAdapter().getItem(position);
        startActivity(new Intent(this, BlackListEdit.class).putExtra("rowid", (Long) row.get("_id")));
    }

    /**
     * Without "rowid" BlackListEdit starts with rowId 0 and adds a new entry.
     */
    static void addNumber(BlackList blackList) {
        blackList.startActivity(new Intent(blackList, BlackListEdit.class));
    }

    /** A number from the contacts; it opens in BlackListEdit (request 1). */
    static void importNumbers(BlackList blackList) {
        DeviceUtil.pickFromContacts(blackList);
    }

    static void showMenu(BlackList blackList, View anchor) {
        popUp(blackList, anchor, R.array.bl_menu_options, new BlackListMenuHandler(blackList));
    }

    static void showAdSupportedMenu(BlackList blackList, View anchor) {
        popUp(blackList, anchor, R.array.bl_ad_menu_options, new BlackListOptionHandler(blackList));
    }

    /** Pops up the options; the handler hears the chosen one's position. */
    private static void popUp(BlackList blackList, View anchor, int options, final OnOptionSelectedListener handler) {
        // Each option's item id is its index in the array, which is the position the handler is
        // given.
        PopupMenu popup = new PopupMenu(blackList, anchor);
        String[] items = blackList.getResources().getStringArray(options);
        for (int i = 0; i < items.length; i++)
            popup.getMenu().add(Menu.NONE, i, i, items[i]);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The handler's answer becomes the popup's click result.
                return handler.onOptionSelected(item.getItemId());
            }
        });
        popup.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful contacts pick (request 1) with a URI is handled; anything else is
        // ignored.
        if (requestCode != 1 || resultCode != RESULT_OK || data == null || data.getData() == null)
            return;
        Cursor cursor = getContentResolver().query(data.getData(), new String[] {
                ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME },
                null, null, null);
        // The first row's number and display name open BlackListEdit as a new entry. Nothing is
        // stored here, and an empty result opens nothing.
        if (cursor != null && cursor.moveToFirst())
            startActivity(new Intent(this, BlackListEdit.class).putExtra("number", cursor.getString(0))
                    .putExtra("callerid", cursor.getString(1)));
        if (cursor != null)
            cursor.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.blacklist_options, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Clear-all only asks here; dialog 2's yes button does the clearing.
        if (item.getItemId() == R.id.blacklist_clear_all)
            showDialog(2);
        else if (item.getItemId() == R.id.blacklist_settings)
            startActivity(new Intent(this, ConfigurationSpecialSetup.class));
        // Every item counts as handled, including ones that match neither id.
        return true;
    }

    /** 1 the tip, 2 the clear-all confirmation, 24 the free version's limit. */
    @Override
    protected Dialog onCreateDialog(int id) {
        // All three dialogs share the app icon.
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setIcon(R.drawable.icon);
        switch (id) {
        case 1:
            return builder.setTitle(R.string.bl_tip_title).setMessage(R.string.bl_tip)
                    .setPositiveButton(android.R.string.ok, new DismissClickListener(this))
                    .setNegativeButton(R.string.bl_dont_show, new DontShowTipClickListener(this)).create();
        case 2:
            return builder.setTitle(R.string.bl_clear_title).setMessage(R.string.bl_clear_message)
                    .setPositiveButton(android.R.string.yes, new ClearAllClickListener(this))
                    .setNegativeButton(android.R.string.cancel, new NoopClickListener(this)).create();
        case 24:
            return builder.setTitle(R.string.bl_limit_title).setMessage(R.string.bl_limit_message)
                    .setPositiveButton(android.R.string.ok, new CancelClickListener(this)).create();
        // Any other id gets no dialog.
        default:
            return null;
        }
    }
}
