package com.telledex.punchback.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telledex.punchback.blockingops.PasswordDlg;
import com.telledex.punchback.blockingops.PunchBackSetup;

/**
 * The launcher entry: opens the home screen, through the blocker password while it is on. Disabling
 * this component hides the launcher icon.
 */
public class ECBMain extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MainWnd opens once the calculator has checked the password, so only the launcher asks.
        boolean ask = getClass() == ECBMain.class
                && getSharedPreferences("blocker_preference", MODE_MULTI_PROCESS).getBoolean("enableblockerpassword", false);
        startActivity(new Intent(this, ask ? PasswordDlg.class : PunchBackSetup.class));
        finish();
    }
}
