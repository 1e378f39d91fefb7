/*
 * Holds one alignment as five string fields filled through setters; the escaped getters pass the
 * words through DSFRecord.escape for SQL literals. equals and hashCode use all five fields through
 * Objects, so null fields match only nulls.
 */
package in.ac.lorretix.cfilt.common.data;

import java.util.Objects;

/**
 * One word alignment inside a synset: a source word and language, a target word and language.
 * Two records are equal when all five values are.
 */
public class AlignmentRecord
{
	private String synsetID;
	private String sourceWord;
	private String srcLang;
	private String targetWord;
	private String targetLang;

	public String getSynsetID()
	{
		return synsetID;
	}

	public void setSynsetID(String synsetID)
	{
		this.synsetID = synsetID;
	}

	public String getSourceWord()
	{
		return sourceWord;
	}

	/**
	 * Doubles each single quote, so it's becomes it''s; a null word stays null.
	 */
	public String getEscapedSourceWord()
	{
		return DSFRecord.escape(sourceWord);
	}

	public void setSourceWord(String sourceWord)
	{
		this.sourceWord = sourceWord;
	}

	public String getSrcLang()
	{
		return srcLang;
	}

	public void setSrcLang(String srcLang)
	{
		this.srcLang = srcLang;
	}

	public String getTargetWord()
	{
		return targetWord;
	}

	public String getEscapedTargetWord()
	{
		return DSFRecord.escape(targetWord);
	}

	public void setTargetWord(String targetWord)
	{
		this.targetWord = targetWord;
	}

	public String getTargetLang()
	{
		return targetLang;
	}

	public void setTargetLang(String targetLang)
	{
		this.targetLang = targetLang;
	}

	/**
	 * Because instanceof is used, a null argument gives false.
	 */
	public boolean equals(Object obj)
	{
		if(!(obj instanceof AlignmentRecord))
			return false;
		AlignmentRecord other = (AlignmentRecord) obj;
		return Objects.equals(synsetID, other.synsetID) && Objects.equals(sourceWord, other.sourceWord)
				&& Objects.equals(srcLang, other.srcLang) && Objects.equals(targetWord, other.targetWord)
				&& Objects.equals(targetLang, other.targetLang);
	}

	/**
	 * Hashes the same five fields that equals compares, so equal records share a hash; changing a
	 * field after storing the record in a hash set changes its hash.
	 */
	public int hashCode()
	{
		return Objects.hash(synsetID, sourceWord, srcLang, targetWord, targetLang);
	}

	/**
	 * Null fields print as the text null.
	 */
	public String toString()
	{
		return synsetID + ": " + sourceWord + " (" + srcLang + ") - " + targetWord + " (" + targetLang + ")";
	}
}
