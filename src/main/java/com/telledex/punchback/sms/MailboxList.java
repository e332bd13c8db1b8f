package com.telledex.punchback.sms;

import android.app.ListActivity;
import android.database.Cursor;
import android.widget.SimpleCursorAdapter;

import com.telledex.punchback.res.LayoutIds;

/**
 * A private-mailbox list screen: two columns of the mailbox's rows, read again each time the
 * screen shows, above the mailbox's two buttons.
 */
public abstract class MailboxList extends ListActivity {
	protected OldSmsReader dbAdapter;
	private SimpleCursorAdapter adapter;

	/** The rows the list shows, from the open mailbox. */
	protected abstract Cursor fetchRows();

	/** Sets the mailbox layout and a list of the rows' two columns. */
	protected void showList(String first, String second) {
		setContentView(LayoutIds.mailboxList);
		dbAdapter = new OldSmsReader(this);
		adapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, null, new String[] {
				first, second }, new int[] { android.R.id.text1, android.R.id.text2 }, 0);
		setListAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshList();
	}

	@Override
	protected void onDestroy() {
		adapter.changeCursor(null);
		dbAdapter.close();
		super.onDestroy();
	}

	void refreshList() {
		dbAdapter.open();
		adapter.changeCursor(fetchRows());
	}

	/** The column's text in the row at this position of the list. */
	public String columnAt(int position, String column) {
		Cursor cursor = (Cursor) adapter.getItem(position);
		return cursor.getString(cursor.getColumnIndex(column));
	}
}
