package com.telledex.punchback.blockingops;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.telledex.punchback.res.ViewIds;

/**
 * Adds a weapon that plays the picked file, as edited in the dialog, named after the file, and
 * refreshes the list.
 */
final class EditUrlOkListener implements DialogInterface.OnClickListener
{
  final WeaponListDisplay display;
  private final View view;

  EditUrlOkListener(WeaponListDisplay display, View view)
  {
    this.display = display;
    this.view = view;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    String path = ((EditText)this.view.findViewById(ViewIds.url_field)).getText().toString();
    this.display.database.insertWeapon(path.substring(path.lastIndexOf('/') + 1), path, path);
    this.display.refreshList();
  }
}
