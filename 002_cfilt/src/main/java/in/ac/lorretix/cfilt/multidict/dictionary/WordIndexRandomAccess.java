package in.ac.lorretix.cfilt.multidict.dictionary;

import in.ac.lorretix.cfilt.common.exception.MultilingualDictException;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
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
		RandomAccessFile file = keyFile.getFile();
		String line = null;
		synchronized (file) {
			long offset = keyFile.getFilePointerAT(lemma);
			if (offset < 0)
				return null;
			try {
				file.seek(offset);
				// readLine gives one char per byte, so the bytes are turned back and decoded as UTF-8.
				line = new String(file.readLine().getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
			} catch (IOException e) {
				throw new MultilingualDictException(e);
			}
		}
		String[] fields = line.split("\t");
		return Arrays.copyOfRange(fields, 1, fields.length);
	}

	public void close() throws MultilingualDictException {
		keyFile.close();
	}
}
