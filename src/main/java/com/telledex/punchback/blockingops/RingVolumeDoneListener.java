/*
 * Click handler that finishes the IncreaseRingVolume activity it was built with, whichever view
 * was clicked.
 */
package com.telledex.punchback.blockingops;

import android.view.View;

final class RingVolumeDoneListener implements android.view.View.OnClickListener {
	final IncreaseRingVolume activity;

	RingVolumeDoneListener(IncreaseRingVolume increaseringvolume) {
		activity = increaseringvolume;
	}

	public final void onClick(View view) {
		activity.finish();
	}
}
