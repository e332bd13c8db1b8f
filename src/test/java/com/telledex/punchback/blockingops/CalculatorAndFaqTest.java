/*
 * Tests two ways into the app that bypass the home grid: a calculator result broadcast that
 * carries a typed code, and the FAQ web page. The type helper sends the broadcast, idles the main
 * looper so the app's receiver runs, and returns the application shadow for reading the activity
 * or service that was started. With the password "4711" stored, the password alone opens the home
 * screen, the password followed by "1" starts the blocker service, and the password followed by
 * "0" stops it.
 */
package com.telledex.punchback.blockingops;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.telledex.punchback.Start;
import com.telledex.punchback.main.MainWnd;
import com.telledex.punchback.res.ViewIds;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class CalculatorAndFaqTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** What the calculator app broadcasts when = is pressed on the typed code. */
    private ShadowApplication type(String code) {
        app.sendBroadcast(new Intent("a0softus.calculator.result").putExtra("equal", code));
        // Idling runs the registered receiver on the main looper before the started activity or
        // service is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app);
    }

    @Test
    public void blockerPasswordOpensHomeAndStartsAndStopsBlocker() throws Exception {
        // commit writes the preferences synchronously, so the receiver reads the password on the
        // first broadcast.
        app.getSharedPreferences("blocker_preference", Context.MODE_MULTI_PROCESS).edit()
                .putString("blockerpassword", "4711").commit();
        Intent home = type("4711").getNextStartedActivity();
        assertEquals(MainWnd.class.getName(), home.getComponent().getClassName());
        // Following the home intent with Start.open ends on PunchBackSetup, so the screen it names
        // goes on to that one.
        assertEquals(PunchBackSetup.class, Start.open(home).getClass());
        assertEquals(PunchBackService.class.getName(), type("47111").getNextStartedService().getComponent().getClassName());
        assertEquals(PunchBackService.class.getName(), type("47110").getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void faqPageLoadsItsAsset() throws Exception {
        Operation page = Robolectric.buildActivity(Operation.class).setup().get();
        // The web view's last loaded URL points to the FAQ asset.
        String url = shadowOf((WebView) page.findViewById(ViewIds.operationWebView)).getLastLoadedUrl();
        assertEquals("file:///android_asset/FAQ.htm", url);
        // Removing the asset URL prefix leaves the asset path "FAQ.htm"; reading a first byte of
        // '<' shows the asset exists and starts with markup.
        try (InputStream asset = page.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertEquals('<', asset.read());
        }
    }
}
