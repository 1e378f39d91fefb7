/*
 * Stand-in for in.ac.lorretix.cfilt.jhwnl.data.Synset of the Hindi wordnet library, which cannot
 * be had. The Dictionary holds one object per synset, so identity is equality.
 */
package in.ac.lorretix.cfilt.jhwnl.data;

import java.util.Vector;

public class Synset {
	private final POS pos;
	private final long offset;
	private final String[] words;
	private final String gloss;
	private Pointer[] pointers = new Pointer[0];

	public Synset(POS pos, long offset, String[] words, String gloss) {
		this.pos = pos;
		this.offset = offset;
		this.words = words;
		this.gloss = gloss;
	}

	public POS getPOS() {
		return pos;
	}

	public long getOffset() {
		return offset;
	}

	public String[] getWords() {
		return words;
	}

	public String getGloss() {
		return gloss;
	}

	public Pointer[] getPointers() {
		return pointers;
	}

	public Pointer[] getPointers(PointerType type) {
		Vector<Pointer> typed = new Vector<Pointer>();
		for (int i = 0; i < pointers.length; i++) {
			if (pointers[i].getType() == type)
				typed.add(pointers[i]);
		}
		return typed.toArray(new Pointer[typed.size()]);
	}

	/** Set by the Dictionary once every synset of the data file is known. */
	public void setPointers(Pointer[] pointers) {
		this.pointers = pointers;
	}
}
