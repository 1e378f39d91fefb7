/*
 * Pairs a lemma with a POS tag that the one-argument constructor leaves null. Equality and hash
 * use both values, so one lemma with two different tags makes two distinct words.
 */
package in.ac.lorretix.cfilt.common.data;

import java.util.Objects;

/**
 * A lemma with an optional POS tag.
 */
public class GenericWord
{
	private String lemma;
	private String posTag;

	public GenericWord(String lemma)
	{
		this(lemma, null);
	}

	public GenericWord(String lemma, String posTag)
	{
		this.lemma = lemma;
		this.posTag = posTag;
	}

	public String getLemma()
	{
		return lemma;
	}

	public String getPOSTag()
	{
		return posTag;
	}

	public boolean equals(Object obj)
	{
		if(!(obj instanceof GenericWord))
			return false;
		GenericWord other = (GenericWord) obj;
		return Objects.equals(lemma, other.lemma) && Objects.equals(posTag, other.posTag);
	}

	public int hashCode()
	{
		return Objects.hash(lemma, posTag);
	}

	/**
	 * A lemma bank with tag noun prints as bank_noun.
	 */
	public String toString()
	{
		return (posTag == null) ? lemma : lemma + "_" + posTag;
	}
}
