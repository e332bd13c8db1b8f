/*
 * Dialog button handler that copies the idle timeout field of the given dialog layout into the
 * owner's preferences as text and turns the idle timeout flag on.
 */
package com.telledex.punchback.instruction;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import com.telledex.punchback.res.ViewIds;

/**
 * This class saves the entered idle timeout duration and enables the idle timeout.
 *
 */
final class IdleTimeoutSaveListener implements DialogInterface.OnClickListener {
	final GuidePrivateSmsSecurityOptWnd owner;
	private final View layout;
	
	IdleTimeoutSaveListener(GuidePrivateSmsSecurityOptWnd wnd, View layout) {
		this.owner = wnd;
		this.layout = layout;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		EditText editText = (EditText)layout.findViewById(ViewIds.idleTimeoutInput);
		// The text is stored as entered, without parsing, so any check on the number has to happen
		// where it is read back.
		String duration = editText.getText().toString();
		owner.editor.putString("idletimeout", duration);
		owner.editor.putBoolean("idletimeoutenabled", true);
		// apply() updates the in-memory preferences at once and writes them to disk in the
		// background.
		owner.editor.apply();
	}
}
