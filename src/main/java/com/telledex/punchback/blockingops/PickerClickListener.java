/*
 * Pauses the preview player that WeaponListDisplay holds when the stop button is pressed.
 */
package com.telledex.punchback.blockingops;

import android.view.View;

/**
 * The stop button: stops the looping preview.
 */
final class PickerClickListener implements View.OnClickListener
{
  final WeaponListDisplay display;

  PickerClickListener(WeaponListDisplay display)
  {
    this.display = display;
  }

  public final void onClick(View view)
  {
    // The player is null until a preview exists, hence the check; a paused player can resume later
    // with start().
    if (this.display.player != null && this.display.player.isPlaying())
      this.display.player.pause();
  }
}
