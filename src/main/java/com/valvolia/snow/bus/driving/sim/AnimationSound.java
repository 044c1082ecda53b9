package com.valvolia.snow.bus.driving.sim;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays one raw sound with a bus animation; stopsound() may be called again once it has stopped.
 */
public class AnimationSound {

	MediaPlayer player;

	public AnimationSound(Context context, int rawId) {

		player = MediaPlayer.create(context, rawId);

	}

	public void startsound() {

		player.start();

	}

	public void stopsound() {

		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}

	}

}
