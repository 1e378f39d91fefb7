/*
 * Stand-in for in.ac.lorretix.cfilt.jhwnl.data.PointerType of the Hindi wordnet library, which
 * cannot be had: the relations of its synsets. toString() is the upper-case label.
 */
package in.ac.lorretix.cfilt.jhwnl.data;

public enum PointerType {
	HYPERNYM, HYPONYM, ONTO_NODES;

	public String getLabel() {
		return name();
	}
}
