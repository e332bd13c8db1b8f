/*
 * Edits one white-list entry on a form. onCreate fills the form from the intent's extras and, for
 * "from" 2, from the stored row. onActivityResult replaces the number and name with what a picker
 * returned. The save click either writes the entry through BlockDatabase ("from" 1) or hands it
 * back as result extras. The fields the form does not show travel from the loaded row to the saved
 * entry unchanged; only a contacts or call-log pick changes the contact id.
 */
package com.telledex.punchback.blacklist;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.telledex.punchback.R;
import com.telledex.punchback.blockingops.BlockDatabase;

/**
 * One white-list number: typed in, or picked from the contacts, the call log or the SMS log. Its
 * values go back to EditWhiteListWnd ("from" 2 edits the "number" given, and returns its "rowid");
 * opened from the after-call popup ("from" 1, with "number" and "callerid") it stores the entry
 * itself.
 */
public class AddWhiteListNumber extends Activity implements View.OnClickListener {
    /**
     * 0 when the intent has no extra. 1 stores the entry on save, 2 loads the stored row first,
     * and every value other than 1 returns the entry as extras.
     */
    private int from;
    /**
     * Stays 0 unless a stored row was found for "from" 2; it is returned as "rowid".
     */
    private long rowId;
    /**
     * Comes from the stored row or a contacts pick. A call-log pick sets it to 0, and an SMS-log
     * pick leaves it as it was.
     */
    private long contactId;
    /**
     * These three are not on the form: they keep the stored row's values (0 when none was loaded)
     * and are passed on unchanged when saving.
     */
    private int unmuteNotification;
    private int filterMsg;
    private int volumeLevel;
    private EditText numberInput;
    private EditText nameInput;
    private CheckBox hideNumber;
    private CheckBox unmute;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.add_white_list_number);
        numberInput = (EditText) findViewById(R.id.wl_number_input);
        nameInput = (EditText) findViewById(R.id.wl_name_input);
        hideNumber = (CheckBox) findViewById(R.id.wl_hide_number);
        unmute = (CheckBox) findViewById(R.id.wl_unmute);
        findViewById(R.id.wl_choose_button).setOnClickListener(new ChooseNumberClickListener(this));
        findViewById(R.id.wl_save_button).setOnClickListener(this);
        from = getIntent().getIntExtra("from", 0);
        numberInput.setText(getIntent().getStringExtra("number"));
        nameInput.setText(getIntent().getStringExtra("callerid"));
        // For "from" 2 the stored row replaces the intent's name and fills the check boxes and
        // hidden values. The cursor is read as findWhitelistEntry returns it, after the database
        // is closed.
        if (from == 2) {
            BlockDatabase db = new BlockDatabase(this);
            db.open();
            Cursor row = db.findWhitelistEntry(getIntent().getStringExtra("number"), null, false, null);
            db.close();
            // Without a stored row the form keeps the intent's number and name, rowId stays 0 and
            // the hidden values stay 0.
            if (row != null) {
                rowId = row.getLong(row.getColumnIndex("_id"));
                nameInput.setText(row.getString(row.getColumnIndex("callerid")));
                contactId = row.getLong(row.getColumnIndex("contactid"));
                hideNumber.setChecked(row.getInt(row.getColumnIndex("blockcallerid")) == 1);
                unmute.setChecked(row.getInt(row.getColumnIndex("unmute")) == 1);
                unmuteNotification = row.getInt(row.getColumnIndex("unmutenotification"));
                filterMsg = row.getInt(row.getColumnIndex("filtermsg"));
                volumeLevel = row.getInt(row.getColumnIndex("volumelevel"));
                row.close();
            }
        }
    }

    /** Save: the entry goes back to the white list, or is stored here when opened after a call. */
    @Override
    public void onClick(View view) {
        // A blank or all-space number marks the field with an error and leaves the screen open, so
        // nothing is stored or returned.
        String number = numberInput.getText().toString().trim();
        if (number.length() == 0) {
            numberInput.setError(getString(R.string.wl_no_number));
            return;
        }
        String name = nameInput.getText().toString().trim();
        int hide = hideNumber.isChecked() ? 1 : 0;
        int ring = unmute.isChecked() ? 1 : 0;
        // "from" 1 writes a new white-list entry here, with the hidden values as loaded (0 when
        // nothing was loaded).
        if (from == 1) {
            BlockDatabase db = new BlockDatabase(this);
            db.open();
            db.addWhiteListNumber(number, name, contactId, hide, ring, unmuteNotification, filterMsg, volumeLevel, "");
            db.close();
        } else {
            // Every other "from" hands the entry back under these keys. The caller gets "rowid" 0
            // for an entry that was not loaded from the database.
            setResult(RESULT_OK, new Intent().putExtra("name", name).putExtra("number", number)
                    .putExtra("block_caller_id", hide).putExtra("unmute", ring)
                    .putExtra("unmutenotification", unmuteNotification).putExtra("filtermsg", filterMsg)
                    .putExtra("volumelevel", volumeLevel).putExtra("contactid", contactId).putExtra("rowid", rowId));
        }
        finish();
    }

    /**
     * A number picked from the contacts (request 1), or for request 3 from the SMS log (its
     * "number" and "callerid") or the call log (the picked call).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, or one without data, leaves the form as it was.
        if (resultCode != RESULT_OK || data == null)
            return;
        // A request-3 result that carries a "number" extra is an SMS-log pick: it fills the number
        // and name and leaves contactId alone.
        if (requestCode == 3 && data.hasExtra("number")) {
            numberInput.setText(data.getStringExtra("number"));
            nameInput.setText(data.getStringExtra("callerid"));
            return;
        }
        if (data.getData() == null)
            return;
        // Request 1 reads the phone number, display name and contact id from the contact's URI.
        // Any other request reads the call log's number and cached name, so request 3 without a
        // "number" extra and with a call URI yields a number, a name and contactId 0.
        String[] columns = requestCode == 1 ? new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.CONTACT_ID}
                : new String[] {CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME};
        Cursor cursor = getContentResolver().query(data.getData(), columns, null, null, null);
        // An empty query result, or a null cursor, leaves the form unchanged.
        if (cursor != null && cursor.moveToFirst()) {
            numberInput.setText(cursor.getString(0));
            nameInput.setText(cursor.getString(1));
            contactId = requestCode == 1 ? cursor.getLong(2) : 0;
        }
        if (cursor != null)
            cursor.close();
    }

    /** 1 the number's sources, 2 the same without the SMS log. */
    @Override
    protected Dialog onCreateDialog(int id) {
        // Both lists share the title. Any other dialog id gets no dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.wl_choose);
        if (id == 1)
            return builder.setItems(R.array.add_number_options, new AddNumberOptionsListener(this)).create();
        if (id == 2)
            return builder.setItems(R.array.add_number_options_short, new AddNumberDialogListener(this)).create();
        return null;
    }
}
