/*
 * Finds the roots of a word for a language and narrows them to one synset record when a record is
 * given. Hindi and Marathi use their shared stemmers, initialised on demand, and keep only the
 * stems the record contains. English instead compares the affix-stripped form of the word with
 * that of each synset member.
 */
package in.ac.lorretix.cfilt.common.stemmer;

import in.ac.lorretix.cfilt.common.config.AppProperties;
import in.ac.lorretix.cfilt.common.data.DSFRecord;
import in.ac.lorretix.cfilt.common.data.Language;

import java.util.Vector;

public class StemmerUtilities {

	public StemmerUtilities() {
	}

	public static String [] getRootsInSynset(String word, DSFRecord record, Language language) {
		// With no record, Hindi and Marathi return every stem and English returns the word itself;
		// other languages fall through to the default at the end.
		if (null == record) {
			if (Language.HINDI.equals(language)) {
				HindiStemmer.initiailize();
				return HindiStemmer.getStems(word);
			} else if (Language.MARATHI.equals(language)) {
				MarathiStemmer.initiailize();
				return MarathiStemmer.getStems(word);
			} else if (Language.ENGLISH.equals(language))
				return new String[] {word};
		}
		
		if (Language.HINDI.equals(language)) {
			HindiStemmer.initiailize();
			String [] roots = HindiStemmer.getStems(word);
			Vector<String> vRoots = new Vector<String>();
			for (int i = 0; i < roots.length; i++) {
				// Keeps the stems the record contains, in stemmer order; with stems {a, b} and
				// only b in the record, the result is {b}.
				if (record.contains(roots[i])) {
					vRoots.add(roots[i]);
				}
			}
			return vRoots.toArray(new String[vRoots.size()]);
		} else if (Language.MARATHI.equals(language)) {
			MarathiStemmer.initiailize();
			String [] roots = MarathiStemmer.getStems(word);
			Vector<String> vRoots = new Vector<String>();
			for (int i = 0; i < roots.length; i++) {
				if (record.contains(roots[i])) {
					vRoots.add(roots[i]);
				}
			}
			return vRoots.toArray(new String[vRoots.size()]);
		} else if (Language.ENGLISH.equals(language)) {
			Vector<String> vWords = record.getWords();
			Vector<String> vRoots = new Vector<String>();
			int noOfWords = vWords.size();
			EnglishStemmer engStemmer = new EnglishStemmer(AppProperties.getProperty("eng.stemmer.rules.file"), "/p");
			for (int i = 0; i < noOfWords; i++ ) {
				String synsetMember = vWords.elementAt(i);
				if (engStemmer.stripAffixes(synsetMember).equals(engStemmer.stripAffixes(word))) {
					vRoots.add(synsetMember);
				}
			}
			return vRoots.toArray(new String[vRoots.size()]);
		}
		System.err.println("Returning default");
		return new String[] {word};
	}
}
