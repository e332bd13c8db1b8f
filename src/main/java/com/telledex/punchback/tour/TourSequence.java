/*
 * Runs a one-time guided tour. Steps are queued with addTarget or addStep, and start shows them in
 * order as popups below their target views. The tour's id is a key in the "tour" preferences; once
 * it holds true, start returns at once. current indexes the step on screen and window holds its
 * popup. A dismiss click closes the popup, advances current and shows the next step after
 * config.delayMillis; skip, or running out of steps, calls end, which records the id.
 */
package com.telledex.punchback.tour;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows a tour's steps one after another, each over its target view. A tour runs once: when it
 * ends or is skipped, its id is recorded and it does not start again.
 */
public class TourSequence {
    private final Activity activity;
    private final String id;
    private final ArrayList<TourStepBuilder> steps = new ArrayList<TourStepBuilder>();
    private final SharedPreferences prefs;
    /**
     * delayMillis starts at 0, so steps follow at once unless applyDefaults (300 ms) or setConfig
     * changes it.
     */
    private TourConfig config = new TourConfig();
    private int current;
    private PopupWindow window;

    public TourSequence(Activity activity, String id) {
        this.activity = activity;
        this.id = id;
        // One preferences file serves all tours; each tour's id is its own boolean key.
        prefs = activity.getSharedPreferences("tour", Context.MODE_PRIVATE);
    }

    public void setConfig(TourConfig config) {
        this.config = config;
    }

    public void addTarget(View target, String content, String dismiss, String tourId, String skip) {
        addStep(new TourStepBuilder(activity).setTarget(target).setContentText(content)
                .setDismissText(dismiss).setTourId(tourId).setSkipText(skip).build());
    }

    public void addStep(TourStepBuilder step) {
        steps.add(step);
    }

    public void start() {
        if (prefs.getBoolean(id, false))
            return;
        // Every start begins at the first step.
        current = 0;
        show();
    }

    private void show() {
        // Steps whose target is not on screen are passed over.
        while (current < steps.size() && steps.get(current).target == null)
            current++;
        // Example: with three steps where the last two have no target, dismissing the first moves
        // current to 1, skips it to 3, and ends the tour.
        if (current >= steps.size()) {
            end();
            return;
        }
        TourStepBuilder step = steps.get(current);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xEE202020);
        TextView text = new TextView(activity);
        text.setTextColor(Color.WHITE);
        text.setText(step.contentText);
        content.addView(text);
        Button dismiss = new Button(activity);
        dismiss.setText(step.dismissText);
        dismiss.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The window field is read at click time, so it is this step's popup; it is closed
                // before current moves on.
                window.dismiss();
                current++;
                // Posted to the main thread's looper, since the click runs there; show runs later
                // with the new index.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        show();
                    }
                }, config.delayMillis);
            }
        });
        content.addView(dismiss);
        // Only steps that have skip text get a skip button.
        if (step.skipText != null) {
            Button skip = new Button(activity);
            skip.setText(step.skipText);
            skip.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    window.dismiss();
                    // The remaining steps are not shown, and the tour is recorded as seen.
                    end();
                }
            });
            content.addView(skip);
        }
        // A fresh popup for each step replaces window, so the buttons always close the one on
        // screen.
        window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.showAsDropDown(step.target);
    }

    private void end() {
        window = null;
        // apply writes to disk later, but the value is visible at once, so a start right after end
        // returns.
        prefs.edit().putBoolean(id, true).apply();
    }
}
