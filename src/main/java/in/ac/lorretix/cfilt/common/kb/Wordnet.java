package in.ac.lorretix.cfilt.common.kb;

import in.ac.lorretix.cfilt.common.data.GenericSynset;
import in.ac.lorretix.cfilt.common.data.GenericWord;
import in.ac.lorretix.cfilt.common.data.POS;

import java.util.Arrays;
import java.util.Vector;

/**
 * Base class of the wordnet wrappers, which turn the synsets of a wordnet library into
 * GenericSynset objects.
 */
public abstract class Wordnet {

	public abstract GenericSynset[] getSynsets(GenericWord objWord);

	public abstract GenericSynset getSynsetAt(String pos, long offset);

	public abstract GenericSynset[] getHypernyms(GenericSynset objSynset);

	public abstract GenericSynset[] getHyponyms(GenericSynset objSynset);

	public abstract GenericSynset[] getRelatedSynsets(GenericSynset objSynset,
			String relation);

	public abstract String[] getRelations(GenericSynset objSynset);

	public abstract Object getDictionary();

	/**
	 * Returns the senses of the word in every POS: getSynsets(GenericWord) is asked once per POS
	 * category, in the order of POS.CATEGORIES.
	 * 
	 * @param lemma
	 *            Word whose senses are to be retrieved
	 * @return Senses of the word
	 */
	public GenericSynset[] getSynsets(String lemma) {
		Vector<GenericSynset> vSenses = new Vector<GenericSynset>();
		for (int i = 0; i < POS.CATEGORIES.length; i++) {
			vSenses.addAll(Arrays.asList(getSynsets(new GenericWord(lemma,
					POS.CATEGORIES[i].toString()))));
		}
		return vSenses.toArray(new GenericSynset[vSenses.size()]);
	}
}
