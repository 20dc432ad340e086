/*
 * Robolectric tests of the home screen: the earnings text, the banner and the four buttons, Rules
 * with its intro sound, the store link and its failure toast, Exit, and the registration of the
 * boot receiver.
 */
package vpn.votka.millionaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.google.android.gms.ads.AdView;

public class HomeTest extends GameTestBase {

	@Test
	public void homeShowsTheEarningsABannerAndFourButtons() {
		assertEquals("You Have Earned 0 $", homeText(R.id.showscore));
		assertTrue(((ViewGroup) home.findViewById(R.id.addLayout1)).getChildAt(0) instanceof AdView);
		assertEquals("Start", homeText(R.id.btnStartGame));
		assertEquals("Play online", homeText(R.id.playonline));
		assertEquals("Rules", homeText(R.id.newRules));
		assertEquals("Exit", homeText(R.id.exit));
	}

	@Test
	public void rulesPlaysTheIntroAndShowsTheRules() {
		tap(home.findViewById(R.id.newRules));
		assertEquals(R.raw.intro, playing());
		Intent intent = shadowOf(home).getNextStartedActivity();
		// setup() runs onCreate, which inflates the rules layout whose text is checked.
		Rules rules = Robolectric.buildActivity(Rules.class, intent).setup().get();
		assertTrue(((TextView) rules.findViewById(R.id.textView12)).getText().toString().contains("13 questions"));
	}

	@Test
	public void playOnlineOpensTheStorePageOrSaysConnectionError() {
		tap(home.findViewById(R.id.playonline));
		Intent view = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://market.android.com/details?id=vpn.votka.millionaire", view.getDataString());
		// With activity checking on, startActivity throws when no activity resolves the intent, so
		// the second tap takes the error path and shows the toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		tap(home.findViewById(R.id.playonline));
		assertEquals("Connection Error", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exitClosesHome() {
		tap(home.findViewById(R.id.exit));
		assertTrue(home.isFinishing());
	}

	@Test
	public void bootReceiverReceivesTheBootBroadcast() {
		Application app = RuntimeEnvironment.getApplication();
		Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
		// The receiver is found through the manifest. Sending the broadcast and idling only shows
		// that onReceive runs without throwing.
		assertTrue(shadowOf(app).getReceiversForIntent(boot).get(0) instanceof BootReceiver);
		app.sendBroadcast(boot);
		looper().idle();
	}
}
