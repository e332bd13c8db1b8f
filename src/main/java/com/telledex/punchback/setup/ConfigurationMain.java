package com.telledex.punchback.setup;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.Properties;

/**
 * The app's settings as a file, "Settings.txt": the backup uploads it and the restore imports it
 * back into the shared "blocker_preference" file. Each line holds a setting's key and its value,
 * the value led by its type: b (boolean), i (int), l (long), f (float) or s (text). The licence
 * check's keys are neither written nor read.
 */
public class ConfigurationMain {
    /** Writes the settings file now, so that a backup taken next carries the current settings. */
    public static void configure(Context context) {
        getSettingsFile(context);
    }

    /** Writes the settings to the file beside the databases and returns it; null if it can't be written. */
    public static File getSettingsFile(Context context) {
        Properties settings = new Properties();
        for (Map.Entry<String, ?> entry : context.getSharedPreferences("blocker_preference",
                Context.MODE_MULTI_PROCESS).getAll().entrySet()) {
            Object value = entry.getValue();
            String type = value instanceof Boolean ? "b" : value instanceof Integer ? "i" : value instanceof Long ? "l"
                    : value instanceof Float ? "f" : value instanceof String ? "s" : null;
            if (type != null && !entry.getKey().startsWith("license_check"))
                settings.setProperty(entry.getKey(), type + ":" + value);
        }
        File file = context.getDatabasePath("Settings.txt");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            settings.store(out, null);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /** Puts each setting of the file into "blocker_preference"; with no file, nothing changes. */
    public static void importSettings(Context context, File file) {
        if (file == null || !file.exists())
            return;
        Properties settings = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            settings.load(in);
        } catch (IOException e) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("blocker_preference",
                Context.MODE_MULTI_PROCESS).edit();
        for (String key : settings.stringPropertyNames()) {
            if (key.startsWith("license_check"))
                continue;
            String value = settings.getProperty(key);
            String text = value.substring(2);
            switch (value.charAt(0)) {
            case 'b':
                editor.putBoolean(key, Boolean.parseBoolean(text));
                break;
            case 'i':
                editor.putInt(key, Integer.parseInt(text));
                break;
            case 'l':
                editor.putLong(key, Long.parseLong(text));
                break;
            case 'f':
                editor.putFloat(key, Float.parseFloat(text));
                break;
            default:
                editor.putString(key, text);
            }
        }
        editor.commit();
    }
}
