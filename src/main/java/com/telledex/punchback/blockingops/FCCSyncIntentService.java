/*
 * Service that syncs records from the FCC open data set through a Socrata consumer. It asks only
 * for rows with issue_type "Phone" and a non-null caller_id_number. Each start reads the "type"
 * extra. "query" fetches up to QUERY_LIMIT rows with id above last_id, in ascending id order.
 * "checkversion" asks for the highest matching id. The results go to callback objects that are
 * given this service. last_id is read from preferences in onCreate and saved with a sync time in
 * onDestroy, and the report database stays open between those two calls.
 */
package com.telledex.punchback.blockingops;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.telledex.punchback.fcc.FccReportDatabase;
import com.telledex.punchback.fcc.RoboCallData;
import com.socrata.android.client.Consumer;
import com.socrata.android.soql.Query;
import com.socrata.android.soql.clauses.Expression;
import com.socrata.android.soql.clauses.OrderDirection;

import java.util.ArrayList;

public class FCCSyncIntentService extends Service {
    public static final String LOG_TAG = FCCSyncIntentService.class.getSimpleName();
    public static final int CONTINUE_LOADING = 900;

    public Context m_ctx;
    public Handler m_handler;
    public String type;
    // The handler of the home screen that started this sync, told (911) once new reports are stored.
    public Messenger messenger;

    public String FCC_DOMAIN = "opendata.fcc.gov";
    public String FCC_FULL_URL = "https://opendata.fcc.gov/resource/sr6c-syda.json";
    public String APP_TOKEN = "YOUR_APP_TOKEN";
    public String DATA_SET = "sr6c-syda";

    public Consumer consumer;
    public Query query;
    /**
     * Page size: with QUERY_OFFSET at 0, each run returns at most 1000 rows.
     */
    public int QUERY_LIMIT = 1000;
    public int QUERY_OFFSET = 0;
    /**
     * Held as text and parsed with Long.parseLong in runQuery, so it must be a decimal number. It
     * defaults to "0" when no value is stored.
     */
    public String last_id;

    public ArrayList data = new ArrayList();
    public FccReportDatabase mDbHelper;

    public boolean m_bQueryRunning = false;
    public SharedPreferences.Editor editor;
    public SharedPreferences sharedPref;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate(){
        super.onCreate();

        m_ctx = this;
        // The "fcc_domain" preference can replace the domain, and FCC_DOMAIN is the fallback.
        consumer = new Consumer(getSharedPreferences("blocker_preference", Context.MODE_MULTI_PROCESS).getString("fcc_domain", FCC_DOMAIN), APP_TOKEN);
        m_bQueryRunning = false;

        sharedPref = getSharedPreferences("blocker_preference", Context.MODE_MULTI_PROCESS);
        editor = sharedPref.edit();
        last_id = sharedPref.getString("lastsyncid", "0");

        //Launch db
        mDbHelper = new FccReportDatabase(m_ctx);
        mDbHelper.open();

        _InitHandler();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        handleStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleStart(intent, startId);
        // START_STICKY lets the system restart the service with a null intent. handleStart then
        // keeps the type and messenger from the earlier start.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The stored value is compared before this run's last_id is saved, so message 911 goes out
        // only when last_id has changed and a messenger was passed in.
        if (messenger != null && !last_id.equals(sharedPref.getString("lastsyncid", "0")))
            try {
                messenger.send(Message.obtain(null, 911));
            } catch (RemoteException e) {
                // The home screen is gone.
            }
        // This save runs on every destroy, even if no query ran, so the sync time is renewed each
        // time.
        editor.putString("lastsyncid", last_id);
        editor.putLong("fcc_report_sync_time", System.currentTimeMillis());
        editor.commit();

        mDbHelper.close();
    }

    public void handleStart(Intent intent, int startId) {
        if(intent != null){
            type = intent.getStringExtra("type");
            messenger = intent.getParcelableExtra("messenger");
        }

        // A missing or unrecognised type runs no query, and the service stays started.
        if(type != null && type.compareTo("query") == 0){
            runQuery();
        }
        else if (type != null && type.compareTo("checkversion") == 0){
            runVersionCheckQuery();
        }
    }

    private void _InitHandler() {
        m_handler = new FccSyncHandler(this);
    }

    /**
     * Returns true whenever getActiveNetworkInfo returns an object, and false only when it returns
     * null.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null){
            return true;
        }
        else{
            return false;
        }
    }

    /**
     * Worked example: lastId 500 asks for the id and caller_id_number of matching rows with ids
     * above 500, sorted ascending, at most 1000 of them.
     */
    public Query buildQuery(long lastId){
        Query q = new Query(DATA_SET, RoboCallData.class);

        q.addWhere(Expression.and(
                Expression.gt("id", String.valueOf(lastId)),
                Expression.eq(
                        Expression.column("issue_type"),
                        Expression.quoted("Phone")
                ),
                Expression.isNotNull(Expression.column("caller_id_number"))
        ));

        q.addSelect(Expression.column("id"),
                Expression.column("caller_id_number"));

        q.addOrder(Expression.order("id", OrderDirection.ASC));

        q.setOffset(QUERY_OFFSET);
        q.setLimit(QUERY_LIMIT);

        return q;
    }

    /**
     * Uses the same filter as buildQuery without the id bound and selects only the maximum id,
     * which is mapped into FccSyncRecord.
     */
    public Query buildVersionCheckQuery(){
        Query qvc = new Query(DATA_SET, FccSyncRecord.class);

        qvc.addSelect(Expression.max(Expression.column("id")));

        qvc.addWhere(Expression.and(
                Expression.eq(
                        Expression.column("issue_type"),
                        Expression.quoted("Phone")
                ), Expression.isNotNull(
                        Expression.column("caller_id_number")
                )));

        return qvc;
    }

    public void runVersionCheckQuery(){
        query = buildVersionCheckQuery();
        consumer.getObjects(query, new FccSyncQueryCallback(this));
    }

    /**
     * Needs onCreate to have run first, because it uses the consumer and last_id set there. The
     * built query is also kept in the query field.
     */
    public void runQuery(){
        query = buildQuery(Long.parseLong(last_id));
        consumer.getObjects(query, new FccSyncDataCallback(this));
    }
}
