/*
 * Stand-in for in.ac.lorretix.cfilt.jhwnl.data.Pointer of the Hindi wordnet library, which cannot
 * be had: one relation of a synset, to a target synset or (ONTO_NODES) to an ontology node.
 */
package in.ac.lorretix.cfilt.jhwnl.data;

public class Pointer {
	private final PointerType type;
	private final Synset target;
	private final long ontoPointer;

	public Pointer(PointerType type, Synset target, long ontoPointer) {
		this.type = type;
		this.target = target;
		this.ontoPointer = ontoPointer;
	}

	public PointerType getType() {
		return type;
	}

	/** The target synset; null for an ONTO_NODES pointer or a target missing from the data. */
	public Synset getTargetSynset() {
		return target;
	}

	/** The id of the ontology node, for Dictionary.getOntoSynset. */
	public long getOntoPointer() {
		return ontoPointer;
	}
}
