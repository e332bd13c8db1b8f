package com.telledex.punchback.tour;

import android.app.Activity;
import android.view.View;

/**
 * Builds one tour step: a text shown over its target view, with a dismiss and an optional skip
 * button.
 */
public class TourStepBuilder {
    final Activity activity;
    View target;
    String dismissText;
    String contentText;
    String tourId;
    String skipText;

    public TourStepBuilder(Activity activity) {
        this.activity = activity;
    }

    public TourStepBuilder setTarget(View target) {
        this.target = target;
        return this;
    }

    public TourStepBuilder setDismissText(String dismissText) {
        this.dismissText = dismissText;
        return this;
    }

    public TourStepBuilder setContentText(String contentText) {
        this.contentText = contentText;
        return this;
    }

    public TourStepBuilder setTourId(String tourId) {
        this.tourId = tourId;
        return this;
    }

    public TourStepBuilder setSkipText(String skipText) {
        this.skipText = skipText;
        return this;
    }

    /** The step is the finished builder. */
    public TourStepBuilder build() {
        return this;
    }
}
