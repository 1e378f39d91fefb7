/*
 * Exercises SimilarityMeasures on the Hindi wordnet found on the classpath. It covers each
 * measure's value and message for sibling nouns, pairs across parts of speech, pairs without a
 * shared ancestor, the maximum over sense pairs, input checks and data files with header lines.
 * One instance built in load serves all tests, so results must not depend on earlier calls. The
 * last boolean decides whether a virtual root joins the noun hierarchies, as noCommonAncestor
 * shows.
 */
package in.ac.lorretix.cfilt.similarityapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs over the Hindi wordnet shipped in similarityapi/dictionary/data. */
public class SimilarityMeasuresTest {

	private static final String DOG = "कुत्ता", CAT = "बिल्ली", NECKLACE_OR_DEFEAT = "हार";
	/**
	 * Three nodes from one noun through the shared hypernym to the other, which gives the path
	 * similarity of 1/3.
	 */
	private static final String PATH = "Path: [1002 कुत्ता, श्वान][1001 पशु, जानवर][1003 बिल्ली, मार्जार]";
	private static final String LCS = "LCS: [1001 पशु, जानवर]";
	private static SimilarityMeasures m;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void load() {
		m = new SimilarityMeasures();
	}

	/**
	 * Float values such as 1/3 and logarithms are compared within 1e-6; the message must match
	 * exactly, null included.
	 */
	private static void check(SimilarityValue v, float similarity, String message) {
		assertEquals(similarity, v.getSimilarity(), 1e-6f);
		assertEquals(message, v.getMessage());
	}

	@Test
	public void siblingNounsAllEightMeasures() {
		// Each side is word, POS letter and 1-based sense, then the root flag; one sense pair on
		// each side gives a single value.
		SimilarityValue[] path = m.getPathSimilarity(DOG, "n", 1, CAT, "n", 1, true);
		assertEquals(1, path.length);
		assertEquals(1003, path[0].getSynset2().getOffset());
		check(path[0], 1f / 3, PATH);
		// The expected values fit a noun maximum depth of 16: Rada 2 × 16 − 3 = 29 for the
		// three-node path, and LCH −log(3 / 32).
		check(m.getRadaSimilarity(DOG, "n", 1, CAT, "n", 1, true)[0], 29, PATH);
		check(m.getLchSimilarity(DOG, "n", 1, CAT, "n", 1, true)[0], (float) -Math.log(3 / 32.0), PATH);
		// 0.5 is 2·n3 / (n1 + n2 + 2·n3) = 4 / 8 with the counts in the message.
		check(m.getWupSimilarity(DOG, "n", 1, CAT, "n", 1, true)[0], 0.5f, LCS + "\nn1: 2 n2: 2 n3: 2");
		check(m.getResnikSimilarity(DOG, "n", 1, CAT, "n", 1, true)[0], 2, LCS);
		// With Resnik's IC of the LCS at 2, Lin 4/9 = 2·2 / 9 puts the two ICs at a sum of 9, and
		// JCN 1 / (9 − 4) = 0.2 agrees.
		check(m.getJcnSimilarity(DOG, "n", 1, CAT, "n", 1, true)[0], 0.2f, LCS);
		check(m.getLinSimilarity(DOG, "n", 1, CAT, "n", 1, true)[0], 4f / 9, LCS);
		// "पालतू पशु" in the own glosses (2²) and "चार पैरों वाला जीव" in the shared hypernym's (4²)
		check(m.getExtGlossSimilarity(DOG, "n", 1, CAT, "n", 1)[0], 20, null);
	}

	@Test
	public void partsOfSpeech() {
		// With no POS or sense, all senses are compared; a noun against a verb scores 0 for the
		// path and information-content measures.
		SimilarityValue[] mixed = m.getPathSimilarity(DOG, "चलना", true);
		check(mixed[0], 0, "The synsets belong to different parts of speech");
		check(m.getJcnSimilarity(DOG, "चलना", true)[0], 0, "The synsets belong to different parts of speech");
		// extended gloss compares across parts of speech: "पैरों" of पशु's gloss in चलना's
		check(m.getExtGlossSimilarity(DOG, "चलना")[0], 1, null);
		// verbs use a maximum depth of 9
		check(m.getRadaSimilarity("भागना", "v", 1, "चलना", "v", 1, false)[0], 16, "Path: [4001 भागना][4000 चलना]");
		// Two nodes over 2 × 9 gives −log(2 / 18), and Rada 2 × 9 − 2 = 16.
		check(m.getLchSimilarity("भागना", "चलना", false)[0], (float) -Math.log(2 / 18.0),
				"Path: [4001 भागना][4000 चलना]");
	}

	@Test
	public void noCommonAncestor() {
		check(m.getPathSimilarity(DOG, "n", 1, NECKLACE_OR_DEFEAT, "n", 1, false)[0], 0, "No Path between the two synsets");
		check(m.getWupSimilarity(DOG, "n", 1, NECKLACE_OR_DEFEAT, "n", 1, false)[0], 0, "No LCS");
		check(m.getLinSimilarity(DOG, "n", 1, NECKLACE_OR_DEFEAT, "n", 1, false)[0], 0, "No LCS");
		// the virtual noun root joins the two hierarchies
		check(m.getPathSimilarity(DOG, "n", 1, NECKLACE_OR_DEFEAT, "n", 1, true)[0], 1f / 7,
				"Path: [1002 कुत्ता, श्वान][1001 पशु, जानवर][1000 जीव, प्राणी][0 Root Noun]"
						+ "[2000 वस्तु, पदार्थ][2001 गहना, आभूषण][2002 हार, माला]");
		// With the root as LCS, Resnik gives 0 with its own message, while JCN still scores 0.1.
		check(m.getResnikSimilarity(DOG, "n", 1, NECKLACE_OR_DEFEAT, "n", 1, true)[0], 0, "LCS is the virtual root node");
		check(m.getJcnSimilarity(DOG, "n", 1, NECKLACE_OR_DEFEAT, "n", 1, true)[0], 0.1f, "LCS: [0 Root Noun]");
		// adjectives get no virtual root
		check(m.getResnikSimilarity("अच्छा", "बुरा", true)[0], 0, "No LCS");
		check(m.getPathSimilarity("अच्छा", "a", 1, "बुरा", "a", 1, true)[0], 0, "No Path between the two synsets");
	}

	@Test
	public void maximumOverAllSensePairs() {
		// हार has two noun senses, so there are two values; the maximum picks sense 2, whose
		// five-node path through the root gives 1/5.
		assertEquals(2, m.getPathSimilarity(DOG, NECKLACE_OR_DEFEAT, true).length);
		SimilarityValue path = m.getMaxPathSimilarity(DOG, NECKLACE_OR_DEFEAT, true);
		check(path, 0.2f, "Path: [1002 कुत्ता, श्वान][1001 पशु, जानवर][1000 जीव, प्राणी][0 Root Noun][3000 पराजय, हार]");
		assertEquals(2, path.getSense2());
		assertEquals(3000, path.getSynset2().getOffset());
		// 27 = 2 × 16 − 5 for that five-node path.
		assertEquals(27, m.getMaxRadaSimilarity(DOG, NECKLACE_OR_DEFEAT, true).getSimilarity(), 0);
		assertEquals(2, m.getMaxLchSimilarity(DOG, NECKLACE_OR_DEFEAT, true).getSense2());
		check(m.getMaxWupSimilarity(DOG, NECKLACE_OR_DEFEAT, true), 0.25f, "LCS: [0 Root Noun]");
		SimilarityValue resnik = m.getMaxResnikSimilarity(NECKLACE_OR_DEFEAT, "पराजय", false);
		check(resnik, 4, "LCS: [3000 पराजय, हार]");
		assertEquals(2, resnik.getSense1());
		check(m.getMaxJcnSimilarity(NECKLACE_OR_DEFEAT, "गहना", false), 1f / 2.5f, "LCS: [2001 गहना, आभूषण]");
		// nothing above 0: senses 1 and 1
		SimilarityValue lin = m.getMaxLinSimilarity(DOG, NECKLACE_OR_DEFEAT, false);
		check(lin, 0, "LCS: null");
		assertEquals(1, lin.getSense2());
		SimilarityValue gloss = m.getMaxExtGlossSimilarity(NECKLACE_OR_DEFEAT, "गहना");
		// the five words of गहना's gloss twice (5² each) and "गले पहनने गहना" (3²)
		check(gloss, 59, null);
		assertEquals(1, gloss.getSense1());
	}

	@Test
	public void validateInputRejects() {
		// An empty POS with sense 0 means any sense; a sense without a POS, an unknown POS letter
		// or a sense past the word's count is rejected, and the message names the side.
		expect("Input Word 1 not present in Wordnet. Please enter valid Input word", "घोड़ा", "", 0, CAT, "", 0);
		expect("Input Word 2 not present in Wordnet. Please enter valid Input word", DOG, "", 0, "घोड़ा", "", 0);
		expect("Enter a valid Part of speech input for word 2", DOG, "n", 1, CAT, "x", 0);
		expect("Word1: Sense id is valid only if POS is entered", DOG, "", 1, CAT, "", 0);
		expect("Invalid input for sense index 2", DOG, "n", 1, NECKLACE_OR_DEFEAT, "n", 3);
		// कुत्ता has no verb sense
		expect("Invalid input for sense index 1", DOG, "v", 1, CAT, "", 0);
	}

	@Test
	public void headerLinesOfTheDataFilesAreSkipped() throws Exception {
		String data = "in/ac/lorretix/cfilt/similarityapi/dictionary/data/";
		Path copy = tmp.getRoot().toPath();
		Files.createDirectories(copy.resolve(data));
		for (String name : new String[] {"idxnoun_txt", "data_txt"}) {
			Files.write(copy.resolve(data + name), ("  1 Hindi wordnet sample\n# " + name + "\n").getBytes(StandardCharsets.UTF_8));
			Files.write(copy.resolve(data + name), SimilarityMeasures.class.getResourceAsStream("/" + data + name).readAllBytes(),
					StandardOpenOption.APPEND);
		}
		// the classes again, reading these two files from the copy and the rest as shipped
		URL classes = SimilarityMeasures.class.getProtectionDomain().getCodeSource().getLocation();
		// With a null parent, SimilarityMeasures is loaded again from these URLs in order, so its
		// resources come from the copy first.
		try (URLClassLoader loader = new URLClassLoader(new URL[] {copy.toUri().toURL(), classes}, null)) {
			Class<?> c = loader.loadClass(SimilarityMeasures.class.getName());
			// Reflection is needed because the class from this loader is a different type from the
			// test's SimilarityMeasures, so a cast would fail.
			Object max = c.getMethod("getMaxPathSimilarity", String.class, String.class, boolean.class)
					.invoke(c.getConstructor().newInstance(), DOG, CAT, true);
			// The same 1/3 as in the sibling test shows the two header lines were skipped.
			assertEquals(1f / 3, (Float) max.getClass().getMethod("getSimilarity").invoke(max), 1e-6f);
		}
	}

	/**
	 * Fails if the call returns and otherwise requires the exact message; only
	 * InvalidParametersException is caught, so any other exception errors the test.
	 */
	private static void expect(String message, String w1, String p1, int s1, String w2, String p2, int s2) {
		try {
			m.getWupSimilarity(w1, p1, s1, w2, p2, s2, true);
			fail("accepted " + w1 + " " + p1 + " " + s1 + " " + w2 + " " + p2 + " " + s2);
		} catch (InvalidParametersException e) {
			assertEquals(message, e.getMessage());
		}
	}
}
