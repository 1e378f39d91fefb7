package in.ac.lorretix.cfilt.common.data;

/**
 * Part of speech of a synset. toString() gives the lower-case word stored as a category.
 */
public enum POS
{
	NOUN, VERB, ADJECTIVE, ADVERB;

	/** All categories, in the order of the file tables of GlobalConstants. */
	public static final POS[] CATEGORIES = values();

	public String toString()
	{
		return name().toLowerCase();
	}
}
