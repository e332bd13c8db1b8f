/*
 * Sends the text typed in the dialog's sms_message field to the display's smsNumber as a multipart
 * SMS. The default SmsManager first splits the text so a long message goes out in several parts.
 * Any exception from sending shows the display's dialog 3 instead.
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;

import com.telledex.punchback.res.ViewIds;

import java.util.ArrayList;

final class DropLogSmsSendListener
  implements android.content.DialogInterface.OnClickListener
{
  final DropLogDisplay display;
  private final View view;

  DropLogSmsSendListener(DropLogDisplay display, View view)
  {
    this.display = display;
    this.view = view;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    String message = ((EditText)this.view.findViewById(ViewIds.sms_message)).getText().toString();
    this.display.smsManager = SmsManager.getDefault();
    ArrayList<String> parts = this.display.smsManager.divideMessage(message);
    try
    {
      this.display.smsManager.sendMultipartTextMessage(this.display.smsNumber, null, parts, null, null);
    }
    catch (Exception e)
    {
      this.display.showDialog(3);
    }
  }
}
