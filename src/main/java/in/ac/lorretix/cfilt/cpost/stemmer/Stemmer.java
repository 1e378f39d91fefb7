package in.ac.lorretix.cfilt.cpost.stemmer;

import in.ac.lorretix.cfilt.cpost.ConfigReader;

import java.util.Vector;

/**
 * Suffix-rule stemmer using the rules ConfigReader holds when it is built.
 */
public class Stemmer {

	private Vector<String[]> rules;

	public Stemmer() {
		rules = ConfigReader.getRules();
	}

	/**
	 * Gives one analysis per rule whose suffix ends the word, in rule order: the root is the word
	 * less the suffix plus the rule's ultimate deletion. An empty suffix keeps the whole word.
	 */
	public StemmedToken stem(String word) {
		StemmedToken token = new StemmedToken();
		for (String[] rule : rules) {
			String suffix = rule[3];
			if (word.endsWith(suffix) && word.length() > suffix.length()) {
				String root = word.substring(0, word.length() - suffix.length()) + rule[2];
				StemmerRuleResult result = new StemmerRuleResult(root, rule[0], rule[1], rule[2], suffix);
				if (!token.getStemmedOutputs().contains(result))
					token.getStemmedOutputs().add(result);
			}
		}
		return token;
	}
}
