/*
 * Mutable holder for one link between a Hindi synset and an English synset: the id and part of
 * speech of each side, free-text comments and the time of the last change, each set and read
 * through its own accessor pair.
 */
package in.ac.lorretix.cfilt.common.data;

import java.sql.Timestamp;

/**
 * A mapping between a Hindi synset and an English synset, with comments and the time of its last
 * change.
 */
public class SynsetMapping
{
	private String hinId;
	private POS hinPOS;
	private String engId;
	private POS engPOS;
	private String comments;
	/**
	 * Uses java.sql.Timestamp, so it can be passed straight to JDBC; like the other fields it is
	 * null until its setter is called.
	 */
	private Timestamp lastModified;

	public String getHinId()
	{
		return hinId;
	}

	public void setHinId(String hinId)
	{
		this.hinId = hinId;
	}

	public POS getHinPOS()
	{
		return hinPOS;
	}

	public void setHinPOS(POS hinPOS)
	{
		this.hinPOS = hinPOS;
	}

	public String getEngId()
	{
		return engId;
	}

	public void setEngId(String engId)
	{
		this.engId = engId;
	}

	public POS getEngPOS()
	{
		return engPOS;
	}

	public void setEngPOS(POS engPOS)
	{
		this.engPOS = engPOS;
	}

	public String getComments()
	{
		return comments;
	}

	public void setComments(String comments)
	{
		this.comments = comments;
	}

	public Timestamp getLastModified()
	{
		return lastModified;
	}

	public void setLastModified(Timestamp lastModified)
	{
		this.lastModified = lastModified;
	}
}
