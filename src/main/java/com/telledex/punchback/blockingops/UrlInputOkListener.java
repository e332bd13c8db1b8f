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

  UrlInputOkListener(WeaponListDisplay paramWeaponListDisplay, View paramView, EditText paramEditText)
  {
    this.display = paramWeaponListDisplay;
    this.view = paramView;
    this.field = paramEditText;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    String url = this.field.getText().toString();
    this.display.database.insertWeapon(url.substring(url.lastIndexOf('/') + 1), url, url);
    this.display.refreshList();
  }
}
