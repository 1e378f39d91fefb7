package in.ac.lorretix.cfilt.common.config;

/**
 * File names of the file-based dictionary and the synset status values.
 * The file tables follow the order of POS.CATEGORIES.
 */
public class GlobalConstants
{
	/** Word index files of a language folder, one per POS. */
	public static final String[] WORD_INDEX_FILES = { "index.noun", "index.verb", "index.adjective", "index.adverb" };

	/** Cross-link index files of a language folder, one per POS. */
	public static final String[] CROSSLINK_INDEX_FILES = { "crosslink.noun", "crosslink.verb", "crosslink.adjective", "crosslink.adverb" };

	/** Synset data files of a language folder, one per POS. */
	public static final String[] DATA_FILES = { "data.noun", "data.verb", "data.adjective", "data.adverb" };

	private static final String[] STATUS = { "COMPLETE", "UNALIGNED", "EMPTY", "POSTERIOR" };

	/**
	 * The status values a target synset may have.
	 */
	public static String[] getStatus()
	{
		return STATUS.clone();
	}
}
