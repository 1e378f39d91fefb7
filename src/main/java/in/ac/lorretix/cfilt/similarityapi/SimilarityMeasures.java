package in.ac.lorretix.cfilt.similarityapi;

import in.ac.lorretix.cfilt.similarityapi.dictionary.HashDictionary2;
import in.ac.lorretix.cfilt.similarityapi.dictionary.LCS;
import in.ac.lorretix.cfilt.similarityapi.dictionary.POS;
import in.ac.lorretix.cfilt.similarityapi.dictionary.Synset;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

/*
* This class provides methods to calculate the semantic similarity between two words according to these metrics: 
*     Path, Rada, Leacock & Chodorow, Wu & Palmer, Resnik, Jiang & Conrath, Lin and eXtended Gloss.
*
* The objects returned by "get...Similarity" methods consist of:
*   - The similarity value
*   - A message with the path or the LCS between the synsets, if available.
*
*/
public class SimilarityMeasures {

	/**
	 * One dictionary per instance. Every measure reads synsets, paths, LCS, IC and glosses through
	 * it.
	 */
	private HashDictionary2 hd;

	public SimilarityMeasures() {
		hd = new HashDictionary2();
	}

	// ///////////////////////////////////////////////////////////////// //
	// INPUT VALIDATION //
	// ///////////////////////////////////////////////////////////////// //

	/**
	 * Checks if the input parameters are valid. If true, returns a true value. Otherwise throws an
	 * exception with an appropriate message.
	 * 
	 * @param String
	 *            word1
	 * @param String
	 *            pos1
	 * @param int sense1
	 * @param String
	 *            word2
	 * @param String
	 *            pos2
	 * @param int sense2
	 */
	public boolean validateInput(String word1, String pos1, int sense1, String word2, String pos2, int sense2) {

		// Checks run in this order, and the first failing one throws, so a missing word is
		// reported before a bad POS or sense. The method never returns false: invalid input always
		// surfaces as InvalidParametersException.
		if (!hd.wordexists(word1)) {
			throw new InvalidParametersException("Input Word 1 not present in Wordnet. Please enter valid Input word");
		} else if (!hd.wordexists(word2)) {
			throw new InvalidParametersException("Input Word 2 not present in Wordnet. Please enter valid Input word");
		} else if (!pos1.equals("") && !pos1.equals("n") && !pos1.equals("v") && !pos1.equals("a") && !pos1.equals("r")) {
			throw new InvalidParametersException("Enter a valid Part of speech input for word 1");
		} else if (!pos2.equals("") && !pos2.equals("n") && !pos2.equals("v") && !pos2.equals("a") && !pos2.equals("r")) {
			throw new InvalidParametersException("Enter a valid Part of speech input for word 2");
		} else if (sense1 != 0 && pos1.equals("")) {
			throw new InvalidParametersException("Word1: Sense id is valid only if POS is entered");
		} else if (sense2 != 0 && pos2.equals("")) {
			throw new InvalidParametersException("Word2: Sense id is valid only if POS is entered");
		} else if (!hd.isSenseIndexValid(word1, pos1, sense1)) {
			throw new InvalidParametersException("Invalid input for sense index 1");
		} else if (!hd.isSenseIndexValid(word2, pos2, sense2)) {
			throw new InvalidParametersException("Invalid input for sense index 2");
		}
		return true;
	}

	// ///////////////////////////////////////////////////////////////// //
	// PATH SIMILARITY //
	// ///////////////////////////////////////////////////////////////// //
	/**
	 * Main method to calculate Path similarity.
	 * 
	 * Path(Synset1 Synset2) = 1/|P(Synset1 ,Synset2)| where | | gives the length of the path if the two
	 * belong to the same part of speech
	 * 
	 * @param String
	 *            word1
	 * @param String
	 *            pos1
	 * @param int sense1
	 * @param String
	 *            word2
	 * @param String
	 *            pos2
	 * @param int sense2
	 * @return SimilarityValue[]
	 */

	public SimilarityValue[] getPathSimilarity(String word1, String pos1, int sense1, String word2, String pos2, int sense2,
			boolean virtual) {

		Vector<SimilarityValue> output = new Vector<SimilarityValue>();

		// Test input parameters
		if (validateInput(word1, pos1, sense1, word2, pos2, sense2)) {
			// One SimilarityValue is added per pair (i, j), so the result holds vs1.length *
			// vs2.length entries in i-major order. Senses are reported 1-based as i + 1 and j + 1.
			Synset[] vs1 = hd.getSynsets(word1, pos1, sense1);
			Synset[] vs2 = hd.getSynsets(word2, pos2, sense2);

			float sim = 0;
			for (int i = 0; i < vs1.length; i++) {
				for (int j = 0; j < vs2.length; j++) {
					// Pairs of different parts of speech are still returned, with similarity 0 and
					// an explanatory message.
					SimilarityValue sk = new SimilarityValue(word1, word2, i + 1, j + 1, vs1[i], vs2[j]);
					// if they are in the same type (pos)
					if (vs1[i].getPOS().equals(vs2[j].getPOS())) {

						Vector<Synset> v = hd.computePath(vs1[i], vs2[j], virtual);
						if (v != null) {
							// The elements of v are the synsets on the path, so a path of 4
							// synsets gives 0.25 and a path of 1 gives 1. A null result is treated
							// as no path.
							sim = 1f / v.size();
							sk.setSimilarity(sim);

							Iterator<Synset> it = v.iterator();
							StringBuilder sbuffer = new StringBuilder();
							sbuffer.append("Path: ");
							while (it.hasNext()) {
								// Synset strings are appended without a separator between them.
								sbuffer.append(it.next().toString());
							}
							sk.setMessage(sbuffer.toString());

						} else {
							sim = 0;
							sk.setSimilarity(sim);
							sk.setMessage("No Path between the two synsets");

						}

					} else {
						sim = 0;
						sk.setSimilarity(sim);
						sk.setMessage("The synsets belong to different parts of speech");
					}
					output.add(sk);

				}
			}
		}

		return output.toArray(new SimilarityValue[output.size()]);

	}

	/**
	 * All the possible synsets are taken for each of the words without the knowledge of the part of
	 * speech or the sense index
	 * 
	 * 
	 * @param word1
	 * @param word2
	 */

	public SimilarityValue[] getPathSimilarity(String word1, String word2, boolean virtual) {

		Vector<SimilarityValue> output = new Vector<SimilarityValue>();

		// Test input parameters
		if (validateInput(word1, "", 0, word2, "", 0)) {
			Synset[] vs1 = hd.getSynsets(word1, "", 0);
			Synset[] vs2 = hd.getSynsets(word2, "", 0);

			float sim = 0;
			for (int i = 0; i < vs1.length; i++) {
				for (int j = 0; j < vs2.length; j++) {

					SimilarityValue sk = new SimilarityValue(word1, word2, i + 1, j + 1, vs1[i], vs2[j]);
					// if they are in the same type (pos)
					if (vs1[i].getPOS().equals(vs2[j].getPOS())) {
						Vector<Synset> v = hd.computePath(vs1[i], vs2[j], virtual);

						if (v != null) {
							sim = 1f / v.size();
							sk.setSimilarity(sim);

							Iterator<Synset> it = v.iterator();
							StringBuilder sbuffer = new StringBuilder();
							sbuffer.append("Path: ");
							while (it.hasNext()) {
								sbuffer.append(it.next().toString());
							}
							sk.setMessage(sbuffer.toString());
						} else {
							sim = 0;
							sk.setSimilarity(sim);
							sk.setMessage("No Path between the two synsets");
						}
					} else {
						sim = 0;
						sk.setSimilarity(sim);
						sk.setMessage("The synsets belong to different parts of speech");
					}
					output.add(sk);
				}
			}
		}
		return output.toArray(new SimilarityValue[output.size()]);
	}

	/**
	 * Get the maximum value (with a path) among all pair of Synsets calculated using Path measure.
	 * 
	 * 
	 * @param word1
	 * @param word2
	 */

	public SimilarityValue getMaxPathSimilarity(String word1, String word2, boolean virtual) {
		// Test input parameters
		if (validateInput(word1, "", 0, word2, "", 0)) {
			Synset[] vs1 = hd.getSynsets(word1, "", 0);
			Synset[] vs2 = hd.getSynsets(word2, "", 0);

			float sim = 0;
			float simmax = 0;
			int index1 = 0, index2 = 0;
			Vector<Synset> maxvector = null;
			for (int i = 0; i < vs1.length; i++) {
				for (int j = 0; j < vs2.length; j++) {
					// if they are in the same type (pos)
					if (vs1[i].getPOS().equals(vs2[j].getPOS())) {
						Vector<Synset> v = hd.computePath(vs1[i], vs2[j], virtual);
						if (v != null) {
							sim = 1f / v.size();
							// The comparison is strict, so on ties the first pair found is kept. A
							// pair scoring 0 or less is never chosen.
							if (sim > simmax) {
								simmax = sim;
								index1 = i;
								index2 = j;
								maxvector = v;
							}
						} else {
							sim = 0;
						}

					} else {
						sim = 0;
					}
				}
			}
			// If no pair scored above 0, this reports senses 1 and 1 with similarity 0, and no
			// message is set because maxvector is still null.
			SimilarityValue sk = new SimilarityValue(word1, word2, index1 + 1, index2 + 1, vs1[index1], vs2[index2]);
			sk.setSimilarity(simmax);

			if (maxvector != null) {
				Iterator<Synset> it = maxvector.iterator();
				StringBuilder sbuffer = new StringBuilder();
				sbuffer.append("Path: ");
				while (it.hasNext()) {
					sbuffer.append(it.next().toString());
				}
				sk.setMessage(sbuffer.toString());
			}

			return sk;
		}
		return null;
	}

	// ///////////////////////////////////////////////////////////////// //
	// RADA SIMILARITY //
	// ///////////////////////////////////////////////////////////////// //

	/**
	 * Main method to calculate Rada similarity.
	 * 
	 * Rada(Synset1 Synset2) = 2*MaxDepth-|P(Synset1 ,Synset2)| if the two belong to the same part of
	 * speech and have a common path
	 * 
	 * @param String
	 *            word1
	 * @param String
	 *            pos1
	 * @param int sense1
	 * @param String
	 *            word2
	 * @param String
	 *            pos2
	 * @param int sense2
	 * @return SimilarityValue[]
	 */
	public SimilarityValue[] getRadaSimilarity(String word1, String pos1, int sense1, String word2, String pos2, int sense2,
			boolean virtual) {
		Vector<SimilarityValue> output = new Vector<SimilarityValue>();
		// Test input parameters
		if (validateInput(word1, pos1, sense1, word2, pos2, sense2)) {
			Synset[] vs1 = hd.getSynsets(word1, pos1, sense1);
			Synset[] vs2 = hd.getSynsets(word2, pos2, sense2);

			float sim = 0;
			// These are the maximum hierarchy depths used by Rada and LCH. The same values are
			// repeated in every method of those measures, so a change must be made in each.
			int MaxDepthNoun = 16;
			int MaxDepthVerb = 9;

			for (int i = 0; i < vs1.length; i++) {
				for (int j = 0; j < vs2.length; j++) {
					SimilarityValue sk = new SimilarityValue(word1, word2, i + 1, j + 1, vs1[i], vs2[j]);

					// if they are in the same type (pos)
					if (vs1[i].getPOS().equals(vs2[j].getPOS())) {

						Vector<Synset> v = hd.computePath(vs1[i], vs2[j], virtual);
						if (v != null) {
							int distance = v.size();
							if (vs1[i].getPOS().equals(POS.NOUN)) {
								// A noun path of 4 synsets gives 2 * 16 - 4 = 28, and a verb path
								// of 4 gives 2 * 9 - 4 = 14. Only nouns and verbs have a maximum
								// depth here.
								sim = 2 * MaxDepthNoun - distance;
							} else if (vs1[i].getPOS().equals(POS.VERB)) {
								sim = 2 * MaxDepthVerb - distance;
							} else {
								sim = 0;
							}
							sk.setSimilarity(sim);
							Iterator<Synset> it = v.iterator();
							StringBuilder sbuffer = new StringBuilder();
							sbuffer.append("Path: ");
							while (it.hasNext()) {
								sbuffer.append(it.next().toString());
							}
							sk.setMessage(sbuffer.toString());
						} else {
							sim = 0;
							sk.setSimilarity(sim);
							sk.setMessage("No Path between the two synsets");
						}
					} // else: return a message saying that they are of different parts
					else {
						sim = 0;
						sk.setSimilarity(sim);
						sk.setMessage("The synsets belong to different parts of speech");
					}
					output.add(sk);
				}
			}
		}
		return output.toArray(new SimilarityValue[output.size()]);
	}

	/**
	 * All the possible synsets are taken for each of the words without the knowledge of the part of
	 * speech or the sense
	 * 
	 * index
	 * 
	 * @param word1
	 * @param word2
	 */

	public SimilarityValue[] getRadaSimilarity(String word1, String word2, boolean virtual) {
		Vector<SimilarityValue> output = new Vector<SimilarityValue>();

		// Test input parameters
		if (validateInput(word1, "", 0, word2, "", 0)) {
			Synset[] vs1 = hd.getSynsets(word1, "", 0);
			Synset[] vs2 = hd.getSynsets(word2, "", 0);

			float sim = 0;
			int MaxDepthNoun = 16;
			int MaxDepthVerb = 9;

			for (int i = 0; i < vs1.length; i++) {
				for (int j = 0; j < vs2.length; j++) {
					SimilarityValue sk = new SimilarityValue(word1, word2, i + 1, j + 1, vs1[i], vs2[j]);
					// if they are in the same type (pos)
					if (vs1[i].getPOS().equals(vs2[j].getPOS())) {

						Vector<Synset> v = hd.computePath(vs1[i], vs2[j], virtual);

						if (v != null) {
							int distance = v.size();
							if (vs1[i].getPOS().equals(POS.NOUN)) {
								sim = 2 * MaxDepthNoun - distance;
							} else if (vs1[i].getPOS().equals(POS.VERB)) {
								sim = 2 * MaxDepthVerb - distance;
							} else {
								sim = 0;
							}
							sk.setSimilarity(sim);
							Iterator<Synset> it = v.iterator();
							StringBuilder sbuffer = new StringBuilder();
							sbuffer.append("Path: ");
							while (it.hasNext()) {
								sbuffer.append(it.next().toString());
							}
							sk.setMessage(sbuffer.toString());
						} else {
							sim = 0;
							sk.setSimilarity(sim);
							sk.setMessage("No Path between the two synsets");
						} // else: return no path

					} // else: return a message saying that they are of different parts
					else {
						sim = 0;
						sk.setSimilarity(sim);
						sk.setMessage("The synsets belong to different parts of speech");
					}
					output.add(sk);
				}
			}
		}

		return output.toArray(new SimilarityValue[output.size()]);
	}

	/**
	 * Get the maximum value (with a path) among all pair of Synsets calculated using Rada measure.
	 * 
	 * @param word1
	 * @param word2
	 */

	public SimilarityValue getMaxRadaSimilarity(String word1, String word2, boolean virtual) {

		// Test input parameters
		if (validateInput(word1, "", 0, word2, "", 0)) {

			Synset[] vs1 = hd.getSynsets(word1, "", 0);
			Synset[] vs2 = hd.getSynsets(word2, "", 0);

			float sim = 0;
			float simmax = 0;
			int index1 = 0, index2 = 0;
			int MaxDepthNoun = 16;
			int MaxDepthVerb = 9;

			Vector<Synset> maxvector = null;

			for (int i = 0; i < vs1.length; i++) {
				for (int j = 0; j < vs2.length; j++) {
					// if they are in the same type (pos)
					if (vs1[i].getPOS().equals(vs2[j].getPOS())) {
						Vector<Synset> v = hd.computePath(vs1[i], vs2[j], virtual);
						if (v != null) {
							int distance = v.size();
							if (vs1[i].getPOS().equals(POS.NOUN)) {
								sim = 2 * MaxDepthNoun - distance;
							} else if (vs1[i].getPOS().equals(POS.VERB)) {
								sim = 2 * MaxDepthVerb - distance;
							}
							// A Rada score of 0 or below, which happens when the path is at least
							// twice the maximum depth, is never chosen.
							if (sim > simmax) {
								simmax = sim;
								index1 = i;
								index2 = j;
								maxvector = v;
							}
						} else {
							sim = 0;
						}
					} else {
						sim = 0;
					}
				}
			}
			SimilarityValue sk = new SimilarityValue(word1, word2, index1 + 1, index2 + 1, vs1[index1], vs2[index2]);
			sk.setSimilarity(simmax);

			if (maxvector != null) {
				Iterator<Synset> it = maxvector.iterator();
				StringBuilder sbuffer = new StringBuilder();
				sbuffer.append("Path: ");
				while (it.hasNext()) {
					sbuffer.append(it.next().toString());
				}
				sk.setMessage(sbuffer.toString());
			}
			return sk;
		}
		return null;
	}

	// ///////////////////////////////////////////////////////////////// //
	// LCH SIMILARITY //
	// ///////////////////////////////////////////////////////////////// //

	/**
	 * Main method to calculate Leacock & Chodorov similarity.
	 * 
	 * LCH(Synset1 Synset2) = -log ( |P(Synset1 ,Synset2)|/2*MaxDepth) where | | gives the length of
	 * the path if the two belong to the same part of speech and have a common path
	 * 
	 * @param String
	 *            word1
	 * @param String
	 *            pos1
	 * @param int sense1
	 * @param String
	 *            word2
	 * @param String
	 *            pos2
	 * @param int sense2
	 * @return SimilarityValue[]
	 */
	public SimilarityValue[] getLchSimilarity(String word1, String pos1, int sense1, String word2, String pos2, int sense2,
			boolean virtual) {

		Vector<SimilarityValue> output = new Vector<SimilarityValue>();
		// Test input parameters
		if (validateInput(word1, pos1, sense1, word2, pos2, sense2)) {
			Synset[] vs1 = hd.getSynsets(word1, pos1, sense1);
			Synset[] vs2 = hd.getSynsets(word2, pos2, sense2);

			float sim = 0;
			int MaxDepthNoun = 16;
			int MaxDepthVerb = 9;

			for (int i = 0; i < vs1.length; i++) {
				for (int j = 0; j < vs2.length; j++) {
					SimilarityValue sk = new SimilarityValue(word1, word2, i + 1, j + 1, vs1[i], vs2[j]);
					// if they are in the same type (pos)
					if (vs1[i].getPOS().equals(vs2[j].getPOS())) {

						Vector<Synset> v = hd.computePath(vs1[i], vs2[j], virtual);
						if (v != null) {

							int distance = v.size();
							if (vs1[i].getPOS().equals(POS.NOUN)) {
								// Math.log is the natural log, and the cast to double keeps
								// distance / 32 from being integer division. A noun path of 4
								// synsets gives -ln(4 / 32) = ln 8 ≈ 2.079, and a path of 32
								// synsets gives 0.
								sim = (float) -(Math.log((double) distance / (2 * MaxDepthNoun)));
							} else if (vs1[i].getPOS().equals(POS.VERB)) {
								// For verbs the divisor is 18, so a path of 4 gives -ln(4 / 18) ≈
								// 1.504.
								sim = (float) -(Math.log((double) distance / (2 * MaxDepthVerb)));
							} else {
								sim = 0;
							}
							sk.setSimilarity(sim);
							Iterator<Synset> it = v.iterator();
							StringBuilder sbuffer = new StringBuilder();
							sbuffer.append("Path: ");
							while (it.hasNext()) {
								sbuffer.append(it.next().toString());
							}
							sk.setMessage(sbuffer.toString());

						} else {
							sim = 0;
							sk.setSimilarity(sim);
							sk.setMessage("No Path between the two synsets");
						}
					} else {
						sim = 0;
						sk.setSimilarity(sim);
						sk.setMessage("The synsets belong to different parts of speech");
					}

					output.add(sk);
				}
			}
		}

		return output.toArray(new SimilarityValue[output.size()]);
	}

	/**
	 * All the possible synsets are taken for each of the words without the knowledge of the part of
	 * speech or the sense.
	 * 
	 * 
	 * @param word1
	 * @param word2
	 */

	public SimilarityValue[] getLchSimilarity(String word1, String word2, boolean virtual) {

		Vector<SimilarityValue> output = new Vector<SimilarityValue>();

		// Test input parameters
		if (validateInput(word1, "", 0, word2, "", 0)) {
			Synset[] vs1 = hd.getSynsets(word1, "", 0);
			Synset[] vs2 = hd.getSynsets(word2, "", 0);

			float sim = 0;
			int MaxDepthNoun = 16;
			int MaxDepthVerb = 9;

			for (int i = 0; i < vs1.length; i++) {
				for (int j = 0; j < vs2.length; j++) {
					SimilarityValue sk = new SimilarityValue(word1, word2, i + 1, j + 1, vs1[i], vs2[j]);
					// if they are in the same type (pos)
					if (vs1[i].getPOS().equals(vs2[j].getPOS())) {

						Vector<Synset> v = hd.computePath(vs1[i], vs2[j], virtual);

						if (v != null) {

							int distance = v.size();
							if (vs1[i].getPOS().equals(POS.NOUN)) {
								sim = (float) -(Math.log((double) distance / (2 * MaxDepthNoun)));
							} else if (vs1[i].getPOS().equals(POS.VERB)) {
								sim = (float) -(Math.log((double) distance / (2 * MaxDepthVerb)));
							} else {
								sim = 0;
							}
							sk.setSimilarity(sim);
							Iterator<Synset> it = v.iterator();
							StringBuilder sbuffer = new StringBuilder();
							sbuffer.append("Path: ");
							while (it.hasNext()) {
								sbuffer.append(it.next().toString());
							}
							sk.setMessage(sbuffer.toString());

						} else { // else: return no path
							sim = 0;
							sk.setSimilarity(sim);
							sk.setMessage("No Path between the two synsets");
						}
					} else { // else: return a message saying that they are of different parts
						sim = 0;
						sk.setSimilarity(sim);
						sk.setMessage("The synsets belong to different parts of speech");
					}
					output.add(sk);
				}
			}
		}

		return output.toArray(new SimilarityValue[output.size()]);
	}

	/**
	 * Get the maximum value (with a path) among all pair of Synsets calculated using Lch measure.
	 * 
	 * @param word1
	 * @param word2
	 */

	public SimilarityValue getMaxLchSimilarity(String word1, String word2, boolean virtual) {
		// Test input parameters
		if (validateInput(word1, "", 0, word2, "", 0)) {

			Synset[] vs1 = hd.getSynsets(word1, "", 0);
			Synset[] vs2 = hd.getSynsets(word2, "", 0);

			float sim = 0;
			float simmax = 0;
			int index1 = 0, index2 = 0;
			int MaxDepthNoun = 16;
			int MaxDepthVerb = 9;
			Vector<Synset> maxvector = null;
			for (int i = 0; i < vs1.length; i++) {
				for (int j = 0; j < vs2.length; j++) {

					// if they are in the same type (pos)
					if (vs1[i].getPOS().equals(vs2[j].getPOS())) {
						Vector<Synset> v = hd.computePath(vs1[i], vs2[j], virtual);
						if (v != null) {
							int distance = v.size();
							if (vs1[i].getPOS().equals(POS.NOUN)) {
								sim = (float) -(Math.log((double) distance / (2 * MaxDepthNoun)));
							} else if (vs1[i].getPOS().equals(POS.VERB)) {
								sim = (float) -(Math.log((double) distance / (2 * MaxDepthVerb)));
							}
							// An LCH score of 0 or below, which happens for a path of 2 * MaxDepth
							// synsets or more, is never chosen.
							if (sim > simmax) {
								simmax = sim;
								index1 = i;
								index2 = j;
								maxvector = v;
							}
						} else {
							sim = 0;
						}

					} else {
						sim = 0;
					}
				}
			}
			SimilarityValue sk = new SimilarityValue(word1, word2, index1 + 1, index2 + 1, vs1[index1], vs2[index2]);
			sk.setSimilarity(simmax);

			if (maxvector != null) {
				Iterator<Synset> it = maxvector.iterator();
				StringBuilder sbuffer = new StringBuilder();
				sbuffer.append("Path: ");
				while (it.hasNext()) {
					sbuffer.append(it.next().toString());
				}
				sk.setMessage(sbuffer.toString());
			}
			return sk;
		}
		return null;
	}

	// ///////////////////////////////////////////////////////////////// //
	// WUP SIMILARITY //
	// ///////////////////////////////////////////////////////////////// //

	/**
	 * Main method to calculate Wu & Palmer similarity.
	 * 
	 * Wup(SynsetA SynsetB) = 2*N3/N1+N2+2*N3 where, N1 = the number of nodes on the path from concept
	 * C1 to the concept that is hierarchy ancestor of both C1 and C2, N2 = the number of nodes from
	 * C2 to the hierarchy ancestor of both C1 and C2 and N3 = the number of nodes from the hierarchy
	 * ancestor of both C1 and C2 to the root (top) of the hierarchy
	 * 
	 * @param String
	 *            word1
	 * @param String
	 *            pos1
	 * @param int sense1
	 * @param String
	 *            word2
	 * @param String
	 *            pos2
	 * @param int sense2
	 * @return SimilarityValue[]
	 */
	public SimilarityValue[] getWupSimilarity(String word1, String pos1, int sense1, String word2, String pos2, int sense2,
			boolean virtual) {

		Vector<SimilarityValue> output = new Vector<SimilarityValue>();
		// Test input parameters
		if (validateInput(word1, pos1, sense1, word2, pos2, sense2)) {

			Synset[] vs1 = hd.getSynsets(word1, pos1, sense1);
			Synset[] vs2 = hd.getSynsets(word2, pos2, sense2);
			float sim = 0;

			for (int i = 0; i < vs1.length; i++) {
				for (int j = 0; j < vs2.length; j++) {

					SimilarityValue sk = new SimilarityValue(word1, word2, i + 1, j + 1, vs1[i], vs2[j]);
					// n1 and n2 are declared inside the loop, so each pair starts counting from 1.
					int n1 = 1, n2 = 1;

					// if they are in the same type (pos)
					if (vs1[i].getPOS().equals(vs2[j].getPOS())) {

						LCS res = hd.computeLCS(vs1[i], vs2[j], virtual);
						Synset lcs = res.lcs;
						int d1 = res.ht1;
						int d2 = res.ht2;
						if (lcs != null) {

							Vector<Vector<Synset>> synsets1tree = hd.getHypernymTrees(vs1[i], new HashSet<Synset>());
							Vector<Vector<Synset>> synsets2tree = hd.getHypernymTrees(vs2[j], new HashSet<Synset>());

							int n3 = hd.computeDepth(lcs);
							// ht1 and ht2 from computeLCS select which entry of each hypernym tree
							// list is walked. n1 and n2 end as 1 plus the position of the LCS in
							// that entry, so an LCS at its head leaves them at 1.
							Iterator<Synset> it1 = synsets1tree.get(d1).iterator();
							Iterator<Synset> it2 = synsets2tree.get(d2).iterator();
							while (it1.hasNext() && !it1.next().equals(lcs)) {
								n1++;
							}
							while (it2.hasNext() && !it2.next().equals(lcs)) {
								n2++;
							}

							// The cast applies to the denominator, so the division is done in
							// float while 2 * n3 alone is an int. For example, n1 = 2, n2 = 3 and
							// n3 = 5 give 10 / 15 ≈ 0.667.
							sim = 2 * n3 / (float) (n1 + n2 + 2 * n3); // [0,1]

							sk.setSimilarity(sim);
							sk.setMessage("LCS: " + lcs + "\nn1: " + n1 + " n2: " + n2 + " n3: " + n3);

						} // else: return no path
						else {
							sim = 0;
							sk.setSimilarity(sim);
							sk.setMessage("No LCS");
						}
					} // Else: return a message saying that they are of different parts
					else {
						sim = 0;
						sk.setSimilarity(sim);
						sk.setMessage("The synsets belong to different parts of speech");
					}
					output.add(sk);
				}
			}
		}
		return output.toArray(new SimilarityValue[output.size()]);
	}

	/**
	 * All the possible synsets are taken for each of the words without the knowledge of the part of
	 * speech or the sense.
	 * 
	 * 
	 * @param word1
	 * @param word2
	 */

	public SimilarityValue[] getWupSimilarity(String word1, String word2, boolean virtual) {

		Vector<SimilarityValue> output = new Vector<SimilarityValue>();

		// Test input parameters
		if (validateInput(word1, "", 0, word2, "", 0)) {
			Synset[] vs1 = hd.getSynsets(word1, "", 0);
			Synset[] vs2 = hd.getSynsets(word2, "", 0);

			float sim = 0;

			for (int i = 0; i < vs1.length; i++) {
				for (int j = 0; j < vs2.length; j++) {

					SimilarityValue sk = new SimilarityValue(word1, word2, i + 1, j + 1, vs1[i], vs2[j]);
					int n1 = 1, n2 = 1;

					// if they are in the same type (pos)
					if (vs1[i].getPOS().equals(vs2[j].getPOS())) {
						LCS res = hd.computeLCS(vs1[i], vs2[j], virtual);
						Synset lcs = res.lcs;
						int d1 = res.ht1;
						int d2 = res.ht2;

						if (lcs != null) {

							Vector<Vector<Synset>> synsets1tree = hd.getHypernymTrees(vs1[i], new HashSet<Synset>());
							Vector<Vector<Synset>> synsets2tree = hd.getHypernymTrees(vs2[j], new HashSet<Synset>());

							int n3 = hd.computeDepth(lcs);
							Iterator<Synset> it1 = synsets1tree.get(d1).iterator();
							Iterator<Synset> it2 = synsets2tree.get(d2).iterator();
							while (it1.hasNext() && !it1.next().equals(lcs)) {
								n1++;
							}
							while (it2.hasNext() && !it2.next().equals(lcs)) {
								n2++;
							}

							sim = 2 * n3 / (float) (n1 + n2 + 2 * n3); // [0,1]

							sk.setSimilarity(sim);
							sk.setMessage("LCS: " + lcs + "\nn1: " + n1 + " n2: " + n2 + " n3: " + n3);
						} else { // else: return no path
							sim = 0;
							sk.setSimilarity(sim);
							sk.setMessage("No LCS");
						}
					} else { // else: return a message saying that they are of different parts
						sim = 0;
						sk.setSimilarity(sim);
						sk.setMessage("The synsets belong to different parts of speech");
					}
					output.add(sk);
				}
			}
		}
		return output.toArray(new SimilarityValue[output.size()]);
	}

	/**
	 * Get the maximum value (with a path) among all pair of Synsets calculated using Wup similarity.
	 * 
	 * @param word1
	 * @param word2
	 */

	public SimilarityValue getMaxWupSimilarity(String word1, String word2, boolean virtual) {
		// Test input parameters
		if (validateInput(word1, "", 0, word2, "", 0)) {
			Synset[] vs1 = hd.getSynsets(word1, "", 0);
			Synset[] vs2 = hd.getSynsets(word2, "", 0);

			float sim = 0;
			float simmax = 0;
			int index1 = 0, index2 = 0;
			Synset lcsfinal = null;

			for (int i = 0; i < vs1.length; i++) {
				for (int j = 0; j < vs2.length; j++) {

					// n1 and n2 are reset for every pair, as in the per-pair method.
					int n1 = 1, n2 = 1;
					// if they are in the same type (pos)
					if (vs1[i].getPOS().equals(vs2[j].getPOS())) {
						LCS res = hd.computeLCS(vs1[i], vs2[j], virtual);
						Synset lcs = res.lcs;
						int d1 = res.ht1;
						int d2 = res.ht2;
						if (lcs != null) {

							Vector<Vector<Synset>> synsets1tree = hd.getHypernymTrees(vs1[i], new HashSet<Synset>());
							Vector<Vector<Synset>> synsets2tree = hd.getHypernymTrees(vs2[j], new HashSet<Synset>());

							int n3 = hd.computeDepth(lcs);
							Iterator<Synset> it1 = synsets1tree.get(d1).iterator();
							Iterator<Synset> it2 = synsets2tree.get(d2).iterator();
							while (it1.hasNext() && !it1.next().equals(lcs)) {
								n1++;
							}
							while (it2.hasNext() && !it2.next().equals(lcs)) {
								n2++;
							}

							sim = 2 * n3 / (float) (n1 + n2 + 2 * n3); // [0,1]
							if (sim > simmax) {
								simmax = sim;
								index1 = i;
								index2 = j;
								lcsfinal = lcs;
							}
						} else {
							sim = 0;
						}
					} else {
						sim = 0;
					}
				}
			}
			// If no pair scored above 0, lcsfinal is still null and the message reads "LCS: null".
			SimilarityValue sk = new SimilarityValue(word1, word2, index1 + 1, index2 + 1, vs1[index1], vs2[index2]);
			sk.setSimilarity(simmax);
			sk.setMessage("LCS: " + lcsfinal);
			return sk;
		}
		return null;
	}

	// // ///////////////////////////////////////////////////////////////// //
	// RESNIK SIMILARITY //
	// // ///////////////////////////////////////////////////////////////// //

	/**
	 * Main method to calculate Resnik similarity.
	 * 
	 * Res(SynsetA SynsetB) = IC(LCS(synsetA,synset B))
	 * 
	 * 
	 * 
	 * @param String
	 *            word1
	 * @param String
	 *            pos1
	 * @param int sense1
	 * @param String
	 *            word2
	 * @param String
	 *            pos2
	 * @param int sense2
	 * @return SimilarityValue[]
	 */
	public SimilarityValue[] getResnikSimilarity(String word1, String pos1, int sense1, String word2, String pos2, int sense2,
			boolean virtual) {

		Vector<SimilarityValue> output = new Vector<SimilarityValue>();
		if (validateInput(word1, pos1, sense1, word2, pos2, sense2)) {

			Synset[] vs1 = hd.getSynsets(word1, pos1, sense1);
			Synset[] vs2 = hd.getSynsets(word2, pos2, sense2);
			float sim = 0;

			for (int i = 0; i < vs1.length; i++) {
				for (int j = 0; j < vs2.length; j++) {

					SimilarityValue sk = new SimilarityValue(word1, word2, i + 1, j + 1, vs1[i], vs2[j]);

					// if they are in the same type (pos)
					if (vs1[i].getPOS().equals(vs2[j].getPOS())) {
						LCS res = hd.computeLCS(vs1[i], vs2[j], virtual);
						Synset lcs = res.lcs;

						// With virtual set, an LCS whose offset is 0 is the virtual root node. It
						// scores 0 instead of its information content.
						if (lcs != null && virtual && lcs.getOffset() == 0) {
							sim = 0;
							sk.setMessage("LCS is the virtual root node");
						} else if (lcs != null) {
							// The Resnik score depends only on the LCS. The IC of the two synsets
							// themselves does not enter.
							sim = hd.getIC(lcs);
							sk.setMessage("LCS: " + lcs);
						} // else: return no path
						else {
							sim = 0;
							sk.setMessage("No LCS");
						}
						sk.setSimilarity(sim);
					} // else: return a message saying that they are of different parts
					else {
						sim = 0;
						sk.setSimilarity(sim);
						sk.setMessage("The synsets belong to different parts of speech");
					}
					output.add(sk);
				}
			}
		}
		return output.toArray(new SimilarityValue[output.size()]);
	}

	/**
	 * All the possible synsets are taken for each of the words without the knowledge of the part of
	 * speech or the sense index
	 * 
	 * 
	 * @param word1
	 * @param word2
	 */

	public SimilarityValue[] getResnikSimilarity(String word1, String word2, boolean virtual) {

		Vector<SimilarityValue> output = new Vector<SimilarityValue>();

		// Test input parameters
		if (validateInput(word1, "", 0, word2, "", 0)) {
			Synset[] vs1 = hd.getSynsets(word1, "", 0);
			Synset[] vs2 = hd.getSynsets(word2, "", 0);

			float sim = 0;
			for (int i = 0; i < vs1.length; i++) {
				for (int j = 0; j < vs2.length; j++) {

					SimilarityValue sk = new SimilarityValue(word1, word2, i + 1, j + 1, vs1[i], vs2[j]);
					// if they are in the same type (pos)
					if (vs1[i].getPOS().equals(vs2[j].getPOS())) {
						Synset lcs = hd.computeLCS(vs1[i], vs2[j], virtual).lcs;

						if (lcs != null && virtual && lcs.getOffset() == 0) {
							sim = 0;
							sk.setMessage("LCS is the virtual root node");
						} else if (lcs != null) {
							sim = hd.getIC(lcs);
							sk.setMessage("LCS: " + lcs);
						} else { // else: return no path
							sim = 0;
							sk.setMessage("No LCS");
						}
						sk.setSimilarity(sim);
					} // else: return a message saying that they are of different parts
					else {
						sim = 0;
						sk.setSimilarity(sim);
						sk.setMessage("The synsets belong to different parts of speech");
					}
					output.add(sk);
				}
			}
		}
		return output.toArray(new SimilarityValue[output.size()]);
	}

	/**
	 * Get the maximum value (with a path) among all pair of Synsets calculated using Resnik's measure.
	 * 
	 * @param word1
	 * @param word2
	 */

	public SimilarityValue getMaxResnikSimilarity(String word1, String word2, boolean virtual) {
		if (validateInput(word1, "", 0, word2, "", 0)) {
			Synset[] vs1 = hd.getSynsets(word1, "", 0);
			Synset[] vs2 = hd.getSynsets(word2, "", 0);

			float sim = 0;
			float simmax = 0;
			int index1 = 0, index2 = 0;
			Synset lcsfinal = null;
			for (int i = 0; i < vs1.length; i++) {
				for (int j = 0; j < vs2.length; j++) {

					// if they are in the same type (pos)
					if (vs1[i].getPOS().equals(vs2[j].getPOS())) {

						Synset lcs = hd.computeLCS(vs1[i], vs2[j], virtual).lcs;

						if (lcs != null && virtual && lcs.getOffset() == 0) {
							sim = 0;
						} else if (lcs != null) {
							// Only pairs with a real LCS can raise simmax. The virtual-root and
							// no-LCS cases leave it unchanged.
							sim = hd.getIC(lcs);
							if (sim > simmax) {
								simmax = sim;
								index1 = i;
								index2 = j;
								lcsfinal = lcs;
							}

						} else {
							sim = 0;
						}
					} else {
						sim = 0;
					}
				}
			}
			// If no pair scored above 0, this reports senses 1 and 1 with similarity 0 and "LCS:
			// null".
			SimilarityValue sk = new SimilarityValue(word1, word2, index1 + 1, index2 + 1, vs1[index1], vs2[index2]);
			sk.setSimilarity(simmax);
			sk.setMessage("LCS: " + lcsfinal);
			return sk;
		}
		return null;
	}

	// ///////////////////////////////////////////////////////////////// //
	// JCN SIMILARITY //
	// ///////////////////////////////////////////////////////////////// //

	/**
	 * Main method to calculate Jiang & Conrath's similarity.
	 * 
	 * JCN(SynsetA SynsetB) = 1/(IC(synsetA) +IC(synsetB) - 2*IC(LCS(synsetA,synset B))), and 1 if
	 * both synsets are the same.
	 * 
	 * @param String
	 *            word1
	 * @param String
	 *            pos1
	 * @param int sense1
	 * @param String
	 *            word2
	 * @param String
	 *            pos2
	 * @param int sense2
	 * @return SimilarityValue[]
	 */
	public SimilarityValue[] getJcnSimilarity(String word1, String pos1, int sense1, String word2, String pos2, int sense2,
			boolean virtual) {

		Vector<SimilarityValue> output = new Vector<SimilarityValue>();
		if (validateInput(word1, pos1, sense1, word2, pos2, sense2)) {

			Synset[] vs1 = hd.getSynsets(word1, pos1, sense1);
			Synset[] vs2 = hd.getSynsets(word2, pos2, sense2);
			float sim = 0;

			for (int i = 0; i < vs1.length; i++) {
				for (int j = 0; j < vs2.length; j++) {
					SimilarityValue sk = new SimilarityValue(word1, word2, i + 1, j + 1, vs1[i], vs2[j]);

					// Identical synsets score 1 before the POS test and before the IC formula is
					// applied. With the LCS equal to both synsets, the denominator IC + IC - 2 *
					// IC would be zero.
					if (vs1[i].equals(vs2[j])) {
						Synset lcs = vs1[i]; // LCS is the same concept
						sim = 1;
						sk.setSimilarity(sim);
						sk.setMessage("LCS: " + lcs);
					} // if they are in the same type (pos)
					else if (vs1[i].getPOS().equals(vs2[j].getPOS())) {

						Synset lcs = hd.computeLCS(vs1[i], vs2[j], virtual).lcs;

						if (lcs != null) {
							float si = hd.getIC(vs1[i]);
							float sj = hd.getIC(vs2[j]);
							float s_lcs;
							// An LCS with offset 0 is treated as the virtual root and given
							// information content 0, so the formula uses the full IC of both
							// synsets.
							if (lcs.getOffset() == 0) {
								s_lcs = 0;
							} else {
								s_lcs = hd.getIC(lcs);
							}
							// For example, si = 5, sj = 6 and s_lcs = 3 give 1 / (11 - 6) = 0.2.
							// The smaller the IC distance, the higher the score.
							sim = 1 / (si + sj - 2 * s_lcs);

							sk.setSimilarity(sim);
							sk.setMessage("LCS: " + lcs);
						} else { // else: return no path
							sim = 0;
							sk.setSimilarity(sim);
							sk.setMessage("No LCS");
						}
					} // else: return a message saying that they are of different parts
					else {
						sim = 0;
						sk.setSimilarity(sim);
						sk.setMessage("The synsets belong to different parts of speech");
					}
					output.add(sk);
				}
			}
		}
		return output.toArray(new SimilarityValue[output.size()]);
	}

	/**
	 * All the possible synsets are taken for each of the words without the knowledge of the part of
	 * speech or the sense.
	 * 
	 * 
	 * @param word1
	 * @param word2
	 */

	public SimilarityValue[] getJcnSimilarity(String word1, String word2, boolean virtual) {

		Vector<SimilarityValue> output = new Vector<SimilarityValue>();

		// Test input parameters
		if (validateInput(word1, "", 0, word2, "", 0)) {

			Synset[] vs1 = hd.getSynsets(word1, "", 0);
			Synset[] vs2 = hd.getSynsets(word2, "", 0);

			float sim = 0;

			for (int i = 0; i < vs1.length; i++) {
				for (int j = 0; j < vs2.length; j++) {
					SimilarityValue sk = new SimilarityValue(word1, word2, i + 1, j + 1, vs1[i], vs2[j]);
					if (vs1[i].equals(vs2[j])) {
						Synset lcs = vs1[i]; // LCS is the same concept
						sim = 1;
						sk.setSimilarity(sim);
						sk.setMessage("LCS: " + lcs);
					} // if they are in the same type (pos)
					else if (vs1[i].getPOS().equals(vs2[j].getPOS())) {

						Synset lcs = hd.computeLCS(vs1[i], vs2[j], virtual).lcs;

						if (lcs != null) {
							float si = hd.getIC(vs1[i]);
							float sj = hd.getIC(vs2[j]);
							float s_lcs;
							if (lcs.getOffset() == 0) {
								s_lcs = 0;
							} else {
								s_lcs = hd.getIC(lcs);
							}
							sim = 1 / (si + sj - 2 * s_lcs);

							sk.setSimilarity(sim);
							sk.setMessage("LCS: " + lcs);
						} else { // else: return no path
							sim = 0;
							sk.setSimilarity(sim);
							sk.setMessage("No LCS");
						}
					} // else: return a message saying that they are of different parts
					else {
						sim = 0;
						sk.setSimilarity(sim);
						sk.setMessage("The synsets belong to different parts of speech");
					}
					output.add(sk);
				}
			}
		}
		return output.toArray(new SimilarityValue[output.size()]);
	}

	/**
	 * Get the maximum value (with a path) among all pair of Synsets calculated using Jcn measure.
	 * 
	 * @param word1
	 * @param word2
	 * @return SimilarityValue
	 */

	public SimilarityValue getMaxJcnSimilarity(String word1, String word2, boolean virtual) {
		// Test input parameters
		if (validateInput(word1, "", 0, word2, "", 0)) {
			Synset[] vs1 = hd.getSynsets(word1, "", 0);
			Synset[] vs2 = hd.getSynsets(word2, "", 0);

			float sim = 0;
			float simmax = 0;
			int index1 = 0, index2 = 0;
			Synset lcsfinal = null;
			for (int i = 0; i < vs1.length; i++) {
				for (int j = 0; j < vs2.length; j++) {
					// This is the same shortcut as in the per-pair methods: identical synsets
					// score 1 without calling computeLCS.
					if (vs1[i].equals(vs2[j])) {
						Synset lcs = vs1[i]; // LCS is the same concept
						sim = 1;
						if (sim > simmax) {
							simmax = sim;
							lcsfinal = lcs;
							index1 = i;
							index2 = j;
						}
					} // if they are in the same type (pos)
					else if (vs1[i].getPOS().equals(vs2[j].getPOS())) {

						Synset lcs = hd.computeLCS(vs1[i], vs2[j], virtual).lcs;

						if (lcs != null) {
							float si = hd.getIC(vs1[i]);
							float sj = hd.getIC(vs2[j]);
							float s_lcs;
							if (lcs.getOffset() == 0) {
								s_lcs = 0;
							} else {
								s_lcs = hd.getIC(lcs);
							}
							sim = 1 / (si + sj - 2 * s_lcs);
							if (sim > simmax) {
								simmax = sim;
								lcsfinal = lcs;
								index1 = i;
								index2 = j;
							}
						} else {
							sim = 0;
						}
					} else {
						sim = 0;
					}
				}
			}
			// The identical-synset shortcut can set simmax to 1. A later pair replaces it only
			// with a strictly greater JCN value.
			SimilarityValue sk = new SimilarityValue(word1, word2, index1 + 1, index2 + 1, vs1[index1], vs2[index2]);
			sk.setSimilarity(simmax);
			sk.setMessage("LCS: " + lcsfinal);
			return sk;
		}
		return null;
	}

	// /////////////////////////////////////////////////////////////////
	// //
	// LIN SIMILARITY //
	// /////////////////////////////////////////////////////////////////
	// //
	/**
	 * Main method to calculate Lin's similarity.
	 * 
	 * LIN(SynsetA SynsetB) = ( 2*IC(LCS(synsetA,synset B)) ) / (IC(synsetA) +IC(synsetB) )
	 * 
	 * @param String
	 *            word1
	 * @param String
	 *            pos1
	 * @param int sense1
	 * @param String
	 *            word2
	 * @param String
	 *            pos2
	 * @param int sense2
	 * @return SimilarityValue[]
	 */
	public SimilarityValue[] getLinSimilarity(String word1, String pos1, int sense1, String word2, String pos2, int sense2,
			boolean virtual) {

		Vector<SimilarityValue> output = new Vector<SimilarityValue>();
		// Test input parameters
		if (validateInput(word1, pos1, sense1, word2, pos2, sense2)) {
			Synset[] vs1 = hd.getSynsets(word1, pos1, sense1);
			Synset[] vs2 = hd.getSynsets(word2, pos2, sense2);

			float sim = 0;

			for (int i = 0; i < vs1.length; i++) {
				for (int j = 0; j < vs2.length; j++) {
					SimilarityValue sk = new SimilarityValue(word1, word2, i + 1, j + 1, vs1[i], vs2[j]);
					// if they are in the same type (pos)
					if (vs1[i].getPOS().equals(vs2[j].getPOS())) {
						Synset lcs = hd.computeLCS(vs1[i], vs2[j], virtual).lcs;
						if (lcs != null) {
							float si = hd.getIC(vs1[i]);
							float sj = hd.getIC(vs2[j]);
							float s_lcs;
							if (lcs.getOffset() == 0) {
								s_lcs = 0;
							} else {
								s_lcs = hd.getIC(lcs);
							}
							// For example, s_lcs = 3, si = 5 and sj = 6 give 6 / 11 ≈ 0.545. An
							// LCS with offset 0 contributes 0, so the score is 0.
							sim = (2 * s_lcs) / (si + sj);

							sk.setSimilarity(sim);
							sk.setMessage("LCS: " + lcs);
						} // else: return no path
						else {
							sim = 0;
							sk.setSimilarity(sim);
							sk.setMessage("No LCS");
						}
					} // else: return a message saying that they are of different parts
					else {
						sim = 0;
						sk.setSimilarity(sim);
						sk.setMessage("The synsets belong to different parts of speech");
					}
					output.add(sk);
				}
			}
		}
		return output.toArray(new SimilarityValue[output.size()]);
	}

	/**
	 * All the possible synsets are taken for each of the words without the knowledge of the part of
	 * speech or the sense.
	 * 
	 * 
	 * @param word1
	 * @param word2
	 */

	public SimilarityValue[] getLinSimilarity(String word1, String word2, boolean virtual) {

		Vector<SimilarityValue> output = new Vector<SimilarityValue>();

		// Test input parameters
		if (validateInput(word1, "", 0, word2, "", 0)) {
			Synset[] vs1 = hd.getSynsets(word1, "", 0);
			Synset[] vs2 = hd.getSynsets(word2, "", 0);

			float sim = 0;

			for (int i = 0; i < vs1.length; i++) {
				for (int j = 0; j < vs2.length; j++) {
					SimilarityValue sk = new SimilarityValue(word1, word2, i + 1, j + 1, vs1[i], vs2[j]);
					// if they are in the same type (pos)
					if (vs1[i].getPOS().equals(vs2[j].getPOS())) {

						Synset lcs = hd.computeLCS(vs1[i], vs2[j], virtual).lcs;

						if (lcs != null) {
							float si = hd.getIC(vs1[i]);
							float sj = hd.getIC(vs2[j]);
							float s_lcs;
							if (lcs.getOffset() == 0) {
								s_lcs = 0;
							} else {
								s_lcs = hd.getIC(lcs);
							}
							sim = (2 * s_lcs) / (si + sj);

							sk.setSimilarity(sim);
							sk.setMessage("LCS: " + lcs);
						} // else: return no path
						else {
							sim = 0;
							sk.setSimilarity(sim);
							sk.setMessage("No LCS");
						}
					} // else: return a message saying that they are of different parts
					else {
						sim = 0;
						sk.setSimilarity(sim);
						sk.setMessage("The synsets belong to different parts of speech");
					}
					output.add(sk);
				}
			}
		}
		return output.toArray(new SimilarityValue[output.size()]);
	}

	/**
	 * Get the maximum value (with a path) among all pair of Synsets calculated using Lin measure.
	 * 
	 * @param word1
	 * @param word2
	 * @return SimilarityValue
	 */

	public SimilarityValue getMaxLinSimilarity(String word1, String word2, boolean virtual) {

		// Test input parameters
		if (validateInput(word1, "", 0, word2, "", 0)) {

			Synset[] vs1 = hd.getSynsets(word1, "", 0);
			Synset[] vs2 = hd.getSynsets(word2, "", 0);

			float sim = 0;
			float simmax = 0;
			int index1 = 0, index2 = 0;
			Synset lcsfinal = null;
			for (int i = 0; i < vs1.length; i++) {
				for (int j = 0; j < vs2.length; j++) {
					// if they are in the same type (pos)
					if (vs1[i].getPOS().equals(vs2[j].getPOS())) {
						Synset lcs = hd.computeLCS(vs1[i], vs2[j], virtual).lcs;
						if (lcs != null) {
							float si = hd.getIC(vs1[i]);
							float sj = hd.getIC(vs2[j]);
							float s_lcs;
							if (lcs.getOffset() == 0) {
								s_lcs = 0;
							} else {
								s_lcs = hd.getIC(lcs);
							}
							sim = (2 * s_lcs) / (si + sj);
							if (sim > simmax) {
								simmax = sim;
								index1 = i;
								index2 = j;
								lcsfinal = lcs;
							}
						} else {
							sim = 0;
						}
					} else {
						sim = 0;
					}
				}
			}

			// If no pair scored above 0, this reports senses 1 and 1 with similarity 0 and "LCS:
			// null".
			SimilarityValue sk = new SimilarityValue(word1, word2, index1 + 1, index2 + 1, vs1[index1], vs2[index2]);
			sk.setSimilarity(simmax);
			sk.setMessage("LCS: " + lcsfinal);
			return sk;
		}
		return null;
	}

	// ////////////////////////////////////////////////////////////////////////////////////////////////////
	// Extended Gloss overlap//
	// ///////////////////////////////////////////////////////////////////////////////////////////////////
	// //

	/**
	 * Main method to calculate Extended Gloss (or Adapted gloss) overlap similarity.
	 * 
	 * Extended Gloss overlap(synsetA, synsetB) is the sum of the overlap scores of the glosses of
	 * both concepts over all pairs of their semantic relations.
	 * 
	 * Aim : To compute the relatedness of two concepts by comparing the glosses of concepts, together
	 * with the glosses of the concepts to which they are related.
	 * 
	 * @param String
	 *            word1
	 * @param String
	 *            pos1
	 * @param int sense1
	 * @param String
	 *            word2
	 * @param String
	 *            pos2
	 * @param int sense2
	 * @return SimilarityValue[]
	 */

	public SimilarityValue[] getExtGlossSimilarity(String word1, String pos1, int sense1, String word2, String pos2, int sense2) {
		Vector<SimilarityValue> output = new Vector<SimilarityValue>();

		// Test input parameters
		if (validateInput(word1, pos1, sense1, word2, pos2, sense2)) {

			Synset[] vs1 = hd.getSynsets(word1, pos1, sense1);
			Synset[] vs2 = hd.getSynsets(word2, pos2, sense2);

			for (int i = 0; i < vs1.length; i++) {
				for (int j = 0; j < vs2.length; j++) {
					SimilarityValue sk = new SimilarityValue(word1, word2, i + 1, j + 1, vs1[i], vs2[j]);

					// There is no POS test here, so synsets of different parts of speech are
					// compared too. The score is an integer sum of overlap scores.
					Integer[] allRelations1 = hd.getSemanticRelations(vs1[i]);
					Integer[] allRelations2 = hd.getSemanticRelations(vs2[j]);

					String textA, textB;
					int score = 0;

					for (int k = 0; k < allRelations1.length; k++) {

						for (int l = 0; l < allRelations2.length; l++) {
							textA = hd.getGloss(vs1[i], allRelations1[k]);
							textB = hd.getGloss(vs2[j], allRelations2[l]);
							// Stop words are removed from both glosses before overlap_score sees
							// them, so they cannot form or extend a matched phrase.
							score += overlap_score(hd.removeStopWords(textA), hd.removeStopWords(textB));
							// For two different relations, the mirrored comparison is also scored:
							// the gloss of vs1[i] under relation l against the gloss of vs2[j]
							// under relation k. For equal relations both comparisons would be the
							// same, so it is done once.
							if (!allRelations1[k].equals(allRelations2[l])) {
								textA = hd.getGloss(vs1[i], allRelations2[l]);
								textB = hd.getGloss(vs2[j], allRelations1[k]);
								score += overlap_score(hd.removeStopWords(textA), hd.removeStopWords(textB));
							}
						}
					}
					sk.setSimilarity(score);
					output.add(sk);
				}
			}
		}
		return output.toArray(new SimilarityValue[output.size()]);
	}

	/**
	 * All the possible synsets are taken for each of the words without the knowledge of the part of
	 * speech or the sense.
	 * 
	 * 
	 * @param word1
	 * @param word2
	 */

	public SimilarityValue[] getExtGlossSimilarity(String word1, String word2) {
		Vector<SimilarityValue> output = new Vector<SimilarityValue>();

		// Test input parameters
		if (validateInput(word1, "", 0, word2, "", 0)) {
			Synset[] vs1 = hd.getSynsets(word1, "", 0);
			Synset[] vs2 = hd.getSynsets(word2, "", 0);

			for (int i = 0; i < vs1.length; i++) {
				for (int j = 0; j < vs2.length; j++) {
					SimilarityValue sk = new SimilarityValue(word1, word2, i + 1, j + 1, vs1[i], vs2[j]);

					Integer[] allRelations1 = hd.getSemanticRelations(vs1[i]);
					Integer[] allRelations2 = hd.getSemanticRelations(vs2[j]);

					String textA, textB;
					int score = 0;

					for (int k = 0; k < allRelations1.length; k++) {

						for (int l = 0; l < allRelations2.length; l++) {
							textA = hd.getGloss(vs1[i], allRelations1[k]);
							textB = hd.getGloss(vs2[j], allRelations2[l]);
							score += overlap_score(hd.removeStopWords(textA), hd.removeStopWords(textB));
							// The mirrored comparison is the same as in the per-pair method above.
							if (!allRelations1[k].equals(allRelations2[l])) {
								textA = hd.getGloss(vs1[i], allRelations2[l]);
								textB = hd.getGloss(vs2[j], allRelations1[k]);
								score += overlap_score(hd.removeStopWords(textA), hd.removeStopWords(textB));
							}
						}
					}
					sk.setSimilarity(score);
					output.add(sk);
				}
			}
		}
		return output.toArray(new SimilarityValue[output.size()]);
	}

	/**
	 * Get the maximum value among all pair of Synsets calculated using Extended Gloss
	 * Overlap measure.
	 * 
	 * @param word1
	 * @param word2
	 * @return SimilarityValue
	 */

	public SimilarityValue getMaxExtGlossSimilarity(String word1, String word2) {

		// Test input parameters
		if (validateInput(word1, "", 0, word2, "", 0)) {
			Synset[] vs1 = hd.getSynsets(word1, "", 0);
			Synset[] vs2 = hd.getSynsets(word2, "", 0);

			// The gloss overlap score is an integer count, so this method keeps int values rather
			// than float.
			int sim = 0;

			int simmax = 0;
			int index1 = 0, index2 = 0;
			for (int i = 0; i < vs1.length; i++) {
				for (int j = 0; j < vs2.length; j++) {

					Integer[] allRelations1 = hd.getSemanticRelations(vs1[i]);
					Integer[] allRelations2 = hd.getSemanticRelations(vs2[j]);

					String textA, textB;
					// the score is computed separately for each pair of synsets
					sim = 0;

					for (int k = 0; k < allRelations1.length; k++) {

						for (int l = 0; l < allRelations2.length; l++) {
							textA = hd.getGloss(vs1[i], allRelations1[k]);
							textB = hd.getGloss(vs2[j], allRelations2[l]);
							sim += overlap_score(hd.removeStopWords(textA), hd.removeStopWords(textB));

							// The mirrored comparison is the same as in getExtGlossSimilarity.
							if (!allRelations1[k].equals(allRelations2[l])) {
								textA = hd.getGloss(vs1[i], allRelations2[l]);
								textB = hd.getGloss(vs2[j], allRelations1[k]);
								sim += overlap_score(hd.removeStopWords(textA), hd.removeStopWords(textB));
							}
						}
						if (sim > simmax) {
							simmax = sim;
							index1 = i;
							index2 = j;
						}
					}
				}
			}

			// Ties keep the first pair found. If every pair scores 0, senses 1 and 1 are reported
			// with similarity 0.
			SimilarityValue sk = new SimilarityValue(word1, word2, index1 + 1, index2 + 1, vs1[index1], vs2[index2]);
			sk.setSimilarity(simmax);
			return sk;
		}
		return null;
	}

	/**
	 * Calculates the overlap score between two strings
	 * 
	 * @param textA
	 * @param textB
	 */
	public int overlap_score(String textA, String textB) {
		// Greedy phrase matcher. From each start word k, it grows a phrase one word at a time
		// while the phrase still occurs in textB. It adds the square of the longest matched
		// length, then jumps past the matched words. Matching is by substring of textB, not by
		// whole words.
		int res = 0, k = 0, l = 0;
		int max_length = 0;
		String[] words1 = textA.split(" ");

		StringBuilder sb = new StringBuilder();
		while (k < words1.length) {
			// split(" ") yields empty tokens where spaces repeat. They are skipped so they neither
			// match nor score.
			if (words1[k].equals("")) { // empty word
				k++;
				continue;
			}
			max_length = 0;
			l = k;
			// A phrase that is absent from textB cannot be part of any longer phrase that occurs
			// in textB, so the break below ends the search for start k.
			while (l < words1.length) {
				if (k != l) {
					sb.append(" ");
				}
				sb.append(words1[l]);

				if (textB.contains(sb)) {
					max_length = l - k + 1;
				} else {
					break; // stop looking for longer sequence
				}
				l++;
			}

			// Squaring favours longer shared phrases. Runs of 2 and 1 words add 4 + 1 = 5 to res,
			// while one 3-word run adds 9 and three separate single-word matches add only 3.
			res += max_length * max_length; // ^2
			// Advancing by at least one word keeps the outer loop from stalling on a word with no
			// match. After a match, the words just scored are not used again as start positions.
			if (max_length == 0) { // the word of the longest sequence was not
									// present in textB
				k += 1;
			} else { // the longest sequence of words was found in textB between
						// k and l-1, so start searching from l
				k += max_length;
			}
			// The builder must start empty for the next start position. Reusing it would put the
			// previous phrase in front of the new one.
			sb = new StringBuilder();
		}
		return res;
	}

}
