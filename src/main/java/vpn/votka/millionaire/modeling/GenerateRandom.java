package vpn.votka.millionaire.modeling;

import java.util.Random;

public class GenerateRandom {
	private static final Random random = new Random();

	/**
	 * Returns a whole number from 0 to n, both included.
	 */
	public static int getRandom(int n) {
		return random.nextInt(n + 1);
	}
}
