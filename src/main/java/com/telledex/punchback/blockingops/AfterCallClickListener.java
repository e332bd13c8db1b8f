/*
 * Handles taps on the after-call pop-up's buttons. The block button either opens the blacklist
 * editor or, when a call or message action is already chosen, stores the number straight into the
 * blacklist. The whitelist and profile buttons open their own activities, passing along the
 * pop-up's number and caller id. Every tap ends by finishing the pop-up window, whichever view was
 * pressed.
 */
package com.telledex.punchback.blockingops;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.telledex.punchback.blacklist.AddWhiteListNumber;
import com.telledex.punchback.blacklist.BlackListEdit;
import com.telledex.punchback.res.StringIds;

final class AfterCallClickListener implements View.OnClickListener
{
   final AfterCallPopUpWnd wnd;

   AfterCallClickListener(AfterCallPopUpWnd afterCallPopUpWnd)
   {
      this.wnd = afterCallPopUpWnd;
   }

   public final void onClick(View view)
   {
      if (view == this.wnd.blockButton)
      {
         // The editor is needed only when both actions are still "noaction"; otherwise the choices
         // are already known and the number is saved without another screen.
         if ((this.wnd.callAction.compareTo("noaction") == 0) && (this.wnd.messageAction.compareTo("noaction") == 0))
         {
            //create intent to enter BlackList Edit activity
            Intent blkLstEditIntent = new Intent(this.wnd, BlackListEdit.class);
            //pass value so that it will open up the BlackList Edit Dialog
            blkLstEditIntent.putExtra("start", 5);
            blkLstEditIntent.putExtra("number", this.wnd.number);
            blkLstEditIntent.putExtra("callerid", this.wnd.callerId);

            //enter the BlackList Edit activity
            this.wnd.startActivity(blkLstEditIntent);
         }
         else
         {
            //add the number directly with the chosen call and message actions
            this.wnd.database.open();

            // Maps the call action string to the stored ignore type: noaction 0, vm 1, hangup 2,
            // mute 3. An unrecognised string also stays 0.
            int ignoretype = 0;
            if (this.wnd.callAction.compareTo("noaction") == 0)
               ignoretype = 0;
            else if (this.wnd.callAction.compareTo("vm") == 0)
               ignoretype = 1;
            else if (this.wnd.callAction.compareTo("hangup") == 0)
               ignoretype = 2;
            else if (this.wnd.callAction.compareTo("mute") == 0)
               ignoretype = 3;

            // Maps the message action the same way: noaction 0, erase 1, save 2, hide 3, reply 4,
            // and unknown values stay 0. For example, "hangup" with "hide" stores 2 and 3.
            int deleteinterval = 0;
            if (this.wnd.messageAction.compareTo("noaction") == 0)
               deleteinterval = 0;
            else if (this.wnd.messageAction.compareTo("erase") == 0)
               deleteinterval = 1;
            else if (this.wnd.messageAction.compareTo("save") == 0)
               deleteinterval = 2;
            else if (this.wnd.messageAction.compareTo("hide") == 0)
               deleteinterval = 3;
            else if (this.wnd.messageAction.compareTo("reply") == 0)
               deleteinterval = 4;

            long rtn = this.wnd.database.addBlackListNumber(this.wnd.number, this.wnd.callerId, null, ignoretype, deleteinterval, 0L, 0, 0, 0, null, null, 0);
            // A result of -1 gets no confirmation toast, but the database is still closed below
            // either way.
            if (rtn != -1)
            {
               String msg_1 = this.wnd.number + " " + this.wnd.getString(StringIds.number_added);
               Toast.makeText(this.wnd, msg_1, Toast.LENGTH_LONG).show();
            }
            this.wnd.database.close();
         }
      }

      else if (view == this.wnd.whiteListButton)
      {
         //create intent to enter the AddWhiteListNumber activity
         Intent wlIntent = new Intent(this.wnd, AddWhiteListNumber.class);
         wlIntent.putExtra("from", 1);
         wlIntent.putExtra("number", this.wnd.number);
         wlIntent.putExtra("callerid", this.wnd.callerId);
         this.wnd.startActivity(wlIntent);
      }

      else if (view == this.wnd.profileButton)
      {
         Intent profileIntent = new Intent(this.wnd, ProfileListDisplay.class);

         profileIntent.putExtra("number", this.wnd.number);
         profileIntent.putExtra("callerid", this.wnd.callerId);
         this.wnd.startActivity(profileIntent);
      }

      // Runs after every branch, including a tap on some other view, so the pop-up closes once any
      // activity it started is under way.
      this.wnd.finish(); 
   }
}
