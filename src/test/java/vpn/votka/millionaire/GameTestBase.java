package vpn.votka.millionaire;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import vpn.votka.millionaire.modeling.AllQuery;
import vpn.votka.millionaire.modeling.Query;

/**
 * What the tests share: the host told about the sounds, the app started as the launcher starts it,
 * and the main looper run the way Android runs it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	final List<ShadowMediaPlayer> players = new ArrayList<>();
	ActivityController<? extends Activity> homeController;
	MainActivity home;
	ActivityController<GameActivity> gameController;
	GameActivity game;

	/** Starts the activity of the app's launch intent, as Android's launcher does. */
	@Before
	public void launch() throws ClassNotFoundException {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<?> main = Class.forName(intent.getComponent().getClassName());
		homeController = Robolectric.buildActivity(main.asSubclass(Activity.class), intent).setup();
		home = (MainActivity) homeController.get();
	}

	static ShadowLooper looper() {
		return shadowOf(Looper.getMainLooper());
	}

	/** Runs the main looper, and what worker threads post to it, until done holds. */
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 10000 && !done.getAsBoolean(); i++) {
			Thread.sleep(2);
			looper().idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/** The raw sound that plays now, or 0. */
	int playing() {
		for (int i = players.size() - 1; i >= 0; i--) {
			if (players.get(i).getState() == ShadowMediaPlayer.State.STARTED) {
				return players.get(i).getSourceResId();
			}
		}
		return 0;
	}

	/** Taps Start on the home screen and follows it into the game, up to the first question. */
	void startGame() throws InterruptedException {
		tap(home.findViewById(R.id.btnStartGame));
		gameController = Robolectric.buildActivity(GameActivity.class, shadowOf(home).getNextStartedActivity());
		game = gameController.setup().get();
		idleUntil(() -> text(R.id.txtQuestion).length() > 0);
	}

	String homeText(int id) {
		return ((TextView) home.findViewById(id)).getText().toString();
	}

	String text(int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	/** The question on the screen, looked up in the pool it came from. */
	Query question() {
		for (Vector<Query> pool : pools()) {
			for (Query q : pool) {
				if (text(R.id.txtQuestion).equals("  " + q.getQues())) {
					return q;
				}
			}
		}
		throw new AssertionError("no pool holds " + text(R.id.txtQuestion));
	}

	static List<Vector<Query>> pools() {
		return List.of(AllQuery.easy, AllQuery.hard, AllQuery.veryhard, AllQuery.hardest, AllQuery.crore);
	}

	static final int[] OPTIONS = { R.id.btnOptionOne, R.id.btnOption2, R.id.btnOption3, R.id.btnOption4 };

	/** The option button that shows the right answer, or else one that shows a wrong one. */
	Button option(boolean right) {
		String ans = question().getAns();
		for (int id : OPTIONS) {
			Button b = game.findViewById(id);
			String t = b.getText().toString();
			if ((t.equals(ans) || t.endsWith(": " + ans)) == right && b.isEnabled()) {
				return b;
			}
		}
		throw new AssertionError();
	}

	/** The place of the right answer among the options, 0 for A to 3 for D. */
	int slot() {
		int right = option(true).getId();
		for (int i = 0; i < 4; i++) {
			if (OPTIONS[i] == right) {
				return i;
			}
		}
		throw new AssertionError();
	}

	/** Taps the option and runs the answer sequence to its end, 3 s after it marks the pick. */
	void answer(Button option) throws InterruptedException {
		option.performClick();
		idleUntil(() -> background(option) == R.drawable.yellow);
		looper().idleFor(Duration.ofMillis(3000));
	}

	/** Taps the view, then runs what the tap posts: a dialog's answer, the ad stand-in's close. */
	static void tap(View view) {
		assertTrue(view.performClick());
		looper().idle();
	}

	static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}
}
