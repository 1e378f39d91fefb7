/*
 * Exercises MultiDictDatabaseLayer against a live MySQL database: navigation with locks, storing
 * and changing synsets, blank records, word alignments, statistics, cross-linked words and
 * English–Hindi synset mappings. One singleton manager is shared by every test, so its current
 * record and its locks carry over from call to call. Before each test, every row whose id starts
 * with 9910 is deleted, which lets each test reuse its own ids. Results are checked in two ways:
 * through the manager's own reads, and through direct SQL on the tables using a separate JDBC
 * connection.
 */
package in.ac.lorretix.cfilt.common.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import in.ac.lorretix.cfilt.common.config.AppProperties;
import in.ac.lorretix.cfilt.common.data.AlignmentRecord;
import in.ac.lorretix.cfilt.common.data.DSFRecord;
import in.ac.lorretix.cfilt.common.data.Language;
import in.ac.lorretix.cfilt.common.data.Result;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs from the root with ./properties/MultiDict.properties (source HINDI, target MARATHI), the
 * test's domain and log file on top; test synsets are 9910xxxx.
 */
public class MultiDictDatabaseLayerTest {

	/**
	 * The lex_name that locks() shows for locks taken by this test's manager.
	 */
	private static final String LEX = "lexicographer::lexicographer@localhost";
	/**
	 * Temp file that the manager writes its log to; storeNewAndChangedSynset reads it back.
	 */
	private static File logFile;
	/**
	 * Shared by all tests, so state such as the current record and held locks persists between
	 * calls within a test.
	 */
	private static MultiDictDatabaseLayer manager;

	@BeforeClass
	public static void connect() throws Exception {
		// The base settings are loaded first, and the temp file loaded after them supplies the
		// test domain and log file on top.
		AppProperties.load("./properties/MultiDict.properties");
		File settings = File.createTempFile("multidict", ".properties");
		logFile = File.createTempFile("multidict", ".log");
		settings.deleteOnExit();
		logFile.deleteOnExit();
		// Backslashes in the temp path are written as forward slashes because a properties file
		// reads a backslash as an escape.
		Files.write(settings.toPath(), ("domain.name=hdbtest\nlog.file=" + logFile.getPath().replace("\\", "/") + "\n")
				.getBytes(StandardCharsets.UTF_8));
		AppProperties.load(settings.getPath());
		// initDB is called once, before any test, on the single instance every test uses.
		manager = MultiDictDatabaseLayer.getSingletonInstance();
		manager.initDB();
	}

	@Before
	public void start() throws Exception {
		// Leftover test rows are cleared first, so that each storeDSF starts from an absent
		// synset; initialize must then succeed.
		removeTestRows();
		assertTrue(manager.initialize());
	}

	/**
	 * Static so it can run after the class and also be called from start() before each test.
	 */
	@AfterClass
	public static void removeTestRows() throws Exception {
		for (String table : new String[] { "synset_entries", "word_entries", "word_mappings", "synset_changelog", "locked_synsets" })
			sql("DELETE FROM " + table + " WHERE synset_id LIKE '9910%'");
		// This mapping table is keyed by hindi_id rather than synset_id, so it needs its own
		// delete.
		sql("DELETE FROM hindi_english_id_mapping WHERE hindi_id LIKE '9910%'");
	}

	@Test
	public void walkForwardAndBackWithLocks() throws Exception {
		// Each id gets a HINDI source record and a MARATHI target record, since navigation pairs
		// the source language with the target language.
		for (String id : new String[] { "99100001", "99100002", "99100003" }) {
			manager.storeDSF(record(id, "HINDI", "h" + id, "COMPLETE"));
			manager.storeDSF(record(id, "MARATHI", "m" + id, "UNALIGNED"));
		}
		// Simulates another lexicographer holding 99100003, written straight into the table.
		sql("INSERT INTO locked_synsets VALUES ('99100003', 'MAR', NOW(), 'other::other@localhost')");

		// Starting from null gives the first record, and the manager locks it under LEX.
		Result first = manager.getFirst(null, false);
		assertEquals(Arrays.asList("99100001", "HINDI", "MARATHI"),
				Arrays.asList(first.getTarget().getID(), first.getSource().getLanguage(), first.getTarget().getLanguage()));
		assertEquals("[99100001 " + LEX + ", 99100003 other::other@localhost]", locks());
		// Moving forward releases the lock on 99100001 and takes one on 99100002; the other user's
		// lock is left alone.
		Result second = manager.getNext(first.getTarget(), false);
		assertEquals("99100002", second.getSource().getID());
		assertEquals("[99100002 " + LEX + ", 99100003 other::other@localhost]", locks());
		assertNull(manager.getNext(second.getTarget(), false)); // 99100003 is locked by another lexicographer

		// Going back returns 99100001, and getCurrent then reports that record.
		assertEquals("99100001", manager.getPrev(second.getTarget(), false).getTarget().getID());
		assertEquals("99100001", manager.getCurrent().getTarget().getID());
		// getLast lands on 99100002, not 99100003, and the lock follows it there.
		assertEquals("99100002", manager.getLast(first.getTarget(), false).getTarget().getID());
		assertEquals("[99100002 " + LEX + ", 99100003 other::other@localhost]", locks());

		// Searching a record locked by someone else returns it marked as locked, and changes no
		// lock rows.
		Result locked = manager.searchRecord("99100003");
		assertTrue(locked.getTarget().isLocked());
		assertEquals("[99100002 " + LEX + ", 99100003 other::other@localhost]", locks());

		// Removes every lock, including the one held by the other lexicographer.
		manager.purgeAllLocks();
		assertEquals("[]", locks());
	}

	@Test
	public void searchAfterGoingBackBecomesTheCurrentRecord() throws Exception {
		for (String id : new String[] { "99100071", "99100072", "99100073" }) {
			manager.storeDSF(record(id, "HINDI", "h" + id, "COMPLETE"));
			manager.storeDSF(record(id, "MARATHI", "m" + id, "UNALIGNED"));
		}
		// The search after getPrev, not the record getPrev moved to, must become current.
		manager.searchRecord("99100071");
		manager.getPrev(manager.searchRecord("99100072").getTarget(), false);
		manager.searchRecord("99100073");
		assertEquals("99100073", manager.getCurrent().getTarget().getID());
	}

	@Test
	public void storeNewAndChangedSynset() throws Exception {
		manager.storeDSF(record("99100011", "ENGLISH", "it's,raw", "UNALIGNED"));
		// The id of the word that survives the change is captured so the test can check it is
		// kept; in SQL the apostrophe is doubled.
		String keptId = query("SELECT word_id FROM word_entries WHERE synset_id = '99100011' AND word = 'it''s'").get(0);

		DSFRecord changed = record("99100011", "ENGLISH", "it's,unripe", "UNALIGNED");
		// Inserting over an existing synset updates it; the stored status reads COMPLETE although
		// the record said UNALIGNED.
		assertTrue(manager.insertDSFRecord(changed));

		assertEquals(Arrays.asList("noun COMPLETE it's,unripe"),
				query("SELECT CONCAT_WS(' ', category, status, word_list) FROM synset_entries WHERE synset_id = '99100011'"));
		// The kept word still has its old word_id, "raw" is gone and "unripe" is added; ordering
		// by word_id puts the kept word first.
		assertEquals(Arrays.asList(keptId + " it's", "unripe"),
				query("SELECT IF(word = 'it''s', CONCAT(word_id, ' ', word), word) FROM word_entries WHERE synset_id = '99100011' ORDER BY word_id"));
		// The change log holds one row per stored version, with the language stored as a
		// three-letter code.
		assertEquals(Arrays.asList("ENG SYNSET it's,raw", "ENG SYNSET it's,unripe"), query(
				"SELECT CONCAT_WS(' ', language, log_entry_type, word_list) FROM synset_changelog WHERE synset_id = '99100011' ORDER BY word_list"));
		String log = new String(Files.readAllBytes(logFile.toPath()), StandardCharsets.UTF_8);
		// Log lines are tab-separated: id, category, words, concept, example, status. The first
		// version is matched only up to its words.
		assertTrue(log.contains("99100011\tnoun\tit's,raw\t"));
		assertTrue(log.contains("99100011\tnoun\tit's,unripe\tconcept\texample\tCOMPLETE\n"));
	}

	@Test
	public void blankInsertOnlyForANewSynset() throws Exception {
		manager.storeDSF(record("99100021", "MARATHI", "m", "COMPLETE"));
		// A blank insert over an existing synset returns true but keeps its COMPLETE status; for a
		// new id it creates an EMPTY row.
		assertTrue(manager.insertBlankDSFRecord(record("99100021", "MARATHI", "", null)));
		assertTrue(manager.insertBlankDSFRecord(record("99100022", "MARATHI", "", null)));
		assertEquals(Arrays.asList("99100021 COMPLETE", "99100022 EMPTY"),
				query("SELECT CONCAT(synset_id, ' ', status) FROM synset_entries WHERE synset_id LIKE '9910002_' ORDER BY synset_id"));

		List<String> all = new ArrayList<String>();
		for (DSFRecord r : manager.fetchAllrecords("MAR"))
			all.add(r.getID());
		assertTrue(all.containsAll(Arrays.asList("99100021", "99100022")));
		List<String> nonEmpty = new ArrayList<String>();
		// Passing true starts the iteration, false continues it, and null ends it; the EMPTY
		// record is not returned.
		for (DSFRecord r = manager.fetchAllRecordsOneByOne("MAR", true); r != null; r = manager.fetchAllRecordsOneByOne("MAR", false))
			nonEmpty.add(r.getID());
		assertTrue(nonEmpty.contains("99100021"));
		assertFalse(nonEmpty.contains("99100022"));
	}

	@Test
	public void alignWordsAndReadThemBackInResult() throws Exception {
		manager.storeDSF(record("99100031", "HINDI", "h1,h2", "COMPLETE"));
		DSFRecord target = record("99100031", "MARATHI", "m1,m2", "UNALIGNED");
		manager.storeDSF(target);

		// An alignment stored through alignWords comes back in the Result of searchRecord,
		// compared with equals.
		manager.alignWords(alignment("99100031", "h1", "m1"));
		assertEquals(Arrays.asList(alignment("99100031", "h1", "m1")), manager.searchRecord("99100031").getAlignments());

		// Storing the record with new alignment records replaces the earlier h1–m1 pair instead of
		// adding to it.
		target.setAlignmentRecords(new Vector<AlignmentRecord>(Arrays.asList(alignment("99100031", "h2", "m1"), alignment("99100031", "h1", "m2"))));
		manager.storeDSF(target);
		assertEquals(Arrays.asList(alignment("99100031", "h2", "m1"), alignment("99100031", "h1", "m2")),
				manager.getCurrent().getAlignments());
		// The table keeps the Marathi word as the source side and the Hindi word as the target,
		// the reverse of the AlignmentRecord's fields.
		assertEquals(Arrays.asList("MAR m1 HIN h2", "MAR m2 HIN h1"), query(
				"SELECT CONCAT_WS(' ', src_language, src_word, target_language, target_word) FROM word_mappings WHERE synset_id = '99100031' ORDER BY src_word"));
	}

	@Test
	public void statisticsPerStatus() throws Exception {
		// Only the differences between before and after are checked, so rows outside the test do
		// not matter.
		DBStatistics before = manager.getDBStatistics();
		manager.storeDSF(record("99100041", "HINDI", "hdb-s1,hdb-s2", "COMPLETE"));
		manager.storeDSF(record("99100041", "MARATHI", "hdb-t1", "COMPLETE"));
		manager.storeDSF(record("99100042", "MARATHI", "hdb-t1,hdb-t2", "UNALIGNED"));
		manager.storeDSF(record("99100043", "MARATHI", "hdb-t3", "POSTERIOR"));
		DBStatistics after = manager.getDBStatistics();

		assertEquals(1, after.getTotalNoOfSourceRecords() - before.getTotalNoOfSourceRecords());
		// Three MARATHI records are stored against one HINDI record, giving a target delta of 3
		// and a source delta of 1.
		assertEquals(3, after.getTotalNoOfTargetRecords() - before.getTotalNoOfTargetRecords());
		assertEquals(2, after.getTotalUniqueSourceWords() - before.getTotalUniqueSourceWords());
		// hdb-t1 appears in two synsets but is counted once: t1, t2 and t3 make 3.
		assertEquals(3, after.getTotalUniqueTargetWords() - before.getTotalUniqueTargetWords());
		for (String status : new String[] { "COMPLETE", "UNALIGNED", "POSTERIOR", "EMPTY" })
			assertEquals(status, status.equals("EMPTY") ? 0 : 1, after.getStats().get(status) - before.getStats().get(status));
	}

	@Test
	public void crossLinkedWordsDirectThroughHindiAndFromTheWordList() throws Exception {
		manager.storeDSF(record("99100051", "HINDI", "hw", "COMPLETE"));
		manager.storeDSF(record("99100051", "MARATHI", "m0,mw", "COMPLETE"));
		manager.storeDSF(record("99100051", "TAMIL", "t0,tw", "COMPLETE"));
		manager.storeDSF(record("99100051", "ENGLISH", "ew1,ew2", "COMPLETE"));
		manager.alignWords(alignment("99100051", "hw", "mw"));
		AlignmentRecord tamil = alignment("99100051", "tw", "hw");
		tamil.setSrcLang("TAMIL");
		tamil.setTargetLang("HINDI");
		// The Tamil link is stored as TAMIL to HINDI, so a Marathi-to-Tamil lookup has to pass
		// through the Hindi word hw.
		manager.alignWords(tamil);

		// A direct Hindi–Marathi mapping gives mw.
		assertEquals("mw", manager.getCrossLinkedWord("hw", "99100051", Language.HINDI, Language.MARATHI));
		// mw maps to hw, and hw maps to tw through the Tamil alignment.
		assertEquals("tw", manager.getCrossLinkedWord("mw", "99100051", Language.MARATHI, Language.TAMIL));
		// With no English alignment, the first word of the English list is returned.
		assertEquals("ew1", manager.getCrossLinkedWord("mw", "99100051", Language.MARATHI, Language.ENGLISH));
		assertNull(manager.getCrossLinkedWord("mw", "99100051", Language.MARATHI, Language.MALAYALAM)); // not the Hindi pivot word
	}

	@Test
	public void synsetMappingsAndCommonIds() throws Exception {
		DSFRecord english = record("99100061", "ENGLISH", "dog,hound", "COMPLETE");
		DSFRecord hindi = record("99100061", "HINDI", "kutta", "COMPLETE");
		manager.storeDSF(english);
		manager.storeDSF(hindi);
		manager.storeDSF(record("99100062", "ENGLISH", "cat", "COMPLETE"));
		// The Hindi side of 99100062 is blank, which keeps that id out of getCommonIds.
		manager.insertBlankDSFRecord(record("99100062", "HINDI", "", null));

		assertTrue(manager.storeSynsetMapping(english, hindi));
		// Storing the same pair a second time returns false.
		assertFalse(manager.storeSynsetMapping(english, hindi));
		// The mapping string is category::English id::first English word::Hindi id::Hindi word.
		assertTrue(manager.fetchAllEngILMappings().contains("noun::99100061::dog::99100061::kutta"));

		Vector<String> common = manager.getCommonIds(Language.HINDI, Language.ENGLISH);
		assertTrue(common.contains("99100061"));
		assertFalse(common.contains("99100062"));
	}

	/**
	 * Every record is a noun with fixed concept and example text; only HINDI records get the
	 * domain HDBTEST.
	 */
	private static DSFRecord record(String id, String language, String words, String status) {
		DSFRecord record = new DSFRecord();
		record.setID(id);
		record.setLanguage(language);
		record.setCategory("noun");
		record.setWordsAsAString(words);
		record.setConcept("concept");
		record.setExample("example");
		record.setComments("");
		record.setStatus(status);
		record.setDomainName(language.equals("HINDI") ? "HDBTEST" : null);
		return record;
	}

	/**
	 * Builds a Hindi-to-Marathi alignment; callers change the languages when they need another
	 * pair.
	 */
	private static AlignmentRecord alignment(String id, String hindiWord, String marathiWord) {
		AlignmentRecord alignment = new AlignmentRecord();
		alignment.setSynsetID(id);
		alignment.setSourceWord(hindiWord);
		alignment.setSrcLang("HINDI");
		alignment.setTargetWord(marathiWord);
		alignment.setTargetLang("MARATHI");
		return alignment;
	}

	private static String locks() throws Exception {
		// Only MAR locks on test ids are read, giving a list string such as "[99100002 name]".
		return query("SELECT CONCAT(synset_id, ' ', lex_name) FROM locked_synsets WHERE language = 'MAR' AND synset_id LIKE '9910%' ORDER BY synset_id").toString();
	}

	/**
	 * Collects the first column of each row in result order.
	 */
	private static List<String> query(String sql) throws Exception {
		List<String> rows = new ArrayList<String>();
		try (Connection c = open(); Statement s = c.createStatement(); ResultSet rs = s.executeQuery(sql)) {
			while (rs.next())
				rows.add(rs.getString(1));
		}
		return rows;
	}

	private static void sql(String sql) throws Exception {
		try (Connection c = open(); Statement s = c.createStatement()) {
			s.executeUpdate(sql);
		}
	}

	/**
	 * Opens a new connection on every call to the multilingual_dictionary database, using the host
	 * and credentials from the loaded properties.
	 */
	private static Connection open() throws Exception {
		return DriverManager.getConnection("jdbc:mysql://" + AppProperties.getProperty("database.host")
				+ "/multilingual_dictionary?useUnicode=true&characterEncoding=UTF-8",
				AppProperties.getProperty("database.user"), AppProperties.getProperty("database.password"));
	}
}
