package in.ac.lorretix.cfilt.cpost.stemmer;

import java.util.Vector;

/**
 * The analyses the stemmer gives for one word.
 */
public class StemmedToken {

	private Vector<StemmerRuleResult> stemmedOutputs = new Vector<StemmerRuleResult>();

	public Vector<StemmerRuleResult> getStemmedOutputs() {
		return stemmedOutputs;
	}
}
