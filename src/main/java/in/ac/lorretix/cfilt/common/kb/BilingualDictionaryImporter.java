/*
 * Loads a tab-separated bilingual file into a static map from Hindi words to dictionary entries,
 * and can derive from it a static English-to-Hindi reverse map. Each record's English translations
 * are filed under every POS category rather than under the record's own tag. initialize() fills
 * the forward map and then builds the reverse map. initialize(HashMap) adopts the caller's map,
 * adds the imported entries to it and leaves the reverse map alone. The lookup methods read these
 * two maps, and getTranslations picks the direction from the source.language property, so a load
 * must come before any lookup.
 */
package in.ac.lorretix.cfilt.common.kb;

import in.ac.lorretix.cfilt.common.config.AppProperties;
import in.ac.lorretix.cfilt.common.data.DictionaryEntry;
import in.ac.lorretix.cfilt.common.data.GenericWord;
import in.ac.lorretix.cfilt.common.data.POS;
import in.ac.lorretix.cfilt.common.data.SerializableData;
import in.ac.lorretix.cfilt.common.io.UTFReader;
import in.ac.lorretix.cfilt.common.io.UTFWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

public class BilingualDictionaryImporter implements SerializableData {

    private static final long serialVersionUID = 11245623423489L;
    /**
     * Forward map from Hindi word to its entries. initialize(HashMap) replaces this object with
     * the caller's map, so the entries loaded afterwards land in that caller's map.
     */
    private static HashMap<String, Vector<DictionaryEntry>> hmWordTranslations = new HashMap<String, Vector<DictionaryEntry>>();
    /**
     * Only createReverseHashmap fills this map and nothing clears it, so a second build adds to
     * what is already there.
     */
    private static HashMap<String, Vector<GenericWord>> hmRevWordTranslations = new HashMap<String, Vector<GenericWord>>(); // Reverse Lookup

    /**
     * Initialize - read dictionaries, populate hashmaps
     *
     */
    public static void initialize() throws IOException {

        // The reverse map is derived from the forward map, so it can only be built once the file
        // has been loaded.
        initializeImportedDict();
        createReverseHashmap(); // The class variable will get assigned.
        System.out.println("Num words : " + hmWordTranslations.size() + " : " + hmRevWordTranslations.size());
    }

    /**
     * The caller's map is adopted by reference and the reverse map is not built here. The second
     * printed size is therefore whatever an earlier build left.
     */
    public static void initialize(HashMap<String, Vector<DictionaryEntry>> pWordTranslations) throws IOException {
        hmWordTranslations = pWordTranslations;
        initializeImportedDict();
        System.out.println("Num words : " + hmWordTranslations.size() + " : " + hmRevWordTranslations.size());
    }

    private static void initializeImportedDict() throws IOException {

        String strDictionaryRecord = null;
        String strHindiWord = null;
        try {
            String strFileName = AppProperties.getProperty("import.bilingual.dictionary");

            UTFReader objBilingualDictionaryReader = new UTFReader(strFileName);
            objBilingualDictionaryReader.open();

            int numErrors = 0;
            while ((strDictionaryRecord = objBilingualDictionaryReader.readLine()) != null) {
                // Blank lines are skipped before splitting, so they never count as errors.
                if (strDictionaryRecord.trim().length() == 0) {
                    continue;
                }

                try {
                    //    align<TAB>इस अववरण ् ण को संरेखित करो	<TAB>adaptation,align,teloegraph codeadjustment,groupwith<TAB>VB<TAB>
                    //    align.sk<TAB>तल	   	NN     <TAB>

                    // record split using TAB key
                    String[] recordData = strDictionaryRecord.split("\t");
                    // Field 1 is the Hindi key, taken untrimmed, and field 2 is the
                    // comma-separated English list; later fields, such as the POS tag in the
                    // samples above, are ignored. A line with fewer than three tab fields throws
                    // an index exception, which the catch below counts as one error.
                    strHindiWord = recordData[1];
                    String strEngTranslations = recordData[2];

                    // Only take into account entries which have non-empty English translations without '#'
                    if (strEngTranslations.trim().length() != 0 && !strEngTranslations.contains("#")) {

                        // string vector for english translations
                        String[] engTranslationArray = strEngTranslations.split(",");

                        // Add each translation under every POS category.
                        POS[] allPos = POS.CATEGORIES;
                        // Each translation is stored once per category in POS.CATEGORIES, so a
                        // lookup with any of those tags finds it. If that array held four
                        // categories, a record listing "adaptation,align" would add up to eight
                        // entries under its Hindi word.
                        for (int i = 0; i < allPos.length; i++) {
                            String strPOSTag = allPos[i].toString();
                            String strClass = "";
                            for (int j = 0; j < engTranslationArray.length; j++) {
                                // Trimming makes " align" and "align" the same translation. Word
                                // info is null and the class is empty for every imported entry.
                                DictionaryEntry objDictEntry = new DictionaryEntry(strHindiWord, engTranslationArray[j].trim(),
                                        null, strPOSTag, strClass);

                                // Entering translation into hashmap
                                if (!hmWordTranslations.containsKey(strHindiWord)) {
                                    hmWordTranslations.put(strHindiWord, new Vector<DictionaryEntry>());
                                }

                                // The contains check uses DictionaryEntry equality, so a repeated
                                // record does not pile up copies under one key.
                                if (!hmWordTranslations.get(strHindiWord).contains(objDictEntry)) {
                                    hmWordTranslations.get(strHindiWord).addElement(objDictEntry);
                                }
                            }
                        }
                    }
                } catch (RuntimeException e) {
                    // A malformed record only raises the count, and loading goes on with the next
                    // line.
                    numErrors++;
                }
            }
            objBilingualDictionaryReader.close();
            System.out.println("Errors :" + numErrors);
        } catch (Exception e) {
            // Any other failure, such as the file not opening, ends the load. Whatever was read so
            // far stays in the map, the last record and key are printed and the failure is thrown on.
            System.out.println("Exception in: ");
            e.printStackTrace();
            System.out.println(">" + strDictionaryRecord + " .. " + strHindiWord + "<");
            throw new IOException(e);

        }

    }

    /**
     * Returns matching translations for the given word
     *
     * @param objSrcWord
     * @return Translations as GenericWord Array
     */
    public static GenericWord[] getTranslations(String objSrcWord) {
        // The direction is read from the property on every call. "hindi" uses the forward map and
        // "english" the reverse map. Any other value prints a message and returns null, the same
        // result as an unknown word.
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
        // This is the same dispatch as the one-argument form, with the POS tag passed on as a
        // filter.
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
        // Null means the word is unknown. A known word whose entries all carry other tags gives an
        // empty array instead.
        if (!hmWordTranslations.containsKey(objSrcWord)) {
            return null;
        }

        Vector<DictionaryEntry> vDictionaryEntries = hmWordTranslations.get(objSrcWord);
        Vector<GenericWord> vEngWords = new Vector<GenericWord>();
        int iNoOfTranslations = vDictionaryEntries.size();
        for (int i = 0; i < iNoOfTranslations; i++) {
            DictionaryEntry objDictionaryEntry = vDictionaryEntries.elementAt(i);
            // Tags are compared by exact string equality against the strings stored at load time.
            // For imported records these are the toString of each POS category.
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
        // Walking from the end lets remove(i) run without shifting the indices still to visit.
        // With tags [NN, VB, NN] and filter NN, index 2 is kept, index 1 is removed and index 0 is
        // kept.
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
            // The GenericWord is built from the translation and the tag only, so entries that
            // differ in word info or class collapse into one result.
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
        // The array is new but holds the same GenericWord objects that are stored in the reverse
        // map.
        Vector<GenericWord> vHindiWords = hmRevWordTranslations.get(objSrcWord);
        return vHindiWords.toArray(new GenericWord[vHindiWords.size()]);
    }

    /**
     * creates reverse hashmap
     *
     */
    private static void createReverseHashmap() {

        // Each Hindi key's deduplicated English words are inverted by filing the Hindi word, with
        // the same tag, under the English lemma. A Hindi word that has "align" under two tags
        // therefore yields two GenericWords under "align".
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

                // This check keeps a pair from being added twice when the same Hindi word, lemma
                // and tag are met again, for example on a second build.
                if (!hmRevWordTranslations.get(strEngWord).contains(new GenericWord(strHindiWord, objEngTrans[i].getPOSTag()))) {
                    hmRevWordTranslations.get(strEngWord).addElement(
                            new GenericWord(strHindiWord, objEngTrans[i].getPOSTag()));
                }


            }
        }
    }

    public static void main(String[] args) throws IOException {
        // The relative properties path is resolved against the working directory, and only the
        // import file is loaded.
        AppProperties.load("../properties/WNLinker.properties");

        initializeImportedDict();
        System.out.println("UWDict : " + hmWordTranslations.size());
        // Nothing is loaded between the two prints, so both report the same size.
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
            // count is tested before it is incremented, so a line break follows the 100th key, the
            // 200th key and so on, and that key is echoed to the console as progress.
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
