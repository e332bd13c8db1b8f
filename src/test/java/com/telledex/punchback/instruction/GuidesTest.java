/*
 * Robolectric tests for the guide and info screens. Each test opens its activity with open(),
 * clicks views by id with click(), and answers the dialog on top with answer(); both helpers idle
 * the main looper, so posted work and dialogs appear before the next step. The tests check step
 * navigation in the three step guides, the intro pager's buttons, the item counts of the about and
 * device-issue lists, and the password and idle-timeout keys that the private SMS security options
 * write to the screen's preferences.
 */
package com.telledex.punchback.instruction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telledex.punchback.Start;
import com.telledex.punchback.res.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GuidesTest {
    private static Activity open(Class<? extends Activity> type) throws Exception {
        // Builds an intent for the type on the application, and Start.open turns it into a running
        // activity.
        return Start.open(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses a button of the dialog on top, after typing text into its fields. */
    private static void answer(int button, int field, String text) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // A field of 0 means nothing is typed, and the text is then ignored. For the password
        // field, the same text also goes into the confirm field so the two match.
        if (field != 0) ((EditText) d.findViewById(field)).setText(text);
        if (field == ViewIds.passwordInput) ((EditText) d.findViewById(ViewIds.passwordConfirmInput)).setText(text);
        d.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void stepGuidesGoForwardAndBackAndCloseAtTheirEnds() throws Exception {
        // All three guides are GuideStepWnd, with its currentStep and stepCount fields, so one
        // loop covers them.
        for (Class<? extends Activity> type : new Class[] {GuideWhiteListWnd.class, GuideProfileWnd.class, GuidePrivateSmsWnd.class}) {
            GuideStepWnd g = (GuideStepWnd) open(type);
            TextView text = (TextView) g.findViewById(ViewIds.guideStepText);
            String first = text.getText().toString();
            click(g, ViewIds.guideNext);
            // Steps count from 1, so a single Next from the start gives step 2.
            assertEquals(2, g.currentStep);
            click(g, ViewIds.guidePrev);
            assertEquals(first, text.getText().toString());
            while (g.currentStep < g.stepCount) click(g, ViewIds.guideNext);
            assertEquals("Step 4 of 4", ((TextView) g.findViewById(ViewIds.guideStepNumber)).getText().toString());
            // Next on the last step asks for confirmation. Negative keeps the guide open, and a
            // second Next followed by positive closes it.
            click(g, ViewIds.guideNext);
            answer(AlertDialog.BUTTON_NEGATIVE, 0, null);
            assertFalse(g.isFinishing());
            click(g, ViewIds.guideNext);
            answer(AlertDialog.BUTTON_POSITIVE, 0, null);
            assertTrue(type.getSimpleName(), g.isFinishing());
            // A fresh guide is on its first step, where Prev closes it.
            g = (GuideStepWnd) open(type);
            click(g, ViewIds.guidePrev);
            assertTrue(g.isFinishing());
        }
    }

    @Test
    public void safeCallGuideClosesOnConfirm() throws Exception {
        Activity g = open(GuideWhiteListWndSafeCall.class);
        click(g, ViewIds.safeCallButton);
        answer(AlertDialog.BUTTON_POSITIVE, 0, null);
        assertTrue(g.isFinishing());
    }

    @Test
    public void introPagerMovesPageByPageAndDoneClosesIt() throws Exception {
        PagerActivity p = (PagerActivity) open(PagerActivity.class);
        // Six pages, indices 0 to 5. Each Next moves one page, and Done stays hidden until the
        // last page, where Next is hidden instead.
        assertEquals(6, p.viewPager.getAdapter().getCount());
        for (int page = 1; page < 6; page++) {
            assertEquals(View.GONE, p.doneButton.getVisibility());
            click(p, ViewIds.pagerNext);
            assertEquals(page, p.viewPager.getCurrentItem());
        }
        assertEquals(View.VISIBLE, p.doneButton.getVisibility());
        assertEquals(View.GONE, p.nextButton.getVisibility());
        click(p, ViewIds.pagerDone);
        assertTrue(p.isFinishing());
    }

    @Test
    public void aboutAndDeviceIssueListsShowTheirItems() throws Exception {
        // The "Default SMS app" flag is stored before either screen opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("blocker_preference", Context.MODE_MULTI_PROCESS)
                .edit().putBoolean("Default SMS app", true).commit();
        ListAdapter about = ((AboutWnd) open(AboutWnd.class)).getListAdapter();
        assertEquals(3, about.getCount());
        ListView list = ((GuideDeviceIssueWnd) open(GuideDeviceIssueWnd.class)).getListView();
        assertEquals(4, list.getAdapter().getCount());
        // Passing a null convertView makes the adapter inflate a new row. Row 1 must show the next
        // icon and row 0 must not.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Default SMS app", ((TextView) row.findViewById(ViewIds.listItemTitle)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(ViewIds.listItemNextIcon).getVisibility());
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(ViewIds.listItemNextIcon).getVisibility());
    }

    @Test
    public void securityOptionsSetCheckAndChangeThePasswordTheMailboxReads() throws Exception {
        GuidePrivateSmsSecurityOptWnd w = (GuidePrivateSmsSecurityOptWnd) open(GuidePrivateSmsSecurityOptWnd.class);
        SharedPreferences prefs = w.preferences;
        ListView list = w.getListView();
        // Item 0 with no password stored opens the new-password dialog. answer() fills both
        // password fields.
        list.performItemClick(null, 0, 0);
        answer(AlertDialog.BUTTON_POSITIVE, ViewIds.passwordInput, "one");
        assertEquals("one", prefs.getString("currpassword", null));
        assertTrue(prefs.getBoolean("enablepassword", false));
        // With enablepassword cleared, the same item asks for the current password first. A wrong
        // one brings a message dialog, which is then dismissed.
        prefs.edit().putBoolean("enablepassword", false).commit();
        list.performItemClick(null, 0, 0);
        answer(AlertDialog.BUTTON_POSITIVE, ViewIds.passwordCheckInput, "two");
        assertEquals("The password is wrong.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        answer(AlertDialog.BUTTON_POSITIVE, 0, null);
        list.performItemClick(null, 0, 0);
        // The right current password leads on to the new-password dialog, and saving there sets
        // enablepassword again.
        answer(AlertDialog.BUTTON_POSITIVE, ViewIds.passwordCheckInput, "one");
        answer(AlertDialog.BUTTON_POSITIVE, ViewIds.passwordInput, "two");
        assertEquals("two", prefs.getString("currpassword", null));
        assertTrue(prefs.getBoolean("enablepassword", false));
        list.performItemClick(null, 1, 0);
        // Item 1 sets the idle timeout, which is stored as the string "5", not as a number.
        answer(AlertDialog.BUTTON_POSITIVE, ViewIds.idleTimeoutInput, "5");
        assertEquals("5", prefs.getString("idletimeout", null));
        assertTrue(prefs.getBoolean("idletimeoutenabled", false));
    }
}
