package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

/**
 * Routes the chosen weapon type: 0 music on the phone (the audio picker), 1 a sound on the internet
 * (dialog 2), 2 a sound file in a folder (dialog 4).
 */
final class WeaponTypeMenuListener implements DialogInterface.OnClickListener
{
  final WeaponListDisplay display;

  WeaponTypeMenuListener(WeaponListDisplay display)
  {
    this.display = display;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    if (which == 0)
      this.display.launchAudioPicker();
    else if (which == 1)
      this.display.showDialog(2);
    else if (which == 2)
      this.display.showDialog(4);
  }
}
