/*
 * Runs the overlay or sound step chosen by flags on PunchBackIntentService. With usingDefaultSound
 * it opens WeaponListOverlay in a new task. With usingCustomSound it loops either a bundled
 * resource or a URI through the service's MediaPlayer. Each branch then calls the matching reset
 * helper on the service.
 */
package com.telledex.punchback.blockingops;

import android.content.Intent;
import android.media.MediaPlayer;

import java.io.IOException;

final class PlaybackRunnable implements Runnable {
	final PunchBackIntentService service;

	PlaybackRunnable(PunchBackIntentService service) {
		this.service = service;
	}

	public final void run() {
		if (service.usingDefaultSound) {
			Intent intent = new Intent(service, WeaponListOverlay.class);
			// The new-task flag is needed because a service, not an activity, starts this screen.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			service.startActivity(intent);
			PunchBackIntentService.resetDefaultSound(service);
		} else if (service.usingCustomSound) {
			if (service.weaponUri == null && service.ringtoneResource != 0) {
				service.mediaPlayer = MediaPlayer.create(service,
						service.ringtoneResource);
				service.mediaPlayer.setLooping(true);
				service.mediaPlayer.start();
			} else if (service.weaponUri != null) {
				// Setup failures are only logged; the reset after this block still runs.
				try {
					service.mediaPlayer.setDataSource(service.weaponUri);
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
			PunchBackIntentService.resetCustomSound(service);
		}
	}
}
