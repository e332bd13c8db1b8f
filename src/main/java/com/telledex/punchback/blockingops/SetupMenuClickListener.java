/*
 * Click handler for the setup screen's main grid, with two position layouts chosen by
 * isDoNotDisturbApp(): positions 0 to 8 in that build and 0 to 9 otherwise. Position 0 toggles
 * blocking. A stop sends message 902 to the setup handler. A start either starts PunchBackService
 * or, in low-profile mode, only shows the status notification, then clears "manualstopped" and
 * marks the service running. The other positions open screens, mostly through
 * startActivityForResult with request code 0 or 2, or show numbered dialogs. Positions outside
 * each table reach default and do nothing.
 */
package com.telledex.punchback.blockingops;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telledex.punchback.res.LayoutIds;
import com.telledex.punchback.blacklist.BlackList;
import com.telledex.punchback.blacklist.EditWhiteListWnd;
import com.telledex.punchback.groups.main.GroupListWnd;
import com.telledex.punchback.main.App;
import com.telledex.punchback.main.WhatIsNewWnd;
import com.telledex.punchback.profileblocker.profilelistwnd.ProfileListWnd;
import com.telledex.punchback.setup.ConfigurationUserSetup;
import com.telledex.punchback.smsstart.PrivateSMSBoxStart;

final class SetupMenuClickListener implements AdapterView.OnItemClickListener {
    final PunchBackSetup setup;

    SetupMenuClickListener(PunchBackSetup setup) {
        this.setup = setup;
    }

    /**
     * Only position decides the action; the same index means different items in the two builds.
     */
    public final void onItemClick(AdapterView parent, View v, int position, long id) {
        // Positions here match the child indexes SetupMessageHandler's tour uses for this build: 0
        // toggle, 1 settings, 2 log, 3 blacklist, 4 whitelist, 5 backup, 6 feedback, 7 help, 8
        // what's new. Reordering the grid needs both updated.
        if (App.getInstance().isDoNotDisturbApp()) {
            switch (position) {
                default:
                    break;

                case 0:
                    // Monitor builds skip the toggle entirely, so position 0 does nothing there.
                    if (!App.getInstance().isMonitorApp()) {
                        if (setup.isServiceRunning()) {
                            // Stopping relies wholly on message 902. Its handler stops the
                            // service, clears the running state, cancels the notification and sets
                            // "manualstopped", so this branch writes nothing itself.
                            setup.handler.sendEmptyMessage(902);
                            break;
                        }
                        // In low-profile mode no service is started; only the status notification
                        // is shown.
                        if (setup.lowProfileMode)
                            setup.showStatusNotification();
                        else {
                            Intent serviceIntent = new Intent(setup, PunchBackService.class);
                            serviceIntent.putExtra("start_service", 5);
                            setup.startService(serviceIntent);
                        }
                        // "manualstopped" is cleared and committed synchronously before the
                        // running state is recorded.
                        setup.startEditor.putBoolean("manualstopped", false);
                        setup.startEditor.commit();
                        // This build records running state with its own do-not-disturb setter.
                        PunchBackSetup.setDoNotDisturbServiceRunning(setup, true);
                    }
                    break;

                case 1:
                    Intent settingsIntent;
                    settingsIntent = new Intent(setup, ConfigurationUserSetup.class);
                    setup.startActivityForResult(settingsIntent, 2);
                    break;

                case 2:
                    Intent logIntent;
                    logIntent = new Intent(setup, DropLogDisplay.class);
                    setup.startActivityForResult(logIntent, 0);
                    break;

                case 3:
                    Intent blackListIntent;
                    blackListIntent = new Intent(setup, BlackList.class);
                    setup.startActivityForResult(blackListIntent, 0);
                    break;

                case 4:
                    Intent whiteListIntent;
                    whiteListIntent = new Intent(setup, EditWhiteListWnd.class);
                    setup.startActivityForResult(whiteListIntent, 0);
                    break;

                case 5:
                    // Dialog 12 is also used at position 8 in the other build; the tour labels
                    // this cell as backup.
                    setup.showDialog(12);
                    break;

                case 6:
                    setup.showDialog(2);
                    break;

                case 7:
                    (new HelpThread(this)).start();
                    break;

                case 8:
                    Intent intent;
                    intent = new Intent(setup, WhatIsNewWnd.class);
                    setup.startActivity(intent);
                    break;
            }
        } else {
            // Layout for every build that is not do-not-disturb: 0 toggle, 1 log, 2 settings, 3
            // blacklist, 4 whitelist, 5 mailbox, 6 profiles, 7 groups, 8 backup, 9 weapon list.
            // Positions 0 to 8 match the tour's indexes.
            switch (position) {
                default:
                    break;

                case 0:
                    if (!App.getInstance().isMonitorApp()) {
                        // Unlike the do-not-disturb branch, this stop writes "manualstopped" and
                        // cancels the notification at once, before the queued 902 message repeats
                        // the same steps.
                        if (setup.isServiceRunning()) {
                            setup.handler.sendEmptyMessage(902);
                            setup.startEditor.putBoolean("manualstopped", true);
                            setup.startEditor.commit();
                            NotificationManager notificationManager = (NotificationManager) setup.getSystemService(Context.NOTIFICATION_SERVICE);
                            notificationManager.cancel(LayoutIds.statusNotification);
                            break;
                        }
                        if (setup.lowProfileMode)
                            setup.showStatusNotification();
                        else {
                            Intent serviceIntent = new Intent(setup, PunchBackService.class);
                            serviceIntent.putExtra("start_service", 5);
                            setup.startService(serviceIntent);
                        }
                        setup.startEditor.putBoolean("manualstopped", false);
                        setup.startEditor.commit();
                        // Running state here goes through setServiceRunning, not the
                        // do-not-disturb setter.
                        PunchBackSetup.setServiceRunning(setup, true);
                    }
                    break;

                case 1:
                    Intent logIntent;
                    // This build opens DropLogTab rather than the DropLogDisplay used in the other
                    // layout.
                    logIntent = new Intent(setup, DropLogTab.class);
                    setup.startActivityForResult(logIntent, 0);
                    break;

                case 2:
                    Intent settingsIntent;
                    settingsIntent = new Intent(setup, ConfigurationUserSetup.class);
                    setup.startActivityForResult(settingsIntent, 2);
                    break;

                case 3:
                    Intent blackListIntent;
                    blackListIntent = new Intent(setup, BlackList.class);
                    setup.startActivityForResult(blackListIntent, 0);
                    break;

                case 4:
                    Intent whiteListIntent;
                    whiteListIntent = new Intent(setup, EditWhiteListWnd.class);
                    setup.startActivityForResult(whiteListIntent, 0);
                    break;

                case 5:
                    Intent privateStartIntent;
                    privateStartIntent = new Intent(setup, PrivateSMSBoxStart.class);
                    setup.startActivityForResult(privateStartIntent, 0);
                    // Unlike every other item, this one also finishes the setup screen right after
                    // the launch.
                    setup.finish();
                    break;

                case 6:
                    Intent profileListIntent;
                    profileListIntent = new Intent(setup, ProfileListWnd.class);
                    // Profiles, groups and settings share request code 2; the other screens opened
                    // for a result use 0.
                    setup.startActivityForResult(profileListIntent, 2);
                    break;

                case 7:
                    Intent groupListIntent;
                    groupListIntent = new Intent(setup, GroupListWnd.class);
                    setup.startActivityForResult(groupListIntent, 2);
                    break;

                case 8:
                    setup.showDialog(12);
                    break;

                case 9:
                    Intent weaponListIntent;
                    weaponListIntent = new Intent(setup, WeaponListDisplay.class);
                    // The "start" extra carries "start_from_setup" to WeaponListDisplay.
                    weaponListIntent.putExtra("start", "start_from_setup");
                    setup.startActivityForResult(weaponListIntent, 0);
                    break;
            }
        }
    }
}
