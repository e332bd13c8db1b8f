package com.telledex.punchback.blockingops;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.telledex.punchback.res.LayoutIds;
import com.telledex.punchback.res.StringIds;

/**
 * Asks for the blocker password before the home screen opens; the app's start comes here while the
 * password is on.
 */
public class PasswordDlg extends Activity {
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showDialog(1);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected Dialog onCreateDialog(int id) {
        View view = LayoutInflater.from(this).inflate(LayoutIds.passwordDlg, null);
        return new AlertDialog.Builder(this).setTitle(StringIds.enterPasswordTitle).setView(view)
                .setPositiveButton(android.R.string.ok, new PasswordClickListener(this, view)).create();
    }
}
