package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' ad request (see AdView): it carries nothing, as no ad is asked for.
 */
public class AdRequest {
    AdRequest() {
    }

    /** Builds the request. */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
