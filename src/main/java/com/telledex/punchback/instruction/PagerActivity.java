/*
 * Runs a six-page swipe introduction built from a ViewPager fed by InstructionPagerAdapter, six
 * dot indicators, and next, skip and done buttons. Its state lives in package-private fields that
 * separate listener classes read and write. PagerNextListener advances currentPage.
 * PagerPageChangeListener syncs currentPage, the dots, the background colour and the button
 * visibility after each page change, and the skip and done listeners close the activity. onCreate
 * builds dots, viewPager and the buttons before attaching the listeners, since each listener
 * reaches them through this activity.
 */
package com.telledex.punchback.instruction;

import android.animation.ArgbEvaluator;
import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import com.telledex.punchback.res.ColorIds;
import com.telledex.punchback.res.DrawableIds;
import com.telledex.punchback.res.LayoutIds;
import com.telledex.punchback.res.MenuIds;
import com.telledex.punchback.res.ViewIds;

public class PagerActivity extends AppCompatActivity {
	InstructionPagerAdapter pagerAdapter;
	ViewPager viewPager;
	ImageButton nextButton;
	Button skipButton;
	Button doneButton;
	ImageView dot1;
	ImageView dot2;
	ImageView dot3;
	ImageView dot4;
	ImageView dot5;
	ImageView dot6;
	/**
	 * Entry i is the indicator for page i, which updateDots relies on.
	 */
	ImageView[] dots;
	CoordinatorLayout rootLayout;
	
	int initialPage = 0;
	/**
	 * Index of the page shown; written by the next and page change listeners.
	 */
	int currentPage = 0;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setStatusBarColor exists only from Lollipop, so the call is guarded and older devices
		// keep the default status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			this.getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			this.getWindow().setStatusBarColor(ContextCompat.getColor(this, ColorIds.statusBar));
		}
		setContentView(LayoutIds.pagerActivity);
		pagerAdapter = new InstructionPagerAdapter(this, getSupportFragmentManager());
		

		nextButton = (ImageButton)findViewById(ViewIds.pagerNext);
		skipButton = (Button)findViewById(ViewIds.pagerSkip);
		doneButton = (Button)findViewById(ViewIds.pagerDone);
		dot1 = (ImageView)findViewById(ViewIds.pagerDot1);
		dot2 = (ImageView)findViewById(ViewIds.pagerDot2);
		dot3 = (ImageView)findViewById(ViewIds.pagerDot3);
		dot4 = (ImageView)findViewById(ViewIds.pagerDot4);
		dot5 = (ImageView)findViewById(ViewIds.pagerDot5);
		dot6 = (ImageView)findViewById(ViewIds.pagerDot6);
		rootLayout = (CoordinatorLayout)findViewById(ViewIds.pagerRoot);
		
		// The order here must match page order, because updateDots selects a dot by index.
		dots = new ImageView[] {dot1, dot2, dot3, dot4, dot5, dot6};
		
		viewPager = (ViewPager)findViewById(ViewIds.pagerViewPager);
		viewPager.setAdapter(pagerAdapter);
		
		// The page change listener is attached only below, so it never sees this first selection;
		// the first dot is therefore marked by hand.
		viewPager.setCurrentItem(currentPage);
		updateDots(currentPage);
		
		final int color1 = ContextCompat.getColor(this, ColorIds.pageColor1);
		final int color2 = ContextCompat.getColor(this, ColorIds.pageColor2);
		final int color3 = ContextCompat.getColor(this, ColorIds.pageColor3);
		final int color4 = ContextCompat.getColor(this, ColorIds.pageColor4);
		final int color5 = ContextCompat.getColor(this, ColorIds.pageColor5);
		final int color6 = ContextCompat.getColor(this, ColorIds.pageColor6);
		
		// colors[i] is the background of page i; the page change listener blends neighbouring
		// entries while a page is being swiped.
		final int []colors = new int[]{color1, color2, color3, color4, color5, color6};		
		
		// Colour transition according to swipe
		final ArgbEvaluator evaluator = new ArgbEvaluator();
		// The single colours are passed alongside the array: the listener blends from the array
		// and sets the single value once a page settles.
		viewPager.addOnPageChangeListener(new PagerPageChangeListener(this, evaluator, colors, color1, color2, color3,
				color4, color5, color6));
		nextButton.setOnClickListener(new PagerNextListener(this));
		skipButton.setOnClickListener(new PagerSkipListener(this));
		doneButton.setOnClickListener(new PagerDoneListener(this));
	}
	
	/**
	 * Marks dots[currentPage] as selected and all others as unselected; for example 2 selects the
	 * third dot. A value outside 0 to 5 leaves every dot unselected.
	 */
	final void updateDots(int currentPage) {
		for (int i = 0; i < dots.length; i++) {
			if (i == currentPage)
				dots[i].setBackgroundResource(DrawableIds.dotSelected);
			else
				dots[i].setBackgroundResource(DrawableIds.dotUnselected);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(MenuIds.pagerMenu, menu);
		return true;
	}	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The menu action is consumed without doing anything; any other item goes to the default
		// handling.
		if (id == ViewIds.pagerMenuAction) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}	
}
