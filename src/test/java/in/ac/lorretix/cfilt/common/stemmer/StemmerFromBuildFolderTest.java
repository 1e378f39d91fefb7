/*
 * Tests the Hindi and Marathi stemmers and StemmerUtilities.getRootsInSynset, with the rule files
 * named in ../properties/Common.properties. Both stemmers are set up once before the tests.
 * getRoots returns the word first, followed by its roots. With a synset record, getRootsInSynset
 * keeps only the roots that are words of that record. The last test clears the stemmers' private
 * static state by reflection to show that getRootsInSynset sets up a stemmer itself when needed.
 */
package in.ac.lorretix.cfilt.common.stemmer;

import static org.junit.Assert.assertArrayEquals;

import java.lang.reflect.Field;

import in.ac.lorretix.cfilt.common.config.AppProperties;
import in.ac.lorretix.cfilt.common.data.DSFRecord;
import in.ac.lorretix.cfilt.common.data.Language;

import org.junit.BeforeClass;
import org.junit.Test;

public class StemmerFromBuildFolderTest
{
	@BeforeClass
	public static void loadSettings()
	{
		AppProperties.load("../properties/Common.properties");
		// The static setup must run before getRoots is called; the method names are spelled as
		// declared.
		HindiStemmer.initiailize();
		MarathiStemmer.initiailize();
	}

	@Test
	public void hindiAndMarathiRootsEachFromTheirOwnRules()
	{
		Stemmer hindi = new HindiStemmer();
		Stemmer marathi = new MarathiStemmer();
		// Each result starts with the input word, followed by the root derived from its own
		// language's rules.
		assertArrayEquals(new String[] {"लड़के", "लड़का"}, hindi.getRoots("लड़के"));
		assertArrayEquals(new String[] {"लड़कियाँ", "लड़की"}, hindi.getRoots("लड़कियाँ"));
		assertArrayEquals(new String[] {"खाता", "खा"}, hindi.getRoots("खाता"));
		assertArrayEquals(new String[] {"घराचा", "घर"}, marathi.getRoots("घराचा"));
		assertArrayEquals(new String[] {"नदीत", "नदी"}, marathi.getRoots("नदीत"));
		assertArrayEquals(new String[] {"करतो", "कर"}, marathi.getRoots("करतो"));
	}

	@Test
	public void rootsInSynsetKeepTheMembersOrAllRootsWithoutRecord()
	{
		// Given a record, only the roots that are words of the synset are kept: लड़का stays, while
		// लड़क and the input word are dropped.
		assertArrayEquals(new String[] {"लड़का"}, StemmerUtilities.getRootsInSynset("लड़कों", record("लड़का,बालक"), Language.HINDI));
		// Without a record every root comes back, including the input word and a stem that is not
		// a word.
		assertArrayEquals(new String[] {"लड़कों", "लड़क", "लड़का"}, StemmerUtilities.getRootsInSynset("लड़कों", null, Language.HINDI));
		assertArrayEquals(new String[] {"घर"}, StemmerUtilities.getRootsInSynset("घरात", record("घर,सदन"), Language.MARATHI));
		assertArrayEquals(new String[] {"घरात", "घर", "घरा"}, StemmerUtilities.getRootsInSynset("घरात", null, Language.MARATHI));
		// For English the words run, running and runner are kept in record order, and race and
		// class are dropped.
		assertArrayEquals(new String[] {"run", "running", "runner"},
				StemmerUtilities.getRootsInSynset("runs", record("run,running,runner,race,class"), Language.ENGLISH));
		// For English without a record only the input word comes back.
		assertArrayEquals(new String[] {"runs"}, StemmerUtilities.getRootsInSynset("runs", null, Language.ENGLISH));
	}

	@Test
	public void rootsWithoutRecordSetUpAStemmerNotYetSetUp() throws Exception
	{
		for (Class<?> stemmer : new Class<?>[] {HindiStemmer.class, MarathiStemmer.class}) {
			// INITIALIZED is set to false and objStemmer to null on both classes, so they look as
			// if they were never set up; the static change remains for any test that runs later in
			// the same JVM.
			Field initialized = stemmer.getDeclaredField("INITIALIZED");
			initialized.setAccessible(true);
			initialized.setBoolean(null, false);
			Field objStemmer = stemmer.getDeclaredField("objStemmer");
			objStemmer.setAccessible(true);
			objStemmer.set(null, null);
		}
		// The roots match those of the previous test, so the call must have set up each stemmer on
		// its own.
		assertArrayEquals(new String[] {"लड़कों", "लड़क", "लड़का"}, StemmerUtilities.getRootsInSynset("लड़कों", null, Language.HINDI));
		assertArrayEquals(new String[] {"घरात", "घर", "घरा"}, StemmerUtilities.getRootsInSynset("घरात", null, Language.MARATHI));
	}

	private static DSFRecord record(String words)
	{
		DSFRecord record = new DSFRecord();
		record.setWordsAsAString(words);
		return record;
	}
}
