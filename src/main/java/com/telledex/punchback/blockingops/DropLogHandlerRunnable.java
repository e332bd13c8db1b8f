package com.telledex.punchback.blockingops;

/**
 * Runs DropLogDisplay.playActivePeriod on its own thread for each new cycle.
 */
final class DropLogHandlerRunnable
  implements Runnable
{
  final DropLogHandler handler;

  DropLogHandlerRunnable(DropLogHandler paramDropLogHandler)
  {
    this.handler = paramDropLogHandler;
  }

  public final void run()
  {
    DropLogDisplay.playActivePeriod(this.handler.display);
  }
}
