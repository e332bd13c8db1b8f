package com.telledex.punchback.blockingops;

import android.view.View;

/**
 * The stop button: stops the looping preview.
 */
final class PickerClickListener implements View.OnClickListener
{
  final WeaponListDisplay display;

  PickerClickListener(WeaponListDisplay paramWeaponListDisplay)
  {
    this.display = paramWeaponListDisplay;
  }

  public final void onClick(View paramView)
  {
    if (this.display.player != null && this.display.player.isPlaying())
      this.display.player.pause();
  }
}
