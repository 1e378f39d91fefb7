package in.ac.lorretix.cfilt.common.data;

import java.util.Vector;

/**
 * A synset of the multilingual dictionary or of a wordnet database, wrapping its DSFRecord.
 * The record may be null: the synset was not found.
 */
public class MultiDictSynset extends GenericSynset
{
	private DSFRecord record;

	public MultiDictSynset(DSFRecord record)
	{
		this.record = record;
	}

	public long getOffset()
	{
		return (record == null) ? 0 : Long.parseLong(record.getID());
	}

	public String getPOS()
	{
		return (record == null) ? null : record.getCategory();
	}

	public Object getBaseSynset()
	{
		return record;
	}

	public Vector<String> getWords()
	{
		return (record == null) ? new Vector<String>() : record.getWords();
	}

	public String getGloss()
	{
		return (record == null) ? null : record.getConcept();
	}
}
