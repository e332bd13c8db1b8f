package com.amazon.device.ads;

import android.content.Context;

/**
 * Stand-in for the Amazon Mobile Ads SDK's full-screen ad (see DefaultAdListener). No ad network
 * can be reached from here, so no ad ever loads.
 */
public class InterstitialAd {
    DefaultAdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setListener(DefaultAdListener listener) {
        this.listener = listener;
    }

    /** Asks for an ad; none is served, so this answers false. */
    public boolean loadAd(AdTargetingOptions options) {
        return false;
    }
}
