package in.ac.lorretix.cfilt.interfaces;

import in.ac.lorretix.cfilt.common.Utilities;
import in.ac.lorretix.cfilt.common.config.AppProperties;
import in.ac.lorretix.cfilt.common.data.DSFRecord;
import in.ac.lorretix.cfilt.common.data.GenericSynset;
import in.ac.lorretix.cfilt.common.data.GenericWord;
import in.ac.lorretix.cfilt.common.data.Language;
import in.ac.lorretix.cfilt.common.data.MultiDictSynset;
import in.ac.lorretix.cfilt.common.data.POS;
import in.ac.lorretix.cfilt.common.exception.MultilingualDictException;
import in.ac.lorretix.cfilt.common.external.WNInterface;
import in.ac.lorretix.cfilt.common.io.UTFConsole;
import in.ac.lorretix.cfilt.common.kb.EnglishWN;
import in.ac.lorretix.cfilt.common.kb.HindiWN;
import in.ac.lorretix.cfilt.common.stemmer.MarathiStemmer;
import in.ac.lorretix.cfilt.multidict.dictionary.Dictionary;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

/**
 * The <code>SynsetFetcher</code> class provides static methods to return
 * synset(s) for a particular word from WordNet, MarathiWN, HindiWN and
 * Multlingual Dictionary
 */
public class SynsetFetcher {

	// WordNet instance
	private static EnglishWN englishWN = null;

	// HindiWN instance
	private static HindiWN hindiWN = null;
	
	private static WNInterface marathiWN = null;

	// Multilingual Dictionary instance
	private static Dictionary dictionary = null;

	/**
	 * This function initializes the synset fetcher which internally calls
	 * initializers of individual synset databases based on the properties set
	 * in the properties file.
	 * 
	 */
	public static void initialize() throws MultilingualDictException {
		// Initialize WordNet
		if (AppProperties.getProperty("enable.english.wn").equals("true")) {
			// A store whose property is not "true" stays null, and any lookup routed to it
			// dereferences that null field, so callers must ask only for languages enabled here.
			SynsetFetcher.englishWN = EnglishWN.getInstance();
		}
		// Initialize HindiWN
		if (AppProperties.getProperty("enable.hindi.wn").equals("true")) {
			SynsetFetcher.hindiWN = HindiWN.getInstance();
		}
		// Initialize Marathi Wordnet
		if (AppProperties.getProperty("enable.marathi.wn").equals("true")) {
			// The Marathi branches of getDSFRecords call MarathiStemmer.getStems, so the stemmer
			// is set up together with the Marathi wordnet.
			MarathiStemmer.initiailize();
			SynsetFetcher.marathiWN = WNInterface.getSingletonInstance("marathi");
		}

		// Initialize multilingual dictionary
		if (AppProperties.getProperty("enable.multilingual.dictionary").equals("true")) {
			SynsetFetcher.dictionary = Dictionary.getInstance();
			// The dictionary singleton is loaded from the path in database.file.path right after
			// it is obtained.
			SynsetFetcher.dictionary.initialize(AppProperties.getProperty("database.file.path"));
		}
	}

	/**
	 * Retrieve all synset definitions from the appropriate wordnet
	 * corresponding to a particular word or lemma and language.
	 * 
	 * @param word Word or lemma
	 * @param language <code>Language</code> parameter
	 * @return Array of synsets else null
	 */
	public static DSFRecord[] getDSFRecords(String word, Language language) throws MultilingualDictException {
		
		DSFRecord[] dsfRecords = null;

		if (Language.ENGLISH.equals(language)) {
			GenericSynset[] arrSynsets = SynsetFetcher.englishWN.getSynsets(new GenericWord(word));
			
			dsfRecords = new DSFRecord[arrSynsets.length];
			for (int i = 0; i < dsfRecords.length; i++) {
				dsfRecords[i] = new DSFRecord(arrSynsets[i]);
				dsfRecords[i].setLanguage(Language.ENGLISH.toString());
			}
			
		} else if (Language.HINDI.equals(language)) {
			
			GenericSynset[] arrSynsets = SynsetFetcher.hindiWN.getAllSynsets(new GenericWord(word));
			
			dsfRecords = new DSFRecord[arrSynsets.length];
			for (int i = 0; i < dsfRecords.length; i++) {
				dsfRecords[i] = new DSFRecord(arrSynsets[i]);
				dsfRecords[i].setLanguage(Language.HINDI.toString());
			}			
			
		} else if (Language.MARATHI.equals(language)) {

			Vector<DSFRecord> vRecords = new Vector<DSFRecord>();
			
			dsfRecords = SynsetFetcher.marathiWN.getDSFRecords(word);
			if (dsfRecords != null) {
				vRecords.addAll(Arrays.asList(dsfRecords));
			}
			
			// Stems are looked up in addition to the word itself; a null from the stemmer just
			// skips this step.
			String[] stems = MarathiStemmer.getStems(word);
			if (stems != null) {
				for (int i = 0; i < stems.length; i++) {
					dsfRecords = SynsetFetcher.marathiWN.getDSFRecords(stems[i]);
					if (dsfRecords != null) {
						vRecords.addAll(Arrays.asList(dsfRecords));
					}
					// Also look up each stem with "णे" appended
					dsfRecords = SynsetFetcher.marathiWN.getDSFRecords(stems[i] + "णे");
					if (dsfRecords != null) {
						vRecords.addAll(Arrays.asList(dsfRecords));
					}
				}
			}
			// Duplicates are dropped by ID and category with the first one kept, so records for
			// the exact word come ahead of those found through stems. This branch always yields an
			// array, which is empty when nothing matched and never null.
			vRecords = removeDuplicates(vRecords);
			dsfRecords = vRecords.toArray(new DSFRecord[vRecords.size()]);
						
		} else {
			// return values from Multilingual Database Dictionary
			dsfRecords = SynsetFetcher.dictionary.getDSFRecords(word, language);	
		}

		// Only the Marathi branch is sure to give a non-null array; the dictionary result is
		// returned unchanged and may be null.
		return dsfRecords;
	}

	/**
	 * Returns synsets corresponding to a particular word and language
	 * 
	 * @param word Word or lemma
	 * @param language <code>Language</code> parameter
	 * @return Array of synsets else null
	 */
	public static GenericSynset[] getSynsets(String word, Language language) throws MultilingualDictException {

		DSFRecord[] dsfRecords = null;
		GenericSynset[] synsets = null;

		if (Language.ENGLISH.equals(language)) {
			synsets = SynsetFetcher.englishWN.getSynsets(new GenericWord(word));
		}
		else if (Language.HINDI.equals(language)) {
			synsets = SynsetFetcher.hindiWN.getAllSynsets(new GenericWord(word));
		}		
		else if (Language.MARATHI.equals(language)) {
			// getDSFRecords never returns null for Marathi, so this branch always builds an array,
			// possibly empty.
			dsfRecords = getDSFRecords(word, language);
			if (dsfRecords != null) {
				synsets = new GenericSynset[dsfRecords.length];
				for (int i = 0; i < dsfRecords.length; i++) {
					synsets[i] = new MultiDictSynset(dsfRecords[i]);
				}
				return synsets;
			}
		}		
		else {
			// return values from Multilingual Database Dictionary
			dsfRecords = SynsetFetcher.dictionary.getDSFRecords(word, language);

			if (dsfRecords != null) {

				synsets = new GenericSynset[dsfRecords.length];
				for (int i = 0; i < dsfRecords.length; i++) {
					synsets[i] = new MultiDictSynset(dsfRecords[i]);
				}
				return synsets;
			}
		}

		return synsets;
	}

	/**
	 * Gets the Synset metadata corresponding to a particular word, category and
	 * language.
	 * 
	 * @param word Word or lemma
	 * @param pos part of speech
	 * @param language <code>Language</code> parameter
	 * @return Array of synsets else null
	 */
	public static DSFRecord[] getDSFRecords(String word, POS pos, Language language) throws MultilingualDictException {
		
		DSFRecord[] dsfRecords = null;

		if (Language.ENGLISH.equals(language)) {

			GenericSynset[] arrSynsets = SynsetFetcher.englishWN.getSynsets(new GenericWord(word, pos.toString()));

			dsfRecords = new DSFRecord[arrSynsets.length];
			for (int i = 0; i < dsfRecords.length; i++) {
				dsfRecords[i] = new DSFRecord(arrSynsets[i]);
				dsfRecords[i].setLanguage(Language.ENGLISH.toString());
			}
			
		} else if (Language.HINDI.equals(language)) {

			GenericSynset[] arrSynsets = SynsetFetcher.hindiWN.getAllSynsets(new GenericWord(word), pos);

			dsfRecords = new DSFRecord[arrSynsets.length];
			for (int i = 0; i < dsfRecords.length; i++) {
				dsfRecords[i] = new DSFRecord(arrSynsets[i]);
				dsfRecords[i].setLanguage(Language.HINDI.toString());
			}
			
		} else if (Language.MARATHI.equals(language)) {

			Vector<DSFRecord> vRecords = new Vector<DSFRecord>();
			
			dsfRecords = SynsetFetcher.marathiWN.getDSFRecords(word, pos.toString());
			if (dsfRecords != null) {
				vRecords.addAll(Arrays.asList(dsfRecords));
			}
			
			String[] stems = MarathiStemmer.getStems(word);
			if (stems != null) {
				for (int i = 0; i < stems.length; i++) {
					dsfRecords = SynsetFetcher.marathiWN.getDSFRecords(stems[i], pos.toString());
					if (dsfRecords != null) {
						vRecords.addAll(Arrays.asList(dsfRecords));
					}
					// Only verbs get the extra suffixed lookup here, whereas the overload without
					// a POS appends the suffix for every stem.
					if (pos.equals(POS.VERB)) {
						// For verbs, also look up each stem with "णे" appended
						dsfRecords = SynsetFetcher.marathiWN.getDSFRecords(stems[i] + "णे");
						if (dsfRecords != null) {
							vRecords.addAll(Arrays.asList(dsfRecords));
						}
					}
				}
			}
			vRecords = removeDuplicates(vRecords);						
			dsfRecords = vRecords.toArray(new DSFRecord[vRecords.size()]);
			
		} else {
			// return values from Multilingual Database Dictionary
			dsfRecords = SynsetFetcher.dictionary.getDSFRecords(word, pos, language);
		}

		return dsfRecords;
	}

	/**
	 * Returns the synset with a particular word and POS for every language under consideration
	 * 
	 * @param word
	 *            word or lemma
	 * @param pos
	 *            <code>POS</code> parameter
	 * @param language
	 *            <code>Language</code> parameter
	 * @return array of synsets else null
	 */
	public static GenericSynset[] getSynsets(String word, POS pos, Language language) throws MultilingualDictException {

		DSFRecord[] dsfRecords = null;
		GenericSynset[] synsets = null;

		if (Language.ENGLISH.equals(language)) {
			synsets = SynsetFetcher.englishWN.getSynsets(new GenericWord(word, pos.toString()));
		}
		else if (Language.HINDI.equals(language)) {
			synsets = SynsetFetcher.hindiWN.getAllSynsets(new GenericWord(word), pos);
		}
		else if (Language.MARATHI.equals(language)) {
			dsfRecords = getDSFRecords(word, pos, language);
			if (dsfRecords != null) {
				synsets = new GenericSynset[dsfRecords.length];
				for (int i = 0; i < dsfRecords.length; i++) {
					synsets[i] = new MultiDictSynset(dsfRecords[i]);
				}
				return synsets;
			}
		}				
		else {
			// return values from Multilingual Database Dictionary
			dsfRecords = SynsetFetcher.dictionary.getDSFRecords(word, pos, language);

			if (dsfRecords != null) {
				synsets = new GenericSynset[dsfRecords.length];
				for (int i = 0; i < dsfRecords.length; i++) {
					synsets[i] = new MultiDictSynset(dsfRecords[i]);
				}
				return synsets;
			}
		}

		return synsets;
	}
	
	/**
	 * Gets the Synset metadata corresponding to a particular synset id, POS
	 * and Language
	 * 
	 * @param synsetId
	 *            Synset ID
	 * @param pos
	 *            <code>POS</code> parameter, used for English and Hindi
	 * @param language
	 *            <code>Language</code> parameter
	 * @return <code>DSFRecord</code> metadata if synset found else null
	 */
	public static DSFRecord getDSFRecord(String synsetId, POS pos, Language language) throws MultilingualDictException {

		DSFRecord dsfRecord = null;

		if (Language.ENGLISH.equals(language)) {

			// For English and Hindi, synsetId must parse as a long or Long.parseLong throws
			// NumberFormatException; Marathi and the dictionary take the ID as a plain string.
			GenericSynset synset = SynsetFetcher.englishWN.getSynsetAt(pos.toString(), Long.parseLong(synsetId));
			// A synset without a base synset counts as not found.
			dsfRecord = (synset != null && synset.getBaseSynset() != null) ? new DSFRecord(synset) : null;

			if (dsfRecord != null) {
				dsfRecord.setLanguage(Language.ENGLISH.toString());
			}
		}
		else if (Language.HINDI.equals(language)) {

			GenericSynset synset = SynsetFetcher.hindiWN.getSynsetAt(pos.toString(), Long.parseLong(synsetId));
			dsfRecord = (synset != null && synset.getBaseSynset() != null) ? new DSFRecord(synset) : null;

			if (dsfRecord != null) {
				dsfRecord.setLanguage(Language.HINDI.toString());
			}
		}
		else if (Language.MARATHI.equals(language)) {
			// pos is not passed on for Marathi or the dictionary.
			dsfRecord = SynsetFetcher.marathiWN.getDSFRecord(synsetId);
		}
		else {

			// return values from Multilingual Database Dictionary
			dsfRecord = SynsetFetcher.dictionary.getDSFRecord(synsetId, language);
		}

		return dsfRecord;
	}

	/**
	 * Returns the synset given its synset ID, POS and Language
	 * 
	 * @param synsetId
	 *            synset id of the synset
	 * @param pos
	 *            <code>POS</code> parameter, used for English and Hindi
	 * @param language
	 *            <code>Language</code> parameter
	 * @return the synset
	 */
	public static GenericSynset getSynset(String synsetId, POS pos, Language language) throws MultilingualDictException {

		DSFRecord dsfRecord = null;
		GenericSynset synset = null;

		if (Language.ENGLISH.equals(language)) {

			// For English and Hindi the synset from the wordnet is the result, even when it has no
			// base synset.
			synset = SynsetFetcher.englishWN.getSynsetAt(pos.toString(), Long.parseLong(synsetId));
			dsfRecord = (synset != null && synset.getBaseSynset() != null) ? new DSFRecord(synset) : null;

			if (dsfRecord != null) {
				dsfRecord.setLanguage(Language.ENGLISH.toString());
			}
		}
		else if (Language.HINDI.equals(language)) {
			synset = SynsetFetcher.hindiWN.getSynsetAt(pos.toString(), Long.parseLong(synsetId));
			dsfRecord = (synset != null && synset.getBaseSynset() != null) ? new DSFRecord(synset) : null;

			if (dsfRecord != null) {
				dsfRecord.setLanguage(Language.HINDI.toString());
			}
		}
		else if (Language.MARATHI.equals(language)) {
			dsfRecord = SynsetFetcher.marathiWN.getDSFRecord(synsetId);

			// A record that is not found gives null.
			synset = (dsfRecord != null) ? new MultiDictSynset(dsfRecord) : null;
		}
		else {
			// return values from Multilingual Database Dictionary
			dsfRecord = SynsetFetcher.dictionary.getDSFRecord(synsetId, language);

			synset = (dsfRecord != null) ? new MultiDictSynset(dsfRecord) : null;
		}

		return synset;
	}

	/**
	 * Returns the relation types available for a synset. English synsets are
	 * looked up in WordNet, all others in HindiWN.
	 * 
	 * @param objSynset
	 *            synset
	 * @param language
	 *            <code>Language</code> parameter
	 * @return array of relations
	 */
	public static String[] getRelations(GenericSynset objSynset, Language language) {

		// Stays empty when the language is neither English nor Hindi and HindiWN is not enabled.
		String[] relations = new String[0];

		if (Language.ENGLISH.equals(language)) {
			relations = SynsetFetcher.englishWN.getRelations(objSynset);
		}
		else if (Language.HINDI.equals(language)) {
			relations = SynsetFetcher.hindiWN.getRelations(objSynset);
		}
		else if (hindiWN != null) {
			relations = hindiWN.getRelations(objSynset);
		}

		return relations;
	}

	/**
	 * Retrieve the synsets related to this synset by a particular relation type
	 * 
	 * @param objSynset
	 *            synset
	 * @param strRelation
	 *            relation type
	 * @param language
	 *            <code>Language</code> parameter
	 * @return array of synsets
	 */
	public static GenericSynset[] getRelatedSynsets(GenericSynset objSynset, String strRelation, Language language)
			throws MultilingualDictException {

		GenericSynset[] synsets = new GenericSynset[0];

		if (Language.ENGLISH.equals(language)) {
			synsets = SynsetFetcher.englishWN.getRelatedSynsets(objSynset, strRelation);
		}
		else if (Language.HINDI.equals(language)) {
			synsets = SynsetFetcher.hindiWN.getRelatedSynsets(objSynset, strRelation);
		}
		else if (hindiWN != null) {
			// take the relation from HindiWN and map each synset to the requested language
			synsets = SynsetFetcher.hindiWN.getRelatedSynsets(objSynset, strRelation);

			GenericSynset synset = null;
			DSFRecord dsfRecord = null;
			if (synsets != null) {
				
				Vector<GenericSynset> vSynsets = new Vector<GenericSynset>();
				for (int i = 0; i < synsets.length; i++) {
					dsfRecord = new DSFRecord(synsets[i]);
					// Each related Hindi synset is fetched again in the target language by the
					// same ID, with its Hindi category mapped through Utilities.getHindiCommonPOS;
					// lookups that give null are dropped.
					synset = getSynset(dsfRecord.getID(), Utilities.getHindiCommonPOS(dsfRecord.getCategory()), language);
					if (synset != null) {
						vSynsets.add(synset);
					}
				}

				synsets = vSynsets.toArray(new GenericSynset[vSynsets.size()]);
			}
		}

		return synsets;
	}
	
	/**
	 * Removes duplicate records, i.e. records with the same ID and category.
	 * 
	 * @param records
	 *            Vector of all the DSFRecords which needs to be filtered
	 * @return Filtered DSFRecords
	 */
	private static Vector<DSFRecord> removeDuplicates(Vector<DSFRecord> records) {
		Vector<DSFRecord> vValidRecords = new Vector<DSFRecord>();
		HashSet<String> synsetIds = new HashSet<String>();

		for (int i = 0; i < records.size(); i++) {
			DSFRecord dsfRecord = records.elementAt(i);
			// The key is ID and category joined as text, so ID "12" with category "noun" gives
			// "12noun". The first record per key is kept and the input order is preserved.
			String dsfId = dsfRecord.getID() + dsfRecord.getCategory();
			if (!synsetIds.contains(dsfId)) {
				synsetIds.add(dsfId);
				vValidRecords.add(dsfRecord);
			}
		}
		return vValidRecords;
	}

	
	/************************* ONLY FOR TESTING PURPOSE *************************/	
	public static void getHierarchy(GenericSynset synset, Vector<String> ids) throws MultilingualDictException {
		if (synset == null || synset.getBaseSynset() == null)
			return;
		
		// Depth-first walk over Hindi hypernyms that adds each offset before descending, so an
		// ancestor reached by two paths is added twice.
		GenericSynset thisSynsetHypernyms[] = getRelatedSynsets(synset, "HYPERNYM", Language.HINDI);
		for (int i = 0; i < thisSynsetHypernyms.length; i++){
			ids.add(thisSynsetHypernyms[i].getOffset() + "");
			getHierarchy(thisSynsetHypernyms[i], ids);
		}
		
	}

	/************************* ONLY FOR TESTING PURPOSE *************************/
	private static void findFrequentHypernyms() throws MultilingualDictException {
		String ids[] = { "14059", "26456" }; 
		for (int i = 0; i < ids.length; i++) {
			GenericSynset synset = getSynset(ids[i], POS.VERB, Language.HINDI);
			if (synset != null) {
				findFrequentHypernyms(synset, "");
			}
		}
		
	}
	
	/**************************** ONLY FOR TESTING PURPOSE *************************/
	private static void findFrequentHypernyms(GenericSynset synset, String tabs) throws MultilingualDictException {
		if (synset == null || synset.getBaseSynset() == null)
			return;
		
		// Each hypernym is printed one tab deeper than the synset it was reached from.
		UTFConsole.out.println("\n" + tabs + new DSFRecord(synset).printInOneLine());
		GenericSynset thisSynsetHypernyms[] = getRelatedSynsets(synset, "HYPERNYM", Language.HINDI);
		for (int i = 0; i < thisSynsetHypernyms.length; i++){
			findFrequentHypernyms(thisSynsetHypernyms[i], tabs + "\t");
		}
		
	}
	
	
	/**************************** ONLY FOR TESTING PURPOSE *************************/
	public static double findLCADistance(GenericSynset synset1, GenericSynset synset2) throws MultilingualDictException {
	
		HashMap<String, Integer> synset1Hypernyms = new HashMap<String, Integer>();
		HashSet<GenericSynset> levelHypernyms = new HashSet<GenericSynset>();
		HashSet<GenericSynset> levelSynsets = new HashSet<GenericSynset>();
		Language language = Language.HINDI;
		levelSynsets.add(synset1);
		// If either synset has no base synset, 0 is returned before any climbing.
		if (synset1.getBaseSynset() == null || synset2.getBaseSynset() == null)
			return 0;
		
		int heightSynset1 = 0;
		synset1Hypernyms.put(synset1.getKey(), heightSynset1);
		// Climb level by level from synset1, storing for each ancestor key the level at which it
		// was first reached; the loop ends once a level yields no new hypernyms.
		while (levelSynsets.size() > 0) {
			heightSynset1++;
			Iterator<GenericSynset> iter = levelSynsets.iterator();
			while (iter.hasNext()) {
				GenericSynset thisSynset = iter.next();
				// language is fixed to Hindi above, so both climbs always use HindiWN relations.
				GenericSynset [] thisSynsetHypernyms = getRelatedSynsets(thisSynset, "HYPERNYM", language.equals(Language.ENGLISH)? language : Language.HINDI);
				if (thisSynsetHypernyms == null) continue;
				for (int j = 0 ; j < thisSynsetHypernyms.length; j ++) {
					if (synset1Hypernyms.containsKey(thisSynsetHypernyms[j].getKey())) continue;
					levelHypernyms.add(thisSynsetHypernyms[j]);
					synset1Hypernyms.put(thisSynsetHypernyms[j].getKey(), heightSynset1);
				}
			}
			levelSynsets.clear();
			levelSynsets = levelHypernyms;
			levelHypernyms = new HashSet<GenericSynset>();
		}
		levelHypernyms.clear();
		levelSynsets.clear();
		
		
		int heightSynset2 = 0;
		HashMap<String, Integer> synset2Hypernyms = new HashMap<String, Integer>();
		synset2Hypernyms.put(synset2.getKey(), heightSynset2);
		levelSynsets.add(synset2);
		// Second climb, from synset2; the first hypernym already present in synset1's map ends the
		// search with a score.
		while (levelSynsets.size() > 0) {
			heightSynset2++;
			Iterator<GenericSynset> iter = levelSynsets.iterator();
			while (iter.hasNext()) {
				GenericSynset thisSynset = iter.next();
				GenericSynset [] thisSynsetHypernyms = getRelatedSynsets(thisSynset, "HYPERNYM", language.equals(Language.ENGLISH)? language : Language.HINDI);
				if (thisSynsetHypernyms == null) continue;
				for (int j = 0 ; j < thisSynsetHypernyms.length; j ++) {
					if (synset2Hypernyms.containsKey(thisSynsetHypernyms[j].getKey())) continue;
					if (synset1Hypernyms.containsKey(thisSynsetHypernyms[j].getKey())) {
						int synset1AncestorHeight = synset1Hypernyms.get(thisSynsetHypernyms[j].getKey());
						int sumDistance = synset1AncestorHeight + heightSynset2;
						// Heights count breadth-first levels, and heightSynset1 ends one past
						// synset1's deepest level because the last pass finds nothing new.
						// Example: an ancestor stored at height 2, with heightSynset1 ending at 4
						// and met on synset2's level 1, gives 3 / (4 - 2) = 1.5, so about 0.67 is
						// returned.
						double lcaDistance = sumDistance / ((double) (heightSynset1 - synset1AncestorHeight));
						System.err.println("Found match");
						return 1.0 / lcaDistance; 
					}
										
					levelHypernyms.add(thisSynsetHypernyms[j]);
					synset2Hypernyms.put(thisSynsetHypernyms[j].getKey(), heightSynset2);
				}
			}
			levelSynsets.clear();
			levelSynsets = levelHypernyms;
			levelHypernyms = new HashSet<GenericSynset>();
		}
		
		// Without a shared ancestor there is no similarity.
		return 0;
	}
	
	/**
	 * Main method used for testing the class
	 */
	public static void main(String[] args) throws MultilingualDictException {

		AppProperties.load("../properties/Common.properties");

		// Initialize synset fetcher
		SynsetFetcher.initialize();
		
		String ids[] = {"1144",
				"1901",
				"6591",
				"5828",
				"4173",
				"7523",
				"13340",
				"13474",
				"11201",
				"3260",
				"752",
				"6584",
				"3030",
				"3004",
				"26859",
				"1677",
				"3463",
				"3462",
				"689",
				"183"};
		
		ids = new String[]{	"2959",
				"3464",
				"3499",
				"452",
				"2185",
				"3553",
				"3051"
		};
		
		for (int i = 0; i < ids.length; i++) {
			// Tries each POS category in turn and prints only the first record found for each ID.
			for (int j = 0; j < POS.CATEGORIES.length; j++) {
				DSFRecord r = SynsetFetcher.getDSFRecord(ids[i], POS.CATEGORIES[j], Language.HINDI);
				if (r != null){
					System.err.println(r.printInOneLine());
					break;
				}
			}
		}
	}
}
