package com.amazon.device.ads;

/**
 * Stand-in for the Amazon Mobile Ads SDK's targeting options (see DefaultAdListener).
 */
public class AdTargetingOptions {
    boolean geoLocation;

    public AdTargetingOptions enableGeoLocation(boolean enable) {
        geoLocation = enable;
        return this;
    }
}
