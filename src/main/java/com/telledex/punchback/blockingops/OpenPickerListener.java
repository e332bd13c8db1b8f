package com.telledex.punchback.blockingops;

import android.view.View;

/**
 * The pick button: opens the audio picker.
 */
final class OpenPickerListener implements View.OnClickListener
{
  final WeaponListDisplay display;

  OpenPickerListener(WeaponListDisplay paramWeaponListDisplay)
  {
    this.display = paramWeaponListDisplay;
  }

  public final void onClick(View paramView)
  {
    this.display.launchAudioPicker();
  }
}
