/*
 * Callback whose two methods record an outcome in two stores. a() resets the default-preferences
 * key "license_check_fails" to 0 and writes "pass" under "license_check" through the setup
 * screen's blocker editor. b() adds one to that count and writes "failed" under the same key.
 */
package com.telledex.punchback.blockingops;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.a.a.m;

final class LicenseCheckCallback implements m {
    final PunchBackSetup setup;

    @Override
    public final void a() {
        SharedPreferences sPreferences = PreferenceManager
                .getDefaultSharedPreferences(setup);
        SharedPreferences.Editor spEditor = sPreferences.edit();
        sPreferences.getInt("license_check_success", 1);
        spEditor.putInt("license_check_fails", 0);
        spEditor.apply();
        setup.blockerEditor.putString("license_check", "pass");
        // commit() writes synchronously, unlike the apply() used for the count, so the blocker
        // value is stored before the method returns.
        setup.blockerEditor.commit();
    }

    @Override
    public final void b() {
        SharedPreferences sPreferences = PreferenceManager
                .getDefaultSharedPreferences(setup);
        SharedPreferences.Editor spEditor = sPreferences.edit();
        // Each call raises the stored count by one, so a stored 3 becomes 4.
        int failed = sPreferences.getInt("license_check_fails", 1);
        failed++;
        spEditor.putInt("license_check_fails", failed);
        spEditor.apply();
        setup.blockerEditor.putString("license_check", "failed");
        setup.blockerEditor.commit();
    }

    private LicenseCheckCallback(PunchBackSetup setup) {
        this.setup = setup;
    }

    LicenseCheckCallback(PunchBackSetup punchbacksetup, byte byte1) {
        this(punchbacksetup);
    }
}
