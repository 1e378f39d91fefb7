package in.ac.lorretix.cfilt.common.data;

import java.util.Vector;

/**
 * A source synset, its target synset and the word alignments of the source synset.
 */
public class Result
{
	private DSFRecord source;
	private DSFRecord target;
	private Vector<AlignmentRecord> alignments;

	public Result(DSFRecord source, DSFRecord target, Vector<AlignmentRecord> alignments)
	{
		this.source = source;
		this.target = target;
		this.alignments = alignments;
	}

	public DSFRecord getSource()
	{
		return source;
	}

	public DSFRecord getTarget()
	{
		return target;
	}

	public Vector<AlignmentRecord> getAlignments()
	{
		return alignments;
	}
}
