/*
 * Robolectric tests that play GameActivity from the home screen: the first question, right and
 * wrong answers, the full money ladder across the five pools, each lifeline, muting, quitting by
 * button or back key, earnings that outlive the app, and ads. Each test taps Start and then
 * advances the main looper by set times, because the answer sequence runs on timers. The checks
 * read button backgrounds, the sound that is playing and the dialogs through Robolectric shadows.
 */
package vpn.votka.millionaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.google.android.gms.ads.AdView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import vpn.votka.millionaire.modeling.AllQuery;
import vpn.votka.millionaire.modeling.Query;

public class GameTest extends GameTestBase {

	/** Android destroys the game once it finishes; home then shows again. */
	void closeGame() {
		// Robolectric does not end an activity that calls finish(), so the test checks the request
		// and then drives the lifecycle itself.
		assertTrue(game.isFinishing());
		gameController.pause().stop().destroy();
	}

	@Test
	public void startPlaysIntroAndShowsTheFirstEasyQuestion() throws Exception {
		startGame();
		assertEquals(R.raw.intro, playing());
		Query first = AllQuery.easy.get(0);
		assertEquals("  " + first.getQues(), text(R.id.txtQuestion));
		List<String> shown = new ArrayList<>();
		for (int id : OPTIONS) {
			shown.add(((Button) game.findViewById(id)).getText().toString());
		}
		// Only membership is checked, so the test holds however the four answers are spread over
		// the buttons.
		assertTrue(shown.containsAll(List.of(first.getAns(), first.getOption1(), first.getOption2(), first.getOption3())));
		assertEquals(R.drawable.yellow, background(game.findViewById(R.id.one)));
		// The first dialog shown is the wait dialog, which has already closed by the time the
		// question is on screen.
		Dialog wait = ShadowDialog.getShownDialogs().get(0);
		assertEquals("Please wait...", shadowOf(wait).getTitle());
		assertFalse(wait.isShowing());
	}

	@Test
	public void rightPickTurnsGreenPlaysASoundAndShowsTheNextQuestion() throws Exception {
		startGame();
		String first = text(R.id.txtQuestion);
		Button right = option(true);
		right.performClick();
		// The timing runs like this: the pick turns yellow at 0 s and green at 2 s, and at 3 s the
		// score and the next question appear. This is the same 3 s that answer() waits.
		idleUntil(() -> background(right) == R.drawable.yellow);
		looper().idleFor(Duration.ofMillis(2000));
		assertEquals(R.drawable.green, background(right));
		assertEquals(R.raw.rightanswer2, playing());
		looper().idleFor(Duration.ofMillis(1000));
		assertEquals("5000  $", text(R.id.score));
		assertNotEquals(first, text(R.id.txtQuestion));
		// The ladder highlight moves from R.id.one to R.id.two.
		assertEquals(R.drawable.yellow, background(game.findViewById(R.id.two)));
	}

	@Test
	public void wrongPickShowsTheRightOneEndsTheGameAndLeavesTheEarnings() throws Exception {
		startGame();
		answer(option(true));
		// The right button is taken before the wrong pick, so it can be checked after the game
		// ends.
		Button right = option(true);
		answer(option(false));
		assertEquals(R.drawable.green, background(right));
		closeGame();
		// 5000 $ was on the board, but home still reads 0 $, so a lost game leaves the earnings
		// unchanged.
		assertEquals("You Have Earned 0 $", homeText(R.id.showscore));
	}

	@Test
	public void thirteenRightAnswersClimbTheLadderThroughTheLevelsToTheWin() throws Exception {
		startGame();
		// There are twelve ladder steps and thirteen questions. The 13th right answer skips the
		// board check and gives the final 50000000.
		int[] ladder = { 5000, 10000, 20000, 40000, 80000, 160000, 320000, 640000, 1250000, 2500000, 5000000,
				10000000 };
		// This gives the pool of each question: easy for questions 1 to 3, hard for 4 to 6,
		// veryhard for 7 to 9, hardest for 10 and 11, and crore for 12 and 13.
		int[] level = { 0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 4, 4 };
		for (int i = 0; i < 13; i++) {
			assertTrue(pools().get(level[i]).contains(question()));
			answer(option(true));
			if (i < 12) {
				assertEquals(ladder[i] + "  $", text(R.id.score));
			}
		}
		assertEquals("Winner : You have earned 5 Crore $!!!!", text(R.id.txtQuestion));
		assertEquals(View.INVISIBLE, game.findViewById(R.id.gametable).getVisibility());
		assertEquals(R.raw.winner, playing());
		assertEquals("50000000  $", text(R.id.score));
	}

	@Test
	public void fiftyFiftyGivesOneSecondChance() throws Exception {
		startGame();
		Button fifty = game.findViewById(R.id.btnParsent);
		tap(fifty);
		assertEquals(R.raw.lifeline, playing());
		assertFalse(fifty.isEnabled());
		assertEquals(R.drawable.fiftyd, background(fifty));
		String question = text(R.id.txtQuestion);
		Button wrong = option(false);
		// With fifty-fifty spent, the first wrong pick only blanks and disables that option, and
		// the question stays. option(false) skips disabled buttons, so the next wrong pick is a
		// different one, and it ends the game.
		tap(wrong);
		assertEquals(" ", wrong.getText().toString());
		assertFalse(wrong.isEnabled());
		assertEquals(question, text(R.id.txtQuestion));
		answer(option(false));
		assertTrue(game.isFinishing());
	}

	@Test
	public void audienceShowsBarsAddingUpTo100WithTheRightAnswerAtHalf() throws Exception {
		startGame();
		int right = slot();
		Button audience = game.findViewById(R.id.computerHelp);
		tap(audience);
		Dialog poll = ShadowDialog.getLatestDialog();
		int[] bars = { R.id.Progress1, R.id.Progress2, R.id.Progress3, R.id.Progress4 };
		int[] labels = { R.id.per1, R.id.per2, R.id.per3, R.id.per4 };
		int sum = 0;
		for (int i = 0; i < 4; i++) {
			int votes = ((ProgressBar) poll.findViewById(bars[i])).getProgress();
			assertEquals(votes + "%", ((TextView) poll.findViewById(labels[i])).getText().toString());
			// After the poll the options carry letter prefixes such as "A : ", which is why
			// option() also matches on ": " plus the answer.
			assertTrue(((Button) game.findViewById(OPTIONS[i])).getText().toString().startsWith("ABCD".charAt(i) + " : "));
			// The right slot gets exactly 50 and no wrong slot gets 50. For example, if B is
			// right, bar 2 reads 50 and A, C and D share the other 50.
			assertEquals(i == right, votes == 50);
			sum += votes;
		}
		assertEquals(100, sum);
		assertFalse(audience.isEnabled());
		assertEquals(R.drawable.computerd, background(audience));
		tap(poll.findViewById(R.id.textviewok));
		assertFalse(poll.isShowing());
	}

	@Test
	public void heroListsTheHeroesAndThePickedOneNamesTheAnswer() throws Exception {
		startGame();
		int right = slot();
		tap(game.findViewById(R.id.heroButton));
		Dialog help = ShadowDialog.getLatestDialog();
		ListView list = help.findViewById(R.id.listView1);
		assertEquals(4, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("kate winslet", ((TextView) row.findViewById(R.id.heronamelist)).getText().toString());
		assertTrue(((ImageView) row.findViewById(R.id.heroimagelist)).getDrawable().getIntrinsicWidth() > 0);
		list.performItemClick(row, 1, 1);
		// The list row reads "kate winslet", while the detail view capitalises the first name.
		assertEquals("Kate winslet", ((TextView) help.findViewById(R.id.heroname)).getText().toString());
		assertEquals("  I think answer is  " + "ABCD".charAt(right) + ".",
				((TextView) help.findViewById(R.id.answerHero)).getText().toString());
		ImageView picture = help.findViewById(R.id.heroImage);
		assertEquals(R.drawable.kate_winslet, shadowOf(picture.getDrawable()).getCreatedFromResId());
		tap(help.findViewById(R.id.okHero));
		assertFalse(help.isShowing());
	}

	@Test
	public void soundSwitchMutesAndUnmutes() throws Exception {
		startGame();
		Button sound = game.findViewById(R.id.snd);
		tap(sound);
		assertEquals(R.drawable.sndd, background(sound));
		tap(game.findViewById(R.id.computerHelp));
		// While muted, a lifeline starts no sound, so playing() finds none and returns 0.
		assertEquals(0, playing());
		tap(sound);
		assertEquals(R.drawable.snd, background(sound));
		tap(game.findViewById(R.id.heroButton));
		assertEquals(R.raw.lifeline, playing());
	}

	@Test
	public void quitNamesTheMoneyAndYesEndsTheGameWithTheEarningsHome() throws Exception {
		startGame();
		answer(option(true));
		tap(game.findViewById(R.id.back));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure?", shadowOf(ask).getTitle().toString());
		assertTrue(shadowOf(ask).getMessage().toString().contains(" 5000 $ "));
		tap(ask.getButton(AlertDialog.BUTTON_NEGATIVE));
		assertFalse(game.isFinishing());
		tap(game.findViewById(R.id.back));
		tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
		closeGame();
		assertEquals("You Have Earned 5000 $", homeText(R.id.showscore));
	}

	/** The back key, and the answer to the dialog it brings up. */
	void back(int button) {
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		looper().idle();
		tap(ShadowAlertDialog.getLatestAlertDialog().getButton(button));
	}

	@Test
	public void backKeyAsksAndOnlyYesEndsTheGame() throws Exception {
		startGame();
		// On the back-key dialog the positive button keeps the game going and the negative one
		// ends it, the reverse of the quit button's dialog.
		back(AlertDialog.BUTTON_POSITIVE);
		assertFalse(game.isFinishing());
		back(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(game.isFinishing());
	}

	@Test
	public void earningsAndQuestionPositionsOutliveTheGameAndTheApp() throws Exception {
		startGame();
		answer(option(true));
		back(AlertDialog.BUTTON_NEGATIVE);
		closeGame();
		// Home goes to the background and the system kills the process without onDestroy.
		homeController.pause().stop();
		launch();
		assertEquals("You Have Earned 5000 $", homeText(R.id.showscore));
		startGame();
		// The first game showed easy questions 0 and 1, so the next game resumes at index 2.
		assertEquals(AllQuery.easy.get(2), question());
	}

	@Test
	public void adsStandInTheLayoutsAndTheInterstitialShowsBeforeTheWork() throws Exception {
		startGame();
		assertTrue(((ViewGroup) game.findViewById(R.id.addvi)).getChildAt(0) instanceof AdView);
		Dialog before = ShadowDialog.getLatestDialog();
		assertTrue(game.findViewById(R.id.back).performClick());
		// The tap itself opens no dialog. The quit question appears only after the looper runs
		// what the tap posted, the close of the interstitial.
		assertSame(before, ShadowDialog.getLatestDialog());
		looper().idle();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
