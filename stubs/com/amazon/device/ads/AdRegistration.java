package com.amazon.device.ads;

/**
 * Stand-in for the Amazon Mobile Ads SDK's registration (see DefaultAdListener).
 */
public final class AdRegistration {
    static String appKey;

    private AdRegistration() {
    }

    public static void setAppKey(String key) {
        appKey = key;
    }
}
