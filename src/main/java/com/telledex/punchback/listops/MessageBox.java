/*
 * Shows a one-off alert at once; the OK button has no listener, so pressing it only dismisses the
 * dialog.
 */
package com.telledex.punchback.listops;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A plain message with an OK button.
 */
public final class MessageBox {
    private MessageBox() {
    }

    public static void show(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
