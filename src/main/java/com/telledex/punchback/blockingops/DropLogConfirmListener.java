/*
 * Starts the timed cycle when the drop-log settings dialog is confirmed. It reads the repeat
 * count, active seconds, source text and pause seconds from four fields into the display. It then
 * mutes the microphone and runs the display's active period on a new thread. Finally it schedules
 * message 801 on the display's handler after the active time, and DropLogHandler carries the cycle
 * on from there.
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;
import android.widget.EditText;

final class DropLogConfirmListener implements
	  android.content.DialogInterface.OnClickListener
{
	  final DropLogDisplay display;
	  private final EditText repeatField;
	  private final EditText activeField;
	  private final EditText sourceField;
	  private final EditText pauseField;

	  DropLogConfirmListener(DropLogDisplay display, EditText repeatField, EditText activeField, EditText sourceField, EditText pauseField)
	  {
	    this.display = display;
	    this.repeatField = repeatField;
	    this.activeField = activeField;
	    this.sourceField = sourceField;
	    this.pauseField = pauseField;
	  }

	  public final void onClick(DialogInterface dialog, int which)
	  {
	    String repeatText = this.repeatField.getText().toString();
	    String activeText = this.activeField.getText().toString();
	    String sourceText = this.sourceField.getText().toString();
	    String pauseText = this.pauseField.getText().toString();
	    if (sourceText != null)
	      this.display.sourceText = sourceText;

	    int repeatCount;
	    int activeSeconds;
	    int pauseSeconds = 3;

	    // Any parse failure sets repeat to 1 and active to 15, discarding values already parsed.
	    // Pause stays 3 because its parse comes last. For example, "2", "x", "5" gives 1, 15, 3.
	    try
	    {
	      repeatCount = Integer.parseInt(repeatText);
	      activeSeconds = Integer.parseInt(activeText);
	      pauseSeconds = Integer.parseInt(pauseText);
	    }
	    catch (NumberFormatException e)
	    {
	      // fall back to the defaults for the first two values
	      activeSeconds = 15;
	      repeatCount = 1;
	    }
	    this.display.activeSeconds = activeSeconds;
	    this.display.repeatCount = repeatCount;
	    this.display.pauseSeconds = pauseSeconds;

	    this.display.audioManager.setMicrophoneMute(true);

	    new Thread(new DropLogMuteRunnable(this)).start();

	    this.display.handler.sendEmptyMessageDelayed(801, this.display.activeSeconds * 1000);
	  }
}
