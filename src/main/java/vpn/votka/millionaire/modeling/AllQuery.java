package vpn.votka.millionaire.modeling;

import java.util.Vector;

/**
 * The question pools of the five levels, and the pool the game is playing from.
 */
public class AllQuery {
	public static Vector<Query> easy = new Vector<Query>();
	public static Vector<Query> hard = new Vector<Query>();
	public static Vector<Query> veryhard = new Vector<Query>();
	public static Vector<Query> hardest = new Vector<Query>();
	public static Vector<Query> crore = new Vector<Query>();

	private static Vector<Query> allQuery = new Vector<Query>();

	/**
	 * The given pool itself becomes current, so removing from one removes from the other.
	 */
	public static void setAllQuery(Vector<Query> queries) {
		allQuery = queries;
	}

	public static Vector<Query> getAllQuery() {
		return allQuery;
	}

	public static Query getQuery(int index) {
		return allQuery.get(index);
	}

	public static void setEmpty() {
		allQuery.removeAllElements();
	}
}
