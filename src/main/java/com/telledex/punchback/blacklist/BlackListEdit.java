/*
 * Edits one black-list row. onCreate fills the number and name from the intent; for a positive
 * "rowid", load then overwrites the form with the stored row. save updates that row, or adds a new
 * one and keeps the new id in rowId. The values this screen does not show are read in load and
 * written back unchanged, so an edit keeps them; a new entry stores them as 0 or null. The weapon
 * is chosen in WeaponListDisplay and comes back through onActivityResult.
 */
package com.telledex.punchback.blacklist;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.telledex.punchback.R;
import com.telledex.punchback.blockingops.BlockDatabase;
import com.telledex.punchback.blockingops.WeaponListDisplay;

/**
 * Adds a black-list entry, or edits the one whose "rowid" the intent names. The after-call popup
 * opens it with "start" 5 and the call's "number" and "callerid". The entry's message filters are
 * added in BlackListMsgFilterEdit, its weapon is picked in WeaponListDisplay.
 */
public class BlackListEdit extends Activity implements View.OnClickListener {
    private BlockDatabase blackListDb;
    /**
     * 0 means a new entry. After an add it holds the id that addBlackListNumber returned.
     */
    private long rowId;
    private EditText numberInput;
    private EditText nameInput;
    private Spinner callAction;
    private Spinner messageAction;
    private Button weaponButton;
    /**
     * null shows the default weapon label and is stored as null.
     */
    private String weaponName;
    // Kept as the entry holds them; this screen does not show them.
    private long contactId;
    private int filterType;
    private int useTimer;
    private int blockCallerId;
    private String msgFilterName;
    private String filterText;
    private int replyEnabled;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.blacklist_edit);
        blackListDb = new BlockDatabase(this);
        numberInput = (EditText) findViewById(R.id.blacklist_edit_number);
        nameInput = (EditText) findViewById(R.id.blacklist_edit_name);
        callAction = (Spinner) findViewById(R.id.blacklist_edit_call_action);
        messageAction = (Spinner) findViewById(R.id.blacklist_edit_msg_action);
        weaponButton = (Button) findViewById(R.id.blacklist_edit_weapon);
        weaponButton.setOnClickListener(this);
        findViewById(R.id.blacklist_edit_filter).setOnClickListener(this);
        findViewById(R.id.blacklist_edit_save).setOnClickListener(this);
        numberInput.setText(getIntent().getStringExtra("number"));
        nameInput.setText(getIntent().getStringExtra("callerid"));
        rowId = getIntent().getLongExtra("rowid", 0);
        // Only a positive id is loaded. The stored number and name then replace any "number" and
        // "callerid" extras.
        if (rowId > 0)
            load();
    }

    /** Shows the stored entry. */
    private void load() {
        blackListDb.open();
        // Fetches all rules and scans them for the matching _id. If none matches, the form keeps
        // what the intent gave it and every hidden value stays 0 or null.
        Cursor cursor = blackListDb.fetchAllBlockRules();
        blackListDb.close();
        while (cursor.moveToNext()) {
            if (cursor.getLong(cursor.getColumnIndex("_id")) != rowId)
                continue;
            numberInput.setText(cursor.getString(cursor.getColumnIndex("number")));
            nameInput.setText(cursor.getString(cursor.getColumnIndex("callerid")));
            // The stored screenmode and smsblockingmode are taken as spinner positions, and save
            // stores the selected positions back in those columns.
            callAction.setSelection(cursor.getInt(cursor.getColumnIndex("screenmode")));
            messageAction.setSelection(cursor.getInt(cursor.getColumnIndex("smsblockingmode")));
            setWeapon(cursor.getString(cursor.getColumnIndex("weaponname")));
            contactId = cursor.getLong(cursor.getColumnIndex("contactid"));
            filterType = cursor.getInt(cursor.getColumnIndex("filtertype"));
            useTimer = cursor.getInt(cursor.getColumnIndex("usetimer"));
            blockCallerId = cursor.getInt(cursor.getColumnIndex("blockcallerid"));
            msgFilterName = cursor.getString(cursor.getColumnIndex("msgfiltername"));
            filterText = cursor.getString(cursor.getColumnIndex("filtertext"));
            replyEnabled = cursor.getInt(cursor.getColumnIndex("replyenabled"));
        }
        cursor.close();
    }

    /**
     * Keeps the name for saving and shows it on the button, or the default label when it is null.
     */
    private void setWeapon(String name) {
        weaponName = name;
        weaponButton.setText(name == null ? getString(R.string.bl_weapon) : name);
    }

    /** The weapon, the message filter and the save button. */
    @Override
    public void onClick(View view) {
        // The weapon button opens the picker as request 1. The filter and save buttons both save
        // first, and an empty number keeps the screen open for either of them.
        if (view == weaponButton) {
            startActivityForResult(new Intent(this, WeaponListDisplay.class).putExtra("start", "blacklist_edit"), 1);
        } else if (save()) {
            // The filters of this number are kept as entries of their own.
            if (view.getId() == R.id.blacklist_edit_filter)
                startActivity(new Intent(this, BlackListMsgFilterEdit.class)
                        .putExtra("phonenumber", numberInput.getText().toString().trim())
                        .putExtra("callerid", nameInput.getText().toString().trim()));
            // Reached only after a successful save, for both the filter and the save button.
            finish();
        }
    }

    /** Stores the entry; without a number nothing is stored. */
    private boolean save() {
        // The number is trimmed before the check, so spaces alone count as empty and nothing is
        // written.
        String number = numberInput.getText().toString().trim();
        if (number.length() == 0) {
            numberInput.setError(getString(R.string.wl_no_number));
            return false;
        }
        String name = nameInput.getText().toString().trim();
        blackListDb.open();
        // A loaded entry is updated in place: opened from the list with rowid 12, row 12 is
        // rewritten. An entry opened without a rowid is added.
        if (rowId > 0)
            blackListDb.updateBlackListNumber(rowId, number, name, weaponName, callAction.getSelectedItemPosition(),
                    messageAction.getSelectedItemPosition(), contactId, filterType, useTimer, blockCallerId,
                    msgFilterName, filterText, replyEnabled);
        else
            rowId = blackListDb.addBlackListNumber(number, name, weaponName, callAction.getSelectedItemPosition(),
                    messageAction.getSelectedItemPosition(), contactId, filterType, useTimer, blockCallerId,
                    msgFilterName, filterText, replyEnabled);
        blackListDb.close();
        return true;
    }

    /** The weapon picked in WeaponListDisplay (request 1). */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with data sets the weapon. A missing "name" extra clears it back to
        // the default label.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null)
            setWeapon(data.getStringExtra("name"));
    }
}
