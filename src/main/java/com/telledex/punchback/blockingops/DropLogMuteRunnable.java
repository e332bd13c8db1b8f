package com.telledex.punchback.blockingops;

/**
 * Runs DropLogDisplay.playActivePeriod on its own thread, away from the dialog's thread.
 */
final class DropLogMuteRunnable
  implements Runnable
{
  final DropLogConfirmListener owner;

  DropLogMuteRunnable(DropLogConfirmListener owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    DropLogDisplay.playActivePeriod(this.owner.display);
  }
}
