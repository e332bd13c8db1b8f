package com.telledex.punchback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.telledex.punchback.blockingops.PunchBackSetup;
import com.telledex.punchback.main.WhatIsNewWnd;
import com.telledex.punchback.setup.ConfigurationMonitor;
import com.telledex.punchback.res.StringIds;
import com.telledex.punchback.res.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    @Test
    public void launcherOpensHomeGridOfFullFlavour() throws Exception {
        Activity screen = Start.launch();
        assertEquals(PunchBackSetup.class, screen.getClass());
        ListAdapter items = ((GridView) screen.findViewById(ViewIds.homeGrid)).getAdapter();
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
        assertEquals(WhatIsNewWnd.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        toolbox.performItemClick(null, 3, 3);
        assertEquals(ConfigurationMonitor.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
