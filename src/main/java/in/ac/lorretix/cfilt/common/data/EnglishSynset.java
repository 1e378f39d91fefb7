package in.ac.lorretix.cfilt.common.data;

import java.util.Vector;

import net.didion.jwnl.data.Synset;
import net.didion.jwnl.data.Word;

/**
 * A synset of the English WordNet, wrapping its JWNL synset.
 * The JWNL synset may be null: the synset was not found.
 */
public class EnglishSynset extends GenericSynset
{
	private Synset synset;

	public EnglishSynset(Synset synset)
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
		Vector<String> words = new Vector<String>();
		if(synset != null)
		{
			for(Word word : synset.getWords())
				words.add(word.getLemma());
		}
		return words;
	}

	public String getGloss()
	{
		return (synset == null) ? null : synset.getGloss();
	}
}
