/*
 * Drives SegmentBasedTransliteration through main and through its instance methods, with the
 * decoder found on PATH and the model under stubs. main takes the input file, output file, n-best
 * count, model, a tag and a 1-based start line. Tests write into a temporary folder, and
 * removeWorkFiles clears the working-directory files after each test.
 */
package in.ac.lorretix.cfilt.transliterator;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs from the root, with stubs/bin (the moses stand-in) first on PATH. */
public class TransliterationTest {

	private static final String MODEL = "stubs/moses-model/moses.ini";
	private static final String CONFIG = "./TranslitConfig/translitConfig";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void removeWorkFiles() {
		// The && binds first: a file is deleted if it starts with moses_ and carries the
		// _translitTest_ tag, or if it is stdErrorOut.txt.
		for (File f : new File(".").listFiles())
			if (f.getName().startsWith("moses_") && f.getName().contains("_translitTest_")
					|| f.getName().equals("stdErrorOut.txt"))
				f.delete();
	}

	@Test
	public void mainAppendsNBestPerWordAndResumes() throws Exception {
		File in = tmp.newFile("words.txt");
		File out = tmp.newFile("out.txt");
		Files.write(in.toPath(), "कमल\nधर्म\nबी.जे.पी.\n".getBytes(StandardCharsets.UTF_8));
		Files.write(out.toPath(), "old\n".getBytes());

		SegmentBasedTransliteration.main(new String[] { in.getPath(), out.getPath(), "2", MODEL, "translitTest", "1" });
		SegmentBasedTransliteration.main(new String[] { in.getPath(), out.getPath(), "2", MODEL, "translitTest", "3" });

		// Lines are appended after the existing "old". Each gives the word, then each candidate
		// with its score in parentheses, each followed by a tab; the abbreviation gets one
		// candidate though two were asked.
		String expected = "old\n" + "कमल\tkamal (0.0)\tkaml (0.0)\t\n" + "धर्म\tdharma (0.0)\tdharm (0.0)\t\n"
				+ "बी.जे.पी.\tB.J.P. (0.0)\t\n" + "बी.जे.पी.\tB.J.P. (0.0)\t\n";
		assertEquals(expected, new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void mainKeepsTheWordsDoneBeforeAFailure() throws Exception {
		File in = tmp.newFile("words.txt");
		File out = tmp.newFile("out.txt");
		Files.write(in.toPath(), "बी.जे.पी.\nकमल\n".getBytes(StandardCharsets.UTF_8));

		// The abbreviation needs no decoder; the next word fails on the missing model.
		SegmentBasedTransliteration.main(new String[] { in.getPath(), out.getPath(), "2", "missing.ini", "translitTest", "1" });
		// main returns normally after the failure, and the line already written for the
		// abbreviation stays.
		assertEquals("बी.जे.पी.\tB.J.P. (0.0)\t\n", new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void transliterateGivesTheOneBest() throws Exception {
		// transliterate gives only the top candidate, without its score.
		assertEquals("dharma", new SegmentBasedTransliteration(MODEL, CONFIG, "translitTest").transliterate("धर्म"));
	}

	/**
	 * A missing model makes nBestTransliterations throw FileNotFoundException rather than return a
	 * list.
	 */
	@Test(expected = FileNotFoundException.class)
	public void failingDecoderLeavesNoNBestList() throws Exception {
		new SegmentBasedTransliteration("missing.ini", CONFIG, "translitTest").nBestTransliterations("कमल", 2);
	}
}
