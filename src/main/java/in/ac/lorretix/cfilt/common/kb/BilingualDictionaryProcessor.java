/*
 * Builds a static Hindi-to-English dictionary from the Universal Word file. The LTRC loader and,
 * when use.import.dictioanry is true, BilingualDictionaryImporter then add their entries into the
 * same map object. Last, an English-to-Hindi reverse map is derived from it. Lookups in either
 * direction, optionally filtered by POS tag, read these two maps and take the direction from the
 * source.language property, so initialize must run first. A second parser handles an older
 * bracketed record format: it derives the Hindi key from the record's sound information and a
 * table of vowel endings.
 */
package in.ac.lorretix.cfilt.common.kb;

import in.ac.lorretix.cfilt.common.Utilities;
import in.ac.lorretix.cfilt.common.config.AppProperties;
import in.ac.lorretix.cfilt.common.data.DictionaryEntry;
import in.ac.lorretix.cfilt.common.data.GenericWord;
import in.ac.lorretix.cfilt.common.data.SerializableData;
import in.ac.lorretix.cfilt.common.io.UTFReader;
import in.ac.lorretix.cfilt.common.io.UTFWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Pattern;

public class BilingualDictionaryProcessor implements SerializableData {

    private static final long serialVersionUID = 11245623423489L;
    /**
     * The same object is handed to the LTRC loader and to the importer, so all three sources fill
     * this one map.
     */
    private static HashMap<String, Vector<DictionaryEntry>> hmWordTranslations = new HashMap<String, Vector<DictionaryEntry>>();
    /**
     * Maps an English lemma to GenericWords that hold the Hindi word and its tag. Only
     * createReverseHashmap fills it.
     */
    private static HashMap<String, Vector<GenericWord>> hmRevWordTranslations = new HashMap<String, Vector<GenericWord>>(); // Reverse Lookup
    /**
     * Each row pairs a sound string in [0] with the Hindi ending appended for it in [1]. The table
     * starts with no rows.
     */
    private static String[][] strVowelEndings = new String[0][];

    /**
     * Initialize - read dictionaries, populate hashmaps
     *
     */
    public static void initialize() throws IOException {
        initializeUWDict();

        // The loader receives the map itself, so its entries merge with the Universal Word entries
        // already present.
        LTRCDictionaryProcessor ltrcDict = new LTRCDictionaryProcessor();
        ltrcDict.initialize(hmWordTranslations);

        // Boolean.parseBoolean gives false for a missing property or for any value other than
        // "true" in any case, so the import file is read only on an explicit setting. After this
        // call the importer shares this map, but the importer's own reverse map is not built by
        // this path.
        if (Boolean.parseBoolean(AppProperties.getProperty("use.import.dictioanry"))) {
            BilingualDictionaryImporter.initialize(hmWordTranslations);
        }

        // Building the reverse map after all three sources means English lookups cover every
        // entry. Moving this earlier would leave the later sources out of the reverse map.
        createReverseHashmap(); // The class variable will get assigned.
        System.out.println("Num words : " + hmWordTranslations.size() + " : " + hmRevWordTranslations.size());
    }

    private static void initializeUWDict() throws IOException {

        String strDictionaryRecord = null;
        String strHindiWord = null;
        String strHindiWordRoot = null;
        try {
            String strFileName = AppProperties.getProperty("UniversalWord.bilingual.dictionary");

            UTFReader objBilingualDictionaryReader = new UTFReader(strFileName);
            objBilingualDictionaryReader.open();

            int numErrors = 0;
            // Blank lines are not skipped here. An empty line splits into a single field, so
            // recordData[1] throws and the line counts as one error.
            while ((strDictionaryRecord = objBilingualDictionaryReader.readLine()) != null) {
                try {

                    String[] recordData = strDictionaryRecord.split("\t");
                    // The fields used are 2 for the Hindi key, 3 for the English translation, 5
                    // for a comma-separated POS list and 7 for word info. Any line with fewer than
                    // eight tab fields fails as one counted error.
                    strHindiWordRoot = recordData[1];
                    strHindiWord = recordData[2];
                    String strEngTranslation = recordData[3];
                    // Only the first listed tag is kept, so "NN,VB" is stored as "NN".
                    String strPOSTag = recordData[5].split(",")[0];
                    String strWordInfo = recordData[7];
                    String strClass = "";
                    DictionaryEntry objDictEntry = new DictionaryEntry(strHindiWord, strEngTranslation,
                            strWordInfo, strPOSTag, strClass);

                    // Entering translation into hashmap
                    if (!hmWordTranslations.containsKey(strHindiWord)) {
                        hmWordTranslations.put(strHindiWord, new Vector<DictionaryEntry>());
                    }

                    // An equal entry already under this key is not added again.
                    if (!hmWordTranslations.get(strHindiWord).contains(objDictEntry)) {
                        hmWordTranslations.get(strHindiWord).addElement(objDictEntry);
                    }


                } catch (RuntimeException e) {
                    // A bad record is counted and skipped, and loading continues.
                    numErrors++;
                }
            }
            objBilingualDictionaryReader.close();
            System.out.println("Errors :" + numErrors);
        } catch (Exception e) {
            // A failure outside a single record ends the load with the map partly filled, and is
            // thrown on.
            System.out.println("Exception in: ");
            e.printStackTrace();
            System.out.println(">" + strDictionaryRecord + " .. " + strHindiWord + "<");
            throw new IOException(e);

        }

    }

    /**
     * Records are cut apart by the positions of quote, parenthesis and bracket characters rather
     * than by tab fields. A bad record is printed and skipped without a count. A failure outside a
     * record is printed and the method returns normally instead of throwing.
     */
    private static void initializeUWDictOld() {

        String strDictionaryRecord = null;
        String strHindiWord = null;
        try {
            String strFileName = AppProperties.getProperty("UniversalWord.bilingual.olddictionary");

            UTFReader objBilingualDictionaryReader = new UTFReader(strFileName);
            objBilingualDictionaryReader.open();
            // Holds the last Hindi word that was not a placeholder, so that continuation records
            // can reuse it.
            String strPrevHindiWord = "";
            while ((strDictionaryRecord = objBilingualDictionaryReader.readLine()) != null) {
                try {

                    // cut and paste the relevant info
                    String strEngTranslation = "";
                    // idx1 points just past the first quote. idx2, the closing quote, and idx3,
                    // the first '(', are both searched from idx1.
                    int idx1 = strDictionaryRecord.indexOf('"') + 1;
                    int idx2 = strDictionaryRecord.indexOf('"', idx1);
                    int idx3 = strDictionaryRecord.indexOf('(', idx1);

                    // get the English Translation of the word
                    if (idx2 < idx3) {
                        strEngTranslation = strDictionaryRecord.substring(idx1, idx2);
                    } else {
                        strEngTranslation = strDictionaryRecord.substring(idx1, idx3);
                    }
                    strEngTranslation = strEngTranslation.trim();

                    // create the word info, which contains the POS Tag + Sound Info
                    idx1 = strDictionaryRecord.indexOf("\" (");
                    // Word info runs from the quote before " (" up to and including the ')' before
                    // " <". It therefore begins with that quote, as in " (N,aV).
                    idx2 = strDictionaryRecord.indexOf(") <") + 1;
                    String strWordInfo = strDictionaryRecord.substring(idx1, idx2);

                    strWordInfo = strWordInfo.trim(); // Gives the part of the record with POSTag and Sound

                    // extract the POS tag from the WordInfo
                    String strPOSTag = "";
                    // With a comma, the tag is the text between '(' and the first comma, e.g. "N"
                    // from " (N,aV). Without a comma, it is everything inside the parentheses.
                    idx1 = strWordInfo.indexOf(',');
                    if (idx1 > 0) {
                        strPOSTag = strWordInfo.substring(strWordInfo.indexOf('(') + 1, idx1);
                    } else {
                        strPOSTag = strWordInfo.substring(strWordInfo.indexOf('(') + 1, strWordInfo.indexOf(')'));
                    }

                    // grep the class of the given sense. Not all the records have a class info.
                    idx1 = strDictionaryRecord.indexOf("icl>");
                    String strClass = "";
                    if (idx1 != -1) {
                        idx2 = strDictionaryRecord.indexOf(')', idx1);
                        strClass = strDictionaryRecord.substring(idx1 + 4, idx2);
                    }

                    // Hindi words
                    idx1 = strDictionaryRecord.indexOf('[') + 1;
                    idx2 = strDictionaryRecord.indexOf(']');
                    strHindiWord = strDictionaryRecord.substring(idx1, idx2);


                    // a Hindi word made only of '*', '(' and ')' reuses the previous record's word
                    if (Pattern.matches("[*()]*", strHindiWord))
                    {
                        strHindiWord = strPrevHindiWord;
                    } else {
                        strPrevHindiWord = strHindiWord;
                    }
                    // Cleaning runs after the placeholder test, so that test sees the raw bracket
                    // text.
                    strHindiWord = Utilities.removeSpecialCharacters(strHindiWord);
                    strEngTranslation = Utilities.removeSpecialCharacters(strEngTranslation);
                    strPOSTag = Utilities.removeSpecialCharacters(strPOSTag);
                    strClass = Utilities.removeSpecialCharacters(strClass);
                    // The entry is built at this point, so it carries the word before any halant
                    // removal or ending. The later steps change only the key under which the entry
                    // is filed.
                    DictionaryEntry objDictEntry = new DictionaryEntry(strHindiWord, strEngTranslation,
                            strWordInfo, strPOSTag, strClass);


                    // entries marked NOTCH go directly into the hashmap
                    if (strWordInfo.indexOf("NOTCH") != -1) {
                        // Entering translation into hashmap
                        if (!hmWordTranslations.containsKey(strHindiWord)) {
                            hmWordTranslations.put(strHindiWord, new Vector<DictionaryEntry>());
                        }

                        if (!hmWordTranslations.get(strHindiWord).contains(objDictEntry)) {
                            hmWordTranslations.get(strHindiWord).addElement(objDictEntry);
                        }
                        continue;
                    }

                    // Drop a trailing halant
                    char c = strHindiWord.charAt(strHindiWord.length() - 1);
                    if (c == '\u094D') // '्'
                    {
                        strHindiWord = strHindiWord.substring(0, strHindiWord.length() - 1);
                    }

                    // Extracting SOUND information from WordInfo
                    idx1 = strWordInfo.lastIndexOf(',') + 1;
                    idx2 = strWordInfo.indexOf(')');
                    String strSound = strWordInfo.substring(idx1, idx2);

                    // Concatenate Hindi Word with Endings
                    String strSuffix = "";
                    // Every capital N and V is removed, so "aV" and "aN" both reduce to "a".
                    strSound = strSound.replaceAll("N", "");
                    strSound = strSound.replaceAll("V", "");

                    // if the word ends with an 'a'
                    if (strSound.equals("a")) {
                        // Entering translation into hashmap
                        if (!hmWordTranslations.containsKey(strHindiWord)) {
                            hmWordTranslations.put(strHindiWord, new Vector<DictionaryEntry>());
                        }
                        if (!hmWordTranslations.get(strHindiWord).contains(objDictEntry)) {
                            hmWordTranslations.get(strHindiWord).addElement(objDictEntry);
                        }
                        continue;
                    } else {
                        // Find Hindi Compound Character for the ending
                        for (int j = 1; j < strVowelEndings.length; j++) {
                            if (strSound.equals(strVowelEndings[j][0])) {
                                strSuffix = strVowelEndings[j][1];
                            }
                        }
                    }

                    // Concatenate Hindi Word with Endings
                    strHindiWord = strHindiWord + strSuffix;

                    // Entering translation into hashmap
                    if (!hmWordTranslations.containsKey(strHindiWord)) {
                        hmWordTranslations.put(strHindiWord, new Vector<DictionaryEntry>());
                    }

                    if (!hmWordTranslations.get(strHindiWord).contains(objDictEntry)) {
                        hmWordTranslations.get(strHindiWord).addElement(objDictEntry);
                    }


                } catch (RuntimeException e) {
                    System.out.println(e);
                }
            }
            objBilingualDictionaryReader.close();
        } catch (Exception e) {
            System.out.println("Exception in: ");
            e.printStackTrace();
            System.out.println(">" + strDictionaryRecord + " .. " + strHindiWord + "<");

        }

    }

    /**
     * Returns matching translations for the given word
     *
     * @param objSrcWord
     * @return Translations as GenericWord Array
     */
    public static GenericWord[] getTranslations(String objSrcWord) {
        // The direction is read from the property on each call. An unrecognised value prints a
        // message and returns null, the same result as an unknown word.
        if (AppProperties.getProperty("source.language").equals("hindi")) {
            return getHindiToEngTranslations(objSrcWord);
        } else if (AppProperties.getProperty("source.language").equals("english")) {
            return getEngToHindiTranslations(objSrcWord);
        } else {
            System.err.println("Invalid \"source.language\" Property.");
            return null;
        }
    }

    /**
     * Returns matching translations for the given word
     *
     * @param objSrcWord
     * @return Translations as GenericWord Array
     */
    public static GenericWord[] getTranslations(String objSrcWord, String POSTag) {
        // This matches the one-argument dispatch, with the tag passed on as a filter.
        if (AppProperties.getProperty("source.language").equals("hindi")) {
            return getHindiToEngTranslations(objSrcWord, POSTag);
        } else if (AppProperties.getProperty("source.language").equals("english")) {
            return getEngToHindiTranslations(objSrcWord, POSTag);
        } else {
            System.err.println("Invalid \"source.language\" Property.");
            return null;
        }
    }

    /**
     * Returns English Translations for the given Hindi word with the given POS
     * Tag
     *
     * @param objSrcWord
     * @param POSTag
     * @return Translations as GenericWord Array
     */
    public static GenericWord[] getHindiToEngTranslations(String objSrcWord, String POSTag) {
        // Null means the word is unknown. A known word with no entry under this tag gives an empty
        // array.
        if (!hmWordTranslations.containsKey(objSrcWord)) {
            return null;
        }

        Vector<DictionaryEntry> vDictionaryEntries = hmWordTranslations.get(objSrcWord);
        Vector<GenericWord> vEngWords = new Vector<GenericWord>();
        int iNoOfTranslations = vDictionaryEntries.size();
        for (int i = 0; i < iNoOfTranslations; i++) {
            DictionaryEntry objDictionaryEntry = vDictionaryEntries.elementAt(i);
            // Tags match by exact string equality. Universal Word entries hold only the first tag
            // from their POS list.
            if (objDictionaryEntry.getPOSTag().equals(POSTag)) {
                vEngWords.add(new GenericWord(objDictionaryEntry.getTranslation(), objDictionaryEntry.getPOSTag()));
            }
        }
        return vEngWords.toArray(new GenericWord[vEngWords.size()]);
    }

    /**
     * Gives Hindi Translations for the given English Word
     *
     * @param objSrcWord
     * @param POSTag
     * @return Translations as GenericWord Array
     */
    public static GenericWord[] getEngToHindiTranslations(String objSrcWord, String POSTag) {
        if (!hmRevWordTranslations.containsKey(objSrcWord)) {
            return null;
        }

        // Filter a copy so the stored translations stay intact
        Vector<GenericWord> vHindiWords = new Vector<GenericWord>(hmRevWordTranslations.get(objSrcWord));
        // Removing from the end keeps the indices still to visit valid, and the copy leaves the
        // stored vector unchanged.
        for (int i = vHindiWords.size() - 1; i >= 0; i--) {
            if (!vHindiWords.get(i).getPOSTag().equals(POSTag)) {
                vHindiWords.remove(i);
            }
        }

        return vHindiWords.toArray(new GenericWord[vHindiWords.size()]);
    }

    /**
     * Returns English Translations for the given Hindi word
     *
     * @param objSrcWord
     * @return Translations as GenericWord Array
     */
    public static GenericWord[] getHindiToEngTranslations(String objSrcWord) {
        if (!hmWordTranslations.containsKey(objSrcWord)) {
            return null;
        }

        Vector<DictionaryEntry> vDictionaryEntries = hmWordTranslations.get(objSrcWord);
        Vector<GenericWord> vEngWords = new Vector<GenericWord>();
        int iNoOfTranslations = vDictionaryEntries.size();
        for (int i = 0; i < iNoOfTranslations; i++) {
            DictionaryEntry objDictionaryEntry = vDictionaryEntries.elementAt(i);
            // The GenericWord holds only the translation and the tag, so entries that differ in
            // word info or class collapse into one result.
            GenericWord thisWord = new GenericWord(objDictionaryEntry.getTranslation(),
                    objDictionaryEntry.getPOSTag());
            if (!vEngWords.contains(thisWord)) {
                vEngWords.add(thisWord);
            }
        }
        return vEngWords.toArray(new GenericWord[vEngWords.size()]);
    }

    /**
     * Gives Hindi Translations for the given English Word
     *
     * @param objSrcWord
     * @return Translations as GenericWord Array
     */
    public static GenericWord[] getEngToHindiTranslations(String objSrcWord) {
        if (!hmRevWordTranslations.containsKey(objSrcWord)) {
            return null;
        }
        // The array is new but holds the same GenericWord objects stored in the reverse map.
        Vector<GenericWord> vHindiWords = hmRevWordTranslations.get(objSrcWord);
        return vHindiWords.toArray(new GenericWord[vHindiWords.size()]);
    }

    /**
     * creates reverse hashmap
     *
     */
    private static void createReverseHashmap() {

        // Each Hindi key's deduplicated English words are inverted, filing the Hindi word with the
        // same tag under each English lemma.
        Set<String> objKeySet = hmWordTranslations.keySet();
        Iterator<String> objIter = objKeySet.iterator();
        while (objIter.hasNext()) {
            String strHindiWord = objIter.next();
            GenericWord[] objEngTrans = getHindiToEngTranslations(strHindiWord);

            for (int i = 0; i < objEngTrans.length; i++) {
                String strEngWord = objEngTrans[i].getLemma();
                if (!hmRevWordTranslations.containsKey(strEngWord)) {
                    hmRevWordTranslations.put(strEngWord, new Vector<GenericWord>());
                }

                // This check skips a Hindi word and tag pair that is already filed under the
                // lemma, such as on a repeated build.
                if (!hmRevWordTranslations.get(strEngWord).contains(new GenericWord(strHindiWord, objEngTrans[i].getPOSTag()))) {
                    hmRevWordTranslations.get(strEngWord).addElement(
                            new GenericWord(strHindiWord, objEngTrans[i].getPOSTag()));
                }


            }
        }
    }

    public static void main(String[] args) throws IOException {
        // Only the Universal Word file is loaded, with no LTRC or import step, so the two size
        // prints below report the same number.
        AppProperties.load("../properties/WNLinker.properties");

        initializeUWDict();
        System.out.println("UWDict : " + hmWordTranslations.size());

        System.out.println("UWDict + LTRCDict : " + hmWordTranslations.size());
        createReverseHashmap();
        Set<String> objKeySet = hmWordTranslations.keySet();
        Iterator<String> objIter = objKeySet.iterator();
        UTFWriter keys_txt = new UTFWriter("LTRCkeys.txt");
        keys_txt.open();
        int count = 1;
        int numErrors = 0;
        while (objIter.hasNext()) {
            String strKey = objIter.next();
            keys_txt.write("(" + strKey + ")" + " ");
            // count is tested before it is incremented, so the keys file breaks its line after
            // every 100th key, and that key is echoed as progress.
            if (count++ % 100 == 0) {
                keys_txt.write("\n");
                System.out.print("\n" + strKey);
            }
            GenericWord[] objEngWords = getHindiToEngTranslations(strKey);
            if (objEngWords == null) {
                numErrors++;
                continue;
            }
            for (int i = 0; i < objEngWords.length; i++) {
                System.out.print("\t" + objEngWords[i]);
            }
        }
        keys_txt.close();
        System.out.println("Number of errorneous entries : " + numErrors);
        System.out.println("\n Number of Hindi Word entries : " + hmWordTranslations.size());
    }
}
