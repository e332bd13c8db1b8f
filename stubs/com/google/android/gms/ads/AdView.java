package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for Google Mobile Ads' banner view (play-services-ads is an AAR that needs many more AARs
 * than this build carries): an empty view, laid out from XML like the real one. No ad network can
 * be reached from here, so no ad ever shows.
 */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** With no ad it takes no room. */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(0, 0);
    }

    /** Asks for an ad; none is served, so the view stays empty. */
    public void loadAd(AdRequest request) {
    }
}
