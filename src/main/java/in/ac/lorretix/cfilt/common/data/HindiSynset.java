package in.ac.lorretix.cfilt.common.data;

import java.util.Arrays;
import java.util.Vector;

import in.ac.lorretix.cfilt.jhwnl.data.Synset;

/**
 * A synset of the Hindi wordnet, wrapping the synset of its library.
 * The library synset may be null: the synset was not found.
 */
public class HindiSynset extends GenericSynset
{
	private Synset synset;

	public HindiSynset(Synset synset)
	{
		this.synset = synset;
	}

	public long getOffset()
	{
		return (synset == null) ? 0 : synset.getOffset();
	}

	public String getPOS()
	{
		return (synset == null) ? null : synset.getPOS().getLabel();
	}

	public Object getBaseSynset()
	{
		return synset;
	}

	public Vector<String> getWords()
	{
		return (synset == null) ? new Vector<String>() : new Vector<String>(Arrays.asList(synset.getWords()));
	}

	public String getGloss()
	{
		return (synset == null) ? null : synset.getGloss();
	}
}
