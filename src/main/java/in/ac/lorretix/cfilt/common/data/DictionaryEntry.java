package in.ac.lorretix.cfilt.common.data;

import java.util.Objects;

/**
 * One entry of a bilingual dictionary: a Hindi word, its translation, word information, POS tag
 * and class. Entries are equal when word, translation, POS tag and class are.
 */
public class DictionaryEntry
{
	private String hindiWord;
	private String translation;
	private String wordInfo;
	private String posTag;
	private String wordClass;

	public DictionaryEntry(String hindiWord, String translation, String wordInfo, String posTag, String wordClass)
	{
		this.hindiWord = hindiWord;
		this.translation = translation;
		this.wordInfo = wordInfo;
		this.posTag = posTag;
		this.wordClass = wordClass;
	}

	public String getTranslation()
	{
		return translation;
	}

	public String getPOSTag()
	{
		return posTag;
	}

	public boolean equals(Object obj)
	{
		if(!(obj instanceof DictionaryEntry))
			return false;
		DictionaryEntry other = (DictionaryEntry) obj;
		return Objects.equals(hindiWord, other.hindiWord) && Objects.equals(translation, other.translation)
				&& Objects.equals(posTag, other.posTag) && Objects.equals(wordClass, other.wordClass);
	}

	public int hashCode()
	{
		return Objects.hash(hindiWord, translation, posTag, wordClass);
	}
}
