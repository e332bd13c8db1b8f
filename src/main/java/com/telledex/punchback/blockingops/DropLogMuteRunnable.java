package com.telledex.punchback.blockingops;

/**
 * Runs DropLogDisplay.access$1900 on its own thread, away from the dialog's thread.
 */
final class DropLogMuteRunnable
  implements Runnable
{
  final DropLogConfirmListener owner;

  DropLogMuteRunnable(DropLogConfirmListener paramDropLogConfirmListener)
  {
    this.owner = paramDropLogConfirmListener;
  }

  public final void run()
  {
    DropLogDisplay.access$1900(this.owner.display);
  }
}
