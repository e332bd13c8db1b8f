/*
 * Tests the password flows of the settings screens and the startup password prompt. Each test taps
 * a preference with tap() and answers the dialogs that follow with answer(); both idle the main
 * looper, so the next dialog is showing before the next call. Results are read back from the
 * "blocker_preference" file: stored passwords, enabled flags and the launcher icon's presence. The
 * tests cover the blocker password and startup prompt, the hidden icon, the private SMS password
 * and that screen's reset menu.
 */
package com.telledex.punchback.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.telledex.punchback.Start;
import com.telledex.punchback.blockingops.PasswordDlg;
import com.telledex.punchback.blockingops.PunchBackSetup;
import com.telledex.punchback.res.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsPasswordTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("blocker_preference", Context.MODE_MULTI_PROCESS);

    /** Taps the preference with this key, as a finger on the settings list. */
    @SuppressWarnings("deprecation")
    public static void tap(Activity screen, String key) {
        PreferenceActivity settings = (PreferenceActivity) screen;
        // Finds the adapter position holding the same Preference object (compared by identity) and
        // clicks it. A key that is not listed clicks nothing.
        ListAdapter items = settings.getPreferenceScreen().getRootAdapter();
        for (int i = 0; i < items.getCount(); i++)
            if (items.getItem(i) == settings.findPreference(key))
                settings.getListView().performItemClick(null, i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the showing dialog's fields, in order, then presses one of its buttons. */
    static AlertDialog answer(int button, Object... fieldsAndTexts) {
        // The arguments alternate an Integer view id and its text. The dialog returned is the one
        // answered, not whatever shows next.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < fieldsAndTexts.length; i += 2)
            ((EditText) dialog.findViewById((Integer) fieldsAndTexts[i])).setText((String) fieldsAndTexts[i + 1]);
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    static AlertDialog showing() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void blockerPasswordIsSetChangedAndDisabled() throws Exception {
        ConfigurationUserSetup screen = (ConfigurationUserSetup) Start.open(new Intent(app, ConfigurationUserSetup.class));
        int newInput = ViewIds.newBlockerPasswordInput, confirm = ViewIds.confirmBlockerPasswordInput;
        tap(screen, "enableblockerpassword");
        answer(AlertDialog.BUTTON_POSITIVE); // the prompt leads to a new password, none being set
        // The confirmation differs from the new password, so nothing is stored and a retry prompt
        // follows.
        answer(AlertDialog.BUTTON_POSITIVE, newInput, "1234", confirm, "1243");
        assertFalse(prefs.contains("blockerpassword"));
        answer(AlertDialog.BUTTON_POSITIVE); // retry
        answer(AlertDialog.BUTTON_POSITIVE, newInput, "1234", confirm, "1234");
        assertEquals("1234", prefs.getString("blockerpassword", null));
        assertTrue(prefs.getBoolean("enableblockerpassword", false));

        // A change asks for the current password first; a wrong one is refused.
        tap(screen, "enableblockerpassword");
        // Two taps toggle the checked box off and on again; the dialog answered next follows them.
        tap(screen, "enableblockerpassword");
        answer(AlertDialog.BUTTON_POSITIVE);
        answer(AlertDialog.BUTTON_POSITIVE, ViewIds.currentPasswordInput, "4321");
        // After a wrong current password, the showing dialog has no new-password field, so the
        // flow went no further.
        assertNull(showing().findViewById(newInput));
        answer(AlertDialog.BUTTON_POSITIVE); // retry
        answer(AlertDialog.BUTTON_POSITIVE, ViewIds.currentPasswordInput, "1234");
        answer(AlertDialog.BUTTON_POSITIVE, newInput, "5678", confirm, "5678");
        assertEquals("5678", prefs.getString("blockerpassword", null));

        // Cancelling the new password turns the password off.
        tap(screen, "enableblockerpassword");
        tap(screen, "enableblockerpassword");
        answer(AlertDialog.BUTTON_POSITIVE);
        answer(AlertDialog.BUTTON_POSITIVE, ViewIds.currentPasswordInput, "5678");
        // Negative on the new-password dialog turns the password off, both in the preferences and
        // on the checkbox.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(prefs.getBoolean("enableblockerpassword", true));
        assertFalse(((CheckBoxPreference) screen.findPreference("enableblockerpassword")).isChecked());
    }

    @Test
    public void startAsksForTheBlockerPassword() throws Exception {
        prefs.edit().putBoolean("enableblockerpassword", true).putString("blockerpassword", "1234").commit();
        Activity screen = Start.launch();
        // With the password enabled, launching lands on PasswordDlg instead of the home screen.
        assertEquals(PasswordDlg.class, screen.getClass());
        // A wrong password closes the dialog without starting anything, and the kill-blocker
        // action is the first broadcast sent.
        answer(AlertDialog.BUTTON_POSITIVE, ViewIds.passwordEdit, "12345");
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("smsbox.action.KILLBLOCKER", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());

        screen = Start.launch();
        answer(AlertDialog.BUTTON_POSITIVE, ViewIds.passwordEdit, "1234");
        // The right password starts PunchBackSetup.
        assertEquals(PunchBackSetup.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hiddenIconComesBack() throws Exception {
        // A password is stored but not enabled, so the later launch goes straight to
        // PunchBackSetup.
        prefs.edit().putString("blockerpassword", "1234").commit();
        Activity screen = Start.open(new Intent(app, ConfigurationUserSetup.class));
        tap(screen, "hide_icon");
        answer(AlertDialog.BUTTON_POSITIVE);
        // Once hiding is confirmed, the package has no launch intent. A second tap and confirm
        // bring it back.
        assertNull(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        tap(screen, "hide_icon");
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(PunchBackSetup.class, Start.launch().getClass());
    }

    @Test
    public void privateSmsPasswordIsSetAndChanged() throws Exception {
        Activity screen = Start.open(new Intent(app, ConfigurationPrivateSmsNew.class));
        int newInput = ViewIds.newPasswordInput, confirm = ViewIds.confirmPasswordInput;
        tap(screen, "enablepassword");
        // With no password stored, the first dialog leads to setting one, and mismatched entries
        // store nothing.
        answer(AlertDialog.BUTTON_POSITIVE); // no password yet: set one
        answer(AlertDialog.BUTTON_POSITIVE, newInput, "abc", confirm, "abd");
        assertFalse(prefs.contains("currpassword"));
        answer(AlertDialog.BUTTON_POSITIVE); // retry
        answer(AlertDialog.BUTTON_POSITIVE, newInput, "abc", confirm, "abc");
        assertEquals("abc", prefs.getString("currpassword", null));
        assertTrue(prefs.getBoolean("enablepassword", false));
        // This screen writes enablepassword; enablesmspassword stays absent.
        assertFalse(prefs.contains("enablesmspassword"));

        tap(screen, "setsmspassword");
        // A wrong current password is refused before any new-password field appears.
        answer(AlertDialog.BUTTON_POSITIVE, ViewIds.currentPasswordInput, "abd");
        assertNull(showing().findViewById(newInput));
        answer(AlertDialog.BUTTON_POSITIVE); // retry
        answer(AlertDialog.BUTTON_POSITIVE, ViewIds.currentPasswordInput, "abc");
        answer(AlertDialog.BUTTON_POSITIVE, newInput, "xyz", confirm, "xyz");
        assertEquals("xyz", prefs.getString("currpassword", null));

        // The menu's reset clears this screen's settings and keeps other screens' ones.
        prefs.edit().putBoolean("block_all_call", true).commit();
        screen.onOptionsItemSelected(new RoboMenuItem(1));
        assertFalse(prefs.contains("enablepassword"));
        assertTrue(prefs.getBoolean("block_all_call", false));
    }
}
