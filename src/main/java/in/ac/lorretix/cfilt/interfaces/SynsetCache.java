package in.ac.lorretix.cfilt.interfaces;

import in.ac.lorretix.cfilt.common.data.GenericSynset;
import in.ac.lorretix.cfilt.common.data.Language;
import in.ac.lorretix.cfilt.common.data.POS;
import in.ac.lorretix.cfilt.common.exception.MultilingualDictException;

import java.util.ArrayList;
import java.util.List;

/**
 * Static caches keyed by the string concatenation of id or word, POS and language. Lookups and
 * adds must build keys the same way. Each add evicts the eldest entry of its own map while free
 * heap is at or below the threshold and the map is not empty.
 */
public class SynsetCache {

	/**
	 * Threshold for getFreeMemoryPercentage.
	 */
	private static final int requiredSpaceInPercentage = 10;

	/** Check if there is a synset with this Id with given POS and Language **/
	static boolean containsSynset(String Id, POS pos, Language language) {
		if (SynsetLRUCache.synsetIDPL.containsKey(Id + pos + language))
			return true;
		return false;

	}

	/**
	 * Check if there is relation associated with the passed synset id and POS
	 * and Language
	 **/
	static boolean containsRelation(String Id, POS pos, Language language) {
		if (SynsetLRUCache.relation.containsKey(Id + pos + language))
			return true;
		return false;
	}

	/** Check if there is a related synset present in the cache **/
	static boolean containsRelatedSynset(String Id, POS pos, Language language) {
		if (SynsetLRUCache.relatedSynset.containsKey(Id + pos + language))
			return true;
		return false;
	}

	/** Check if there are synsets present **/
	static boolean containsSynsetFor(String word, POS pos, Language language) {
		if (SynsetLRUCache.synsetWPL.containsKey(word + pos + language))
			return true;
		return false;
	}

	/** Checl if there are synsets present for the passed word and language **/
	static boolean containsSynsetFor(String word, Language language) {
		if (SynsetLRUCache.synsetWL.containsKey(word + language))
			return true;
		return false;
	}

	/** GET METHODS */
	/** Get the synset for the passed Synset Id and POS and Language **/
	static GenericSynset getSynset(String Id, POS pos, Language language) {
		if (containsSynset(Id, pos, language)) {
			return SynsetLRUCache.synsetIDPL.get(Id + pos + language);
		}
		return null;
	}

	/** Get related Synset Ids **/
	static String[] getRelation(String Id, POS pos, Language language) {
		if (containsRelation(Id, pos, language)) {
			return SynsetLRUCache.relation.get(Id + pos + language);
		}
		return null;
	}

	/** Get the related synset **/
	static GenericSynset[] getRelatedSynset(String Id, POS pos, Language language) {
		if (containsRelatedSynset(Id, pos, language)) {
			return SynsetLRUCache.relatedSynset.get(Id + pos + language);
		}
		return null;
	}

	/** Get the synset for the passed word and POS and language **/
	static GenericSynset[] getSynsetFor(String word, POS pos, Language language) {
		if (containsSynsetFor(word, pos, language)) {
			return SynsetLRUCache.synsetWPL.get(word + pos + language);
		}
		return null;
	}

	/** Get the synsets for the passed word and language **/
	static GenericSynset[] getSynsetFor(String word, Language language) {
		if (containsSynsetFor(word, language)) {
			return SynsetLRUCache.synsetWL.get(word + language);
		}
		return null;
	}

	/** Add methods **/
	/** Add a synset to the synsetIDPL **/
	static void addSynset(GenericSynset genericSynset, Language language) {
		// After each eviction this calls itself again until free memory rises above the threshold
		// or the map is empty.
		if (getFreeMemoryPercentage() > requiredSpaceInPercentage || SynsetLRUCache.synsetIDPL.isEmpty()) {
			LRU.addkey(SynsetLRUCache.synsetIDPL, genericSynset.getOffset()
					+ genericSynset.getPOS() + language);
			SynsetLRUCache.synsetIDPL.put(genericSynset.getOffset()
					+ genericSynset.getPOS() + language, genericSynset);
		}else{
			LRU.removeEldest(SynsetLRUCache.synsetIDPL);
			addSynset(genericSynset,language);
		}
	}

	/** Add a relation to the relation **/
	static void addRelation(String Id, String pos, Language language,
			String[] relation) {
		if (getFreeMemoryPercentage() > requiredSpaceInPercentage || SynsetLRUCache.relation.isEmpty()) {
			LRU.addkey(SynsetLRUCache.relation, Id + pos + language);
			SynsetLRUCache.relation.put(Id+pos+language, relation);
		}else{
			LRU.removeEldest(SynsetLRUCache.relation);
			addRelation(Id,pos,language,relation);
		}
	}

	/** Add a relatedSynset to the relatedSynset **/
	static void addRelatedSynset(String Id, String pos, Language language,
			GenericSynset genericSynset) {
		if (getFreeMemoryPercentage() > requiredSpaceInPercentage || SynsetLRUCache.relatedSynset.isEmpty()) {
			try {
				// The existing entry is removed before fetching, so a failed fetch leaves no entry
				// for this key.
				LRU.addkey(SynsetLRUCache.relatedSynset, Id+pos+language);
				  // Flattens the related synsets of every relation type into one array, in
				  // relation order.
				  String[] relation = SynsetFetcher.getRelations(genericSynset, language);
				  List<GenericSynset> relatedList = new ArrayList<GenericSynset>();
				  for( int i=0; i<relation.length; i++ ){
					  GenericSynset[] relatedSynsets = SynsetFetcher.getRelatedSynsets(genericSynset, relation[i], language);
					  for( int j=0; j<relatedSynsets.length; j++ ){
						  relatedList.add(relatedSynsets[j]);
					  }
				  }
				  GenericSynset[] genericSynsetArr = relatedList.toArray(new GenericSynset[relatedList.size()]);
				  SynsetLRUCache.relatedSynset.put(Id+pos+language, genericSynsetArr);
			} catch (MultilingualDictException e) {
				// TODO A clear message has to be logged
				e.printStackTrace();
			}
		}else{
			LRU.removeEldest(SynsetLRUCache.relatedSynset);
			addRelatedSynset(Id,pos,language,genericSynset);
		}
	}

	/** Add methods to the synsetWPL **/
	static void addSynsetFor(String word, POS pos, Language language,
			GenericSynset[] genericSynset) {
		if (getFreeMemoryPercentage() > requiredSpaceInPercentage || SynsetLRUCache.synsetWPL.isEmpty()) {
			try {
				LRU.addkey(SynsetLRUCache.synsetWPL, word+pos+language);
				// The stored value is fetched from SynsetFetcher for this word, POS and language.
				SynsetLRUCache.synsetWPL.put(word+pos+language, SynsetFetcher.getSynsets(word, pos, language));
			} catch (MultilingualDictException e) {
				// TODO A clear message has to be logged
				e.printStackTrace();
			}
		}else{
			LRU.removeEldest(SynsetLRUCache.synsetWPL);
			addSynsetFor(word,pos,language,genericSynset);
		}
	}

	/** Add methods to the synsetWL **/
	static void addSynsetFor(String word, Language language) {
		if (getFreeMemoryPercentage() > requiredSpaceInPercentage || SynsetLRUCache.synsetWL.isEmpty()) {
			try {
				LRU.addkey(SynsetLRUCache.synsetWL, word+language);
				SynsetLRUCache.synsetWL.put(word+language, SynsetFetcher.getSynsets(word, language));
			} catch (MultilingualDictException e) {
				// TODO A clear message has to be logged
				e.printStackTrace();
			}
		}else{
			LRU.removeEldest(SynsetLRUCache.synsetWL);
			addSynsetFor(word,language);
		}
	}

	/** Get the percentage of the maximum heap that is free **/
	static int getFreeMemoryPercentage() {

		// freeMemory counts only the currently allocated heap, so heap not yet claimed up to
		// maxMemory is added to it.
		double freeMemory = Runtime.getRuntime().freeMemory();
		double maxMemory = Runtime.getRuntime().maxMemory();
		double totalMemory = Runtime.getRuntime().totalMemory();
		double percentOfFreeMem = ((freeMemory + maxMemory - totalMemory) / maxMemory) * 100;

		// The cast truncates toward zero, so 10.9 percent reads as 10 and still counts as low.
		return (int) percentOfFreeMem;
	}

}
