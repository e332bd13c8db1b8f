/*
 * Tests profile rules, contact-group rules and calendar schedules. Before each test, FakeProvider
 * is registered for the contacts and calendar authorities, so rows can be inserted through the
 * content resolver. The helpers event() and profile() add calendar instances and saved profiles.
 * The tests then ask ProfileBlockManager, GroupBlockManager and ProfileRuleChecker which rule a
 * number matches and which current event description applies, and drive the list and settings
 * screens that add, delete or untick entries. Event times are set relative to `now`, taken when
 * the test instance is built.
 */
package com.telledex.punchback.profileblocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.EditText;

import com.telledex.punchback.Start;
import com.telledex.punchback.blockingops.ProfileListDisplay;
import com.telledex.punchback.groups.data.GroupBlockManager;
import com.telledex.punchback.groups.data.GroupBlockRule;
import com.telledex.punchback.groups.main.GroupListWnd;
import com.telledex.punchback.main.App;
import com.telledex.punchback.profileblocker.data.ProfileBlockManager;
import com.telledex.punchback.profileblocker.data.ProfileBlockRule;
import com.telledex.punchback.profileblocker.profilelistwnd.ProfileListWnd;
import com.telledex.punchback.profileblocker.schedule.ProfileRuleChecker;
import com.telledex.punchback.res.ViewIds;
import com.telledex.punchback.setup.ConfigurationProfile;
import com.telledex.punchback.util.CalendarUris;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ProfilesAndGroupsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The managers come from the App singleton, so saved rules go through the app's own storage.
     */
    private final ProfileBlockManager profiles = App.getInstance().getProfileBlockManager();
    /**
     * Fixed when the instance is built, so every event in one test is placed relative to the same
     * moment.
     */
    private final long now = System.currentTimeMillis();

    @Before
    public void deviceProviders() {
        // Each registration creates a new provider whose onCreate builds empty in-memory tables.
        Robolectric.setupContentProvider(FakeProvider.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(FakeProvider.class, CalendarContract.AUTHORITY);
    }

    /** A two-minute event of the calendar. */
    private void event(long calendar, int visible, String description, long begin) {
        // Values go in as strings. The end is begin + 120000 ms, so an event beginning at now -
        // 60000 is running, while one at now - 7200000 ended long ago.
        FakeProvider.insert(context, CalendarUris.INSTANCES, "calendar_id", calendar, "visible", visible,
                "description", description, "begin", begin, "end", begin + 120000);
    }

    private long profile(String name, boolean blockOnce, String... numbers) {
        // Only the name, blockOnce and numbers vary. The numbers go into a new mutable ArrayList.
        return profiles.saveProfile(new ProfileBlockRule(0, name, 2, 1, blockOnce, false, false, false, false, "",
                new ArrayList<String>(Arrays.asList(numbers))));
    }

    @Test
    public void numberInProfileMatchesWhileItsCalendarScheduleIsActive() {
        // The number is stored with punctuation and looked up as +15551234567, so the lookup must
        // ignore formatting and the country code.
        profile("Work", false, "(555) 123-4567");
        ProfileBlockRule hit = profiles.findMatchingProfile("+15551234567", profiles.getProfiles(), null);
        assertEquals("Work", hit.getName());
        assertNull(profiles.findMatchingProfile("5559999999", profiles.getProfiles(), null));
        // With no events the check is false. One running event in visible calendar 1 makes it
        // true.
        assertFalse(ProfileRuleChecker.isInCalendarEvent(hit, context));
        event(1, 1, "", now - 60000);
        assertTrue(ProfileRuleChecker.isInCalendarEvent(hit, context));
    }

    @Test
    public void calendarCheckCountsCurrentEventsOfChosenCalendarsOnly() {
        // The Lunch event is over and must not count. Calendar 2's event is hidden and counts only
        // while "_calendar_2" is true.
        event(1, 1, "Lunch", now - 7200000); // over
        event(2, 0, "Hidden", now - 60000); // in a calendar the provider hides
        assertNull(ProfileRuleChecker.findScheduleDescription(null, context));
        SharedPreferences prefs = context.getSharedPreferences("blocker_preference", 0);
        prefs.edit().putBoolean("_calendar_2", true).commit();
        assertEquals("Hidden", ProfileRuleChecker.findScheduleDescription(null, context));
        prefs.edit().putBoolean("_calendar_2", false).commit();
        // A running event in visible calendar 4 with a null description is expected to give the
        // fixed text "no desciption", spelled as the code returns it.
        event(4, 1, null, now - 60000);
        assertEquals("no desciption", ProfileRuleChecker.findScheduleDescription(null, context));
    }

    @Test
    public void groupRuleMatchesTheNumbersOfItsGroupsContacts() {
        // Contact 1 is in group 7 with phone 555-123-4567, and contact 2 is in group 8.
        Object[][] rows = {{1, GroupMembership.CONTENT_ITEM_TYPE, 7}, {1, Phone.CONTENT_ITEM_TYPE, "555-123-4567"},
                {2, GroupMembership.CONTENT_ITEM_TYPE, 8}, {2, Phone.CONTENT_ITEM_TYPE, "5550001111"}};
        for (Object[] row : rows)
            FakeProvider.insert(context, ContactsContract.Data.CONTENT_URI, "contact_id", row[0], "mimetype", row[1], "data1", row[2]);
        GroupBlockManager manager = App.getInstance().getGroupBlockManager();
        manager.saveGroup(new GroupBlockRule(0, "Family", 7, 2, 0, false, false, ""));
        ArrayList<GroupBlockRule> rules = manager.getGroups();
        // The rule covers group 7 only. Its contact's number matches in spaced +1 form, while
        // group 8's contact and an unknown number give null.
        assertEquals("Family", manager.findMatchingGroup("+1 555 123 4567", rules).getName());
        assertNull(manager.findMatchingGroup("5550001111", rules)); // a contact of another group
        assertNull(manager.findMatchingGroup("5557770000", rules));
    }

    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adds a rule through the screen's dialog, sees it listed, then deletes it. */
    private void addListDelete(Class<?> type, String name) throws Exception {
        // The add button opens a name dialog, and positive saves the rule, which must show up as
        // the list's first item. Tapping that item opens a dialog whose neutral button deletes the
        // rule, leaving the list empty.
        ListActivity screen = (ListActivity) Start.open(new Intent(context, type));
        screen.findViewById(ViewIds.addRuleButton).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(ViewIds.ruleName)).setText(name);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(name, screen.getListAdapter().getItem(0));
        shadowOf(screen.getListView()).performItemClick(0);
        press(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(0, screen.getListAdapter().getCount());
    }

    @Test
    public void profileIsAddedListedAndDeleted() throws Exception {
        addListDelete(ProfileListWnd.class, "Work");
    }

    @Test
    public void groupRuleIsAddedForAContactGroupListedAndDeleted() throws Exception {
        // The group screen needs a contact group with id 7 titled Family before the rule can be
        // added.
        FakeProvider.insert(context, ContactsContract.Groups.CONTENT_URI, "_id", 7, "title", "Family");
        addListDelete(GroupListWnd.class, "Family");
    }

    @Test
    public void pickedProfileGetsTheCallersNumber() throws Exception {
        profile("Work", false);
        // The screen receives the caller's number and name as extras. Tapping the Work profile
        // must add the number to it and close the screen.
        ListActivity screen = (ListActivity) Start.open(new Intent(context, ProfileListDisplay.class)
                .putExtra("number", "5551234567").putExtra("callerid", "Ann"));
        shadowOf(screen.getListView()).performItemClick(0);
        assertEquals("Work", profiles.findMatchingProfile("+15551234567", profiles.getProfiles(), null).getName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void calendarUntickedInSettingsNoLongerCountsForSchedules() throws Exception {
        // Calendar 5 is visible, so its running Meeting counts before any setting is touched.
        FakeProvider.insert(context, CalendarUris.CALENDARS, "_id", 5, "calendar_displayName", "Work", "visible", 1);
        event(5, 1, "Meeting", now - 60000);
        assertEquals("Meeting", ProfileRuleChecker.findScheduleDescription(null, context));
        PreferenceActivity screen = (PreferenceActivity) Start.open(new Intent(context, ConfigurationProfile.class));
        // The settings screen shows a checkbox for the calendar, keyed "_calendar_5" and checked.
        // Unchecking it is enough for the next lookup to find nothing.
        CheckBoxPreference box = (CheckBoxPreference) screen.findPreference("_calendar_5");
        assertTrue(box.isChecked());
        box.setChecked(false);
        assertNull(ProfileRuleChecker.findScheduleDescription(null, context));
    }
}
