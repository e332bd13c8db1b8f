/*
 * Reads the folder typed into the directory dialog at the moment OK is pressed and hands it to
 * WeaponListDisplay.launchDirectoryPicker.
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.telledex.punchback.res.ViewIds;

/**
 * Opens the directory picker on the typed folder.
 */
final class DirectoryInputOkListener implements DialogInterface.OnClickListener
{
  final WeaponListDisplay display;
  private final View view;

  DirectoryInputOkListener(WeaponListDisplay display, View view)
  {
    this.display = display;
    this.view = view;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    // The field is looked up in the dialog's own layout, not the activity's; an empty field passes
    // an empty string.
    this.display.launchDirectoryPicker(((EditText)this.view.findViewById(ViewIds.directory_field)).getText().toString());
  }
}
