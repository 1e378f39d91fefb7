/*
 * Stand-in for in.ac.lorretix.cfilt.jhwnl.data.POS of the Hindi wordnet library, which cannot be
 * had: the parts of speech of its synsets.
 */
package in.ac.lorretix.cfilt.jhwnl.data;

public enum POS {
	NOUN("noun"), VERB("verb"), ADJECTIVE("adjective"), ADVERB("adverb");

	private final String label;

	POS(String label) {
		this.label = label;
	}

	/** The lower-case word, as written in the data file. */
	public String getLabel() {
		return label;
	}
}
