package com.telledex.punchback.blockingops;

/**
 * Runs DropLogDisplay.playActivePeriod on its own thread for each new cycle.
 */
final class DropLogHandlerRunnable
  implements Runnable
{
  final DropLogHandler handler;

  DropLogHandlerRunnable(DropLogHandler handler)
  {
    this.handler = handler;
  }

  public final void run()
  {
    DropLogDisplay.playActivePeriod(this.handler.display);
  }
}
