/*
 * Stand-in for in.ac.lorretix.cfilt.jhwnl.dictionary.Dictionary of the Hindi wordnet library,
 * which cannot be had. It holds a small Hindi wordnet read from a UTF-8 data file, one synset a
 * line, fields separated by tabs:
 *   kind (synset or onto), POS label, id, words (comma-separated), gloss, pointers
 * where pointers are space-separated TYPE:id, the target being a synset of the same POS or, for
 * ONTO_NODES, an ontology node (an onto line). Lines starting with # are comments.
 * Morphed lookups also find base forms: the settings give, per POS (key <pos>.endings), the
 * inflection endings as space-separated ending=replacement pairs; a word ending in one is looked
 * up again with that ending replaced.
 */
package in.ac.lorretix.cfilt.jhwnl.dictionary;

import in.ac.lorretix.cfilt.jhwnl.JHWNLException;
import in.ac.lorretix.cfilt.jhwnl.data.IndexWord;
import in.ac.lorretix.cfilt.jhwnl.data.IndexWordSet;
import in.ac.lorretix.cfilt.jhwnl.data.POS;
import in.ac.lorretix.cfilt.jhwnl.data.Pointer;
import in.ac.lorretix.cfilt.jhwnl.data.PointerType;
import in.ac.lorretix.cfilt.jhwnl.data.Synset;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Properties;

public class Dictionary {
	private static Dictionary instance = null;

	private final HashMap<POS, HashMap<Long, Synset>> synsets = new HashMap<POS, HashMap<Long, Synset>>();
	private final HashMap<Long, Synset> ontoNodes = new HashMap<Long, Synset>();
	private final HashMap<POS, HashMap<String, IndexWord>> index = new HashMap<POS, HashMap<String, IndexWord>>();
	private final HashMap<POS, String[]> endings = new HashMap<POS, String[]>();

	/** The dictionary loaded by JHWNL.initialize, null before. */
	public static Dictionary getInstance() {
		return instance;
	}

	/** Loads the data file and the endings of the settings; called by JHWNL.initialize. */
	public static void initialize(File dataFile, Properties settings) throws IOException {
		instance = new Dictionary(dataFile, settings);
	}

	private Dictionary(File dataFile, Properties settings) throws IOException {
		for (POS pos : POS.values()) {
			synsets.put(pos, new HashMap<Long, Synset>());
			index.put(pos, new HashMap<String, IndexWord>());
			endings.put(pos, settings.getProperty(pos.getLabel() + ".endings", "").trim().split("\\s+"));
		}
		List<String> lines = Files.readAllLines(dataFile.toPath(), StandardCharsets.UTF_8);
		HashMap<Synset, String> pointerFields = new HashMap<Synset, String>();
		for (String line : lines) {
			if (line.trim().isEmpty() || line.startsWith("#"))
				continue;
			String[] fields = line.split("\t");
			POS pos = POS.valueOf(fields[1].toUpperCase());
			long id = Long.parseLong(fields[2]);
			String[] words = fields[3].split(",");
			Synset synset = new Synset(pos, id, words, fields[4]);
			if (fields[0].equals("onto")) {
				ontoNodes.put(id, synset);
				continue;
			}
			synsets.get(pos).put(id, synset);
			for (String word : words) {
				IndexWord indexWord = index.get(pos).get(word);
				if (indexWord == null) {
					indexWord = new IndexWord();
					index.get(pos).put(word, indexWord);
				}
				indexWord.addSense(synset);
			}
			if (fields.length > 5)
				pointerFields.put(synset, fields[5].trim());
		}
		// Pointers are made once every synset is known, as they may point forward.
		for (Synset synset : pointerFields.keySet()) {
			String[] targets = pointerFields.get(synset).split("\\s+");
			Pointer[] pointers = new Pointer[targets.length];
			for (int i = 0; i < targets.length; i++) {
				String[] parts = targets[i].split(":");
				PointerType type = PointerType.valueOf(parts[0]);
				long id = Long.parseLong(parts[1]);
				pointers[i] = (type == PointerType.ONTO_NODES) ? new Pointer(type, null, id)
						: new Pointer(type, synsets.get(synset.getPOS()).get(id), 0);
			}
			synset.setPointers(pointers);
		}
	}

	/**
	 * The index words of the word and of its base forms in one POS, or null when there is none.
	 */
	public IndexWordSet lookupMorphedIndexWords(POS pos, String word) {
		LinkedHashSet<IndexWord> found = new LinkedHashSet<IndexWord>();
		addIndexWords(found, pos, word);
		return found.isEmpty() ? null : new IndexWordSet(found.toArray(new IndexWord[found.size()]));
	}

	/** The same over every POS, in the order of POS. */
	public IndexWordSet lookupAllMorphedIndexWords(String word) {
		LinkedHashSet<IndexWord> found = new LinkedHashSet<IndexWord>();
		for (POS pos : POS.values())
			addIndexWords(found, pos, word);
		return found.isEmpty() ? null : new IndexWordSet(found.toArray(new IndexWord[found.size()]));
	}

	private void addIndexWords(LinkedHashSet<IndexWord> found, POS pos, String word) {
		HashMap<String, IndexWord> words = index.get(pos);
		if (words == null)
			return;
		if (words.containsKey(word))
			found.add(words.get(word));
		for (String rule : endings.get(pos)) {
			String[] parts = rule.split("=", -1);
			if (parts.length == 2 && word.length() > parts[0].length() && word.endsWith(parts[0])) {
				String base = word.substring(0, word.length() - parts[0].length()) + parts[1];
				if (words.containsKey(base))
					found.add(words.get(base));
			}
		}
	}

	/** The synset of that POS at that id, null when there is none. */
	public Synset getSynsetAt(POS pos, long offset) throws JHWNLException {
		if (pos == null)
			throw new JHWNLException("No POS given for synset " + offset);
		return synsets.get(pos).get(offset);
	}

	/** The ontology node an ONTO_NODES pointer names. */
	public Synset getOntoSynset(long ontoPointer) {
		return ontoNodes.get(ontoPointer);
	}
}
