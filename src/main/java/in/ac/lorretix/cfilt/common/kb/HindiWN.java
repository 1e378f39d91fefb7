/*
 * Wraps the Hindi wordnet behind the common Wordnet interface as one shared instance, made on the
 * first getInstance call. Construction reads a properties path from AppProperties, initialises
 * JHWNL with it and then keeps the Dictionary. Word lookups map the tag or POS to a wordnet POS,
 * collect the senses of every morphed index word and wrap each one in a HindiSynset. Relation
 * methods cast the generic synset's base synset back to a JHWNL Synset and filter its pointers by
 * type label. Most errors are printed; the failing method then returns an empty array or null,
 * depending on the method.
 */
package in.ac.lorretix.cfilt.common.kb;

import in.ac.lorretix.cfilt.common.Utilities;
import in.ac.lorretix.cfilt.common.config.AppProperties;
import in.ac.lorretix.cfilt.common.data.GenericSynset;
import in.ac.lorretix.cfilt.common.data.GenericWord;
import in.ac.lorretix.cfilt.common.data.HindiSynset;
import in.ac.lorretix.cfilt.common.data.POS;
import in.ac.lorretix.cfilt.cpost.logger.Logger;
import in.ac.lorretix.cfilt.jhwnl.JHWNL;
import in.ac.lorretix.cfilt.jhwnl.JHWNLException;
import in.ac.lorretix.cfilt.jhwnl.data.IndexWord;
import in.ac.lorretix.cfilt.jhwnl.data.IndexWordSet;
import in.ac.lorretix.cfilt.jhwnl.data.Pointer;
import in.ac.lorretix.cfilt.jhwnl.data.PointerType;
import in.ac.lorretix.cfilt.jhwnl.data.Synset;
import in.ac.lorretix.cfilt.jhwnl.dictionary.Dictionary;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Vector;

public class HindiWN extends Wordnet {
	/**
	 * Set on the first getInstance call and reused after that; the constructor is private, so
	 * other classes get an instance only through getInstance.
	 */
	private static HindiWN objInstance = null;

	/**
	 * Filled by initialize and used by every lookup; getDictionary hands it out as a plain Object.
	 */
	private Dictionary objDictionary = null;

	private HindiWN() {
		initialize();
	}

	public static HindiWN getInstance() {
		if (objInstance == null) {
			objInstance = new HindiWN();
		}
		return objInstance;
	}

	/**
	 * Initialises the wordnet.
	 */
	private void initialize() {
		long lStartTime = System.currentTimeMillis();
		// Runs before Dictionary.getInstance so the dictionary is fetched only after JHWNL has
		// been given the configuration path.
		JHWNL.initialize(AppProperties.getProperty("hindi.wn.properties"));
		objDictionary = Dictionary.getInstance();
		// Elapsed milliseconds divided as a float, e.g. 2500 ms gives 2.5 seconds.
		Logger.println("Hindi Wordnet Initializatin time = "
				+ (System.currentTimeMillis() - lStartTime) / (float) 1000
				+ " seconds");
	}

	/**
	 * Returns all senses/POS/... for that word.
	 * 
	 * @param objWord
	 *            Word whose senses are to be retrieved
	 * @return Senses of the word
	 */
	@Override
	public GenericSynset[] getSynsets(GenericWord objWord) {
		GenericSynset[] objGenericSenses = new GenericSynset[0];
		HashSet<Synset> objHindiSenses = null;
		IndexWordSet objIndexWordSet = null;
		IndexWord[] indexWords;
		// If the lookup returns null, or anything throws, the method still returns an array: the
		// empty one made above, or a partly filled one.
		try {
			objIndexWordSet = objDictionary.lookupMorphedIndexWords(
					Utilities.getHindiPOS(objWord.getPOSTag()), objWord
							.getLemma());
			if (objIndexWordSet != null) {
				indexWords = objIndexWordSet.getIndexWordArray();
				// The set drops a sense reached through more than one index word; the output
				// follows the set's iteration order, not the lookup order.
				objHindiSenses = new HashSet<Synset>();
				Synset[] senses;
				for (int i = 0; i < indexWords.length; i++) {
					senses = indexWords[i].getSenses();
					objHindiSenses.addAll(Arrays.asList(senses));
				}
				// Sized from the set, so the loop below fills every slot; if a HindiSynset
				// constructor throws part way, the later slots stay null.
				objGenericSenses = new HindiSynset[objHindiSenses.size()];
				int i = 0;
				for (Synset sense : objHindiSenses) {
					objGenericSenses[i] = new HindiSynset(sense);
					i++;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return objGenericSenses;
	}

	/**
	 * Returns all senses for that word without checking for POS.
	 * 
	 * @param objWord
	 *            Word whose senses are to be retrieved
	 * @return Senses of the word
	 */
	public GenericSynset[] getAllSynsets(GenericWord objWord) {
		// Unlike getSynsets, this ignores the POS and keeps no set, so a synset reached through
		// two index words appears twice.
		Vector<GenericSynset> vGenericSenses = new Vector<GenericSynset>();
		Synset[] objHindiSenses = null;
		IndexWordSet objIndexWords = null;
		try {
			objIndexWords = objDictionary.lookupAllMorphedIndexWords(objWord
					.getLemma());
			if (objIndexWords != null) {
				IndexWord[] arrIndexWords = objIndexWords.getIndexWordArray();
				for (int i = 0; i < arrIndexWords.length; i++) {
					objHindiSenses = arrIndexWords[i].getSenses();
					for (int j = 0; j < objHindiSenses.length; j++) {
						vGenericSenses.add(new HindiSynset(objHindiSenses[j]));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vGenericSenses.toArray(new GenericSynset[vGenericSenses.size()]);
	}

	/**
	 * Returns all senses for that word for that POS.
	 * 
	 * @param objWord
	 *            Word whose senses are to be retrieved
	 * @return Senses of the word
	 */
	public GenericSynset[] getAllSynsets(GenericWord objWord, POS pos) {
		Vector<GenericSynset> vGenericSenses = new Vector<GenericSynset>();
		Synset[] objHindiSenses = null;
		IndexWordSet objIndexWords = null;
		try {
			// A null pos throws inside getPOS, which lands in the catch below and gives an empty
			// array; a pos outside the four handled ones passes null to the lookup.
			objIndexWords = objDictionary.lookupMorphedIndexWords(getPOS(pos),
					objWord.getLemma());
			if (objIndexWords != null) {
				IndexWord[] arrIndexWords = objIndexWords.getIndexWordArray();
				for (int i = 0; i < arrIndexWords.length; i++) {
					objHindiSenses = arrIndexWords[i].getSenses();
					for (int j = 0; j < objHindiSenses.length; j++) {
						vGenericSenses.add(new HindiSynset(objHindiSenses[j]));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vGenericSenses.toArray(new GenericSynset[vGenericSenses.size()]);
	}

	/**
	 * Maps only NOUN, ADJECTIVE, ADVERB and VERB; any other value gives null, and a null argument
	 * throws NullPointerException.
	 */
	private in.ac.lorretix.cfilt.jhwnl.data.POS getPOS(POS pos) {
		if (pos.equals(POS.NOUN)) {
			return in.ac.lorretix.cfilt.jhwnl.data.POS.NOUN;
		} else if (pos.equals(POS.ADJECTIVE)) {
			return in.ac.lorretix.cfilt.jhwnl.data.POS.ADJECTIVE;
		} else if (pos.equals(POS.ADVERB)) {
			return in.ac.lorretix.cfilt.jhwnl.data.POS.ADVERB;
		} else if (pos.equals(POS.VERB)) {
			return in.ac.lorretix.cfilt.jhwnl.data.POS.VERB;
		}
		return null;
	}

	/**
	 * @param pos
	 *            POS of the sense=id
	 * @param offset
	 *            Sense-id eg. 02311264
	 * @return A generic sense
	 */
	@Override
	public GenericSynset getSynsetAt(String pos, long offset) {
		// A JHWNLException is printed to standard error and the method returns null; other
		// exceptions propagate to the caller.
		try {
			return new HindiSynset(objDictionary.getSynsetAt(
					Utilities.getHindiPOS(pos), offset));
		} catch (JHWNLException ex) {
			System.err.println(ex);
		}
		return null;
	}

	/**
	 * Gets the hypernym generic sense list for a generic sense.
	 * 
	 * @param objSynset
	 *            Generic sense whose hypernyms are required.
	 * @return Hypernyms
	 */
	@Override
	public GenericSynset[] getHypernyms(GenericSynset objSynset) {
		Vector<GenericSynset> hypernymVector = new Vector<GenericSynset>();
		try {
			// The library already filters by type here; the label check only skips pointers whose
			// type has no label.
			Pointer[] synsetPtrs = ((Synset) objSynset.getBaseSynset())
					.getPointers(PointerType.HYPERNYM);
			for (int i = 0; i < synsetPtrs.length; i++) {
				if (synsetPtrs[i].getType().getLabel() != null) {
					hypernymVector.add(new HindiSynset(synsetPtrs[i].getTargetSynset()));
				}
			}
		} catch (Exception e) {
			// Returns null rather than an empty array, so callers must check for null before
			// reading the length.
			e.printStackTrace();
			return null;
		}
		return hypernymVector.toArray(new GenericSynset[0]);
	}

	/**
	 * Gets the hyponym generic sense list for a generic sense.
	 * 
	 * @param objSynset
	 *            Generic sense whose hyponyms are required.
	 * @return Hyponyms
	 */
	@Override
	public GenericSynset[] getHyponyms(GenericSynset objSynset) {
		Vector<GenericSynset> hyponymVector = new Vector<GenericSynset>();
		try {
			Pointer[] synsetPtrs = ((Synset) objSynset.getBaseSynset())
					.getPointers();
			for (int i = 0; i < synsetPtrs.length; i++) {
				// Matches the exact, case-sensitive label "HYPONYM" across all pointers; pointers
				// whose target synset is null are skipped.
				if (synsetPtrs[i].getType().getLabel() != null
						&& synsetPtrs[i].getType().getLabel().equals("HYPONYM")) {
					Synset hyponym = synsetPtrs[i].getTargetSynset();
					if (hyponym != null)
						hyponymVector.add(new HindiSynset(hyponym));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return hyponymVector.toArray(new GenericSynset[0]);
	}

	/**
	 * Gets the related generic sense list for a generic sense.
	 * 
	 * @param objSynset
	 *            Generic sense whose related list is required.
	 * @param relation
	 *            Relation of interest. eg. Hyponym
	 * @return Related set.
	 */
	@Override
	public GenericSynset[] getRelatedSynsets(GenericSynset objSynset,
			String relation) {
		Vector<GenericSynset> relatedSynsetVector = new Vector<GenericSynset>();
		try {
			Pointer[] synsetPtrs = ((Synset) objSynset.getBaseSynset())
					.getPointers();
			for (int i = 0; i < synsetPtrs.length; i++) {
				// The relation is upper-cased and matched as a substring of the label, so "hypo"
				// matches a label "HYPONYM"; a null relation throws into the catch and gives null.
				if (synsetPtrs[i].getType().getLabel() != null
						&& synsetPtrs[i].getType().getLabel().indexOf(
								relation.toUpperCase()) > -1) {
					// For ONTO_NODES the pointer's onto pointer is resolved through
					// Dictionary.getInstance() instead of the target synset.
					if (relation.equalsIgnoreCase("ONTO_NODES")) {
						relatedSynsetVector.add(new HindiSynset(Dictionary
								.getInstance().getOntoSynset(
										synsetPtrs[i].getOntoPointer())));
					} else {
						Synset relatedSynset = synsetPtrs[i].getTargetSynset();
						if (relatedSynset != null) {
							relatedSynsetVector.add(new HindiSynset(
									relatedSynset));
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return relatedSynsetVector.toArray(new GenericSynset[0]);
	}

	/**
	 * Gets the list of relations for a generic sense.
	 * 
	 * @param objSynset
	 *            Generic sense whose relation list is required.
	 * @return Relation list.
	 */
	@Override
	public String[] getRelations(GenericSynset objSynset) {
		// No try block: a null base synset or a pointer with a null type throws to the caller.
		Pointer[] pointers = ((Synset) objSynset.getBaseSynset()).getPointers();
		HashSet<String> relations = new HashSet<String>();
		if (pointers != null) {
			for (int i = 0; i < pointers.length; i++) {
				// Uses the type's toString, not getLabel; the set drops repeats and returns them
				// in no fixed order.
				relations.add(pointers[i].getType().toString());
			}
		} else {
			System.out.println("Null pointers for " + objSynset);
		}
		return relations.toArray(new String[relations.size()]);
	}

	@Override
	public Object getDictionary() {
		return objDictionary;
	}

	/**
	 * Prints every sense of a fixed Hindi word, and under each sense every related synset for each
	 * relation name given by getRelations; any exception is printed.
	 */
	void test() {
		try {
			GenericSynset[] synsets = getSynsets("किसानों");
			System.out.println("No of synsets : " + synsets.length);
			for (int i = 0; i < synsets.length; i++) {
				System.out.println(synsets[i]);
				String[] relations = getRelations(synsets[i]);
				for (int j = 0; j < relations.length; j++) {
					GenericSynset[] relatedSynset = getRelatedSynsets(
							synsets[i], relations[j]);
					for (int k = 0; k < relatedSynset.length; k++) {
						System.out.println("\t" + relations[j] + " :\t"
								+ relatedSynset[k]);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void main(String[] args) {
		// Properties must be loaded before construction, because initialize reads the
		// hindi.wn.properties key from them.
		AppProperties.load("../properties/Common.properties");
		HindiWN objWN = new HindiWN();
		objWN.test();
	}

}
