/*
 * Plays one sound at a time with its own static MediaPlayer, separate from MultiMedia.
 */
package vpn.votka.millionaire;

import android.content.Context;
import android.media.MediaPlayer;

public class Music {
	private static MediaPlayer mp = null;
	private static boolean isPause = false;
	static Context c;

	public static void pause() {
		if (mp != null) {
			mp.pause();
			isPause = true;
		}
	}

	public static void play(Context c, int resource) {
		// stop() releases the previous player, so each call starts from a freshly created one.
		stop();
		mp = MediaPlayer.create(c, resource);
		mp.setLooping(false);
		mp.start();
	}

	public static void resume() {
	}

	public static void stop() {
		if (mp != null) {
			mp.stop();
			mp.release();
			mp = null;
		}
	}

	public Music(Context c) {
		Music.c = c;
		if (mp == null)
			mp = new MediaPlayer();
	}
	
	/**
	 * Needs a player; mp is null after stop().
	 */
	public boolean isPlaying()
    {return mp.isPlaying();
		
	}

}
