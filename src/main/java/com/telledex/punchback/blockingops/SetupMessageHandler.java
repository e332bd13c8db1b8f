/*
 * Message dispatcher for the setup screen that runs on the looper of the thread that created it
 * and turns codes 900 to 911 into work. Some codes spawn background threads for a phone lookup or
 * a database check. Some stop or mark the blocking service and save the "manualstopped" flag
 * through the setup screen's start editor. Others show numbered dialogs or a toast, and 910 builds
 * and starts an intro tour over the home grid. SetupMenuClickListener sends 902 to stop the
 * service, and every code outside 900 to 911 is ignored.
 */
package com.telledex.punchback.blockingops;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import com.telledex.punchback.res.LayoutIds;
import com.telledex.punchback.res.ViewIds;
import com.telledex.punchback.util.DeviceUtil;
import com.telledex.punchback.main.App;
import com.telledex.punchback.tour.TourConfig;
import com.telledex.punchback.tour.TourSequence;
import com.telledex.punchback.tour.TourStepBuilder;

final class SetupMessageHandler extends Handler {
    final PunchBackSetup setup;

    SetupMessageHandler(PunchBackSetup setup) {
        this.setup = setup;
    }

    /**
     * Codes are compared one at a time; a message matches at most one branch, and unmatched codes
     * leave everything unchanged.
     */
    public final void handleMessage(Message msg) {
        // For 900 the number comes from the "phonenumber" key of the data bundle; if the key is
        // missing, the lookup task gets null. The lookup runs on a fresh thread.
        if (msg.what == 900) {
            Bundle data = msg.getData();
            if (data != null) {
                String phone = data.getString("phonenumber");
                new Thread(new PhoneLookupTask(this, phone)).start();
            }
        } else if (msg.what == 901) {
            // For 901 the database check runs on a SetupTaskThread so the handler thread is not
            // held.
            new SetupTaskThread(this).start();
        } else if (msg.what == 902) {
            // For 902, low-profile mode only clears the running state, matching the low-profile
            // start, which starts no service. Otherwise PunchBackService is stopped first. Either
            // way the setter for the current build is used.
            if (setup.lowProfileMode) {
                if (App.getInstance().isDoNotDisturbApp())
                    PunchBackSetup.setDoNotDisturbServiceRunning(setup, false);
                else
                    PunchBackSetup.setServiceRunning(setup, false);
            } else {
                Intent serviceIntent;
                serviceIntent = new Intent(setup, PunchBackService.class);
                setup.stopService(serviceIntent);
                if (App.getInstance().isDoNotDisturbApp())
                    PunchBackSetup.setDoNotDisturbServiceRunning(setup, false);
                else
                    PunchBackSetup.setServiceRunning(setup, false);
            }
            // The notification cancel and the "manualstopped" write follow both modes, so every
            // 902 leaves the flag true and no status notification showing.
            NotificationManager notificationManager = (NotificationManager) setup.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(LayoutIds.statusNotification);
            setup.startEditor.putBoolean("manualstopped", true);
            setup.startEditor.commit();
        } else if (msg.what == 903) {
            setup.showDialog(14);
        } else if (msg.what == 904) {
            // For 904 the progress dialog is dismissed only if one exists; a null field is left
            // alone.
            if (setup.progressDialog != null)
                setup.progressDialog.dismiss();
        } else if (msg.what == 908) {
            // For 908 the handler only shows dialog 30; no service state changes.
            setup.showDialog(30);
        } else if (msg.what == 905) {
            // For 905 the service is stopped whatever the mode, marked stopped and flagged
            // "manualstopped", and then dialog 18 is shown.
            Intent serviceIntent;
            serviceIntent = new Intent(setup, PunchBackService.class);
            setup.stopService(serviceIntent);
            PunchBackSetup.setServiceRunning(setup, false);
            setup.startEditor.putBoolean("manualstopped", true);
            setup.startEditor.commit();
            setup.showDialog(18);
        } else if (msg.what == 906) {
            // For 906 the handler only shows dialog 19.
            setup.showDialog(19);
        } else if (msg.what == 907) {
            // For 907 the service is stopped, marked stopped and dialog 20 shown. Monitor builds
            // also send an alert to the saved "target_phone", or to "000000" when none is stored.
            // "manualstopped" is then set.
            Intent serviceIntent;
            serviceIntent = new Intent(setup, PunchBackService.class);
            setup.stopService(serviceIntent);
            PunchBackSetup.setServiceRunning(setup, false);
            setup.showDialog(20);
            if (App.getInstance().isMonitorApp()) {
                String blockerPhone = setup.blockerPrefs.getString("target_phone", "000000");
                DeviceUtil.sendAlert(DeviceUtil.licenseAlert, blockerPhone, "App license failed");
            }
            setup.startEditor.putBoolean("manualstopped", true);
            setup.startEditor.commit();
        } else if (msg.what == 909) {
            // For 909 "start_notification" is saved and the status notification shown, but no
            // service is started. Only the non-do-not-disturb build rebuilds the home grid after
            // marking itself running.
            setup.blockerEditor.putBoolean("start_notification", true);
            setup.blockerEditor.commit();
            setup.showStatusNotification();
            if (App.getInstance().isDoNotDisturbApp())
                PunchBackSetup.setDoNotDisturbServiceRunning(setup, true);
            else
            {
                PunchBackSetup.setServiceRunning(setup, true);
                setup.buildHomeGrid();
            }
            setup.startEditor.putBoolean("manualstopped", false);
            setup.startEditor.commit();
        }
        else if (msg.what == 911) {
            // For 911 the handler shows a long toast and changes no state.
            Toast.makeText(setup, "FCC lastest spam report has been synced to the app.", Toast.LENGTH_LONG).show();
        }
        else if (msg.what == 910) {
            // For 910 the tour is built only when the home grid is found; otherwise nothing is
            // shown.
            GridView gridview = (GridView) setup.findViewById(ViewIds.homeGrid);
            if (gridview != null) {
                TourConfig tourConfig = new TourConfig();
                // Default tour settings are applied before the config is attached to the sequence
                // below.
                tourConfig.applyDefaults();

                // Every step carries the same tour id "app intro", passed both here and through
                // setTourId on each builder.
                TourSequence mTT = new TourSequence(setup, "app intro"); //create a tour for the given id

                if (App.getInstance().isDoNotDisturbApp()) {
                    // Indexes follow this build's grid and SetupMenuClickListener's positions.
                    // getChildAt returns null for an index past the children currently laid out,
                    // so a grid with fewer cells yields null targets.
                    View toggleButton = gridview.getChildAt(0);
                    View settingsButton = gridview.getChildAt(1);
                    View logButton = gridview.getChildAt(2);
                    View blackListButton = gridview.getChildAt(3);
                    View whiteListButton = gridview.getChildAt(4);
                    View backupButton = gridview.getChildAt(5);
                    View feedbackButton = gridview.getChildAt(6);
                    View helpButton = gridview.getChildAt(7);
                    View whatsNewButton = gridview.getChildAt(8);

                    mTT.setConfig(tourConfig);

                    // The toggle is the first target, and the rest run in the order added, not
                    // grid order: blacklist, whitelist, log, settings, help, backup, what's new,
                    // feedback.
                    mTT.addTarget(toggleButton, "Remember to turn OFF your phone's internal blocking and UNINSTALL other blocking apps, and turn on this blocker", "Next", "app intro", "Skip");
                    mTT.addStep((new TourStepBuilder(setup)).setTarget(blackListButton).setDismissText("Next").setContentText("Start with building your blacklist, you can pull numbers directly from call log and contact.").setTourId("app intro").setSkipText("Skip").build());
                    mTT.addStep((new TourStepBuilder(setup)).setTarget(whiteListButton).setDismissText("Next").setContentText("This is for numbers that you don't want to block no matter how you setup the blocker.").setTourId("app intro").setSkipText("Skip").build());
                    mTT.addStep((new TourStepBuilder(setup)).setTarget(logButton).setDismissText("Next").setContentText("Log records all blocking events.").setTourId("app intro").setSkipText("Skip").build());
                    mTT.addStep((new TourStepBuilder(setup)).setTarget(settingsButton).setDismissText("Next").setContentText("Here is the general settings for the app, call blocking settings are under the Blacklist.").setTourId("app intro").setSkipText("Skip").build());
                    mTT.addStep((new TourStepBuilder(setup)).setTarget(helpButton).setDismissText("Next").setContentText("Email the developer directly for any question or suggestion.").setTourId("app intro").setSkipText("Skip").build());
                    mTT.addStep((new TourStepBuilder(setup)).setTarget(backupButton).setDismissText("Next").setContentText("Remember to backup your data periodically.").setTourId("app intro").setSkipText("Skip").build());
                    mTT.addStep((new TourStepBuilder(setup)).setTarget(whatsNewButton).setDismissText("Next").setContentText("Check the update history inside what is new page.").setTourId("app intro").setSkipText("Skip").build());
                    // Only this last step uses "Done" as its dismiss text.
                    mTT.addStep((new TourStepBuilder(setup)).setTarget(feedbackButton).setDismissText("Done").setContentText("Send your feedback to the developer or play store. We appreciate your support.").setTourId("app intro").setSkipText("Skip").build());
                }
                else {
                    // Here indexes follow the other build's grid: 0 toggle, 1 log, 2 settings, 3
                    // blacklist, 4 whitelist, 5 mailbox, 6 profiles, 7 groups, 8 backup. The
                    // toolbox tab is looked up by id outside the grid.
                    View toggleButton = gridview.getChildAt(0);
                    View logButton = gridview.getChildAt(1);
                    View settingsButton = gridview.getChildAt(2);
                    View blackListButton = gridview.getChildAt(3);
                    View whiteListButton = gridview.getChildAt(4);
                    View mailboxButton = gridview.getChildAt(5);
                    View profilesButton = gridview.getChildAt(6);
                    View groupsButton = gridview.getChildAt(7);
                    View backupButton = gridview.getChildAt(8);
                    View toolboxButton = setup.findViewById(ViewIds.toolboxTab);

                    mTT.setConfig(tourConfig);

                    // Step order after the toggle: blacklist, whitelist, mailbox, profiles,
                    // groups, log, settings, backup, and toolbox last.
                    mTT.addTarget(toggleButton, "Remember to turn OFF your phone's internal blocking and UNINSTALL other blocking apps, and turn on this blocker", "Next", "app intro", "Skip");
                    mTT.addStep((new TourStepBuilder(setup)).setTarget(blackListButton).setDismissText("Next").setContentText("Start with building your blacklist, you can pull numbers directly from call log and contact.").setTourId("app intro").setSkipText("Skip").build());
                    mTT.addStep((new TourStepBuilder(setup)).setTarget(whiteListButton).setDismissText("Next").setContentText("This is for numbers that you don't want to block no matter how you setup the blocker.").setTourId("app intro").setSkipText("Skip").build());
                    mTT.addStep((new TourStepBuilder(setup)).setTarget(mailboxButton).setDismissText("Next").setContentText("Hide your private messages inside this private mailbox.").setTourId("app intro").setSkipText("Skip").build());
                    mTT.addStep((new TourStepBuilder(setup)).setTarget(profilesButton).setDismissText("Next").setContentText("Use profiles to block a large amount of numbers in the same way.").setTourId("app intro").setSkipText("Skip").build());
                    mTT.addStep((new TourStepBuilder(setup)).setTarget(groupsButton).setDismissText("Next").setContentText("Use this to block an entire Google contact group.").setTourId("app intro").setSkipText("Skip").build());
                    mTT.addStep((new TourStepBuilder(setup)).setTarget(logButton).setDismissText("Next").setContentText("Log records all blocking events.").setTourId("app intro").setSkipText("Skip").build());
                    mTT.addStep((new TourStepBuilder(setup)).setTarget(settingsButton).setDismissText("Next").setContentText("Here is the general settings for the app, call blocking settings are under the Blacklist.").setTourId("app intro").setSkipText("Skip").build());
                    mTT.addStep((new TourStepBuilder(setup)).setTarget(backupButton).setDismissText("Next").setContentText("Remember to backup your data periodically.").setTourId("app intro").setSkipText("Skip").build());
                    // The closing toolbox step sets no skip text, unlike every other step in both
                    // tours.
                    mTT.addStep((new TourStepBuilder(setup)).setTarget(toolboxButton).setDismissText("Done").setContentText("Slide up the toolbox tab to see more tools.").setTourId("app intro").build());
                }

                // The sequence starts only after every step has been added.
                mTT.start();
            }
        }
    }
}
