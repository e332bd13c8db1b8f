/*
 * Checks the home screen the app reaches from its launch intent, under Robolectric. Each test
 * calls Start.launch, which builds the launch activity and, while the built screen is finishing
 * and has started another, goes on to that one, so the tests land on PunchBackSetup. The home
 * grid's adapter items are string resource ids and are compared with StringIds. A click on a grid
 * or toolbox position is checked by popping the next activity or service start that the activity's
 * shadow recorded.
 */
package com.telledex.punchback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.telledex.punchback.blacklist.BlackList;
import com.telledex.punchback.blacklist.EditWhiteListWnd;
import com.telledex.punchback.blockingops.DropLogTab;
import com.telledex.punchback.blockingops.PunchBackService;
import com.telledex.punchback.blockingops.PunchBackSetup;
import com.telledex.punchback.blockingops.WeaponListDisplay;
import com.telledex.punchback.groups.main.GroupListWnd;
import com.telledex.punchback.profileblocker.profilelistwnd.ProfileListWnd;
import com.telledex.punchback.setup.ConfigurationUserSetup;
import com.telledex.punchback.smsstart.PrivateSMSBoxStart;
import com.telledex.punchback.main.WhatIsNewWnd;
import com.telledex.punchback.setup.ConfigurationMonitor;
import com.telledex.punchback.res.StringIds;
import com.telledex.punchback.res.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    @Test
    public void launcherOpensHomeGridOfFullFlavour() throws Exception {
        Activity screen = Start.launch();
        assertEquals(PunchBackSetup.class, screen.getClass());
        // Items are string resource ids, so they compare directly with StringIds values;
        // Start.show casts the same items to Integer for getString.
        ListAdapter items = ((GridView) screen.findViewById(ViewIds.homeGrid)).getAdapter();
        // Ten positions: position 0 is the blocker's start/stop toggle, and positions 1 to 9 are
        // the ones clicked in gridStartsBlockerAndOpensEachScreen.
        assertEquals(10, items.getCount());
        assertEquals(StringIds.startBlocker, items.getItem(0));
        assertEquals(StringIds.privateMailbox, items.getItem(5));
        assertEquals(StringIds.weapons, items.getItem(9));
    }

    @Test
    public void toolboxOpensWhatIsNewAndMonitor() throws Exception {
        Activity screen = Start.launch();
        ListView toolbox = (ListView) screen.findViewById(ViewIds.toolboxList);
        toolbox.performItemClick(null, 2, 2);
        // getNextStartedActivity removes the start it returns, so the second click's intent is the
        // next one read.
        assertEquals(WhatIsNewWnd.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        toolbox.performItemClick(null, 3, 3);
        assertEquals(ConfigurationMonitor.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gridStartsBlockerAndOpensEachScreen() throws Exception {
        Activity screen = Start.launch();
        GridView grid = (GridView) screen.findViewById(ViewIds.homeGrid);
        grid.performItemClick(null, 0, 0);
        // Position 0 starts a service rather than an activity, and the same item's label then
        // changes to the stop text.
        assertEquals(PunchBackService.class.getName(), shadowOf(screen).getNextStartedService().getComponent().getClassName());
        assertEquals(StringIds.stopBlocker, grid.getAdapter().getItem(0));
        // Index i - 1 holds the screen expected for grid position i; the null at index 7 is
        // position 8, which shows a dialog instead, checked after the loop.
        Class<?>[] screens = { DropLogTab.class, ConfigurationUserSetup.class, BlackList.class, EditWhiteListWnd.class,
                PrivateSMSBoxStart.class, ProfileListWnd.class, GroupListWnd.class, null, WeaponListDisplay.class };
        for (int i = 1; i <= 9; i++) {
            grid.performItemClick(null, i, i);
            if (screens[i - 1] != null)
                assertEquals(screens[i - 1].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
        // This relies on position 8's dialog still being the latest dialog after position 9 has
        // been clicked.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
