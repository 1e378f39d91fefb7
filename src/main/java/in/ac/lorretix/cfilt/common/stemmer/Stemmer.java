/*
 * Maps a word to its candidate root forms as a string array.
 */
package in.ac.lorretix.cfilt.common.stemmer;

public interface Stemmer {
	public String [] getRoots(String word);
}
