package com.telledex.punchback.listops;

import com.telledex.punchback.storage.FileExistenceChecker;

import java.io.File;

/**
 * The app's data files.
 */
public class FileUtils {
    /** The data file of this name, beside the databases. */
    public static File getFile(String name) {
        return new File(FileExistenceChecker.basePath + name);
    }
}
