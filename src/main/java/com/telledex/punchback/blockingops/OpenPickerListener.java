/*
 * Makes the pick button open the audio picker through WeaponListDisplay.launchAudioPicker, with no
 * state of its own.
 */
package com.telledex.punchback.blockingops;

import android.view.View;

/**
 * The pick button: opens the audio picker.
 */
final class OpenPickerListener implements View.OnClickListener
{
  final WeaponListDisplay display;

  OpenPickerListener(WeaponListDisplay display)
  {
    this.display = display;
  }

  public final void onClick(View view)
  {
    this.display.launchAudioPicker();
  }
}
