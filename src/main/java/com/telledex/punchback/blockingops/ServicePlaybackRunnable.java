/*
 * Counterpart of PlaybackRunnable for PunchBackService. showWeapon opens WeaponListOverlay in a
 * new task and clears that flag. playRingtone either loops a bundled resource when no ringtoneUri
 * is set, or prepares and loops the URI on the existing mediaPlayer with speakerphone on, then
 * clears playRingtone.
 */
package com.telledex.punchback.blockingops;

import android.content.Intent;
import android.media.MediaPlayer;

import java.io.IOException;

final class ServicePlaybackRunnable implements Runnable {
	final PunchBackService service;

	ServicePlaybackRunnable(PunchBackService service) {
		this.service = service;
	}

	public void run() {
		if (service.showWeapon) {
			Intent intent = new Intent(service, WeaponListOverlay.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			service.startActivity(intent);
			PunchBackService.clearShowWeapon(service);
		} else if (service.playRingtone) {
			// A zero ringtoneResId with no URI plays nothing, but playRingtone is still cleared
			// below.
			if (service.ringtoneUri == null && service.ringtoneResId != 0) {
				service.mediaPlayer = MediaPlayer.create(service,
						service.ringtoneResId);
				service.mediaPlayer.setLooping(true);
				service.mediaPlayer.start();
			} else if (service.ringtoneUri != null) {
				// Setup failures are only logged; the reset after this block still runs.
				try {
					service.mediaPlayer.setDataSource(service.ringtoneUri);
					service.mediaPlayer.prepare();
					service.mediaPlayer.start();
					service.mediaPlayer.setLooping(true);
					service.audioManager.setSpeakerphoneOn(true);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			PunchBackService.clearPlayRingtone(service);
		}
	}
}
