package com.telledex.punchback.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telledex.punchback.blockingops.PunchBackSetup;

/**
 * The launcher entry: opens the home screen. Disabling this component hides the launcher icon.
 */
public class ECBMain extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, PunchBackSetup.class));
        finish();
    }
}
