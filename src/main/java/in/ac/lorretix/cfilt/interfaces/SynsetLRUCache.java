package in.ac.lorretix.cfilt.interfaces;

import in.ac.lorretix.cfilt.common.data.GenericSynset;

import java.util.LinkedHashMap;

/**
 * The <code>SynsetLRUCache</code> class used for caching recently returned
 * values.
 * 
 */
class SynsetLRUCache {

	// synsetsIDs -> POS, Language & synset instance
	static LinkedHashMap<String, GenericSynset> synsetIDPL = new LinkedHashMap<String, GenericSynset>();

	// word -> Language & relations instances
	static LinkedHashMap<String, String[]> relation = new LinkedHashMap<String, String[]>();

	// word -> Language & related synsets instance
	static LinkedHashMap<String, GenericSynset[]> relatedSynset = new LinkedHashMap<String, GenericSynset[]>();

	// Word & POS and Language (WPL) -> Synset instance
	static LinkedHashMap<String, GenericSynset[]> synsetWPL = new LinkedHashMap<String, GenericSynset[]>();

	// Word & Language (WL) -> Synset instance
	static LinkedHashMap<String, GenericSynset[]> synsetWL = new LinkedHashMap<String, GenericSynset[]>();
}
