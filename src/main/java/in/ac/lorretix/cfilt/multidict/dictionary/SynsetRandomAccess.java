package in.ac.lorretix.cfilt.multidict.dictionary;

import in.ac.lorretix.cfilt.common.data.DSFRecord;
import in.ac.lorretix.cfilt.common.exception.MultilingualDictException;


/**
 * Reads synsets from a synset data file: one UTF-8 line per synset, sorted by synset id, holding
 * the id, category, comma-separated words, concept and example separated by tabs (the layout
 * DSFWriter writes).
 */
public class SynsetRandomAccess {

	private keyRandomAccess keyFile = null;

	/**
	 * @throws MultilingualDictException if the file cannot be opened
	 */
	public SynsetRandomAccess(String fileName, String mode) throws MultilingualDictException {
		keyFile = new keyRandomAccess(fileName, mode);
	}

	/**
	 * Returns the record of the synset, or null when the file does not hold it. The files carry no
	 * linkage information, so keepLinkageInfo changes nothing.
	 */
	public DSFRecord getRecord(String synsetId, boolean keepLinkageInfo) throws MultilingualDictException {
		String line = keyFile.getLineAT(synsetId);
		if (line == null)
			return null;
		// -1 keeps an empty example at the end of the line.
		String[] fields = line.split("\t", -1);
		DSFRecord record = new DSFRecord();
		record.setID(fields[0]);
		record.setCategory(fields[1]);
		record.setWordsAsAString(fields[2]);
		record.setConcept(fields[3]);
		record.setExample(fields[4]);
		return record;
	}

	public void close() throws MultilingualDictException {
		keyFile.close();
	}
}
