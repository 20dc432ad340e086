/*
 * Reads the five question files through XMLParse and checks the fields of the first easy question.
 * It also checks that GenerateRandom covers its whole range.
 */
package vpn.votka.millionaire.modeling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import vpn.votka.millionaire.R;

@RunWith(RobolectricTestRunner.class)
public class ModelingTest {

	@Test
	public void questionFilesAreReadWithTheAnswerApartFromTheOptions() {
		Context context = RuntimeEnvironment.getApplication();
		// XMLparse reads only the raw resource, so an empty url is enough.
		Vector<Query> easy = XMLParse.XMLparse(context, "", R.raw.easy);
		Query first = easy.get(0);
		assertEquals("How many days are in a week?", first.getQues());
		assertEquals("7", first.getAns());
		assertEquals("5 6 8", first.getOption1() + " " + first.getOption2() + " " + first.getOption3());
		for (int raw : new int[] { R.raw.easy, R.raw.hard, R.raw.veryhard, R.raw.hardest, R.raw.crore }) {
			// A game takes at most three questions from any one pool, as GameTest's level table
			// shows, so each file needs at least three.
			assertTrue(XMLParse.XMLparse(context, "", raw).size() >= 3);
		}
	}

	@Test
	public void randomGivesEveryNumberFromZeroToN() {
		Set<Integer> seen = new HashSet<>();
		// With 1000 draws from five values, the chance that any value never appears is about 5 ×
		// 0.8^1000, which is negligible.
		for (int i = 0; i < 1000; i++) {
			seen.add(GenerateRandom.getRandom(4));
		}
		assertEquals(Set.of(0, 1, 2, 3, 4), seen);
	}
}
