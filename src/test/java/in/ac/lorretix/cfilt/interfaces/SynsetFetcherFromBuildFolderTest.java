/*
 * Tests SynsetFetcher across four sources: EnglishWN, HindiWN, the Marathi wordnet database for
 * Marathi, and the file dictionary for other languages. Before the tests, the properties are
 * loaded, three Marathi synsets and five word rows are written under ids that the Hindi wordnet
 * also uses, and only then is SynsetFetcher.initialize called. After the tests, the same rows are
 * deleted together with the test.txt file that lookups append to. The helpers records and keys
 * flatten results into single strings, and sorted makes relation lists independent of their order.
 */
package in.ac.lorretix.cfilt.interfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import in.ac.lorretix.cfilt.common.config.AppProperties;
import in.ac.lorretix.cfilt.common.data.DSFRecord;
import in.ac.lorretix.cfilt.common.data.GenericSynset;
import in.ac.lorretix.cfilt.common.data.Language;
import in.ac.lorretix.cfilt.common.data.MultiDictSynset;
import in.ac.lorretix.cfilt.common.data.POS;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * SynsetFetcher over EnglishWN (wordnet-base), HindiWN (the stand-in's wordnet), the Marathi wordnet
 * database (rows put in here under Hindi ids, as the wordnets share them) and the file dictionary.
 */
public class SynsetFetcherFromBuildFolderTest {

	/**
	 * Prefix of the property keys (host, dbname, user, password) used for the Marathi database
	 * connection.
	 */
	private static final String PREFIX = "marathi.wordnet.database.";
	/**
	 * Each row holds an id, comma-separated words, a gloss and a category; in the first gloss the
	 * quoted part is the example that the Marathi test reads back.
	 */
	private static final Object[][] SYNSETS = { { 3464, "शेतकरी,कृषक", "शेती करणारा \"शेतकरी शेत नांगरतो\"", "noun" },
			{ 2959, "माणूस,मनुष्य", "विचार करू शकणारा प्राणी", "noun" }, { 3553, "नांगरणे", "नांगराने जमीन उकरणे", "verb" } };
	/**
	 * Each row holds a word, a POS and a synset id; every word of SYNSETS has a row, which lets a
	 * lookup by word reach the synset.
	 */
	private static final Object[][] WORDS = { { "शेतकरी", "noun", 3464 }, { "कृषक", "noun", 3464 },
			{ "माणूस", "noun", 2959 }, { "मनुष्य", "noun", 2959 }, { "नांगरणे", "verb", 3553 } };

	@BeforeClass
	public static void initialize() throws Exception {
		AppProperties.load("../properties/Common.properties");
		try (Connection c = connect()) {
			// Rows with these ids are cleared first, so the inserts start from none even after a
			// run that stopped before its cleanup.
			removeRows(c);
			PreparedStatement synset = c.prepareStatement(
					"INSERT INTO tbl_synset_data (synset_id, synset, gloss, category, last_modified) VALUES (?, ?, ?, ?, NOW())");
			for (Object[] row : SYNSETS) {
				synset.setInt(1, (Integer) row[0]);
				// The words and gloss are stored as raw UTF-8 bytes, while the category and the
				// word rows use setString.
				synset.setBytes(2, ((String) row[1]).getBytes("UTF-8"));
				synset.setBytes(3, ((String) row[2]).getBytes("UTF-8"));
				synset.setString(4, (String) row[3]);
				synset.executeUpdate();
			}
			PreparedStatement word = c.prepareStatement("INSERT INTO tbl_all_words (word, pos, synset_id) VALUES (?, ?, ?)");
			for (Object[] row : WORDS) {
				word.setString(1, (String) row[0]);
				word.setString(2, (String) row[1]);
				word.setInt(3, (Integer) row[2]);
				word.executeUpdate();
			}
		}
		// Called after the rows are inserted, so the database already holds the test data when the
		// fetcher is set up.
		SynsetFetcher.initialize();
	}

	@AfterClass
	public static void cleanUp() throws Exception {
		try (Connection c = connect()) {
			removeRows(c);
		}
		// WNInterface.getDSFRecords(word) appends every record it finds to test.txt.
		new File("test.txt").delete();
	}

	private static Connection connect() throws Exception {
		// The URL asks for Unicode with UTF-8, so Devanagari text written with setString reaches
		// the database in that encoding.
		return DriverManager.getConnection("jdbc:mysql://" + AppProperties.getProperty(PREFIX + "host") + "/"
				+ AppProperties.getProperty(PREFIX + "dbname") + "?useUnicode=true&characterEncoding=UTF-8",
				AppProperties.getProperty(PREFIX + "user"), AppProperties.getProperty(PREFIX + "password"));
	}

	private static void removeRows(Connection c) throws Exception {
		try (Statement s = c.createStatement()) {
			// Only the three test ids are deleted from each table; other rows in the database are
			// left as they are.
			s.executeUpdate("DELETE FROM tbl_synset_data WHERE synset_id IN (3464, 2959, 3553)");
			s.executeUpdate("DELETE FROM tbl_all_words WHERE synset_id IN (3464, 2959, 3553)");
		}
	}

	/**
	 * Each record becomes "id:category[words]", separated by spaces, with the trailing space
	 * trimmed; an empty array gives "".
	 */
	private static String records(DSFRecord[] records) {
		String s = "";
		for (DSFRecord r : records)
			s += r.getID() + ":" + r.getCategory() + r.getWords() + " ";
		return s.trim();
	}

	/**
	 * Each synset becomes its key followed by its word list, for example "noun#2959[...]".
	 */
	private static String keys(GenericSynset[] synsets) {
		String s = "";
		for (GenericSynset synset : synsets)
			s += synset.getKey() + synset.getWords() + " ";
		return s.trim();
	}

	@Test
	public void mainPrintsTheFirstRecordOfEachHindiId() throws Exception {
		// main prints to System.err, so that stream is swapped for a UTF-8 buffer and restored in
		// finally.
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setErr(new PrintStream(out, true, "UTF-8"));
		try {
			SynsetFetcher.main(new String[0]);
		} finally {
			System.setErr(err);
		}
		String printed = out.toString("UTF-8");
		// Each expected line must start the output or follow a newline, so the order is not
		// checked; for some ids only the prefix up to the POS is checked.
		for (String line : new String[] { "2959 | HIN | noun | मनुष्य,आदमी,इंसान,मानव", "3464 | HIN | noun | किसान",
				"3499 | HIN | noun", "452 | HIN | noun", "2185 | HIN | noun", "3553 | HIN | verb | जोतना", "3051 | HIN | verb" })
			assertTrue(line, printed.contains("\n" + line) || printed.startsWith(line));
	}

	@Test
	public void english() throws Exception {
		DSFRecord[] farmers = SynsetFetcher.getDSFRecords("farmers", Language.ENGLISH);
		// The three noun senses of "farmers" come back in the order shown, each tagged with the
		// language "ENG".
		assertEquals("10078806:noun[farmer, husbandman, granger, sodbuster] 10966665:noun[Farmer, James_Leonard_Farmer] "
				+ "10966496:noun[Farmer, Fannie_Farmer, Fannie_Merritt_Farmer]", records(farmers));
		assertEquals("ENG", farmers[0].getLanguage());
		// Without a POS all six senses of "hills" come back; with VERB only the verb sense does.
		assertEquals(6, SynsetFetcher.getDSFRecords("hills", Language.ENGLISH).length);
		assertEquals("1660658:verb[hill]", records(SynsetFetcher.getDSFRecords("hills", POS.VERB, Language.ENGLISH)));
		assertEquals("9303008:noun[hill]", records(new DSFRecord[] { SynsetFetcher.getDSFRecord("9303008", POS.NOUN, Language.ENGLISH) }));

		GenericSynset hill = SynsetFetcher.getSynset("9303008", POS.NOUN, Language.ENGLISH);
		// English relation names are in lower case, unlike the upper-case Hindi names below.
		assertTrue(Arrays.asList(SynsetFetcher.getRelations(hill, Language.ENGLISH)).contains("hypernym"));
		assertEquals("noun#9366317[natural_elevation, elevation]", keys(SynsetFetcher.getRelatedSynsets(hill, "hypernym", Language.ENGLISH)));
	}

	@Test
	public void hindi() throws Exception {
		DSFRecord[] food = SynsetFetcher.getDSFRecords("खाना", Language.HINDI);
		assertEquals("6591:noun[भोजन, खाना, आहार] 5828:verb[खाना, भोजन करना]", records(food));
		assertEquals("HIN", food[1].getLanguage());
		// The plural is found as a noun through its base form; asking for it as a verb gives an
		// empty array.
		assertEquals("3464:noun[किसान, कृषक, खेतिहर]", records(SynsetFetcher.getDSFRecords("किसानों", POS.NOUN, Language.HINDI)));
		assertEquals(0, SynsetFetcher.getDSFRecords("किसानों", POS.VERB, Language.HINDI).length);
		// 3553 is a verb: asked as a noun it is not found.
		assertNull(SynsetFetcher.getDSFRecord("3553", POS.NOUN, Language.HINDI));
		assertEquals("3553:verb[जोतना]", records(new DSFRecord[] { SynsetFetcher.getDSFRecord("3553", POS.VERB, Language.HINDI) }));

		GenericSynset farmer = SynsetFetcher.getSynset("3464", POS.NOUN, Language.HINDI);
		assertEquals("[HYPERNYM, ONTO_NODES]", sorted(SynsetFetcher.getRelations(farmer, Language.HINDI)));
		assertEquals("noun#2959[मनुष्य, आदमी, इंसान, मानव]", keys(SynsetFetcher.getRelatedSynsets(farmer, "HYPERNYM", Language.HINDI)));
	}

	@Test
	public void marathiFindsWordsDirectlyAndThroughTheirStems() throws Exception {
		// Found directly and again through the stem that keeps the whole word: kept once.
		assertEquals("3464:noun[शेतकरी, कृषक]", records(SynsetFetcher.getDSFRecords("शेतकरी", Language.MARATHI)));
		// Found only through a stem: मनुष्याला -> मनुष्य.
		assertEquals("2959:noun[माणूस, मनुष्य]", records(SynsetFetcher.getDSFRecords("मनुष्याला", Language.MARATHI)));
		// Found only through a stem with णे appended: नांगरतो -> नांगर -> नांगरणे, for verbs only when a POS is given.
		assertEquals("3553:verb[नांगरणे]", records(SynsetFetcher.getDSFRecords("नांगरतो", Language.MARATHI)));
		assertEquals("3553:verb[नांगरणे]", records(SynsetFetcher.getDSFRecords("नांगरतो", POS.VERB, Language.MARATHI)));
		assertEquals(0, SynsetFetcher.getDSFRecords("नांगरतो", POS.NOUN, Language.MARATHI).length);
		assertEquals(0, SynsetFetcher.getDSFRecords("आकाश", Language.MARATHI).length);

		assertEquals("noun#3464[शेतकरी, कृषक]", keys(SynsetFetcher.getSynsets("शेतकरी", Language.MARATHI)));
		assertEquals(0, SynsetFetcher.getSynsets("नांगरतो", POS.NOUN, Language.MARATHI).length);
		// The POS may be null for a Marathi lookup by id.
		DSFRecord farmer = SynsetFetcher.getDSFRecord("3464", null, Language.MARATHI);
		// The gloss is split at the quotes: the text before them, trailing space included, is the
		// concept, and the quoted text is the example.
		assertEquals("शेती करणारा |शेतकरी शेत नांगरतो", farmer.getConcept() + "|" + farmer.getExample());
		// An id with no Marathi synset gives null.
		assertNull(SynsetFetcher.getSynset("99999", null, Language.MARATHI));
	}

	@Test
	public void otherLanguagesComeFromTheFileDictionary() throws Exception {
		// Tamil comes from the file dictionary; the word is found through any member of its entry.
		assertEquals("5678:noun[வீடு, இல்லம்]", records(SynsetFetcher.getDSFRecords("இல்லம்", Language.TAMIL)));
		// Here a POS with no match gives null, where the Marathi lookup gives an empty array.
		assertNull(SynsetFetcher.getDSFRecords("இல்லம்", POS.VERB, Language.TAMIL));
		// The entry for 1234 is a noun but is still returned when asked for as a verb, so lookup
		// by id does not filter on the POS.
		assertEquals("1234:noun[பையன், சிறுவன்]", records(new DSFRecord[] { SynsetFetcher.getDSFRecord("1234", POS.VERB, Language.TAMIL) }));

		GenericSynset boy = SynsetFetcher.getSynset("1234", POS.NOUN, Language.TAMIL);
		assertTrue(boy instanceof MultiDictSynset);
		assertEquals("noun#1234[பையன், சிறுவன்]", keys(new GenericSynset[] { boy }));
		assertEquals("noun#1234[பையன், சிறுவன்]", keys(SynsetFetcher.getSynsets("சிறுவன்", Language.TAMIL)));
		// The file dictionary returns null for a word with no entry of the given POS, and for an
		// unknown id.
		assertNull(SynsetFetcher.getSynsets("பையன்", POS.VERB, Language.TAMIL));
		assertNull(SynsetFetcher.getSynset("9999", POS.NOUN, Language.TAMIL));
	}

	@Test
	public void otherLanguagesTakeTheHindiRelationsAndTheirOwnSynsets() throws Exception {
		GenericSynset hindiFarmer = SynsetFetcher.getSynset("3464", POS.NOUN, Language.HINDI);
		GenericSynset hindiPerson = SynsetFetcher.getSynset("2959", POS.NOUN, Language.HINDI);
		// Marathi relations are those of the Hindi synset, and each related id is looked up again
		// as a Marathi synset.
		assertEquals("[HYPERNYM, ONTO_NODES]", sorted(SynsetFetcher.getRelations(hindiFarmer, Language.MARATHI)));
		assertEquals("noun#2959[माणूस, मनुष्य]", keys(SynsetFetcher.getRelatedSynsets(hindiFarmer, "HYPERNYM", Language.MARATHI)));
		// 3499 has no Marathi synset: it is left out.
		assertEquals("noun#3464[शेतकरी, कृषक]", keys(SynsetFetcher.getRelatedSynsets(hindiPerson, "HYPONYM", Language.MARATHI)));
	}

	@Test
	public void theCacheKeepsWhatIsAddedWhileTheHeapHasRoom() throws Exception {
		// The heap not yet grown to its maximum counts as free, so nothing is evicted.
		SynsetCache.addSynset(SynsetFetcher.getSynset("3464", null, Language.MARATHI), Language.MARATHI);
		// After both adds, containsSynset finds both synsets under their id, their POS and
		// Marathi.
		SynsetCache.addSynset(SynsetFetcher.getSynset("2959", null, Language.MARATHI), Language.MARATHI);
		assertTrue(SynsetCache.containsSynset("3464", POS.NOUN, Language.MARATHI));
		assertTrue(SynsetCache.containsSynset("2959", POS.NOUN, Language.MARATHI));
	}

	private static String sorted(String[] values) {
		// A clone is sorted, so the caller's array keeps its order.
		String[] copy = values.clone();
		Arrays.sort(copy);
		return Arrays.toString(copy);
	}
}
