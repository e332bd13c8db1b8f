package com.telledex.punchback.crashreport;

import android.app.Activity;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Keeps a report of the app's crashes: each uncaught exception's trace is added to crashreport.txt
 * in the app's files, then handed on to the handler that was there before.
 */
public final class CrashReportHelper implements Thread.UncaughtExceptionHandler {
    private static boolean registered;
    private final File report;
    private final Thread.UncaughtExceptionHandler next;

    private CrashReportHelper(File report, Thread.UncaughtExceptionHandler next) {
        this.report = report;
        this.next = next;
    }

    /** The first screen that registers installs the handler for the whole app. */
    public static synchronized void register(Activity activity) {
        if (registered)
            return;
        registered = true;
        File report = new File(activity.getApplicationContext().getFilesDir(), "crashreport.txt");
        Thread.setDefaultUncaughtExceptionHandler(
                new CrashReportHelper(report, Thread.getDefaultUncaughtExceptionHandler()));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        try (PrintWriter out = new PrintWriter(new FileWriter(report, true))) {
            error.printStackTrace(out);
        } catch (IOException e) {
            // The report is lost; the crash still goes on to the next handler.
        }
        if (next != null)
            next.uncaughtException(thread, error);
    }
}
