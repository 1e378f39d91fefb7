/*
 * Tests the two bilingual dictionary loaders. A shared test properties file is loaded, each
 * loader's static initialize runs with its printed output captured, and translations are then
 * queried with the source language switched between settings. The helper set writes a one-line
 * properties file to the temporary folder and passes it to AppProperties.load, so a single key
 * changes between queries. The loaded dictionaries sit in static maps, so the queries here do not
 * reload them. The last test runs the importer's main in a child JVM, so the relative paths main
 * reads and writes resolve inside a temporary folder.
 */
package in.ac.lorretix.cfilt.common.kb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import in.ac.lorretix.cfilt.common.config.AppProperties;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Both dictionaries keep static maps shared across tests, so each test asks only about words
 * whose entries no other test changes. Runs from the root.
 */
public class BilingualDictionaryTest {

	/**
	 * Gives each test fresh temporary files and folders, deleted after the test whether it passes
	 * or fails.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Puts the key=value line in a new temporary file, so two calls with the same key never share
	 * or overwrite a file.
	 */
	private void set(String key, String value) throws IOException {
		File f = tmp.newFile();
		Files.write(f.toPath(), (key + "=" + value + "\n").getBytes(StandardCharsets.UTF_8));
		AppProperties.load(f.getPath());
	}

	/** Runs the load and returns what it printed. */
	private static String initialize(boolean processor) throws IOException {
		// Loaded before every initialize so the loaders read the dictionary files named in the
		// test properties.
		AppProperties.load("src/test/resources/bilingual/test.properties");
		// The original stream is kept so it can be put back in the finally block.
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Autoflush is on and the encoding is UTF-8, so Devanagari text and the "Errors :" lines
		// reach the buffer whole before it is read.
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try {
			if (processor)
				BilingualDictionaryProcessor.initialize();
			else
				BilingualDictionaryImporter.initialize();
		} finally {
			// Restored even when initialize throws, so later tests still print to the console.
			System.setOut(out);
		}
		return buf.toString("UTF-8");
	}

	@Test
	public void importerFilesEveryTranslationUnderEveryPOS() throws Exception {
		// the malformed line is counted, the blank one is not, the '#' entry is left out
		assertTrue(initialize(false).contains("Errors :1\n"));
		set("source.language", "hindi");
		// Without a POS, the importer files each translation under all four POS in the order noun,
		// verb, adjective, adverb, each suffixed with "_" and that POS.
		assertEquals("[house_noun, home_noun, house_verb, home_verb, house_adjective, home_adjective, house_adverb, home_adverb]",
				Arrays.toString(BilingualDictionaryImporter.getTranslations("घर")));
		assertEquals("[house_verb, home_verb]", Arrays.toString(BilingualDictionaryImporter.getTranslations("घर", "verb")));
		// A POS the importer never files under, such as NN, gives an empty array, while a word
		// that is not in the dictionary gives null; Arrays.toString prints null as "null".
		assertEquals("[]", Arrays.toString(BilingualDictionaryImporter.getTranslations("घर", "NN")));
		assertEquals("null", Arrays.toString(BilingualDictionaryImporter.getTranslations("आकाश", "noun")));
		assertEquals("null", Arrays.toString(BilingualDictionaryImporter.getTranslations("निशान")));
		set("source.language", "english");
		// With english as the source the lookup runs in the reverse direction, from the English
		// word to the Hindi word.
		assertEquals("[घर_noun, घर_verb, घर_adjective, घर_adverb]", Arrays.toString(BilingualDictionaryImporter.getTranslations("home")));
		assertEquals("[घर_adverb]", Arrays.toString(BilingualDictionaryImporter.getTranslations("home", "adverb")));
		set("source.language", "urdu");
		// A source language other than hindi or english gives null rather than an empty array.
		assertEquals(null, BilingualDictionaryImporter.getTranslations("home"));
	}

	@Test
	public void processorJoinsUWAndLTRCAndTheImportDictionaryWhenAsked() throws Exception {
		set("use.import.dictioanry", "false");
		String printed = initialize(true);
		// UW: the malformed and the blank line; LTRC: the line without a POS field
		assertTrue(printed, printed.startsWith("Errors :2\nErrors :1\n"));
		set("source.language", "hindi");
		assertEquals("[boy_N, boy_NN, youth_NN]", Arrays.toString(BilingualDictionaryProcessor.getTranslations("लड़का")));
		assertEquals("[eat_VB, dine_VB]", Arrays.toString(BilingualDictionaryProcessor.getTranslations("खाना", "VB")));
		// POS matching is exact: "V" does not match entries tagged VB, so the result is empty
		// rather than null.
		assertEquals("[]", Arrays.toString(BilingualDictionaryProcessor.getTranslations("खाना", "V")));
		assertEquals("null", Arrays.toString(BilingualDictionaryProcessor.getTranslations("जा")));
		assertEquals("null", Arrays.toString(BilingualDictionaryProcessor.getTranslations("छोड़ो")));
		assertEquals("null", Arrays.toString(BilingualDictionaryProcessor.getTranslations("निशान")));
		set("source.language", "english");
		assertEquals("[खाना_VB]", Arrays.toString(BilingualDictionaryProcessor.getTranslations("dine")));
		assertEquals("[जाना_V]", Arrays.toString(BilingualDictionaryProcessor.getTranslations("go", "V")));
		// "lad" exists only in the import dictionary, so it is absent while that dictionary is
		// off.
		assertEquals("null", Arrays.toString(BilingualDictionaryProcessor.getTranslations("lad")));

		set("use.import.dictioanry", "true");
		// After the key is turned on, initialize runs again; the import file's error count is
		// printed just before the "Num words" line.
		assertTrue(initialize(true).contains("Errors :1\nNum words"));
		assertEquals("[लड़का_noun]", Arrays.toString(BilingualDictionaryProcessor.getTranslations("lad", "noun")));
		set("source.language", "hindi");
		// The import translations, one per POS for each English word, follow the UW and LTRC
		// entries that were already there.
		assertEquals("[boy_N, boy_NN, youth_NN, boy_noun, lad_noun, boy_verb, lad_verb, boy_adjective, lad_adjective, boy_adverb, lad_adverb]",
				Arrays.toString(BilingualDictionaryProcessor.getTranslations("लड़का")));
	}

	@Test
	public void importerMainWritesEveryKeyToLTRCkeys() throws Exception {
		// main loads ../properties/WNLinker.properties and writes LTRCkeys.txt where it starts
		File part = tmp.newFolder("part");
		// The properties folder sits beside part, so the ../properties path that main resolves
		// from part reaches this file; the dictionary path is absolute so the child process can
		// find it from its own working folder.
		Files.write(new File(tmp.newFolder("properties"), "WNLinker.properties").toPath(), ("import.bilingual.dictionary="
				+ new File("src/test/resources/bilingual/import.txt").getAbsolutePath() + "\n").getBytes(StandardCharsets.UTF_8));
		// The child uses the same java executable and classpath as this test, with part as its
		// working folder; its output is discarded so it never waits on a full pipe.
		Process main = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
				BilingualDictionaryImporter.class.getName()).directory(part).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		// waitFor blocks until the child exits; an exit code of 0 means main finished without an
		// uncaught error.
		assertEquals(0, main.waitFor());
		// Each key is written inside parentheses followed by one space, with no newline, in the
		// order the keys come out of the import dictionary.
		assertEquals("(लड़का) (घर) ", new String(Files.readAllBytes(new File(part, "LTRCkeys.txt").toPath()), StandardCharsets.UTF_8));
	}
}
