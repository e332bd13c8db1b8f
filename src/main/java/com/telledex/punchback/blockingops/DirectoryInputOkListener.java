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

  DirectoryInputOkListener(WeaponListDisplay paramWeaponListDisplay, View paramView)
  {
    this.display = paramWeaponListDisplay;
    this.view = paramView;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.display.launchDirectoryPicker(((EditText)this.view.findViewById(ViewIds.directory_field)).getText().toString());
  }
}
