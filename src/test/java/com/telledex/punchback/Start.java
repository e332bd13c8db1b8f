package com.telledex.punchback;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.telledex.punchback.res.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Does the host's part: starts the app's launcher activity as a phone's launcher would, follows the
 * screens it opens, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /** Starts the activity that the intent names and follows each screen that one opens and closes for. */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return activity.isFinishing() && next != null ? open(next) : activity;
    }

    /** The launcher's tap on the app's icon. */
    public static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    @Test
    public void show() throws ClassNotFoundException {
        Activity screen = launch();
        System.out.println(screen.getTitle());
        GridView grid = (GridView) screen.findViewById(ViewIds.homeGrid);
        ListAdapter items = grid.getAdapter();
        for (int i = 0; i < items.getCount(); i++)
            System.out.println("  " + screen.getString((Integer) items.getItem(i)));
    }
}
