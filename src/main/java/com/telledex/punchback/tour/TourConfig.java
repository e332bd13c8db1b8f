package com.telledex.punchback.tour;

/**
 * How a tour shows its steps.
 */
public class TourConfig {
    long delayMillis;

    /** Each step shows shortly after the one before it is dismissed. */
    public void applyDefaults() {
        delayMillis = 300;
    }
}
