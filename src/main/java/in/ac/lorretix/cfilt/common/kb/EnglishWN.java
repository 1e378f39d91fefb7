package in.ac.lorretix.cfilt.common.kb;

import in.ac.lorretix.cfilt.common.Utilities;
import in.ac.lorretix.cfilt.common.config.AppProperties;
import in.ac.lorretix.cfilt.common.data.EnglishSynset;
import in.ac.lorretix.cfilt.common.data.GenericSynset;
import in.ac.lorretix.cfilt.common.data.GenericWord;
import in.ac.lorretix.cfilt.cpost.logger.Logger;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Vector;

import net.didion.jwnl.JWNL;
import net.didion.jwnl.JWNLException;
import net.didion.jwnl.data.IndexWord;
import net.didion.jwnl.data.Pointer;
import net.didion.jwnl.data.PointerType;
import net.didion.jwnl.data.Synset;
import net.didion.jwnl.dictionary.Dictionary;

/**
 * Singleton wrapper over the JWNL English dictionary that turns JWNL synsets into EnglishSynset
 * objects.
 */
public class EnglishWN extends Wordnet {
	private static EnglishWN objInstance = null;

	private EnglishWN() {
		initialize();
	}

	/**
	 * The first call builds the instance and initialises JWNL. Later calls return that same
	 * object.
	 */
	public static EnglishWN getInstance() {
		if (objInstance == null)
			objInstance = new EnglishWN();
		return objInstance;
	}

	/**
	 * This is static, so every construction overwrites it. That includes the direct construction
	 * in main.
	 */
	private static Dictionary objDictionary = null;

	/**
	 * Initialises the wordnet.
	 */
	private void initialize() {
		long lStartTime = System.currentTimeMillis();
		// A failed JWNL initialisation is printed and thrown on, so the construction fails.
		try {
			JWNL.initialize(new FileInputStream(AppProperties
					.getProperty("english.wn.properties")));
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		} catch (JWNLException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		objDictionary = Dictionary.getInstance();
		// Elapsed milliseconds are shown as seconds, e.g. 2500 ms prints 2.5.
		Logger.println("English Wordnet Initializatin time = " + (System.currentTimeMillis() - lStartTime) / (float) 1000 + " seconds");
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
		// A missing or empty POS tag falls back to the lemma-only overload.
		if(objWord.getPOSTag()==null || objWord.getPOSTag().isEmpty()) {
			return getSynsets(objWord.getLemma());
		}
		GenericSynset[] objGenericSenses = new GenericSynset[0];
		// A lemma of more than four space-separated tokens returns an empty array without any
		// lookup. For example, "a b c d e" splits into 5 tokens.
		if (objWord.getLemma().split(" ").length > 4)
			return objGenericSenses;
		try {
			// The LinkedHashSet keeps senses in first-seen order and drops any sense found by both
			// lookups below.
			LinkedHashSet<Synset> objEngSenses = new LinkedHashSet<Synset>();
			IndexWord objIndexWord = null;
			// getIndexWord matches the lemma exactly. lookupIndexWord then also finds the base
			// form of inflected input.
			objIndexWord = objDictionary.getIndexWord(
					Utilities.getEnglishPOS(objWord.getPOSTag()), objWord.getLemma());
			if (objIndexWord != null) {
				objEngSenses.addAll(Arrays.asList(objIndexWord.getSenses()));
			}
			objIndexWord = objDictionary.lookupIndexWord(
					Utilities.getEnglishPOS(objWord.getPOSTag()), objWord.getLemma());
			if (objIndexWord != null) {
				objEngSenses.addAll(Arrays.asList(objIndexWord.getSenses()));
			}			
			// The array is sized after duplicates are removed. An exception during the copy leaves
			// later slots null.
			objGenericSenses = new EnglishSynset[objEngSenses.size()];
			int i = 0;
			for (Synset sense : objEngSenses) 
			{	
				objGenericSenses[i] = new EnglishSynset(sense);
				i++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return objGenericSenses;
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
		try {
			// A JWNLException is printed and null is returned. NumberFormatException and
			// NullPointerException are logged and rethrown.
			return new EnglishSynset(objDictionary.getSynsetAt(
					Utilities.getEnglishPOS(pos), offset));
		} catch (JWNLException e) {
			e.printStackTrace();
		}
		catch (NumberFormatException e1) {
			System.err.println("\nPossibly incorrct pos and/or synset-id : " + pos + "-" + offset);
			throw e1;
		}
		catch (NullPointerException e2) {
			System.err.println("\nPossibly null pos and/or synset-id : " + pos + "-" + offset);
			throw e2;
		}
		return null;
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

			// Only direct HYPONYM pointers are followed, one level deep. A failure is printed and
			// whatever was gathered so far is returned.
			for (int i = 0; i < synsetPtrs.length; i++) {
				if (synsetPtrs[i].getType() == PointerType.HYPONYM) {
					hyponymVector.add(new EnglishSynset(synsetPtrs[i]
							.getTargetSynset()));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hyponymVector.toArray(new GenericSynset[0]);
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
			Pointer[] synsetPtrs = ((Synset) objSynset.getBaseSynset())
					.getPointers();
			// Only direct HYPERNYM pointers are followed, one level deep. A failure is printed and
			// whatever was gathered so far is returned.
			for (int i = 0; i < synsetPtrs.length; i++) {
				if (synsetPtrs[i].getType() == PointerType.HYPERNYM) {
					hypernymVector.add(new EnglishSynset(synsetPtrs[i]
							.getTargetSynset()));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hypernymVector.toArray(new GenericSynset[0]);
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
		// A label matches if it contains the lower-cased relation or equals it ignoring case. Any
		// exception is printed and the partial list is returned.
		relation = relation.toLowerCase();
		Vector<GenericSynset> relatedSynsets = new Vector<GenericSynset>();
		try {
			Pointer[] synsetPtrs = ((Synset) objSynset.getBaseSynset())
					.getPointers();

			for (int i = 0; i < synsetPtrs.length; i++) {
				if (synsetPtrs[i].getType().getLabel().indexOf(relation) > -1
						|| synsetPtrs[i].getType().getLabel().equalsIgnoreCase(
								relation)) {
					relatedSynsets.add(new EnglishSynset(synsetPtrs[i]
							.getTargetSynset()));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return relatedSynsets.toArray(new GenericSynset[0]);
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
		// Labels repeated across pointers collapse to one entry, in no fixed order. Pointers with
		// no type are skipped. Exceptions reach the caller.
		Pointer[] pointers = ((Synset) objSynset.getBaseSynset()).getPointers();
		HashSet<String> relations = new HashSet<String>();
		for (int i = 0; i < pointers.length; i++) {
			if (pointers[i].getType() != null)
				relations.add(pointers[i].getType().getLabel());
		}
		return relations.toArray(new String[relations.size()]);
	}

	@Override
	public Object getDictionary() {
		return objDictionary;
	}

	public static void main(String[] args) {
		AppProperties.load("../properties/Common.properties");
		// This bypasses getInstance() and initialises JWNL again.
		EnglishWN objWN = new EnglishWN();
		objWN.test();
	}

	public void test() {
		GenericSynset[] synsets = getSynsets("hills");
		System.out.println("No of synsets : " + synsets.length);
		for (int i = 0; i < synsets.length; i++) {
			System.out.println(synsets[i]);
			String[] relations = getRelations(synsets[i]);
			for (int j = 0; j < relations.length; j++) {
				GenericSynset[] relatedSynset = getRelatedSynsets(synsets[i],
						relations[j]);
				for (int k = 0; k < relatedSynset.length; k++) {
					System.out.print("\t" + relations[j]);
					System.out.println(" :\t" + relatedSynset[k]);
				}
			}
		}
	}
}
