/*
 * Tests WNInterface against the Hindi and Marathi wordnet databases: main's Hindi-to-Marathi
 * update, lookups by word, category and id with the gloss split into concept and example, insert,
 * update and delete with query logging, and the connection error on a wrong password. Test synsets
 * use ids 990000 to 990099, and their rows and log entries are removed before each test and after
 * the class.
 */
package in.ac.lorretix.cfilt.common.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import in.ac.lorretix.cfilt.common.config.AppProperties;
import in.ac.lorretix.cfilt.common.data.DSFRecord;
import in.ac.lorretix.cfilt.common.exception.MultilingualDictException;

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

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Runs from the root against the hindi and marathi wordnet databases of sql/schema.sql; test synsets are 9900xx. */
public class WNInterfaceTest {

	private static final String WORD = "कच्चा";
	/**
	 * main writes its output to test.txt in the working directory.
	 */
	private static final File DSF_OUT = new File("test.txt");
	/**
	 * Recorded so that cleanUp deletes test.txt only when this run created it.
	 */
	private static boolean dsfOutExisted;

	@BeforeClass
	public static void loadSettings() {
		AppProperties.load("./properties/MultiDict.properties");
		dsfOutExisted = DSF_OUT.exists();
	}

	@Before
	public void removeTestRows() throws Exception {
		// Log rows are matched by a six-digit id of the form 9900__ appearing inside the query
		// text.
		for (String language : new String[] { "hindi", "marathi" })
			sql(language, "DELETE FROM tbl_synset_data WHERE synset_id BETWEEN 990000 AND 990099",
					"DELETE FROM tbl_all_words WHERE synset_id BETWEEN 990000 AND 990099",
					"DELETE FROM tbl_query_log WHERE query_text LIKE '%9900__%'");
	}

	@AfterClass
	public static void cleanUp() throws Exception {
		// removeTestRows is an instance method, so a throwaway instance is created to call it from
		// this static method.
		new WNInterfaceTest().removeTestRows();
		if (!dsfOutExisted)
			DSF_OUT.delete();
	}

	@Test
	public void mainReadsHindiAndUpdatesTheMarathiSynset() throws Exception {
		store("hindi", 990001, "कच्चा,अपक्व", "adjective");
		store("marathi", 990001, "कच्चा_आंबा", "adjective");
		// The word index rows are what make a lookup by word find the synset.
		sql("hindi", "INSERT INTO tbl_all_words VALUES ('" + WORD + "', 'adjective', 990001)");
		sql("marathi", "INSERT INTO tbl_all_words VALUES ('" + WORD + "', 'adjective', 990001)");

		// main reads the Hindi record of the word and writes it into the Marathi synset; the
		// underscore in the stored word comes back as a space.
		WNInterface.main(new String[0]);

		assertEquals("कच्चा आंबा", WNInterface.getSingletonInstance("marathi").getDSFRecord("990001").getWordsAsAString());
		// The Marathi log shows the INSERT from store, followed by the UPDATE from main.
		assertEquals(Arrays.asList("INSERT", "UPDATE"), loggedQueries("marathi"));
		String written = new String(Files.readAllBytes(DSF_OUT.toPath()), StandardCharsets.UTF_8);
		assertTrue(written.contains("990001\tadjective\tकच्चा,अपक्व\t"));
	}

	@Test
	public void recordsByWordCategoryAndIdWithTheGlossSplit() throws Exception {
		WNInterface hindi = WNInterface.getSingletonInstance("hindi");
		// Stored with an uppercase category, yet read back as "adjective".
		store("hindi", 990002, "कच्चा,अपक्व", "ADJECTIVE");
		DSFRecord noun = record(990003, "कच्चा", "noun");
		noun.setConcept("अधूरा");
		noun.setExample("");
		noun.setOntologyID("17");
		hindi.update(noun);
		sql("hindi", "INSERT INTO tbl_all_words VALUES ('" + WORD + "', 'adjective', 990002), ('" + WORD + "', 'noun', 990003)");

		assertEquals(2, hindi.getDSFRecords(WORD).length);
		DSFRecord[] adjectives = hindi.getDSFRecords(WORD, "ADJECTIVE");
		assertEquals(1, adjectives.length);
		DSFRecord quoted = adjectives[0];
		// The quoted example is taken out of the gloss, and the text after it is joined to the
		// concept after a colon, giving "जो पका न हो: सदा".
		assertEquals(Arrays.asList("990002", "adjective", "जो पका न हो: सदा", "कच्चा आम", "COMPLETE", "hindi"),
				Arrays.asList(quoted.getID(), quoted.getCategory(), quoted.getConcept(), quoted.getExample(),
						quoted.getStatus(), quoted.getLanguage()));

		DSFRecord plain = hindi.getDSFfromSynset(990003L);
		// With an empty example, the concept still gets a trailing colon.
		assertEquals("अधूरा:", plain.getConcept());
		assertEquals("", plain.getExample());
		// Only the synset given an ontology id returns one; others return null.
		assertEquals("17", hindi.getOntologyID("990003"));
		assertNull(hindi.getOntologyID("990002"));
		assertNull(hindi.getDSFRecord("990099"));

		assertTrue(hindi.getAllDSFRecords().keySet().containsAll(Arrays.asList("990002", "990003")));
		assertTrue(hindi.getAllSynsetIDs().containsAll(Arrays.asList(990002, 990003)));
	}

	@Test
	public void updateInsertsThenUpdatesAndDeleteRemoves() throws Exception {
		WNInterface hindi = WNInterface.getSingletonInstance("hindi");
		store("hindi", 990004, "कच्चा", "adjective");
		DSFRecord changed = record(990004, "कच्चा,अपक्व", "adjective");
		changed.setConcept("जो पका न हो");
		changed.setExample("");
		// The synset already exists after store, so update changes it instead of inserting it
		// again.
		hindi.update(changed);
		assertEquals(Arrays.asList("कच्चा", "अपक्व"), hindi.getDSFRecord("990004").getWords());

		hindi.delete(changed);
		assertNull(hindi.getDSFRecord("990004"));
		// One logged query per call, in call order: store, update, delete.
		assertEquals(Arrays.asList("INSERT", "UPDATE", "DELETE"), loggedQueries("hindi"));

		// Apostrophes are escaped once, so they come back as they were stored.
		DSFRecord apostrophes = record(990005, "it's,माँ's", "noun");
		apostrophes.setConcept("माँ's");
		apostrophes.setExample("\"माँ's घर\"");
		hindi.update(apostrophes);
		DSFRecord read = hindi.getDSFRecord("990005");
		assertEquals(Arrays.asList("it's", "माँ's", "माँ's:", "माँ's घर"),
				Arrays.asList(read.getWords().get(0), read.getWords().get(1), read.getConcept(), read.getExample()));
	}

	@Test
	public void wrongPasswordGivesTheConnectionError() throws Exception {
		File settings = File.createTempFile("wrongpw", ".properties");
		settings.deleteOnExit();
		String prefix = "wrongpw.wordnet.database.";
		// Settings under a new "wrongpw" prefix copy the Hindi user and host but use a wrong
		// password, so connecting fails.
		Files.write(settings.toPath(), (prefix + "user=" + AppProperties.getProperty("hindi.wordnet.database.user") + "\n"
				+ prefix + "password=not-the-password\n"
				+ prefix + "host=" + AppProperties.getProperty("hindi.wordnet.database.host") + "\n"
				+ prefix + "dbname=hindi_wordnet\n").getBytes(StandardCharsets.UTF_8));
		AppProperties.load(settings.getPath());
		try {
			// The name passed here selects the property prefix used to build the connection.
			WNInterface.getSingletonInstance("wrongpw");
			fail();
		} catch (MultilingualDictException e) {
			assertTrue(e.getMessage().startsWith("Error while creating Database Connection."));
		}
	}

	/** Inserts a synset through WNInterface.update, with a gloss holding a quoted example. */
	private static void store(String language, int id, String words, String category) throws Exception {
		DSFRecord record = record(id, words, category);
		record.setConcept("जो पका न हो");
		record.setExample("\"कच्चा आम\" सदा");
		WNInterface.getSingletonInstance(language).update(record);
	}

	private static DSFRecord record(int id, String words, String category) {
		DSFRecord record = new DSFRecord();
		record.setID(id + "");
		record.setWordsAsAString(words);
		record.setCategory(category);
		return record;
	}

	/** The first word of each logged query on the test synsets, in order. */
	private static List<String> loggedQueries(String language) throws Exception {
		List<String> kinds = new ArrayList<String>();
		try (Connection c = connect(language); Statement s = c.createStatement();
				ResultSet rs = s.executeQuery("SELECT query_text FROM tbl_query_log WHERE query_text LIKE '%9900__%'")) {
			while (rs.next()) {
				// Every logged query must end with the tool's marker comment.
				assertTrue(rs.getString(1).endsWith("/*MultiDictTool*/"));
				// The first space-separated token of each query is its SQL verb.
				kinds.add(rs.getString(1).split(" ")[0]);
			}
		}
		return kinds;
	}

	private static void sql(String language, String... statements) throws Exception {
		try (Connection c = connect(language); Statement s = c.createStatement()) {
			for (String statement : statements)
				s.executeUpdate(statement);
		}
	}

	private static Connection connect(String language) throws Exception {
		// Connection settings are read under "<language>.wordnet.database.".
		String prefix = language + ".wordnet.database.";
		return DriverManager.getConnection("jdbc:mysql://" + AppProperties.getProperty(prefix + "host") + "/"
				+ AppProperties.getProperty(prefix + "dbname") + "?useUnicode=true&characterEncoding=UTF-8",
				AppProperties.getProperty(prefix + "user"), AppProperties.getProperty(prefix + "password"));
	}
}
