package com.telledex.punchback.blockingops;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Reads the cycle settings from the dialog, mutes the microphone, and starts the first active
 * period.
 */
final class DropLogConfirmListener implements
	  android.content.DialogInterface.OnClickListener
{
	  final DropLogDisplay display;
	  private final EditText firstField;
	  private final EditText secondField;
	  private final EditText sourceField;
	  private final EditText thirdField;

	  DropLogConfirmListener(DropLogDisplay paramDropLogDisplay, EditText firstV, EditText secondV, EditText sourceV, EditText thirdV)
	  {
	    this.display = paramDropLogDisplay;
	    firstField = firstV;
	    secondField = secondV;
	    sourceField = sourceV;
	    thirdField = thirdV;
	  }

	  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
	  {
	    String firstStr = this.firstField.getText().toString();
	    String secondStr = this.secondField.getText().toString();
	    String sourceStr = this.sourceField.getText().toString();
	    String thirdStr = this.thirdField.getText().toString();
	    // getText().toString() does not return null, so sourceText is always overwritten, even
	    // with "".
	    if (sourceStr != null)
	      this.display.sourceText = sourceStr;

	    int repeatCount;
	    int activeSeconds;
	    int pauseSeconds = 3;

	    // If any of the three values fails to parse, the first two fall back to 15 seconds and 1
	    // repeat. The pause keeps 3 unless its own parse succeeded.
	    try
	    {
	      repeatCount = Integer.parseInt(firstStr);
	      activeSeconds = Integer.parseInt(secondStr);
	      pauseSeconds = Integer.parseInt(thirdStr);
	    }
	    catch (NumberFormatException localNumberFormatException)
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

	    // For example, activeSeconds 15 posts message 801 after 15000 ms.
	    this.display.handler.sendEmptyMessageDelayed(801, this.display.activeSeconds * 1000);
	  }
}
