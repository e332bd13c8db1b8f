package com.telledex.punchback.storage;

import android.content.Context;

import java.io.File;

/**
 * Finds the app's data files (its databases) by name. Creating one sets the folder they live in
 * for the whole process.
 */
public class FileExistenceChecker {
    /** The app's database folder, ending in a separator. */
    public static String basePath;

    public FileExistenceChecker(Context context) {
        basePath = context.getDatabasePath("CallBlocker").getParent() + File.separator;
    }

    /** Whether the data file of this name exists. */
    public static boolean exists(String name) {
        return basePath != null && new File(basePath + name).exists();
    }
}
