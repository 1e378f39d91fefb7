/*
 * Stand-in for in.ac.lorretix.cfilt.jhwnl.data.IndexWordSet of the Hindi wordnet library, which
 * cannot be had: the index words a lookup found.
 */
package in.ac.lorretix.cfilt.jhwnl.data;

public class IndexWordSet {
	private final IndexWord[] indexWords;

	public IndexWordSet(IndexWord[] indexWords) {
		this.indexWords = indexWords;
	}

	public IndexWord[] getIndexWordArray() {
		return indexWords;
	}
}
