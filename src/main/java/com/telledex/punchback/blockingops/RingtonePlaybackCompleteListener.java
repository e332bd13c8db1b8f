/*
 * Releases a MediaPlayer once its playback completes; the NotificationRingtoneList reference is
 * stored but not read by this callback.
 */
package com.telledex.punchback.blockingops;

import android.media.MediaPlayer;

final class RingtonePlaybackCompleteListener implements MediaPlayer.OnCompletionListener {
	final NotificationRingtoneList activity;

	RingtonePlaybackCompleteListener(
			NotificationRingtoneList notificationringtonelist) {
		activity = notificationringtonelist;
	}

	public final void onCompletion(MediaPlayer mediaplayer) {
		mediaplayer.release();
	}
}
