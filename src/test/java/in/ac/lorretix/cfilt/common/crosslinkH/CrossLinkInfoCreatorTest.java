package in.ac.lorretix.cfilt.common.crosslinkH;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import in.ac.lorretix.cfilt.common.exception.MultilingualDictException;

import org.junit.Test;

/** Reads the sample dictionary tree in data/multidict (runs from the root). */
public class CrossLinkInfoCreatorTest {

	private static final String ROOT = "data/multidict";
	private static final String BAD = "src/test/resources/multidict-bad";

	private final CrossLinkInfoCreator creator = new CrossLinkInfoCreator();

	@Test
	public void tamilAndMalayalamGoThroughTheirPivots() throws Exception {
		// Tamil pivot: the caller's index is replaced by the word's place in the Tamil synset
		assertEquals("ബാലൻ", creator.getCrossLinkedWord("சிறுவன்", "1234", "HIN1", "tam", "mal", ROOT));
		// Hindi pivot: the caller's index is matched
		assertEquals("ഭവനം", creator.getCrossLinkedWord("இல்லம்", "5678", "HIN2", "tam", "mal", ROOT));
		// Tamil index: the word at that place of the Tamil synset, no cross-link file
		assertEquals("சிறுவன்", creator.getCrossLinkedWord("ബാലൻ", "1234", "TAM2", "mal", "tam", ROOT));
		// Hindi index: tam-CLTemp.txt
		assertEquals("இல்லம்", creator.getCrossLinkedWord("ഭവനം", "5678", "HIN2", "mal", "tam", ROOT));
		try {
			creator.getCrossLinkedWord("ബാലൻ", "1234", "TAM5", "mal", "tam", ROOT);
			fail();
		} catch (MultilingualDictException e) {
			assertEquals("Invalid cross link info for synsetID: 1234, word: ബാലൻ", e.getMessage());
		}
	}

	@Test
	public void otherPairsMatchThePivotIndexOrFallBackToTheFirstLine() throws Exception {
		assertEquals("पोरगा", creator.getCrossLinkedWord("छोरा", "1234", "HIN2", "hin", "mar", ROOT));
		assertEquals("मुलगा", creator.getCrossLinkedWord("लड़का", "1234", "HIN9", "hin", "mar", ROOT));
		assertNull(creator.getCrossLinkedWord("कार", "9999", "HIN1", "hin", "mar", ROOT));
	}

	@Test
	public void malformedLinesAreReported() throws Exception {
		assertNull(creator.getCrossLinkedWord("बस", "9999", "HIN1", "hin", "mar", BAD));
		assertTrue(CrossLinkInfoCreator.errMsgs.contains("Error: Language:mar\tInvalid data:9999"));
		try {
			creator.getCrossLinkedWord("bus", "7777", "HIN1", "tam", "mal", BAD);
			fail();
		} catch (MultilingualDictException e) {
			assertEquals("Error: Language:mal\tInvalid data:7777", e.getMessage());
		}
	}
}
