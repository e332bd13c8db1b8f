/*
 * Reacts to swipes in the intro pager. While a page is dragged, it blends the background between
 * the colours of the current and next page. When a page settles, it stores the index in the owner,
 * updates the dots, sets that page's exact colour, and on the last page swaps the next button for
 * the done button. It assumes six pages, indexed 0 to 5.
 */
package com.telledex.punchback.instruction;

import android.animation.ArgbEvaluator;
import android.support.v4.view.ViewPager;
import android.view.View;

final class PagerPageChangeListener implements ViewPager.OnPageChangeListener {

    private final ArgbEvaluator evaluator;
    private final int[] colors;
    private final int color6;
    private final int color5;
    private final int color4;
    private final int color3;
    private final int color2;
    private final int color1;

    PagerPageChangeListener(final PagerActivity pagerActivity, final ArgbEvaluator evaluator,
                            final int[] colors, final int color1, final int color2, int color3,
                            int color4, int color5, int color6) {
        this.owner = pagerActivity;
        this.evaluator = evaluator;
        this.colors = colors;
        this.color1 = color1;
        this.color2 = color2;
        this.color3 = color3;
        this.color4 = color4;
        this.color5 = color5;
        this.color6 = color6;
    }

    @Override
    public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        // Color transition
        final int nextPos;
        // Page 5 is the last, so it blends with itself instead of reading colors[6], which would
        // be out of range.
        if (position != 5) {
            nextPos = position + 1;
        } else {
            nextPos = position;
        }
        // ArgbEvaluator mixes each channel by the offset; at position 2 with offset 0.5, the
        // result lies halfway between colors[2] and colors[3].
        final int color = (Integer) evaluator.evaluate(positionOffset, colors[position], colors[nextPos]);
        owner.viewPager.setBackgroundColor(color);
    }

    @Override
    public final void onPageSelected(final int position) {
        owner.currentPage = position;
        owner.updateDots(owner.currentPage);
        // Each case sets the page's own colour, the same value as colors[position].
        switch (position) {
            case 0: owner.viewPager.setBackgroundColor(color1); break;
            case 1: owner.viewPager.setBackgroundColor(color2); break;
            case 2: owner.viewPager.setBackgroundColor(color3); break;
            case 3: owner.viewPager.setBackgroundColor(color4); break;
            case 4: owner.viewPager.setBackgroundColor(color5); break;
            case 5: owner.viewPager.setBackgroundColor(color6); break;
        }
        // On the last page next is hidden and done is shown, so the next button is not offered
        // past index 5.
        owner.nextButton.setVisibility(position == 5 ? View.GONE : View.VISIBLE);
        owner.doneButton.setVisibility(position == 5 ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {
    }

	final PagerActivity owner;
}
