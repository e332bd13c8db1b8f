package com.telledex.punchback.blockingops;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.Arrays;

/**
 * The directory picker: lists the files of the folder given as "sourcepath", and a tap returns the
 * file's path as "name" to WeaponListDisplay.
 */
public class DirectoryDisplay extends ListActivity {
	private String[] files;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		files = new File(getIntent().getStringExtra("sourcepath")).list();
		if (files == null)
			files = new String[0];
		Arrays.sort(files);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, files));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		File file = new File(getIntent().getStringExtra("sourcepath"), files[position]);
		setResult(RESULT_OK, new Intent().putExtra("name", file.getPath()));
		finish();
	}
}
