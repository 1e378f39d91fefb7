package in.ac.lorretix.cfilt.similarityapi;

import in.ac.lorretix.cfilt.similarityapi.dictionary.Synset;

/**
 * One result of a similarity measure: the two words, their 1-based sense numbers and synsets, the
 * similarity and the message (path, LCS or the reason for 0) the measure set.
 */
public class SimilarityValue {

	private String word1;
	private String word2;
	private int sense1;
	private int sense2;
	private Synset synset1;
	private Synset synset2;
	private float similarity;
	private String message;

	public SimilarityValue(String word1, String word2, int sense1, int sense2, Synset synset1, Synset synset2) {
		this.word1 = word1;
		this.word2 = word2;
		this.sense1 = sense1;
		this.sense2 = sense2;
		this.synset1 = synset1;
		this.synset2 = synset2;
	}

	public String getWord1() {
		return word1;
	}

	public String getWord2() {
		return word2;
	}

	public int getSense1() {
		return sense1;
	}

	public int getSense2() {
		return sense2;
	}

	public Synset getSynset1() {
		return synset1;
	}

	public Synset getSynset2() {
		return synset2;
	}

	public float getSimilarity() {
		return similarity;
	}

	public void setSimilarity(float similarity) {
		this.similarity = similarity;
	}

	/**
	 * The message the measure set, or null when it set none (extended gloss never sets one).
	 */
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
