/*
 * Dialog button handler that empties the current-password field in the view it was built with, so
 * that view reopens blank. It shows no dialog and stores nothing.
 */
package com.telledex.punchback.setup;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.telledex.punchback.res.ViewIds;

final class ClearPasswordClickListener implements DialogInterface.OnClickListener
{
    final ConfigurationPrivateSmsNew activity;
	private final View dialogView;
	ClearPasswordClickListener(final ConfigurationPrivateSmsNew activity, final View dialogView)
	{
		super();
        this.activity = activity;
		this.dialogView = dialogView;
	}
	
	@Override
	public final void onClick(final DialogInterface d, final int w)
	{
		// The field is looked up in the dialog's own view rather than the activity's content,
		// because the input lives inside the dialog layout.
		final EditText current = (EditText)dialogView.findViewById(ViewIds.currentPasswordInput);
		current.setText("");
	}
}
