package com.telledex.punchback.blacklist;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;

import com.telledex.punchback.R;
import com.telledex.punchback.blockingops.BlockDatabase;

/**
 * Adds a message filter to the black list for the number in "phonenumber", or updates the filter
 * of that number and name: a named entry that blocks the number's messages of the filter's type
 * and text, at the times of its timers when "use timers" is ticked.
 */
public class BlackListMsgFilterEdit extends Activity {
    CompoundButton timerCheckBox;
    String phoneNumber;
    String filterName;
    int filterType;
    String forwarderEmail;
    SharedPreferences prefs;
    private String callerId;
    private String filterText;
    private EditText nameInput;
    private EditText textInput;
    private BlockDatabase filterDb;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.msg_filter_edit);
        prefs = getSharedPreferences("blocker_preference", MODE_MULTI_PROCESS);
        filterDb = new BlockDatabase(this);
        phoneNumber = getIntent().getStringExtra("phonenumber");
        callerId = getIntent().getStringExtra("callerid");
        nameInput = (EditText) findViewById(R.id.filter_name);
        textInput = (EditText) findViewById(R.id.filter_text);
        timerCheckBox = (CompoundButton) findViewById(R.id.filter_use_timer);
        ((Spinner) findViewById(R.id.filter_type)).setOnItemSelectedListener(new FilterTypeSelectedListener(this));
        findViewById(R.id.filter_timer_button).setOnClickListener(new FilterTimerOpenListener(this));
        findViewById(R.id.filter_save_button).setOnClickListener(new SaveFilterClickListener(this));
        findViewById(R.id.filter_close_button).setOnClickListener(new FinishClickListener(this));
    }

    /** Takes the name and text in; both are needed, else dialog 1 says so. */
    boolean isInputValid() {
        filterName = nameInput.getText().toString().trim();
        filterText = textInput.getText().toString().trim();
        if (filterName.length() > 0 && filterText.length() > 0)
            return true;
        showDialog(1);
        return false;
    }

    /**
     * Stores the filter as a black-list entry that blocks the number's messages (message action 1);
     * the entry of a filter of the same number and name is updated.
     */
    void saveFilter() {
        filterDb.open();
        long rowId = filterDb.findMessageFilter(phoneNumber, filterName);
        if (rowId > 0)
            filterDb.updateBlackListNumber(rowId, phoneNumber, callerId, null, 0, 1, 0L, filterType,
                    timerCheckBox.isChecked() ? 1 : 0, 0, filterName, filterText, 0);
        else
            filterDb.addBlackListNumber(phoneNumber, callerId, null, 0, 1, 0L, filterType,
                    timerCheckBox.isChecked() ? 1 : 0, 0, filterName, filterText, 0);
        filterDb.close();
    }

    /**
     * 1 the input is incomplete, 4 the timers are off, 7 the address to forward to (type 5), 8 where
     * replies come from (type 7), 9 the forwarding account.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setIcon(R.drawable.icon);
        View view;
        switch (id) {
        case 1:
            return builder.setTitle(R.string.mf_invalid_title).setMessage(R.string.mf_invalid_message)
                    .setPositiveButton(R.string.mf_edit, new DismissDialogClickListener(this))
                    .setNegativeButton(R.string.mf_discard, new FinishDialogListener(this)).create();
        case 4:
            return builder.setTitle(R.string.mf_timers).setMessage(R.string.mf_timer_off)
                    .setPositiveButton(android.R.string.ok, new DismissDialogClickListener(this)).create();
        case 7:
            view = View.inflate(this, R.layout.forward_email_dialog, null);
            return builder.setTitle(R.string.mf_email_title).setView(view)
                    .setPositiveButton(android.R.string.ok, new ForwarderEmailClickListener(this, view))
                    .setNegativeButton(android.R.string.cancel, new IgnoreDialogClickListener(this)).create();
        case 8:
            return builder.setTitle(R.string.bl_filter).setMessage(R.string.mf_reply_note)
                    .setPositiveButton(android.R.string.ok, new IgnoreDialogClickListener(this)).create();
        case 9:
            view = View.inflate(this, R.layout.forwarder_account_dialog, null);
            return builder.setTitle(R.string.mf_account_title).setView(view)
                    .setPositiveButton(android.R.string.ok, new ForwarderAccountListener(this, view))
                    .setNegativeButton(android.R.string.cancel, new IgnoreDialogClickListener(this)).create();
        default:
            return null;
        }
    }
}
