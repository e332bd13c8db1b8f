package com.telledex.punchback.blockingops;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

/**
 * Adds a weapon that plays the typed address, named after its last part, and refreshes the list.
 */
final class UrlInputOkListener implements DialogInterface.OnClickListener
{
  final WeaponListDisplay display;
  private final View view;
  private final EditText field;

  UrlInputOkListener(WeaponListDisplay display, View view, EditText field)
  {
    this.display = display;
    this.view = view;
    this.field = field;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    String url = this.field.getText().toString();
    this.display.database.insertWeapon(url.substring(url.lastIndexOf('/') + 1), url, url);
    this.display.refreshList();
  }
}
