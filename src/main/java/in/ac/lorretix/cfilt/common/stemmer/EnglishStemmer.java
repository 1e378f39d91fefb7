package in.ac.lorretix.cfilt.common.stemmer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Iterative English affix stripper driven by a rules file in Paice/Husk notation. Each rule is
 * the first word of a line: the ending written backwards, '*' when the rule applies only to a word
 * not yet changed, the number of letters to cut (0 keeps the word and stops), the letters to
 * append, and '>' to go on stripping or '.' to stop. Reading stops at "end0."; lines that hold no
 * rule are skipped. The first rule that matches the word's end and leaves an acceptable stem
 * fires. With the option "/p", one known prefix is removed first.
 */
public class EnglishStemmer {

	private static final Pattern RULE = Pattern.compile("([a-z]+)(\\*?)(\\d)([a-z]*)([.>])");
	private static final String[] PREFIXES = {"kilo", "micro", "milli", "intra", "ultra", "mega", "nano", "pico", "pseudo"};

	private Vector<String[]> rules = new Vector<String[]>();
	private boolean stripPrefixes;

	public EnglishStemmer(String rulesFile, String option) {
		stripPrefixes = "/p".equals(option);
		try {
			for (String line : Files.readAllLines(Paths.get(rulesFile), StandardCharsets.UTF_8)) {
				String[] words = line.trim().split("\\s+");
				if (words[0].equals("end0."))
					break;
				Matcher rule = RULE.matcher(words[0]);
				if (rule.matches())
					rules.add(new String[] {new StringBuilder(rule.group(1)).reverse().toString(),
							rule.group(2), rule.group(3), rule.group(4), rule.group(5)});
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the stem of the word, lower-cased and with all but the letters a-z dropped.
	 */
	public String stripAffixes(String word) {
		String stem = word.toLowerCase().replaceAll("[^a-z]", "");
		if (stripPrefixes) {
			for (String prefix : PREFIXES) {
				if (stem.startsWith(prefix) && acceptable(stem.substring(prefix.length()))) {
					stem = stem.substring(prefix.length());
					break;
				}
			}
		}
		boolean intact = true;
		boolean goOn = true;
		while (goOn) {
			goOn = false;
			for (String[] rule : rules) {
				if (!stem.endsWith(rule[0]) || (rule[1].length() > 0 && !intact))
					continue;
				int cut = Integer.parseInt(rule[2]);
				if (cut == 0)
					break;
				String changed = stem.substring(0, stem.length() - cut) + rule[3];
				if (acceptable(changed)) {
					stem = changed;
					intact = false;
					goOn = rule[4].equals(">");
					break;
				}
			}
		}
		return stem;
	}

	/**
	 * A stem starting with a vowel keeps two letters; one starting with a consonant keeps three,
	 * among them a vowel or y.
	 */
	private boolean acceptable(String stem) {
		if (stem.matches("[aeiou].*"))
			return stem.length() >= 2;
		return stem.length() >= 3 && stem.substring(1).matches(".*[aeiouy].*");
	}
}
