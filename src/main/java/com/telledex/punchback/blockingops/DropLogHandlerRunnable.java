package com.telledex.punchback.blockingops;

/**
 * Runs DropLogDisplay.access$1900 on its own thread for each new cycle.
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
    DropLogDisplay.access$1900(this.handler.display);
  }
}
