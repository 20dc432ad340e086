package vpn.votka.millionaire.modeling;

import android.graphics.Bitmap;

/**
 * Shared state of the screens: a picture, and the earnings that the home screen shows.
 */
public class AllURL {
	public static Bitmap image;

	private static int highscore = 0;

	public static int getHighscore() {
		return highscore;
	}

	public static void resetHighscore() {
		highscore = 0;
	}

	/**
	 * Keeps the higher of the held and the given value, so a lost game, handed in negative,
	 * changes nothing.
	 */
	public static void setHighscore(int score) {
		if (score > highscore) {
			highscore = score;
		}
	}
}
