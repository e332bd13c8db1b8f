package com.telledex.punchback.blockingops;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The running blocker, started and stopped from the home screen.
 */
public class PunchBackService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
