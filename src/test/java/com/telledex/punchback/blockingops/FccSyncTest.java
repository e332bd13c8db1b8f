/*
 * Runs the FCC report sync service against a local HttpServer that serves a small id-keyed data
 * set. The server answers either a max(id) query or a page of rows after a given id, and it
 * records each page's start id and counts the max queries. syncFromHomeScreen launches the app,
 * takes the service intent that the app started, and runs the service until it stops itself. The
 * tests then check which pages were asked for, the lastsyncid preference, the toasts and
 * FccReportDatabase lookups. The setup points the service's fcc_domain preference at the local
 * server before any launch.
 */
package com.telledex.punchback.blockingops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.telledex.punchback.Start;
import com.telledex.punchback.fcc.FccReportDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class FccSyncTest {
    /**
     * Pulls the start id N out of the $where clause of a row request.
     */
    private static final Pattern AFTER_ID = Pattern.compile("id > (\\d+)");
    /** The local server's data set, id to caller_id_number. */
    private final TreeMap<Long, String> reports = new TreeMap<>();
    /** The id each row request asked to start after. */
    private final List<Long> pagesAfter = new ArrayList<>();
    /**
     * The number of max(id) requests the server has answered.
     */
    private int maxQueries;
    private HttpServer server;
    private Context context;
    private SharedPreferences prefs;

    @Before
    public void serve() throws IOException {
        // Port 0 lets the system pick a free port, which is read back when building fcc_domain.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/resource/sr6c-syda.json", this::answer);
        server.start();
        context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences("blocker_preference", Context.MODE_MULTI_PROCESS);
        // commit writes the preferences synchronously, so they are already in place when the app
        // launches.
        prefs.edit().putString("fcc_domain", "http://127.0.0.1:" + server.getAddress().getPort())
                .putBoolean("sync_fcc_spam_report", true).commit();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /** Answers max(id), or the rows after "id > N" in id order, up to $limit. */
    private synchronized void answer(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        // Keys are split from the raw query and only the values are URL-decoded, so the server
        // sees $where text such as "id > 7".
        for (String pair : exchange.getRequestURI().getRawQuery().split("&"))
            params.put(pair.split("=")[0], URLDecoder.decode(pair.split("=")[1], "UTF-8"));
        List<String> rows = new ArrayList<>();
        if (params.get("$select").startsWith("max(id)")) {
            maxQueries++;
            // Every test adds a report before syncing, because lastKey throws on an empty map.
            rows.add("{\"max_id\":\"" + reports.lastKey() + "\"}");
        } else {
            Matcher after = AFTER_ID.matcher(params.get("$where"));
            after.find();
            pagesAfter.add(Long.parseLong(after.group(1)));
            // tailMap with false excludes the start id, and rows stop at $limit. With ids 3, 7, 9
            // and a limit of 2, the page after 0 returns 3 and 7.
            for (Map.Entry<Long, String> row : reports.tailMap(pagesAfter.get(pagesAfter.size() - 1), false).entrySet())
                if (rows.size() < Integer.parseInt(params.get("$limit")))
                    rows.add("{\"id\":\"" + row.getKey() + "\",\"caller_id_number\":\"" + row.getValue() + "\"}");
        }
        byte[] body = ("[" + String.join(",", rows) + "]").getBytes("UTF-8");
        // The body length is sent up front, so the client reads exactly this JSON array.
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /** The sync the home screen starts, run until it stops itself, then destroyed as Android would. */
    private Intent syncFromHomeScreen(int pageSize) throws Exception {
        // Launching the home screen starts the sync service; its intent is taken back here and run
        // under the test's control.
        Start.launch();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        sync(start, pageSize);
        return start;
    }

    private void sync(Intent start, int pageSize) throws InterruptedException {
        ServiceController<FCCSyncIntentService> service = Robolectric.buildService(FCCSyncIntentService.class, start);
        // QUERY_LIMIT is set before create, so every page request uses the test's page size.
        service.get().QUERY_LIMIT = pageSize;
        service.create().startCommand(0, 1);
        // The main looper is drained every 5 ms until the service stops itself or 10 s pass, so a
        // stalled sync fails the assertions instead of hanging the test.
        for (long end = System.currentTimeMillis() + 10000;
                !shadowOf(service.get()).isStoppedBySelf() && System.currentTimeMillis() < end; Thread.sleep(5))
            shadowOf(Looper.getMainLooper()).idle();
        service.destroy();
    }

    @Test
    public void firstSyncStoresEveryPageAndFindsNumbersByLastTenDigits() throws Exception {
        reports.put(3L, "+1 (555) 123-4567");
        reports.put(7L, "555-000-1111");
        reports.put(9L, "2025550199");
        // With no lastsyncid stored, the home screen starts the sync as a full "query".
        assertEquals("query", syncFromHomeScreen(2).getStringExtra("type"));

        // Pages of 2: after 0 gives 3 and 7, after 7 gives 9, and after 9 gives an empty page that
        // ends the sync.
        assertEquals(Arrays.asList(0L, 7L, 9L), pagesAfter);
        assertEquals("9", prefs.getString("lastsyncid", null));
        assertTrue(ShadowToast.showedToast("FCC lastest report has been synced to the app, future updates will be synced automatically."));
        assertEquals("FCC lastest spam report has been synced to the app.", ShadowToast.getTextOfLatestToast());
        FccReportDatabase store = new FccReportDatabase(context);
        // "+1 (555) 123-4567" is found by its last ten digits, 5551234567.
        assertTrue(store.isReported("5551234567"));
        assertTrue(store.isReported("5550001111"));
        assertTrue(store.isReported("2025550199"));
        assertFalse(store.isReported("5559999999"));
        store.close();
    }

    @Test
    public void checkVersionSyncsOnlyWhenServerIsAhead() throws Exception {
        reports.put(5L, "5551112222");
        // The stored id already equals the server's max, so a check finds nothing newer.
        prefs.edit().putString("lastsyncid", "5").commit();
        Intent check = syncFromHomeScreen(1000);
        assertEquals("checkversion", check.getStringExtra("type"));
        // One max query and no page request means an up-to-date check downloads nothing and shows
        // no toast.
        assertEquals(1, maxQueries);
        assertTrue(pagesAfter.isEmpty());
        assertEquals(0, ShadowToast.shownToastCount());

        // The server is now ahead at 8. Rerunning the same checkversion intent fetches after 5,
        // which returns 8, then after 8, which returns nothing.
        reports.put(8L, "555-111-3333");
        sync(check, 1000);
        assertEquals(Arrays.asList(5L, 8L), pagesAfter);
        assertEquals("8", prefs.getString("lastsyncid", null));
        assertTrue(ShadowToast.showedToast("FCC Spam Report updated."));
        FccReportDatabase store = new FccReportDatabase(context);
        assertTrue(store.isReported("5551113333"));
        // Id 5 is at or below the stored lastsyncid, so it is never fetched into this empty store.
        assertFalse(store.isReported("5551112222"));
        store.close();
    }
}
