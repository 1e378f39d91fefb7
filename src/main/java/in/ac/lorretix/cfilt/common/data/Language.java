package in.ac.lorretix.cfilt.common.data;

/**
 * The languages of the dictionaries. toString() gives the three-letter code (HIN, ENG, ...) that
 * file names, index entries and database columns use.
 */
public enum Language
{
	HINDI("HIN"), ENGLISH("ENG"), MARATHI("MAR"), TAMIL("TAM"), MALAYALAM("MAL");

	/** Every language that has a folder in the file-based dictionary. */
	public static final Language[] ALL_LANGS = values();

	private final String code;

	private Language(String code)
	{
		this.code = code;
	}

	public String toString()
	{
		return code;
	}
}
