/*
 * Checks that MultiMedia and Music calls made before any player exists do not throw. It then
 * checks that MultiMedia ignores a play while a sound is running, and that Music releases its old
 * player when another sound starts.
 */
package vpn.votka.millionaire;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.time.Duration;

public class SoundTest extends GameTestBase {

	@Test
	public void soundsPlayOnceAndOneAtATime() {
		Context context = RuntimeEnvironment.getApplication();
		MultiMedia.destroy();
		MultiMedia.stop();
		MultiMedia.pause();
		MultiMedia.seek(500);
		players.clear();
		MultiMedia.play(context, R.raw.intro);
		MultiMedia.play(context, R.raw.winner);
		assertEquals(R.raw.intro, playing());
		// The media info gives every sound 1000 ms, so by now the intro has completed.
		looper().idleFor(Duration.ofMillis(1000));
		assertEquals(0, playing());
		new MultiMedia(context);
		MultiMedia.play(context, R.raw.winner);
		assertEquals(R.raw.winner, playing());

		Music.stop();
		Music.pause();
		players.clear();
		Music.play(context, R.raw.intro);
		new Music(context);
		Music.play(context, R.raw.winner);
		assertEquals(R.raw.winner, playing());
		assertEquals(State.END, players.get(0).getState());
	}
}
