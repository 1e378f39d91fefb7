/*
 * Finds the word in a target language that is cross-linked to a given source word within one
 * synset. The main route opens the target language's -CLTemp.txt file, searches it through
 * KeyRandomAccess for the key synsetID#0, then reads that synset's consecutive lines and picks the
 * one whose fourth field equals the source pivot index. A Malayalam-to-Tamil pair with a Tamil
 * pivot skips the file and takes the word from the target synset by position. A Tamil-to-Malayalam
 * pair may rebuild the pivot index from the source word's position in its own synset. Malformed
 * lines are reported once each through a shared static message list.
 */
package in.ac.lorretix.cfilt.common.crosslinkH;

import in.ac.lorretix.cfilt.common.config.GlobalConstants;
import in.ac.lorretix.cfilt.common.data.DSFRecord;
import in.ac.lorretix.cfilt.common.data.Language;
import in.ac.lorretix.cfilt.common.exception.MultilingualDictException;
import in.ac.lorretix.cfilt.multidict.dictionary.SynsetRandomAccess;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

public class CrossLinkInfoCreator {

	/**
	 * Shared by all instances, so printErrMsg prints each distinct message text only once per run
	 * of the JVM.
	 */
	public static Vector<String> errMsgs = new Vector<String>();

	/**
	 * Returns the second field of the first line in the synset's block whose fourth field equals
	 * srcPivotIndex. If no line matches, it returns the word from the block's first line. It
	 * returns null when the key is absent or a line does not split into exactly four fields. Lines
	 * are expected as synsetID#n, word, a third field and a pivot index, sorted so that synsetID#0
	 * starts the block.
	 */
	public String getCrossLinkedWord(String srcWord, String synsetID,
			String srcPivotIndex, String srcLang, String tgtLang,
			String parentPath) throws MultilingualDictException, IOException {
		if (srcLang.toUpperCase().equals(Language.TAMIL.toString())
				&& tgtLang.toUpperCase().equals(Language.MALAYALAM.toString())) {
			String pivot = null;
			KeyRandomAccess sFile = new KeyRandomAccess(parentPath
					+ File.separator + tgtLang.toLowerCase() + "-CLTemp.txt",
					"r");
			// The #0 line is where the block begins; the rest of the same synset's lines are then
			// read in order after seeking here.
			long fptr = sFile.getFilePointerAT(synsetID + "#" + 0);
			if (fptr < 0) {
				sFile.close();
				return null;
			}
			sFile.seekFilePointer(fptr);
			String strLine = null;
			String[] strLineData;
			String crossLinkedWord = null;
			if ((strLine = sFile.readWordLine()) != null
					&& strLine.startsWith(synsetID + "#")) {
				strLineData = strLine.split("\\s+");
				if (strLineData.length == 4) {
					crossLinkedWord = strLineData[1];
					// The first line's pivot decides the case. A Hindi pivot keeps the caller's
					// index. A Tamil pivot means the index must name the source word's own
					// position: the third word of the Tamil synset gives the Tamil name followed
					// by 3.
					if (strLineData[3].toUpperCase().startsWith(
							Language.HINDI.toString())) {
						pivot = Language.HINDI.toString();
					} else if (strLineData[3].toUpperCase().startsWith(
							Language.TAMIL.toString())) {
						pivot = Language.TAMIL.toString();
						srcPivotIndex = pivot
								+ getsrcWordIndex(parentPath, srcWord,
										synsetID, srcLang);
					} else {
						sFile.close();
						// Only the synset ID reaches the message, since the pattern drops
						// everything from the first # onward; for example, a line starting 120#2
						// is reported as 120.
						throw new MultilingualDictException("Error: Language:"
								+ tgtLang + "\t" + "Invalid data:"
								+ strLine.replaceAll("#.*", ""));
					}
					if (strLineData[3].equals(srcPivotIndex)) {
						sFile.close();
						return crossLinkedWord;
					}
				} else {
					sFile.close();
					printErrMsg("Error: Language:" + tgtLang + "\t"
							+ "Invalid data:"
							+ strLine.replaceAll("#.*", ""));
					return null;
				}
			}
			// Scanning stops at the first line with another synset prefix. At end of file
			// readWordLine returns an empty string, which fails the prefix test and also ends the
			// loop.
			while ((strLine = sFile.readWordLine()) != null
					&& strLine.startsWith(synsetID + "#")) {
				strLineData = strLine.split("\\s+");
				if (strLineData.length == 4) {
					if (strLineData[3].equals(srcPivotIndex)) {
						crossLinkedWord = strLineData[1];
						sFile.close();
						return crossLinkedWord;
					}
				} else {
					sFile.close();
					printErrMsg("Error: Language:" + tgtLang + "\t"
							+ "Invalid data:"
							+ strLine.replaceAll("#.*", ""));
					return null;
				}
			}
			sFile.close();
			// No line matched, so the word from the first line is returned as the fallback.
			return crossLinkedWord;
		} else if (srcLang.toUpperCase().equals(
				Language.MALAYALAM.toString())
				&& tgtLang.toUpperCase().equals(Language.TAMIL.toString())) {
			// A Tamil pivot index points directly at a word in the Tamil synset. For example, a
			// trailing 3 gives index 2, the third word. A pivot index with no digits makes
			// parseInt throw NumberFormatException.
			if (srcPivotIndex.toUpperCase().startsWith(
					Language.TAMIL.toString())) {
				// Strip the language prefix to get the 1-based word position
				int index = Integer
						.parseInt(srcPivotIndex.replaceAll("\\D", "")) - 1;
				try {
					return getWordFromSynset(synsetID, index, tgtLang,
							parentPath);
				} catch (MultilingualDictException m) {
					// An index outside the synset's word list surfaces here and is rethrown with
					// the synset and source word for context.
					throw new MultilingualDictException(
							"Invalid cross link info for synsetID: " + synsetID
									+ ", word: " + srcWord);
				}
			} else if (srcPivotIndex.toUpperCase().startsWith(
					Language.HINDI.toString())) {
				// With a Hindi pivot the lookup is the same file search as the general route
				// below.
				KeyRandomAccess sFile = new KeyRandomAccess(parentPath
						+ File.separator + tgtLang.toLowerCase()
						+ "-CLTemp.txt", "r");
				long fptr = sFile.getFilePointerAT(synsetID + "#" + 0);
				if (fptr < 0) {
					sFile.close();
					return null;
				}
				sFile.seekFilePointer(fptr);
				String strLine = null;
				String[] strLineData;
				String crossLinkedWord = null;
				if ((strLine = sFile.readWordLine()) != null
						&& strLine.startsWith(synsetID + "#")) {
					strLineData = strLine.split("\\s+");
					if (strLineData.length == 4) {
						crossLinkedWord = strLineData[1];
						if (strLineData[3].equals(srcPivotIndex)) {
							sFile.close();
							return crossLinkedWord;
						}
					} else {
						sFile.close();
						printErrMsg("Error: Language:" + tgtLang + "\t"
								+ "Invalid data:"
								+ strLine.replaceAll("#.*", ""));
						return null;
					}
				}
				while ((strLine = sFile.readWordLine()) != null
						&& strLine.startsWith(synsetID + "#")) {
					strLineData = strLine.split("\\s+");
					if (strLineData.length == 4) {
						if (strLineData[3].equals(srcPivotIndex)) {
							crossLinkedWord = strLineData[1];
							sFile.close();
							return crossLinkedWord;
						}
					} else {
						sFile.close();
						printErrMsg("Error: Language:" + tgtLang + "\t"
								+ "Invalid data:"
								+ strLine.replaceAll("#.*", ""));
						return null;
					}
				}
				sFile.close();
				return crossLinkedWord;
			}
		}
		// General route for all other language pairs, and for a Malayalam-to-Tamil pivot that
		// starts with neither language name.
		KeyRandomAccess sFile = new KeyRandomAccess(parentPath
				+ File.separator + tgtLang.toLowerCase() + "-CLTemp.txt",
				"r");
		long fptr = sFile.getFilePointerAT(synsetID + "#" + 0);
		if (fptr < 0) {
			sFile.close();
			return null;
		}
		sFile.seekFilePointer(fptr);
		String strLine = null;
		String[] strLineData;
		String crossLinkedWord = null;
		if ((strLine = sFile.readWordLine()) != null
				&& strLine.startsWith(synsetID + "#")) {
			strLineData = strLine.split("\\s+");
			if (strLineData.length == 4) {
				crossLinkedWord = strLineData[1];
				if (strLineData[3].equals(srcPivotIndex)) {
					sFile.close();
					return crossLinkedWord;
				}
			} else {
				sFile.close();
				printErrMsg("Error: Language:" + tgtLang + "\t"
						+ "Invalid data:"
						+ strLine.replaceAll("#.*", ""));
				return null;
			}
		}
		while ((strLine = sFile.readWordLine()) != null
				&& strLine.startsWith(synsetID + "#")) {
			strLineData = strLine.split("\\s+");
			if (strLineData.length == 4) {
				if (strLineData[3].equals(srcPivotIndex)) {
					crossLinkedWord = strLineData[1];
					sFile.close();
					return crossLinkedWord;
				}
			} else {
				sFile.close();
				printErrMsg("Error: Language:" + tgtLang + "\t"
						+ "Invalid data:"
						+ strLine.replaceAll("#.*", ""));
				return null;
			}
		}
		sFile.close();
		return crossLinkedWord;
	}

	/**
	 * Reads the synset from the target language's data files in GlobalConstants.DATA_FILES order,
	 * and the first file holding the record decides. An index outside that record's word list
	 * throws. Null means no file holds the synset.
	 */
	private String getWordFromSynset(String synsetID, int index,
			String tgtLang, String parentPath)
			throws MultilingualDictException {
		Vector<String> vwords;
		for (int i = 0; i < GlobalConstants.DATA_FILES.length; i++) {
			SynsetRandomAccess synsetFile = new SynsetRandomAccess(
					parentPath + File.separator + tgtLang.toLowerCase()
							+ File.separator + GlobalConstants.DATA_FILES[i],
					"r");
			DSFRecord dsfr = synsetFile.getRecord(synsetID, false);
			if (dsfr != null) {
				vwords = dsfr.getWords();
				synsetFile.close();
				if (index >= 0 && index < vwords.size()) {
					return vwords.get(index);
				}
				throw new MultilingualDictException();
			}
			synsetFile.close();
		}
		return null;
	}

	/**
	 * Returns the 1-based position of srcWord in the source synset, taken from the first data file
	 * that holds the synset. Returns -1 when the word or the synset is missing. A -1 turns the
	 * pivot index into the Tamil name followed by -1, which matches no line, so the caller falls
	 * back to the first line's word.
	 */
	private int getsrcWordIndex(String parentPath, String srcWord,
			String synsetID, String srcLang)
			throws MultilingualDictException {
		Vector<String> vwords;
		for (int i = 0; i < GlobalConstants.DATA_FILES.length; i++) {
			SynsetRandomAccess synsetFile = new SynsetRandomAccess(
					parentPath + File.separator + srcLang.toLowerCase()
							+ File.separator + GlobalConstants.DATA_FILES[i],
					"r");
			DSFRecord dsfr = synsetFile.getRecord(synsetID, false);
			if (dsfr != null) {
				vwords = dsfr.getWords();
				for (int j = 0; j < vwords.size(); j++) {
					if (vwords.get(j).equals(srcWord)) {
						synsetFile.close();
						return (j + 1);
					}
				}
				synsetFile.close();
				return -1;
			}
			synsetFile.close();
		}
		return -1;
	}

	/**
	 * Prints the message and records it only if this exact text has not been seen before.
	 */
	private void printErrMsg(String str) {
		if (!errMsgs.contains(str)) {
			errMsgs.add(str);
			System.out.println(str);
		}
	}
}
