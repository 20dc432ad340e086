/*
 * Plays the game's sounds through static state, so any class can start, pause, seek or stop audio
 * without holding an instance. play either resumes the player or builds a new one through
 * playSong. destroy stops and releases the player and is also what the completion callback calls.
 * The AudioManager set in playSong or the constructor backs the volume and mute methods.
 */
package vpn.votka.millionaire;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Static wrapper around one shared MediaPlayer; only one track plays at a time, and null, or the
 * constructor's empty player, means nothing is loaded.
 */
public class MultiMedia {

	public static boolean isPause = false;
	private static MediaPlayer mediaPlayer;
	private static AudioManager am;
	Context context;
	private int intVolume;

	public static int getCurrentPosition() {
		return mediaPlayer.getCurrentPosition();
	}

	public static int getDuration() {
		return mediaPlayer.getDuration();
	}

	public static int getMaxVolume() {
		return am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}

	public static int getVolume() {
		return am.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	public static boolean isPuase() {
		if (mediaPlayer != null) {
			return isPause;
		} else {
			return false;
		}
	}

	/**
	 * True from playSong until destroy; play checks it to decide between resuming and creating a
	 * new player.
	 */
	private static boolean isStarting = false;

	public static boolean isStarting() {
		if (mediaPlayer != null) {
			return isStarting;
		} else {
			return false;
		}
	}

	public static void playSong(Context con, int songPath) {

		destroy();

		// am is set here so the volume methods work even when no instance was built.
		am = (AudioManager) con.getSystemService(Context.AUDIO_SERVICE);

		mediaPlayer = MediaPlayer.create(con, songPath);
		mediaPlayer.setLooping(false);

		try {
			mediaPlayer.prepare();
		} catch (IllegalStateException e) {
		} catch (IOException e) {
		}
		mediaPlayer.start();
		isStarting = true;
		isPause = false;

		// When the track ends the player is released, so the next play() creates a new one from
		// its resource.
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				MultiMedia.destroy();
			}
		});

	}

	private static int pos = 0;

	public static void seek(int msec) {
		if (mediaPlayer != null) {
			// Clamps to the track length: with a 5000 ms track, seek(7000) goes to 5000 and
			// seek(-10) goes to 0.
			if (msec >= getDuration()) {
				msec = getDuration();
			} else if (msec <= 0) {
				msec = 0;
			}
			mediaPlayer.seekTo(msec);
		}
	}

	public static synchronized void setVolume(int index) {
		am.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
	}

	public static void updatePos(int currentPosition) {
		pos = currentPosition;
	}

	public static void destroy() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
			isStarting = false;

		}
	}

	public static void pause() {
		if (mediaPlayer != null) {
			mediaPlayer.pause();
			isPause = true;
		}
	}

	public static void play(Context con, int resource) {
		// While muted nothing starts. A started player resumes and the resource argument is
		// ignored, so call destroy() first to switch tracks.
		if (!ismute) {
			if (mediaPlayer != null && isStarting) {
				mediaPlayer.start();
				isPause = false;
				isStarting = true;
			} else {
				playSong(con, resource);
			}
		}
	}

	public static boolean ismute = false;

	public static void stop() {
		// Unlike destroy, this keeps the player and rewinds it; isStarting stays true, so a later
		// play() resumes from the beginning.
		if (mediaPlayer != null) {
			mediaPlayer.seekTo(0);
			mediaPlayer.pause();

		}
	}

	public MultiMedia(Context con) {
		context = con;
		am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// Keeps any existing player, so building an instance does not interrupt a track.
		if (mediaPlayer == null)
			mediaPlayer = new MediaPlayer();
	}

	public boolean getMute() {
		return MultiMedia.getVolume() == 0;
	}

	public String getSongName() {
		return "this is song name";
	}

	public void setMute(Boolean isOn) {
		if (mediaPlayer != null) {
			if (isOn) {
				// Saves the volume before muting so unmuting can restore it; both branches are
				// skipped when no player exists.
				intVolume = MultiMedia.getVolume();
				am.setStreamMute(AudioManager.STREAM_MUSIC, true);
			} else {
				am.setStreamMute(AudioManager.STREAM_MUSIC, false);
				MultiMedia.setVolume(intVolume);
			}
		}
	}

}
