/*
 * Serves the intro pages through a FragmentPagerAdapter. The page count is the length of
 * pagerTitles. Each page is a Page fragment that holds only its position, and it looks up its
 * title and text from the two string arrays when its view is built.
 */
package com.telledex.punchback.instruction;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.telledex.punchback.res.ArrayIds;
import com.telledex.punchback.res.LayoutIds;
import com.telledex.punchback.res.ViewIds;

/**
 * This class serves the six pages of the intro, each a title and a text.
 *
 */
final class InstructionPagerAdapter extends FragmentPagerAdapter {
	private final int count;

	InstructionPagerAdapter(PagerActivity owner, FragmentManager fragmentManager) {
		super(fragmentManager);
		// Counted once, from the titles only, so pagerTexts needs at least as many entries or Page
		// throws at the last positions.
		count = owner.getResources().getStringArray(ArrayIds.pagerTitles).length;
	}

	@Override
	public final int getCount() {
		return count;
	}

	@Override
	public final Fragment getItem(int position) {
		Page page = new Page();
		Bundle args = new Bundle();
		// Kept in the arguments so the framework can rebuild the fragment with its position after
		// recreation.
		args.putInt("position", position);
		page.setArguments(args);
		return page;
	}

	/** One page of the intro. */
	public static final class Page extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			int position = getArguments().getInt("position");
			// attachToRoot is false because the pager adds the returned view to container itself.
			View v = inflater.inflate(LayoutIds.pagerPage, container, false);
			((TextView)v.findViewById(ViewIds.pagerPageTitle)).setText(
					getResources().getStringArray(ArrayIds.pagerTitles)[position]);
			((TextView)v.findViewById(ViewIds.pagerPageText)).setText(
					getResources().getStringArray(ArrayIds.pagerTexts)[position]);
			return v;
		}
	}
}
