/*
 * Tests how SynsetMappingDatabaseLayer stores mappings in its SKIP, OVERWRITE and APPEND modes and
 * with the boolean overload, and how it fetches them by id, by comments, by time and by raw query.
 * The singleton is set up once from ../properties/Common.properties. removeTestRows runs before
 * each test and after the class, deleting every row whose hindi_id starts with 992000, so each
 * test begins with none of its own rows. The helpers rows and count look only at those ids, so
 * other rows in the shared table do not change the results. mapping builds a SynsetMapping whose
 * Hindi and English sides share one POS.
 */
package in.ac.lorretix.cfilt.interfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import in.ac.lorretix.cfilt.common.config.AppProperties;
import in.ac.lorretix.cfilt.common.data.POS;
import in.ac.lorretix.cfilt.common.data.SynsetMapping;
import in.ac.lorretix.cfilt.common.exception.MultilingualDictException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Runs from the build folder with ../properties/Common.properties, as the main does; test Hindi ids are 992000xx. */
public class SynsetMappingDatabaseLayerFromBuildFolderTest {

	/**
	 * One day in milliseconds, used as the margin in the timestamp checks.
	 */
	private static final long DAY = 24L * 60 * 60 * 1000;
	private static SynsetMappingDatabaseLayer layer;

	@BeforeClass
	public static void connect() throws Exception {
		AppProperties.load("../properties/Common.properties");
		layer = SynsetMappingDatabaseLayer.getSingletonInstance();
		// initialize must report success, or every test would run against a layer that is not
		// connected.
		assertTrue(layer.initialize());
	}

	@Before
	public void start() throws Exception {
		removeTestRows();
	}

	@AfterClass
	public static void removeTestRows() throws Exception {
		// The connection is opened directly from the mapping.database.* properties, so the cleanup
		// does not go through the layer methods being tested.
		try (Connection c = DriverManager.getConnection("jdbc:mysql://" + AppProperties.getProperty("mapping.database.host") + "/"
				+ AppProperties.getProperty("mapping.database.dbname"), AppProperties.getProperty("mapping.database.user"),
				AppProperties.getProperty("mapping.database.password")); Statement s = c.createStatement()) {
			// The prefix '992000%' matches every test id from 99200001 to 99200008.
			s.executeUpdate("DELETE FROM " + AppProperties.getProperty("mapping.database.tablename") + " WHERE hindi_id LIKE '992000%'");
		}
	}

	@Test
	public void storeSkipsOverwritesAndAppends() throws Exception {
		// SKIP stores a mapping only when the Hindi synset has none; the second call returns false
		// and leaves the first row as it was.
		assertTrue(layer.storeMapping(mapping("99200001", "1001", POS.NOUN, "first"), SynsetMappingDatabaseLayer.SKIP));
		assertFalse(layer.storeMapping(mapping("99200001", "1002", POS.NOUN, "second"), SynsetMappingDatabaseLayer.SKIP));
		assertEquals("[99200001 1001 first]", rows(layer.fetchEngMappingsFor("99200001", POS.NOUN)));

		// OVERWRITE replaces the mapping of the Hindi synset, with another English synset or the same one.
		assertTrue(layer.storeMapping(mapping("99200001", "1002", POS.NOUN, "second"), SynsetMappingDatabaseLayer.OVERWRITE));
		assertEquals("[99200001 1002 second]", rows(layer.fetchEngMappingsFor("99200001", POS.NOUN)));
		// OVERWRITE with the same English id and a new comment replaces the comment and still
		// returns true.
		assertTrue(layer.storeMapping(mapping("99200001", "1002", POS.NOUN, "third"), SynsetMappingDatabaseLayer.OVERWRITE));
		assertEquals("[99200001 1002 third]", rows(layer.fetchEngMappingsFor("99200001", POS.NOUN)));

		layer.storeMapping(mapping("99200002", "1003", POS.VERB, "a"), SynsetMappingDatabaseLayer.SKIP);
		// APPEND on the same pair joins the new comment to the stored one with " // ".
		assertTrue(layer.storeMapping(mapping("99200002", "1003", POS.VERB, "b"), SynsetMappingDatabaseLayer.APPEND));
		// Appending text equal to what is already stored returns false and changes nothing.
		assertFalse(layer.storeMapping(mapping("99200002", "1003", POS.VERB, "a // b"), SynsetMappingDatabaseLayer.APPEND));
		// APPEND with another English id adds no row: 99200002 still has a single row, and the new
		// id appears as 1004-verb in the text that follows the English id 1003.
		assertTrue(layer.storeMapping(mapping("99200002", "1004", POS.VERB, "c"), SynsetMappingDatabaseLayer.APPEND));
		assertEquals("[99200002 1003 1004-verb => a // b // c]", rows(layer.fetchEngMappingsFor("99200002", POS.VERB)));

		// A mapping stored without comments takes appended ones.
		layer.storeMapping(mapping("99200008", "1010", POS.NOUN, null), SynsetMappingDatabaseLayer.SKIP);
		// When a mapping was stored without comments, the stored text becomes " // d", with the
		// separator placed after the empty text.
		assertTrue(layer.storeMapping(mapping("99200008", "1010", POS.NOUN, "d"), SynsetMappingDatabaseLayer.APPEND));
		assertEquals("[99200008 1010  // d]", rows(layer.fetchEngMappingsFor("99200008", POS.NOUN)));
	}

	@Test
	public void storeWithTheBooleanOverload() throws Exception {
		SynsetMapping m = mapping("99200003", "1005", POS.ADJECTIVE, "x");
		// With false, the same pair cannot be stored twice, but a different English id adds a
		// second row, whereas SKIP refuses any second mapping for the Hindi synset.
		assertTrue(layer.storeMapping(m, false));
		assertFalse(layer.storeMapping(m, false));
		assertTrue(layer.storeMapping(mapping("99200003", "1006", POS.ADJECTIVE, "y"), false));
		assertEquals("[99200003 1005 x, 99200003 1006 y]", rows(layer.fetchEngMappingsFor("99200003", POS.ADJECTIVE)));
		// With true, only the row for the matching pair is replaced; the row for 1006 keeps its
		// comment.
		assertTrue(layer.storeMapping(mapping("99200003", "1005", POS.ADJECTIVE, "z"), true));
		assertEquals("[99200003 1005 z, 99200003 1006 y]", rows(layer.fetchEngMappingsFor("99200003", POS.ADJECTIVE)));
	}

	@Test
	public void fetchByIdsCommentsAndTime() throws Exception {
		layer.storeMapping(mapping("99200004", "1007", POS.NOUN, "hdbtest imported"), SynsetMappingDatabaseLayer.SKIP);
		layer.storeMapping(mapping("99200005", "1007", POS.NOUN, "hdbtest checked imported"), SynsetMappingDatabaseLayer.SKIP);
		layer.storeMapping(mapping("99200006", "1008", POS.ADVERB, "hdbtest"), SynsetMappingDatabaseLayer.SKIP);

		// fetchHinMappingsFor looks up by English id and POS, and returns both Hindi synsets that
		// map to 1007.
		assertEquals("[99200004 1007 hdbtest imported, 99200005 1007 hdbtest checked imported]", rows(layer.fetchHinMappingsFor("1007", POS.NOUN)));
		assertEquals(3, count(layer.fetchAllMappings()));
		// MATCHES_COMPLETELY matches only the row whose comment is exactly "hdbtest"; STARTS_WITH
		// matches all three rows and ENDS_WITH matches the two that end in "imported".
		assertEquals("[99200006 1008 hdbtest]", rows(layer.fetchMappingsWithComment("hdbtest", SynsetMappingDatabaseLayer.MATCHES_COMPLETELY)));
		assertEquals(3, count(layer.fetchMappingsWithComment("hdbtest", SynsetMappingDatabaseLayer.STARTS_WITH)));
		assertEquals(2, count(layer.fetchMappingsWithComment("imported", SynsetMappingDatabaseLayer.ENDS_WITH)));
		// CONTAINS matches inside a word: "test checked" is found within "hdbtest checked
		// imported".
		assertEquals("[99200005 1007 hdbtest checked imported]", rows(layer.fetchMappingsWithComment("test checked", SynsetMappingDatabaseLayer.CONTAINS)));

		long now = System.currentTimeMillis();
		// The rows were just written, so all three fall after now minus a day, none fall before
		// it, and all fall before now plus a day.
		assertEquals(3, count(layer.fetchMappingsModifiedAfter(new Timestamp(now - DAY))));
		assertEquals(0, count(layer.fetchMappingsModifiedBefore(new Timestamp(now - DAY))));
		assertEquals(3, count(layer.fetchMappingsModifiedBefore(new Timestamp(now + DAY))));
		// Reading back checks that the English POS and the last-modified time survive storage; the
		// time is within a day of now.
		SynsetMapping read = layer.fetchEngMappingsFor("99200006", POS.ADVERB).get(0);
		assertEquals(POS.ADVERB, read.getEngPOS());
		assertTrue(Math.abs(read.getLastModified().getTime() - now) < DAY);
	}

	@Test
	public void executeFetchQueryRefusesWrites() throws Exception {
		layer.storeMapping(mapping("99200007", "1009", POS.NOUN, "kept"), SynsetMappingDatabaseLayer.SKIP);
		String table = AppProperties.getProperty("mapping.database.tablename");
		try {
			// fail() runs only if no exception is thrown; the query after the catch block shows
			// that the row kept its comment.
			layer.executeFetchQuery("UPDATE " + table + " SET comments = 'changed' WHERE hindi_id = '99200007'");
			fail();
		} catch (MultilingualDictException e) {
			assertEquals("INSERT, DELETE and UPDATE operations are not allowed.", e.getMessage());
		}
		assertEquals("[99200007 1009 kept]", rows(layer.executeFetchQuery("SELECT * FROM " + table + " WHERE hindi_id = '99200007'")));
	}

	private static SynsetMapping mapping(String hinId, String engId, POS pos, String comments) {
		SynsetMapping m = new SynsetMapping();
		m.setHinId(hinId);
		m.setHinPOS(pos);
		m.setEngId(engId);
		m.setEngPOS(pos);
		m.setComments(comments);
		return m;
	}

	/** The test mappings as "hindi english comments", sorted. */
	private static String rows(Collection<SynsetMapping> mappings) {
		// Only rows with test ids are kept, each formatted as "hindi english comments" and sorted,
		// so the result does not depend on the order the database returns.
		List<String> rows = new ArrayList<String>();
		for (SynsetMapping m : mappings)
			if (m.getHinId().startsWith("992000"))
				rows.add(m.getHinId() + " " + m.getEngId() + " " + m.getComments());
		Collections.sort(rows);
		return rows.toString();
	}

	private static int count(Collection<SynsetMapping> mappings) {
		// rows prints an empty list as "[]", which split would count as one entry, so that case is
		// checked first.
		return rows(mappings).equals("[]") ? 0 : rows(mappings).split(", ").length;
	}
}
