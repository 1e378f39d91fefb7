package in.ac.lorretix.cfilt.multidict.dictionary;

import in.ac.lorretix.cfilt.common.data.DSFRecord;
import in.ac.lorretix.cfilt.common.data.Language;
import in.ac.lorretix.cfilt.common.data.POS;
import in.ac.lorretix.cfilt.common.exception.MultilingualDictException;
import in.ac.lorretix.cfilt.multidict.preprocess.IndexReader;

/**
 * The file-based multilingual dictionary: one instance, answering through an IndexReader over the
 * folder it is initialised with (a sub-folder per language, named by its lower-case code).
 */
public class Dictionary {

	private static Dictionary dictionary = null;

	private IndexReader indexReader = null;

	private Dictionary() {
	}

	public static Dictionary getInstance() {
		if (dictionary == null)
			dictionary = new Dictionary();
		return dictionary;
	}

	/**
	 * Opens the files of every language under the given folder.
	 */
	public void initialize(String path) throws MultilingualDictException {
		indexReader = new IndexReader(path);
	}

	public DSFRecord[] getDSFRecords(String word, Language language) throws MultilingualDictException {
		return indexReader.getDSFRecords(word, language);
	}

	public DSFRecord[] getDSFRecords(String word, POS pos, Language language) throws MultilingualDictException {
		return indexReader.getDSFRecords(word, pos, language);
	}

	public DSFRecord getDSFRecord(String synsetId, Language language) throws MultilingualDictException {
		return indexReader.getDSFRecord(synsetId, language);
	}
}
