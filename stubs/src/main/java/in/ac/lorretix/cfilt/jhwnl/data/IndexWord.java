/*
 * Stand-in for in.ac.lorretix.cfilt.jhwnl.data.IndexWord of the Hindi wordnet library, which
 * cannot be had: a lemma of one POS with its senses, in data file order.
 */
package in.ac.lorretix.cfilt.jhwnl.data;

import java.util.Vector;

public class IndexWord {
	private final Vector<Synset> senses = new Vector<Synset>();

	public void addSense(Synset sense) {
		senses.add(sense);
	}

	public Synset[] getSenses() {
		return senses.toArray(new Synset[senses.size()]);
	}
}
