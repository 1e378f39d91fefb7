package in.ac.lorretix.cfilt.common.kb;

import in.ac.lorretix.cfilt.common.config.AppProperties;
import in.ac.lorretix.cfilt.common.data.DictionaryEntry;
import in.ac.lorretix.cfilt.common.io.UTFReader;

import java.util.HashMap;
import java.util.Vector;

/**
 * Loads the tab-separated LTRC dictionary (English headword, Hindi word, comma-separated English
 * translations, POS tag) into a Hindi-to-English map given by the caller.
 */
public class LTRCDictionaryProcessor {

    /**
     * Adds one entry per translation under the Hindi word, with the line's own POS tag. Entries
     * already in the map are not added again.
     */
    public void initialize(HashMap<String, Vector<DictionaryEntry>> hmWordTranslations) {

        String strDictionaryRecord = null;
        String strHindiWord = null;
        try {
            String strFileName = AppProperties.getProperty("LTRC.bilingual.dictionary");

            UTFReader objBilingualDictionaryReader = new UTFReader(strFileName);
            objBilingualDictionaryReader.open();

            int numErrors = 0;
            while ((strDictionaryRecord = objBilingualDictionaryReader.readLine()) != null) {
                if (strDictionaryRecord.trim().length() == 0) {
                    continue;
                }

                try {
                    // A line with fewer than four fields throws here and only raises numErrors.
                    String[] recordData = strDictionaryRecord.split("\t");
                    strHindiWord = recordData[1];
                    String strEngTranslations = recordData[2];
                    String strPOSTag = recordData[3].trim();

                    // Entries without translations or marked with '#' are left out.
                    if (strEngTranslations.trim().length() != 0 && !strEngTranslations.contains("#")) {
                        String[] engTranslationArray = strEngTranslations.split(",");
                        for (int j = 0; j < engTranslationArray.length; j++) {
                            DictionaryEntry objDictEntry = new DictionaryEntry(strHindiWord, engTranslationArray[j].trim(),
                                    null, strPOSTag, "");

                            if (!hmWordTranslations.containsKey(strHindiWord)) {
                                hmWordTranslations.put(strHindiWord, new Vector<DictionaryEntry>());
                            }

                            if (!hmWordTranslations.get(strHindiWord).contains(objDictEntry)) {
                                hmWordTranslations.get(strHindiWord).addElement(objDictEntry);
                            }
                        }
                    }
                } catch (RuntimeException e) {
                    numErrors++;
                }
            }
            objBilingualDictionaryReader.close();
            System.out.println("Errors :" + numErrors);
        } catch (Exception e) {
            System.out.println("Exception in: ");
            e.printStackTrace();
            System.out.println(">" + strDictionaryRecord + " .. " + strHindiWord + "<");
        }
    }
}
