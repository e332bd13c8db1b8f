/*
 * Builds the home screen and, in onCreate, starts the app's startup chain: preferences, a handler
 * for numbered messages, the grid and toolbox, background threads, a database check, the licence
 * verdict, start warnings, billing, ads and a download receiver. Steps reach that handler as
 * numbered messages such as 901, 904, 905 and 910, including from checkDatabases off the UI
 * thread, and the FCC sync service reaches it through a Messenger. Dialogs are built by id in
 * onCreateDialog. serviceRunning decides the grid's first item, and setServiceRunning rebuilds the
 * grid whenever it changes.
 */
package com.telledex.punchback.blockingops;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Messenger;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.provider.Telephony;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;

import com.amazon.device.ads.AdTargetingOptions;
import com.amazon.device.ads.InterstitialAd;
import com.google.android.a.a.LicenseChecker;
import com.telledex.punchback.billing.BillingHelper;
import com.telledex.punchback.billing.InventoryListener;
import com.telledex.punchback.main.App;
import com.telledex.punchback.res.DrawableIds;
import com.telledex.punchback.res.LayoutIds;
import com.telledex.punchback.res.StringIds;
import com.telledex.punchback.res.ViewIds;
import com.telledex.punchback.util.DeviceUtil;

import java.io.File;

/**
 * The home screen: the grid of the app's screens with the blocker's start/stop item, and the
 * toolbox below it.
 */
public class PunchBackSetup extends Activity {
    /**
     * Opened with MODE_MULTI_PROCESS on the same blocker_preference file that licenseMessage, the
     * service and the log screen use, so this call rereads values written by other processes.
     */
    SharedPreferences blockerPrefs;
    /**
     * Each edit() call returns its own editor, so blockerEditor and startEditor hold separate
     * pending changes, each written only by its own commit or apply.
     */
    SharedPreferences.Editor blockerEditor;
    SharedPreferences.Editor startEditor;
    /**
     * Receives the numbered messages sent below and, wrapped in a Messenger, the replies of the
     * FCC sync service.
     */
    Handler handler;
    /**
     * Read once here; a later change to low_profile_mode is not seen until the screen is created
     * again.
     */
    boolean lowProfileMode;
    /**
     * Starts from App's view of the service and changes only through setServiceRunning, which also
     * rebuilds the grid.
     */
    boolean serviceRunning;
    /**
     * Set only when the CallBlocker database exists, just before message 901; otherwise it stays
     * null.
     */
    ProgressDialog progressDialog;
    /**
     * Replaced on every onRestart by a fresh helper, so it refers to the latest store connection.
     */
    BillingHelper billingHelper;
    InventoryListener billingListener;
    LicenseChecker licenseChecker;
    LicenseCheckCallback licenseCallback;
    // A download of the app's update, installed by downloadReceiver once complete.
    long downloadId;
    DownloadManager downloadManager;
    /**
     * Registered in onCreate and unregistered in onDestroy; those two calls must stay paired.
     */
    DownloadCompleteReceiver downloadReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        blockerPrefs = getSharedPreferences("blocker_preference", Context.MODE_MULTI_PROCESS);
        blockerEditor = blockerPrefs.edit();
        startEditor = blockerPrefs.edit();
        handler = new SetupMessageHandler(this);
        lowProfileMode = blockerPrefs.getBoolean("low_profile_mode", false);
        serviceRunning = App.getInstance().isServiceEnabled();

        // The layout must be set before buildHomeGrid and the findViewById calls below, which
        // would find no views without it.
        setContentView(LayoutIds.punchbackSetup);
        buildHomeGrid();
        ListView toolbox = (ListView) findViewById(ViewIds.toolboxList);
        // The toolbox's four rows in order: feedback, help, what is new, monitor;
        // SetupSecondaryMenuListener receives taps on them.
        toolbox.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new String[] {
                getString(StringIds.feedback), getString(StringIds.help), getString(StringIds.whatIsNew),
                getString(StringIds.monitor) }));
        toolbox.setOnItemClickListener(new SetupSecondaryMenuListener(this));

        // The first-run tour, once the grid is laid out.
        handler.sendEmptyMessageDelayed(910, 1000);
        // The FCC spam report: its first sync pages the whole report in, later ones fetch only what is new.
        if (blockerPrefs.getBoolean("sync_fcc_spam_report", false))
            startService(new Intent(this, FCCSyncIntentService.class).putExtra("messenger", new Messenger(handler))
                    .putExtra("type", blockerPrefs.contains("lastsyncid") ? "checkversion" : "query"));

        // Each creation of this screen starts these five threads anew; they run alongside the rest
        // of onCreate, so nothing after this line may count on their work being done.
        new SetupInitThread(this).start();
        new SetupBackgroundThread(this).start();
        new SetupJobThread(this).start();
        new SetupRefreshThread(this).start();
        new InstructionLoopThread(this).start();
        // The check runs only when the main CallBlocker database exists; a fresh install with none
        // skips both the progress dialog and message 901.
        if (getDatabasePath("CallBlocker").exists()) {
            progressDialog = ProgressDialog.show(this, null, getString(StringIds.checkingData));
            handler.sendEmptyMessage(901);
        }

        // Example: license_check "failed" with three recorded fails gives 907, with one fail gives
        // 906; any other state gives 0 and no message.
        int licenseMessage = licenseMessage(this);
        if (licenseMessage != 0)
            handler.sendEmptyMessage(licenseMessage);
        // After 907 the start warnings are skipped; they are also skipped while addingtoaccesslist
        // is set, when onResume shows dialog 31 instead.
        if (licenseMessage != 907 && !blockerPrefs.getBoolean("addingtoaccesslist", false))
            showStartWarning();
        licenseChecker = new LicenseChecker(this);
        licenseCallback = new LicenseCheckCallback(this, (byte) 0);
        new SecondaryTaskThread(this).start();

        billingHelper = new BillingHelper(this);
        billingListener = new SetupInventoryListener(this);
        billingHelper.startSetup(new BillingPurchaseListener(this));
        // The interstitial is loaded only on Amazon free builds, with SetupAdListener attached to
        // it.
        if (App.getInstance().isAmazonBuild() && App.getInstance().isFreeVersion()) {
            InterstitialAd ad = new InterstitialAd(this);
            ad.setListener(new SetupAdListener(this));
            ad.loadAd(new AdTargetingOptions());
        }

        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        downloadReceiver = new DownloadCompleteReceiver(this);
        IntentFilter downloads = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Context.RECEIVER_EXPORTED exists only from API 33 (TIRAMISU), so older releases use the
        // two-argument registerReceiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            registerReceiver(downloadReceiver, downloads, Context.RECEIVER_EXPORTED);
        else
            registerReceiver(downloadReceiver, downloads);
    }

    /** The last licence check's refusal: a warning (906) the first time, then the app stops (907); 0 if it passed. */
    static int licenseMessage(Context context) {
        // Reads two files: license_check from blocker_preference and the fail count from the
        // default preferences. Any value but "failed", including none, gives 0; otherwise a count
        // above 2 gives 907, and a count of 2 or less, or none (default 1), gives 906.
        return !"failed".equals(context.getSharedPreferences("blocker_preference", Context.MODE_MULTI_PROCESS)
                .getString("license_check", null)) ? 0
                : PreferenceManager.getDefaultSharedPreferences(context).getInt("license_check_fails", 1) > 2 ? 907 : 906;
    }

    /** Shows each warning that its key still asks for, in this order. */
    private void showStartWarning() {
        // Read once; it chooses between dialogs 42 and 6, so at most one of those two can appear.
        boolean messageBlocking = blockerPrefs.getBoolean("enable_msg_blocking", false);
        // Only on Android 5.0 and later, while show_5_0_notification_info is unset or true and
        // PunchBack is not among the notification listeners; 908 goes through the handler rather
        // than straight to a dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && blockerPrefs.getBoolean("show_5_0_notification_info", true)
                && !hasNotificationAccess())
            handler.sendEmptyMessage(908);
        // Each showDialog opens its own window, so several warnings can be open at once, the
        // latest on top.
        if (!messageBlocking && !blockerPrefs.getBoolean("do_not_warn_sms_instruction", false))
            showDialog(42);
        // Only when blocking is on, the platform supports a default SMS app, PunchBack is not that
        // app, and the warning is still wanted.
        if (messageBlocking && App.getInstance().supportsDefaultSmsApp()
                && !getPackageName().equals(Telephony.Sms.getDefaultSmsPackage(this))
                && blockerPrefs.getBoolean("show_default_sms_warning", true))
            showDialog(6);
        // Each of these two warnings appears only when its app is installed and its key is unset
        // or true; both can appear together.
        if (isInstalled("com.jb.gosms") && blockerPrefs.getBoolean("gosms_warning", true))
            showDialog(40);
        if (isInstalled("com.handcent.nextsms") && blockerPrefs.getBoolean("handcent_warning", true))
            showDialog(41);
        // Unless the user turned it off, the manufacturer reminder goes through the handler as
        // 903.
        if (!blockerPrefs.getBoolean("do_not_show_manufacturer_reminder", false))
            handler.sendEmptyMessage(903);
    }

    /**
     * True only when the secure setting lists a listener of this package; a null setting counts as
     * false.
     */
    private boolean hasNotificationAccess() {
        String listeners = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
        return listeners != null && listeners.contains(getPackageName());
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package it cannot find, which is read as
     * not installed.
     */
    private boolean isInstalled(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * onResume also runs right after onCreate, so a set flag shows dialog 31 on a fresh start too;
     * it stops once access is granted or the flag is cleared.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Back from the notification access settings: asks whether PunchBack was added.
        if (blockerPrefs.getBoolean("addingtoaccesslist", false) && !hasNotificationAccess())
            showDialog(31);
    }

    /**
     * Each restart builds a new helper and stores it in the field, and BillingCallbackListener
     * gets that same helper.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from another screen, perhaps the upgrade screen: asks the store again.
        BillingHelper helper = new BillingHelper(this);
        billingHelper = helper;
        helper.startSetup(new BillingCallbackListener(this, helper));
    }

    /**
     * Must match the registration in onCreate; unregistering a receiver that is not registered
     * throws IllegalArgumentException.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    /**
     * The Activity builds each id's dialog once and reuses it, so a choice made while building, as
     * in case 14, holds for every later showing.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        // A new builder on each call, with the app name as the title of every dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(StringIds.app_name);
        switch (id) {
            case 2: // feedback
                return builder.setMessage(StringIds.feedbackMessage)
                        .setPositiveButton(StringIds.rate, new MarketLaunchListener(this))
                        .setNeutralButton(StringIds.emailComment, new RateDialogListener(this))
                        .setNegativeButton(StringIds.later, new IgnoreClickListener(this)).create();
            case 3: // the store link failed
                return builder.setMessage(StringIds.linkErrorMessage)
                        .setPositiveButton(StringIds.emailDeveloper, new LinkErrorDialogListener(this))
                        .setNegativeButton(android.R.string.cancel, new LinkErrorCancelListener(this)).create();
            case 6: // default SMS app
                return builder.setMessage(StringIds.defaultSmsMessage)
                        .setPositiveButton(StringIds.change, new ChangeDefaultSmsAppListener(this))
                        .setNegativeButton(StringIds.dontShowAgain, new ClearDefaultSmsWarningListener(this))
                        .setNeutralButton(StringIds.later, new DefaultSmsLaterListener(this)).create();
            case 10: // data to back up
                return builder.setMessage(StringIds.dataFoundMessage)
                        .setPositiveButton(StringIds.dropbox, new OpenDropboxListener(this))
                        .setNegativeButton(android.R.string.cancel, new DataFoundCancelListener(this)).create();
            case 11:
                return builder.setMessage(StringIds.noDataMessage)
                        .setPositiveButton(android.R.string.ok, new NoDataOkListener(this)).create();
            case 12: // backup
                return builder.setMessage(StringIds.backupMessage)
                        .setPositiveButton(StringIds.dropbox, new OpenDropboxListener(this))
                        .setNeutralButton(StringIds.checkData, new DatabaseCheckClickListener(this))
                        .setNegativeButton(android.R.string.cancel, new BackupCancelListener(this)).create();
            case 13: // low-profile mode offer
                return builder.setMessage(StringIds.lowProfileMessage)
                        .setPositiveButton(StringIds.turnOn, new EnableLowProfileModeListener(this))
                        .setNegativeButton(StringIds.dontShowAgain, new DisableLowProfileModeListener(this))
                        .setNeutralButton(StringIds.later, new LowProfileLaterListener(this)).create();
            case 14: // manufacturer reminder
                builder.setMessage(StringIds.manufacturerMessage).setNegativeButton(StringIds.dontShowAgain,
                        new DoNotShowManufacturerReminderListener(this))
                        .setPositiveButton(StringIds.deviceIssueTitle, new OpenDeviceIssueGuideListener(this));
                // Checked only when dialog 14 is first built; turning show_low_profile_mode off
                // later does not remove the button from the reused dialog.
                if (blockerPrefs.getBoolean("show_low_profile_mode", true))
                    builder.setNeutralButton(StringIds.lowProfileMode, new ShowUnsetDialog13Listener(this));
                return builder.create();
            case 18: // corrupted data
                // setCancelable(false) keeps Back and taps outside from dismissing it, so the user
                // must choose report or exit.
                return builder.setMessage(StringIds.corruptedDataMessage).setCancelable(false)
                        .setPositiveButton(StringIds.report, new LogCorruptedDataListener(this))
                        .setNegativeButton(StringIds.exit, new FinishListener(this)).create();
            case 19: // licence warning
                return builder.setMessage(StringIds.licenseWarningMessage)
                        .setPositiveButton(android.R.string.ok, new LogLicenseWarningListener(this)).create();
            case 20: // licence failed
                // Not cancelable; key presses go to FinishOnBackKeyListener2, and the only button
                // is Exit.
                return builder.setMessage(StringIds.licenseFailMessage).setCancelable(false)
                        .setOnKeyListener(new FinishOnBackKeyListener2(this))
                        .setPositiveButton(StringIds.exit, new LogLicenseFailListener(this)).create();
            case 30: // notification access (Android 5.0)
                return builder.setMessage(StringIds.notificationInfoMessage)
                        .setPositiveButton(StringIds.openSettings, new OpenNotificationAccessListener(this))
                        .setNeutralButton(StringIds.help, new ShowDialog31Listener(this))
                        .setNegativeButton(StringIds.dontShowAgain, new DisableNotificationInfoListener(this)).create();
            case 31: // notification access follow-up
                return builder.setMessage(StringIds.accessListMessage)
                        .setPositiveButton(StringIds.openSettings, new OpenNotificationAccessAndSetFlagListener(this))
                        .setNegativeButton(StringIds.done, new ClearAccessListFlagListener(this))
                        .setNeutralButton(StringIds.later, new AccessListLaterListener(this)).create();
            case 40: // GO SMS
                return builder.setMessage(StringIds.goSmsMessage)
                        .setPositiveButton(StringIds.defaultSmsApp, new ShowDialog6Listener(this))
                        .setNegativeButton(StringIds.dontShowAgain, new ClearGosmsWarningListener(this))
                        .setNeutralButton(StringIds.later, new GoSmsLaterListener(this)).create();
            case 41: // Handcent
                return builder.setMessage(StringIds.handcentMessage)
                        .setPositiveButton(StringIds.defaultSmsApp, new ShowDialog6Listener(this))
                        .setNegativeButton(StringIds.dontShowAgain, new ClearHandcentWarningListener(this))
                        .setNeutralButton(StringIds.later, new HandcentLaterListener(this)).create();
            case 42: // SMS blocking instruction
                return builder.setMessage(StringIds.smsInstructionMessage)
                        .setPositiveButton(StringIds.turnOn, new EnableMessageBlockingListener(this))
                        .setNegativeButton(StringIds.dontShowAgain, new DoNotWarnSmsInstructionListener(this))
                        .setNeutralButton(StringIds.later, new SmsInstructionLaterListener(this)).create();
            case 43: // do-not-disturb flavour unpaid
                // Not cancelable either; key presses go to FinishOnBackKeyListener, leaving
                // upgrade or exit as the buttons.
                return builder.setMessage(StringIds.dndUpgradeMessage).setCancelable(false)
                        .setOnKeyListener(new FinishOnBackKeyListener(this))
                        .setPositiveButton(StringIds.upgrade, new OpenBillingDoNotDisturbListener(this))
                        .setNegativeButton(StringIds.exit, new FinishActivityListener(this)).create();
        }
        // Any other id falls to Activity's default, which returns null, and showDialog then throws
        // for that id.
        return super.onCreateDialog(id);
    }

    /** Records an event of the app's run in its log. */
    void logEvent(String event) {
        // Writes at info level under the tag "PunchBack".
        Log.i("PunchBack", event);
    }

    boolean isServiceRunning() {
        return serviceRunning;
    }

    /** Fills the grid with this flavour's items; the first starts or stops the blocker. */
    void buildHomeGrid() {
        // Example: with serviceRunning true the first item shows the stop icon and the stop label.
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
        grid.setOnItemClickListener(new SetupMenuClickListener(this));
    }

    /** Shows that the blocker is on; tapping the notification opens this screen. */
    void showStatusNotification() {
        DeviceUtil.showStatusNotification(this);
    }

    /**
     * The setup work of message 901, run off the UI thread: checks that the app's databases are
     * sound (905 stops the blocker when one is not); 904 then closes its progress dialog.
     */
    static void checkDatabases(PunchBackSetup setup) {
        // Files that do not exist are skipped; the first database that fails the check ends the
        // loop, so the ones after it are not checked.
        for (String name : new String[] { "CallBlocker", "PrivateSms", "profileblocker.db", "groups.db" }) {
            File file = setup.getDatabasePath(name);
            if (!file.exists())
                continue;
            boolean sound;
            try {
                // Opened read-only, so the check cannot change the file; isDatabaseIntegrityOk
                // runs SQLite's integrity check.
                SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
                sound = db.isDatabaseIntegrityOk();
                db.close();
            } catch (SQLiteException e) {
                sound = false;
            }
            if (!sound) {
                setup.handler.sendEmptyMessage(905);
                break;
            }
        }
        // Sent in every case, after 905 when a database failed; both go to the same handler queue
        // and arrive in that order. Example: a corrupt profileblocker.db gives 905 then 904, and
        // groups.db is never opened.
        setup.handler.sendEmptyMessage(904);
    }

    /** E-mails the developer about the tagged matter (help, rate comment, link error); off the UI thread. */
    static void emailDeveloper(PunchBackSetup setup, String tag) {
        // A SENDTO intent with a mailto URI is offered only to apps that handle e-mail.
        Intent mail = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", setup.getString(StringIds.developerEmail), null));
        // Example: the tag "help" gives the subject of the app name followed by ": help".
        mail.putExtra(Intent.EXTRA_SUBJECT, setup.getString(StringIds.app_name) + ": " + tag);
        // The body starts with the Android release, maker and model, then two line breaks before
        // the user's own text.
        mail.putExtra(Intent.EXTRA_TEXT, "Android " + Build.VERSION.RELEASE + ", " + Build.MANUFACTURER + " "
                + Build.MODEL + "\n\n");
        setup.startActivity(Intent.createChooser(mail, setup.getString(StringIds.emailDeveloper))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Switches the screen to the blocker's running or stopped state. */
    static void setServiceRunning(PunchBackSetup setup, boolean running) {
        // Touches views through buildHomeGrid, so it must run on the UI thread; Android rejects
        // view changes made from other threads.
        setup.serviceRunning = running;
        setup.buildHomeGrid();
    }

    /** The do-not-disturb flavour's form of setServiceRunning. */
    static void setDoNotDisturbServiceRunning(PunchBackSetup setup, boolean running) {
        // Same effect as setServiceRunning: the field and the grid change together.
        setServiceRunning(setup, running);
    }
}
