package com.telledex.punchback;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.telledex.punchback.blockingops.PunchBackSetup;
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
}
