package in.ac.lorretix.cfilt.common.data;

import java.util.Vector;

/**
 * A synset record: id, language, category, words, concept, example, status, comments, domain,
 * word alignments, lock flag and ontology id.
 * The words are kept as a vector and read and written as one comma-separated string; the
 * *EscapedCharacters forms double every single quote for SQL literals.
 */
public class DSFRecord
{
	private String id;
	private String language;
	private String category;
	private Vector<String> words = new Vector<String>();
	private String concept;
	private String example;
	private String status;
	private String comments;
	private String domainName;
	private Vector<AlignmentRecord> alignmentRecords;
	private boolean locked;
	private String ontologyID;

	public DSFRecord()
	{
	}

	/**
	 * Builds the record of a wordnet synset: its id, category, words and gloss.
	 */
	public DSFRecord(GenericSynset synset)
	{
		id = synset.getOffset() + "";
		category = synset.getPOS();
		words = new Vector<String>(synset.getWords());
		concept = synset.getGloss();
		example = "";
		evaluateStatus();
	}

	public String getID()
	{
		return id;
	}

	public void setID(String id)
	{
		this.id = id;
	}

	public String getLanguage()
	{
		return language;
	}

	public void setLanguage(String language)
	{
		this.language = language;
	}

	public String getCategory()
	{
		return category;
	}

	public void setCategory(String category)
	{
		this.category = category;
	}

	public Vector<String> getWords()
	{
		return words;
	}

	/**
	 * Sets the words from one comma-separated string; blanks around the words are dropped.
	 */
	public void setWordsAsAString(String strWords)
	{
		words = new Vector<String>();
		for(String word : strWords.split(","))
		{
			if(word.trim().length() > 0)
				words.add(word.trim());
		}
	}

	public String getWordsAsAString()
	{
		return String.join(",", words);
	}

	public String getWordsAsAStringEscapedCharacters()
	{
		return escape(getWordsAsAString());
	}

	public Vector<String> getWordsEscapedCharacters()
	{
		Vector<String> escaped = new Vector<String>();
		for(String word : words)
			escaped.add(escape(word));
		return escaped;
	}

	public boolean contains(String word)
	{
		return words.contains(word);
	}

	public String getConcept()
	{
		return concept;
	}

	public String getConceptEscapedCharacters()
	{
		return escape(concept);
	}

	public void setConcept(String concept)
	{
		this.concept = concept;
	}

	public String getExample()
	{
		return example;
	}

	public String getExampleEscapedCharacters()
	{
		return escape(example);
	}

	public void setExample(String example)
	{
		this.example = example;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	/**
	 * Sets the status from the contents: EMPTY for a synset without words, else COMPLETE.
	 */
	public void evaluateStatus()
	{
		status = words.isEmpty() ? "EMPTY" : "COMPLETE";
	}

	public String getComments()
	{
		return comments;
	}

	public String getCommentsEscapedCharacters()
	{
		return escape(comments);
	}

	public void setComments(String comments)
	{
		this.comments = comments;
	}

	public String getDomainName()
	{
		return domainName;
	}

	public void setDomainName(String domainName)
	{
		this.domainName = domainName;
	}

	/** The word alignments of the synset; null when they are not known. */
	public Vector<AlignmentRecord> getAlignmentRecords()
	{
		return alignmentRecords;
	}

	public void setAlignmentRecords(Vector<AlignmentRecord> alignmentRecords)
	{
		this.alignmentRecords = alignmentRecords;
	}

	public boolean isLocked()
	{
		return locked;
	}

	public void setLocked(boolean locked)
	{
		this.locked = locked;
	}

	public String getOntologyID()
	{
		return ontologyID;
	}

	public void setOntologyID(String ontologyID)
	{
		this.ontologyID = ontologyID;
	}

	/**
	 * The record on one line: id, language, category, words, concept, example and status.
	 */
	public String printInOneLine()
	{
		return id + " | " + language + " | " + category + " | " + getWordsAsAString() + " | " + concept
				+ " | " + example + " | " + status;
	}

	/** Doubles the single quotes of a value for an SQL literal; null stays null. */
	static String escape(String value)
	{
		return (value == null) ? null : value.replace("'", "''");
	}
}
