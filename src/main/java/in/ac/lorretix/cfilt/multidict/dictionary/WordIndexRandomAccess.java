package in.ac.lorretix.cfilt.multidict.dictionary;

import in.ac.lorretix.cfilt.common.exception.MultilingualDictException;

import java.util.Arrays;

/**
 * Reads a word index file: one UTF-8 line per lemma, sorted by lemma, holding the lemma and the
 * ids of its synsets in sense order, separated by tabs.
 */
public class WordIndexRandomAccess {

	private keyRandomAccess keyFile = null;

	/**
	 * @throws MultilingualDictException if the file cannot be opened
	 */
	public WordIndexRandomAccess(String fileName, String mode) throws MultilingualDictException {
		keyFile = new keyRandomAccess(fileName, mode);
	}

	/**
	 * Returns the synset ids of the lemma, or null when the index does not hold it.
	 */
	public String[] getRecordIds(String lemma) throws MultilingualDictException {
		String line = keyFile.getLineAT(lemma);
		if (line == null)
			return null;
		String[] fields = line.split("\t");
		return Arrays.copyOfRange(fields, 1, fields.length);
	}

	public void close() throws MultilingualDictException {
		keyFile.close();
	}
}
