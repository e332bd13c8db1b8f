/*
 * Shows one guide page with a fixed title, a fixed message and an action button wired to
 * WhiteListSafeCallClickListener. The page also offers a yes/no dialog under id 1, whose yes
 * button goes to SafeCallConfirmListener and whose no button goes to SafeCallCancelListener. That
 * dialog is built only when it is requested through the activity's dialog id mechanism.
 */
package com.telledex.punchback.instruction;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import com.telledex.punchback.res.DrawableIds;
import com.telledex.punchback.res.LayoutIds;
import com.telledex.punchback.res.StringIds;
import com.telledex.punchback.res.ViewIds;

/**
 * This activity shows the guide page of the white list/Safe call feature,
 * with a title, a message and an action button.
 * 
 */
public class GuideWhiteListWndSafeCall extends Activity {

	private TextView tvTitle;
	private TextView tvMessage;
	private Button buttonAction;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.guideWhiteListSafeCall);
		this.tvTitle = (TextView)findViewById(ViewIds.safeCallTitle);
		this.tvTitle.setText(StringIds.safeCallTitle);
		this.tvMessage = (TextView)findViewById(ViewIds.safeCallMessage);
		this.tvMessage.setText(StringIds.safeCallMessage);
		
		// The button is looked up in the layout just set, so this must follow setContentView.
		this.buttonAction = (Button)findViewById(ViewIds.safeCallButton);
		this.buttonAction.setOnClickListener(new WhiteListSafeCallClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Activity.showDialog calls this once per id and reuses the result. An id other than 1
		// yields null, which showDialog rejects with an exception.
		Dialog dialog;
		switch (id) {
		case 1:
			// Yes/no confirmation dialog
			dialog = new AlertDialog.Builder(GuideWhiteListWndSafeCall.this).setTitle(
					StringIds.safeCallDialogTitle)
					.setMessage(StringIds.safeCallDialogMessage)
					.setIcon(DrawableIds.dialogIcon)
					.setPositiveButton(android.R.string.yes,
							new SafeCallConfirmListener(GuideWhiteListWndSafeCall.this))
					.setNegativeButton(android.R.string.no,
							new SafeCallCancelListener(GuideWhiteListWndSafeCall.this)).create();
			break;
		default:
			dialog = null;
		}
		return dialog;
	}

}
