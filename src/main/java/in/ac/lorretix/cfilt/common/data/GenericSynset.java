package in.ac.lorretix.cfilt.common.data;

import java.util.Vector;

/**
 * A synset of any wordnet or dictionary, wrapping the synset object of its library.
 * Two synsets are equal when they have the same key, that is the same POS and offset.
 */
public abstract class GenericSynset
{
	/** The offset (id) of the synset. */
	public abstract long getOffset();

	/** The POS of the synset, as the lower-case word of common.data.POS. */
	public abstract String getPOS();

	/** The wrapped library synset; null when no synset was found. */
	public abstract Object getBaseSynset();

	/** The words of the synset, in order. */
	public abstract Vector<String> getWords();

	/** The gloss of the synset. */
	public abstract String getGloss();

	/** A key unique per POS and offset. */
	public String getKey()
	{
		return getPOS() + "#" + getOffset();
	}

	public boolean equals(Object obj)
	{
		return (obj instanceof GenericSynset) && getKey().equals(((GenericSynset) obj).getKey());
	}

	public int hashCode()
	{
		return getKey().hashCode();
	}

	public String toString()
	{
		return getOffset() + " " + getPOS() + " " + getWords() + " : " + getGloss();
	}
}
