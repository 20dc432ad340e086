/*
 * Holds one question's text, its right answer and three wrong options as strings fixed at
 * construction. Nothing is checked, so an attribute missing from a question file arrives here as
 * null.
 */
package vpn.votka.millionaire.modeling;

/**
 * One question: the right answer and three wrong options.
 */
public class Query {
	private final String ques;
	private final String ans;
	private final String option1;
	private final String option2;
	private final String option3;

	/**
	 * The order is question, answer, then the three wrong options, the order in which XMLParse
	 * passes the attributes.
	 */
	public Query(String ques, String ans, String option1, String option2, String option3) {
		this.ques = ques;
		this.ans = ans;
		this.option1 = option1;
		this.option2 = option2;
		this.option3 = option3;
	}

	public String getQues() {
		return ques;
	}

	public String getAns() {
		return ans;
	}

	public String getOption1() {
		return option1;
	}

	public String getOption2() {
		return option2;
	}

	public String getOption3() {
		return option3;
	}
}
