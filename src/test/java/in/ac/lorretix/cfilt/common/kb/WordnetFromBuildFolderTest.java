/*
 * Tests the EnglishWN and HindiWN singletons through ../properties/Common.properties, so it must
 * run with the build folder as its working directory. The properties are loaded once, before any
 * getInstance call. The helper keys turns a synset array into its "pos#offset" keys, so one
 * assertion can compare a whole result. The tests cover lookup with and without a POS, lookup by
 * offset, relations and words that are absent.
 */
package in.ac.lorretix.cfilt.common.kb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import in.ac.lorretix.cfilt.common.config.AppProperties;
import in.ac.lorretix.cfilt.common.data.GenericSynset;
import in.ac.lorretix.cfilt.common.data.GenericWord;
import in.ac.lorretix.cfilt.common.data.POS;

import java.util.Arrays;
import java.util.TreeMap;

import org.junit.BeforeClass;
import org.junit.Test;

/** EnglishWN over wordnet-base (WordNet 3.0) and HindiWN over the stand-in's small wordnet. */
public class WordnetFromBuildFolderTest {

	@BeforeClass
	public static void load() {
		// Loaded once before every test, because the singletons read their data paths from these
		// properties when first created.
		AppProperties.load("../properties/Common.properties");
	}

	/**
	 * Keeps the array order, so each assertion also checks the order in which synsets are
	 * returned.
	 */
	private static String keys(GenericSynset[] synsets) {
		String[] keys = new String[synsets.length];
		for (int i = 0; i < synsets.length; i++)
			keys[i] = synsets[i].getKey();
		return Arrays.toString(keys);
	}

	@Test
	public void englishNounWithItsHypernyms() {
		EnglishWN wn = EnglishWN.getInstance();
		GenericSynset[] hills = wn.getSynsets(new GenericWord("hills", "noun"));
		// "hills" is found through its base form "hill", which gives five noun senses; a key joins
		// the POS name and the offset without leading zeros.
		assertEquals(5, hills.length);
		assertEquals("noun#9303008", hills[0].getKey());
		assertEquals("[noun#9366317]", keys(wn.getHypernyms(hills[0])));
		assertEquals("[natural_elevation, elevation]", wn.getHypernyms(hills[0])[0].getWords().toString());
	}

	@Test
	public void englishWithoutPOSAsksEveryPOS() {
		GenericSynset[] hills = EnglishWN.getInstance().getSynsets(new GenericWord("hills"));
		// Without a POS every POS is searched: the five noun senses and then the single verb
		// sense, which comes last at index 5.
		assertEquals(6, hills.length);
		assertEquals("verb#1660658", hills[5].getKey());
	}

	@Test
	public void englishSynsetAtOffset() {
		GenericSynset hill = EnglishWN.getInstance().getSynsetAt("noun", 9303008);
		assertEquals("[hill]", hill.getWords().toString());
		assertEquals("noun#9303008", hill.getKey());
	}

	@Test
	public void hindiInflectedWordFoundByItsBaseForm() {
		HindiWN wn = HindiWN.getInstance();
		// The inflected plural is found through its base form, both through the String overload
		// and through getAllSynsets with an explicit POS.
		assertEquals("[noun#3464]", keys(wn.getSynsets("किसानों")));
		assertEquals("[noun#3464]", keys(wn.getAllSynsets(new GenericWord("किसानों"), POS.NOUN)));
		assertEquals("[verb#3553]", keys(wn.getSynsets(new GenericWord("जोतता", "verb"))));
		// Without a POS the noun synset is returned before the verb synset.
		assertEquals("[noun#6591, verb#5828]", keys(wn.getAllSynsets(new GenericWord("खाना"))));
	}

	@Test
	public void hindiRelationsFeedGetRelatedSynsets() {
		HindiWN wn = HindiWN.getInstance();
		GenericSynset person = wn.getSynsetAt("noun", 2959);
		// A TreeMap sorts the relation names, so the assertion does not depend on the order
		// getRelations returns them in.
		TreeMap<String, String> related = new TreeMap<String, String>();
		for (String relation : wn.getRelations(person))
			related.put(relation, keys(wn.getRelatedSynsets(person, relation)));
		assertEquals("{HYPERNYM=[noun#452], HYPONYM=[noun#3464, noun#3499], ONTO_NODES=[noun#1]}", related.toString());
		// getHyponyms must give the same array, element by element, as asking getRelatedSynsets
		// for "HYPONYM".
		assertArrayEquals(wn.getRelatedSynsets(person, "HYPONYM"), wn.getHyponyms(person));
		assertEquals("[noun#2959]", keys(wn.getHypernyms(wn.getSynsetAt("noun", 3464))));
	}

	@Test
	public void hindiOntoNodes() {
		HindiWN wn = HindiWN.getInstance();
		// The relation name is given in lower case here, but it still finds the ONTO_NODES target.
		GenericSynset[] onto = wn.getRelatedSynsets(wn.getSynsetAt("noun", 3464), "onto_nodes");
		assertEquals(1, onto.length);
		assertEquals("[व्यक्ति (Person)]", onto[0].getWords().toString());
	}

	@Test
	public void hindiAbsentWord() {
		HindiWN wn = HindiWN.getInstance();
		assertEquals(0, wn.getSynsets("पहाड़ों").length);
		assertEquals(0, wn.getAllSynsets(new GenericWord("पहाड़")).length);
		// A synset can have no base synset, in which case getBaseSynset returns null.
		assertNull(wn.getSynsetAt("noun", 3553).getBaseSynset());
		// "NN" is not a POS name that getSynsetAt accepts, so even an existing offset gives null.
		assertNull(wn.getSynsetAt("NN", 3464));
	}
}
