/*
 * Checks IndexReader against the sample dictionary tree under ROOT, a path taken from the working
 * directory. It covers cross-linked word lookups between two languages, narrowed by POS or by
 * record ID, and record lookups by word or by ID. One reader serves every call and is closed at
 * the end.
 */
package in.ac.lorretix.cfilt.multidict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import in.ac.lorretix.cfilt.common.data.DSFRecord;
import in.ac.lorretix.cfilt.common.data.Language;
import in.ac.lorretix.cfilt.common.data.POS;
import in.ac.lorretix.cfilt.multidict.preprocess.IndexReader;

import java.util.Arrays;

import org.junit.Test;

/** Reads the sample dictionary tree in data/multidict (runs from the root). */
public class FileDictionaryTest {

	private static final String ROOT = "data/multidict";

	/**
	 * Joins the records as ID:category followed by the words, space-separated (for example
	 * 4321:noun[खाना, भोजन]); trim drops the last space, and an empty array gives the empty
	 * string.
	 */
	private static String ids(DSFRecord[] records) {
		String s = "";
		for (DSFRecord r : records)
			s += r.getID() + ":" + r.getCategory() + r.getWords() + " ";
		return s.trim();
	}

	@Test
	public void indexReaderFindsCrossLinkedWordsAndRecords() throws Exception {
		IndexReader reader = new IndexReader(ROOT);
		// खाना is a noun (4321) and a verb (3001)
		assertEquals("[food, eat]", Arrays.toString(reader.getCrossLinkedWords("खाना", Language.HINDI, Language.ENGLISH)));
		assertEquals("[मुलगा]", Arrays.toString(reader.getCrossLinkedWords("लड़का", Language.HINDI, Language.MARATHI)));
		assertEquals("[eat]", Arrays.toString(reader.getCrossLinkedWords("खाना", Language.HINDI, Language.ENGLISH, POS.VERB)));
		// A word with no sense of the asked POS gives null, while an ID filter that matches
		// nothing gives an empty array.
		assertNull(reader.getCrossLinkedWords("घर", Language.HINDI, Language.ENGLISH, POS.VERB));
		// A string fourth argument restricts the result to that record ID; the match is exact, so
		// 123 does not select 1234.
		assertEquals("[home]", Arrays.toString(reader.getCrossLinkedWords("मकान", Language.HINDI, Language.ENGLISH, "5678")));
		assertEquals("[पोरगा]", Arrays.toString(reader.getCrossLinkedWords("lad", Language.ENGLISH, Language.MARATHI, "1234")));
		assertEquals("[]", Arrays.toString(reader.getCrossLinkedWords("lad", Language.ENGLISH, Language.MARATHI, "5678")));
		assertEquals("[]", Arrays.toString(reader.getCrossLinkedWords("lad", Language.ENGLISH, Language.MARATHI, "123"))); // no prefix match

		assertEquals("4321:noun[खाना, भोजन] 3001:verb[खाना]", ids(reader.getDSFRecords("खाना", Language.HINDI)));
		DSFRecord record = reader.getDSFRecord("3001", Language.MARATHI);
		assertEquals("3001:verb[खाणे]", ids(new DSFRecord[] { record }));
		assertEquals("तोंडाने अन्न घेणे|तो भाकरी खातो ।", record.getConcept() + "|" + record.getExample());

		// For a word not in the dictionary, cross links and plain record lookups give empty
		// arrays, but the POS-filtered record lookup gives null, as does an unknown ID.
		assertEquals("[]", Arrays.toString(reader.getCrossLinkedWords("आकाश", Language.HINDI, Language.MARATHI)));
		assertEquals(0, reader.getDSFRecords("आकाश", Language.HINDI).length);
		assertNull(reader.getDSFRecords("आकाश", POS.NOUN, Language.HINDI));
		assertNull(reader.getDSFRecord("9999", Language.HINDI));
		reader.close();
	}
}
