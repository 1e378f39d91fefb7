package in.ac.lorretix.cfilt.common;

import in.ac.lorretix.cfilt.common.data.Language;
import in.ac.lorretix.cfilt.common.data.POS;

/**
 * Helpers for languages, parts of speech and SQL literals.
 */
public class Utilities
{
	/**
	 * Returns the code (HIN, ENG, ...) of a language given by its name, in any case, or by its
	 * code; null when the language is unknown.
	 */
	public static String getLanguageCode(String language)
	{
		Language lang = findLanguage(language);
		return (lang == null) ? null : lang.toString();
	}

	/**
	 * Returns the upper-case name (HINDI, ENGLISH, ...) of a language given by its code or name;
	 * null when the language is unknown.
	 */
	public static String getLanguageName(String language)
	{
		Language lang = findLanguage(language);
		return (lang == null) ? null : lang.name();
	}

	private static Language findLanguage(String language)
	{
		if(language == null)
			return null;
		for(Language lang : Language.values())
		{
			if(lang.name().equalsIgnoreCase(language.trim()) || lang.toString().equalsIgnoreCase(language.trim()))
				return lang;
		}
		return null;
	}

	/**
	 * Returns the POS whose word (noun, verb, adjective, adverb) the category is, in any case;
	 * null when it is none of them.
	 */
	public static POS getHindiCommonPOS(String category)
	{
		for(POS pos : POS.CATEGORIES)
		{
			if(pos.toString().equalsIgnoreCase(category))
				return pos;
		}
		return null;
	}

	/**
	 * Returns the value of the pos column of the wordnet databases for a category: the
	 * lower-case POS word.
	 */
	public static String getCategory(String category)
	{
		POS pos = getHindiCommonPOS(category);
		return (pos == null) ? category : pos.toString();
	}

	/**
	 * Wraps a value whose quotes are already escaped as an SQL string literal; null gives NULL.
	 */
	public static String enqot(String input)
	{
		return (input == null) ? "NULL" : "'" + input + "'";
	}

	/**
	 * Doubles the single quotes of a raw value and wraps it as an SQL string literal.
	 */
	public static String enqotAndAddEscapeChar(String input)
	{
		return enqot((input == null) ? null : input.replace("'", "''"));
	}

	/**
	 * The text added to every error message.
	 */
	public static String getCommonMessage()
	{
		return " Please report this problem to the administrator of the dictionary.";
	}

	/**
	 * Removes punctuation and symbol characters from a token.
	 */
	public static String removeSpecialCharacters(String input)
	{
		return input.replaceAll("[\\p{P}\\p{S}]", "");
	}

	/**
	 * Pads the value with zeroes on the left up to the given width.
	 */
	public static String leftPadZeroes(String input, int width)
	{
		StringBuilder padded = new StringBuilder();
		for(int i = input.length(); i < width; i++)
			padded.append('0');
		return padded.append(input).toString();
	}

	/**
	 * Returns the JWNL POS of a POS word (noun, verb, adjective, adverb); null for any other tag.
	 */
	public static net.didion.jwnl.data.POS getEnglishPOS(String pos)
	{
		return net.didion.jwnl.data.POS.getPOSForLabel(pos);
	}

	/**
	 * Returns the Hindi wordnet library's POS of a POS word (noun, verb, adjective, adverb); null
	 * for any other tag.
	 */
	public static in.ac.lorretix.cfilt.jhwnl.data.POS getHindiPOS(String pos)
	{
		if(POS.NOUN.toString().equals(pos))
			return in.ac.lorretix.cfilt.jhwnl.data.POS.NOUN;
		else if(POS.VERB.toString().equals(pos))
			return in.ac.lorretix.cfilt.jhwnl.data.POS.VERB;
		else if(POS.ADJECTIVE.toString().equals(pos))
			return in.ac.lorretix.cfilt.jhwnl.data.POS.ADJECTIVE;
		else if(POS.ADVERB.toString().equals(pos))
			return in.ac.lorretix.cfilt.jhwnl.data.POS.ADVERB;
		return null;
	}
}
