package com.telledex.punchback.blockingops;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RemoteViews;

import com.telledex.punchback.main.App;
import com.telledex.punchback.res.DrawableIds;
import com.telledex.punchback.res.LayoutIds;
import com.telledex.punchback.res.StringIds;
import com.telledex.punchback.res.ViewIds;
import com.telledex.punchback.util.DeviceUtil;

/**
 * The home screen: the grid of the app's screens with the blocker's start/stop item, and the
 * toolbox below it.
 */
public class PunchBackSetup extends Activity {
    SharedPreferences blockerPrefs;
    SharedPreferences.Editor blockerEditor;
    SharedPreferences.Editor startEditor;
    Handler handler;
    boolean lowProfileMode;
    boolean serviceRunning;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        blockerPrefs = getSharedPreferences("blocker_preference", Context.MODE_MULTI_PROCESS);
        blockerEditor = blockerPrefs.edit();
        startEditor = blockerPrefs.edit();
        handler = new SetupMessageHandler(this);
        lowProfileMode = blockerPrefs.getBoolean("low_profile_mode", false);
        serviceRunning = App.getInstance().isServiceEnabled();

        setContentView(LayoutIds.punchbackSetup);
        buildHomeGrid();
        ListView toolbox = (ListView) findViewById(ViewIds.toolboxList);
        toolbox.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new String[] {
                getString(StringIds.feedback), getString(StringIds.help), getString(StringIds.whatIsNew),
                getString(StringIds.monitor) }));

        // The first-run tour, once the grid is laid out.
        handler.sendEmptyMessageDelayed(910, 1000);
        // The FCC spam report: its first sync pages the whole report in, later ones fetch only what is new.
        if (blockerPrefs.getBoolean("sync_fcc_spam_report", false))
            startService(new Intent(this, FCCSyncIntentService.class).putExtra("type",
                    blockerPrefs.contains("lastsyncid") ? "checkversion" : "query"));
    }

    boolean isServiceRunning() {
        return serviceRunning;
    }

    /** Fills the grid with this flavour's items; the first starts or stops the blocker. */
    void buildHomeGrid() {
        int toggleIcon = serviceRunning ? DrawableIds.stopIcon : DrawableIds.startIcon;
        int toggleLabel = serviceRunning ? StringIds.stopBlocker : StringIds.startBlocker;
        int[] icons;
        int[] labels;
        if (App.getInstance().isDoNotDisturbApp()) {
            icons = new int[] { toggleIcon, DrawableIds.settingsIcon, DrawableIds.logIcon, DrawableIds.blacklistIcon,
                    DrawableIds.whitelistIcon, DrawableIds.backupIcon, DrawableIds.feedbackIcon, DrawableIds.helpIcon,
                    DrawableIds.whatsNewIcon };
            labels = new int[] { toggleLabel, StringIds.generalSettings, StringIds.blockLog, StringIds.blacklist,
                    StringIds.whitelist, StringIds.backup, StringIds.feedback, StringIds.help, StringIds.whatIsNew };
        } else {
            icons = new int[] { toggleIcon, DrawableIds.logIcon, DrawableIds.settingsIcon, DrawableIds.blacklistIcon,
                    DrawableIds.whitelistIcon, DrawableIds.mailboxIcon, DrawableIds.profilesIcon, DrawableIds.groupsIcon,
                    DrawableIds.backupIcon, DrawableIds.weaponsIcon };
            labels = new int[] { toggleLabel, StringIds.blockLog, StringIds.generalSettings, StringIds.blacklist,
                    StringIds.whitelist, StringIds.privateMailbox, StringIds.profiles, StringIds.contactGroups,
                    StringIds.backup, StringIds.weapons };
        }
        GridView grid = (GridView) findViewById(ViewIds.homeGrid);
        grid.setAdapter(new ImageTextAdapter(this, icons, labels));
    }

    /** Shows that the blocker is on; tapping the notification opens this screen. */
    void showStatusNotification() {
        PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this, PunchBackSetup.class),
                PendingIntent.FLAG_IMMUTABLE);
        Notification notification = DeviceUtil.newNotification(this).setSmallIcon(DrawableIds.icon)
                .setContentTitle(getString(StringIds.blockerOn))
                .setContent(new RemoteViews(getPackageName(), LayoutIds.statusNotification))
                .setContentIntent(open).setOngoing(true).build();
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(LayoutIds.statusNotification, notification);
    }

    /** The setup work of message 901, run off the UI thread; 904 then closes its progress dialog. */
    static void access$1500(PunchBackSetup setup) {
        setup.handler.sendEmptyMessage(904);
    }

    /** Switches the screen to the blocker's running or stopped state. */
    static void access$1700(PunchBackSetup setup, boolean running) {
        setup.serviceRunning = running;
        setup.buildHomeGrid();
    }

    /** The do-not-disturb flavour's form of access$1700. */
    static void access$1800(PunchBackSetup setup, boolean running) {
        access$1700(setup, running);
    }
}
