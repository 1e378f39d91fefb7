/*
 * Opens, for each language and part-of-speech pair, three read-only random-access readers (word
 * index, cross-link index and synset data) and keeps them in three maps under a "LANGUAGE_POS"
 * key. A lemma lookup goes word index to synset ids, then either to synset records or, through the
 * cross-link index keyed on lemma plus synset id, to the target-language word cut from the
 * returned line. Overloads without a POS loop over every category in POS.CATEGORIES order and
 * concatenate the results. Readers are opened in the constructors, and the matching close method
 * must be called to release them.
 */
package in.ac.lorretix.cfilt.multidict.preprocess;

import in.ac.lorretix.cfilt.common.config.GlobalConstants;
import in.ac.lorretix.cfilt.common.data.DSFRecord;
import in.ac.lorretix.cfilt.common.data.Language;
import in.ac.lorretix.cfilt.common.data.POS;
import in.ac.lorretix.cfilt.common.exception.MultilingualDictException;
import in.ac.lorretix.cfilt.multidict.dictionary.CrossLinksRandomAccess;
import in.ac.lorretix.cfilt.multidict.dictionary.SynsetRandomAccess;
import in.ac.lorretix.cfilt.multidict.dictionary.WordIndexRandomAccess;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

public class IndexReader {
  
  private HashMap<String, WordIndexRandomAccess> wordReaders = new HashMap<String, WordIndexRandomAccess>();
  private HashMap<String, SynsetRandomAccess> synsetReaders = new HashMap<String, SynsetRandomAccess>();
  private HashMap<String, CrossLinksRandomAccess> crossLinksReaders = new HashMap<String, CrossLinksRandomAccess>();
  /**
   * Passed to every getRecord call; nothing in this class changes it from false.
   */
  private boolean keepLinkageInfo = false;
  
  /**
   * Opens three readers per language and category, so L languages and P categories mean 3·L·P
   * files held open until close() is called.
   */
  public IndexReader(String root) throws MultilingualDictException { // opens all reader
    for(int i = 0; i < Language.ALL_LANGS.length; i++) {
      for(int j = 0; j < POS.CATEGORIES.length; j++) {
        wordReaders.put(getKey(i,j), getWordReader(root, i, j));
        crossLinksReaders.put(getKey(i,j), getCrossLinksReader(root, i, j));
        synsetReaders.put(getKey(i,j), getSynsetReader(root, i, j));
      }
    }
  }
  
  /**
   * Fills keys for the two given languages only, 6·P readers for P categories, so later lookups
   * must use one of these two languages or the map returns no reader.
   */
  public IndexReader(String root, Language sourceLanguage, Language targetLanguage) throws MultilingualDictException {
    for(int j = 0; j < POS.CATEGORIES.length; j++) {
        wordReaders.put(sourceLanguage + "_" + POS.CATEGORIES[j], getWordReader(root, sourceLanguage, j));
        wordReaders.put(targetLanguage + "_" + POS.CATEGORIES[j], getWordReader(root, targetLanguage, j));
        crossLinksReaders.put(sourceLanguage + "_" + POS.CATEGORIES[j], getCrossLinksReader(root, sourceLanguage, j));
        crossLinksReaders.put(targetLanguage + "_" + POS.CATEGORIES[j], getCrossLinksReader(root, targetLanguage, j));
        synsetReaders.put(sourceLanguage + "_" + POS.CATEGORIES[j], getSynsetReader(root, sourceLanguage, j));
        synsetReaders.put(targetLanguage + "_" + POS.CATEGORIES[j], getSynsetReader(root, targetLanguage, j));
      }
  }
  
  /**
   * Does nothing, because both constructors already open every reader.
   */
  public void open() throws MultilingualDictException {
  }
  
  /**
   * Unlike the POS overload, this returns an empty array rather than null when no category yields
   * a cross-linked word.
   */
  public String[] getCrossLinkedWords(String lemma, Language sourceLanguage, Language targetLanguage) throws MultilingualDictException {
    Vector<String> vCrossLinkedWords = new Vector<String>();
    for(int i = 0; i < POS.CATEGORIES.length; i++) {
      String[] crossLinkedWords = getCrossLinkedWords(lemma, sourceLanguage, targetLanguage, POS.CATEGORIES[i]);
      if(crossLinkedWords != null) {
        for(int j = 0; j < crossLinkedWords.length; j++) {
          vCrossLinkedWords.add(crossLinkedWords[j]);
        }
      }
    }
    return vCrossLinkedWords.toArray(new String[vCrossLinkedWords.size()]); 
  }
  
  /**
   * Returns null when the lemma has no synset ids in this POS, but an empty array when ids exist
   * yet none has a target-language link.
   */
  public String[] getCrossLinkedWords(String lemma, Language sourceLanguage, Language targetLanguage, POS pos) throws MultilingualDictException {
    String[] synsetIds = null;
    // get ids of synsets matching lemma in pos
    WordIndexRandomAccess wordIndexRandomAccess = wordReaders.get(sourceLanguage.toString() + "_" + pos.toString());
    synsetIds = wordIndexRandomAccess.getRecordIds(lemma);
    // if ids not found then return
    if(synsetIds == null || synsetIds.length == 0) {
      return null;
    } else {
      Vector<String> vCrossLinkedWords = new Vector<String>();
      String[] crossLinkedWords = null;
      for(int i = 0; i < synsetIds.length; i++) {
        // Only the cross links of pos are searched.
        crossLinkedWords = getCrossLinkedWords(lemma, sourceLanguage, targetLanguage, synsetIds[i], pos);
        if(crossLinkedWords != null && crossLinkedWords.length > 0) {
          for(int j = 0; j < crossLinkedWords.length; j++) {
            vCrossLinkedWords.add(crossLinkedWords[j]);
          }
        }
      }
      
      return vCrossLinkedWords.toArray(new String[vCrossLinkedWords.size()]);
    }
  }
  
  /**
   * The same synset id is tried under every category, and each match is appended in category
   * order.
   */
  public String[] getCrossLinkedWords(String lemma, Language sourceLanguage, Language targetLanguage, String synsetId) throws MultilingualDictException {
    Vector<String> vCrossLinkedWords = new Vector<String>();
    String[] crossLinkedWords = null;
    for(int i = 0; i < POS.CATEGORIES.length; i++) {
      crossLinkedWords = getCrossLinkedWords(lemma, sourceLanguage, targetLanguage, synsetId, POS.CATEGORIES[i]);
      if(crossLinkedWords != null && crossLinkedWords.length > 0) {
        vCrossLinkedWords.addAll(Arrays.asList(crossLinkedWords));
      }
    }
    return vCrossLinkedWords.toArray(new String[vCrossLinkedWords.size()]);
  }
  
  // returns the target language word cross-linked to lemma in the given synset and POS pos, or null
  public String[] getCrossLinkedWords(String lemma, Language sourceLanguage, Language targetLanguage, String synsetId, POS pos) throws MultilingualDictException {
    Vector<String> vCrossLinkedWords = new Vector<String>();
    String crossLinkageInfo = null;
    String crossLinkedWord = null;
    int startIndex = 0; int endIndex = 0;
    CrossLinksRandomAccess crossLinksRandomAccess = crossLinksReaders.get(sourceLanguage.toString() + "_" + pos.toString());
    // The lookup key is the lemma and synset id joined with no separator, so lemma "abc" with id
    // "12" gives "abc12".
    crossLinkageInfo = crossLinksRandomAccess.getCrossLinkedWord(lemma + synsetId);
    if(crossLinkageInfo != null) {
      // lastIndexOf picks the last occurrence of the target code, so if the code appears several
      // times in the line, the word after the final one is taken.
      startIndex = crossLinkageInfo.lastIndexOf(targetLanguage.toString());
      if(startIndex != -1){
        // The offset of 4 assumes the code and its separator together span four characters; for
        // example, a code found at index 10 means the word starts at index 14.
        startIndex = startIndex + 4; //skip language code and separator
        // The word runs up to the next tab, or to the end of the line when no tab follows.
        endIndex = crossLinkageInfo.indexOf("\t", startIndex);
        if(endIndex != -1){
          crossLinkedWord = crossLinkageInfo.substring(startIndex, endIndex);
        } else {
          crossLinkedWord = crossLinkageInfo.substring(startIndex);
        }
      }
      // Blank or whitespace-only words are dropped, so the method returns null instead of an array
      // containing an empty string.
      if(crossLinkedWord != null && !crossLinkedWord.trim().equals("")){
        vCrossLinkedWords.add(crossLinkedWord);
      }
    }
    if(vCrossLinkedWords.size() == 0){
      return null;
    } else {
      return vCrossLinkedWords.toArray(new String[vCrossLinkedWords.size()]);
    }
  }
  
  public DSFRecord getDSFRecord(String synsetId, Language language) throws MultilingualDictException {
    DSFRecord record = null;
    // Categories are tried in order and the loop stops at the first non-null record, so an id
    // present in several categories resolves to the earliest one.
    for(int i = 0; i < POS.CATEGORIES.length && record == null; i++) {
      record = getDSFRecord(synsetId, POS.CATEGORIES[i], language);
    }
    return record;
  }
  
  public DSFRecord getDSFRecord(String synsetId, POS pos, Language language) throws MultilingualDictException { // returns data record with given id
    // The reader is chosen by language and POS, and the key must match one filled by the
    // constructor used.
    SynsetRandomAccess synsetRandomAccess = synsetReaders.get(language.toString() + "_" + pos.toString());
    return synsetRandomAccess.getRecord(synsetId, keepLinkageInfo);
  }
  
  /**
   * Merges the per-category arrays in category order and gives an empty array, not null, when
   * nothing matches.
   */
  public DSFRecord[] getDSFRecords(String lemma, Language language) throws MultilingualDictException {
    Vector<DSFRecord> vRecords = new Vector<DSFRecord>();
    DSFRecord[] records = null; 
    for(int i = 0; i < POS.CATEGORIES.length; i++) {
      records = getDSFRecords(lemma, POS.CATEGORIES[i], language); 
      if(records != null) {
        for(int j = 0; j < records.length; j++) {
          vRecords.add(records[j]);
        }
      }
    }    
    return vRecords.toArray(new DSFRecord[vRecords.size()]);
  }
  
  public DSFRecord[] getDSFRecords(String lemma, POS pos, Language language) throws MultilingualDictException {
    String[] ids = null;
    // get ids of synsets matching lemma in pos
    WordIndexRandomAccess wordIndexRandomAccess = wordReaders.get(language.toString() + "_" + pos.toString());
    // A null or empty id list means the lemma is absent from this POS's word index.
    ids = wordIndexRandomAccess.getRecordIds(lemma);
    // if ids not found then return
    if(ids == null || ids.length == 0) {
      return null;
    } else {
      // Records line up with ids index for index, one getRecord call per id.
      DSFRecord[] records = new DSFRecord[ids.length];
      // get records corresponding to ids
      SynsetRandomAccess synsetRandomAccess = synsetReaders.get(language.toString() + "_" + pos.toString());
      for(int i = 0; i < ids.length; i++) {
        records[i] = synsetRandomAccess.getRecord(ids[i], keepLinkageInfo);
      }
      return records;
    }
  }
  
  /**
   * Pairs with the all-languages constructor; after the two-language constructor the other
   * languages' keys have no reader to close.
   */
  public void close() throws MultilingualDictException{
    // iterate over data elements of hashmap and call close on them
    for(int i = 0; i < Language.ALL_LANGS.length; i++) {
      for(int j = 0; j < POS.CATEGORIES.length; j++) {
        wordReaders.get(getKey(i,j)).close();
        crossLinksReaders.get(getKey(i,j)).close();
        synsetReaders.get(getKey(i,j)).close();
      }
    }
  }
  
  /**
   * Pairs with the two-language constructor and closes exactly the six readers per category that
   * it opened.
   */
  public void close(Language sourceLanguage, Language targetLanguage) throws MultilingualDictException{
    // iterate over data elements of hashmap and call close on them
    for(int j = 0; j < POS.CATEGORIES.length; j++) {
      wordReaders.get(sourceLanguage + "_" + POS.CATEGORIES[j]).close();
      wordReaders.get(targetLanguage + "_" + POS.CATEGORIES[j]).close();
      crossLinksReaders.get(sourceLanguage + "_" + POS.CATEGORIES[j]).close();
      crossLinksReaders.get(targetLanguage + "_" + POS.CATEGORIES[j]).close();
      synsetReaders.get(sourceLanguage + "_" + POS.CATEGORIES[j]).close();
      synsetReaders.get(targetLanguage + "_" + POS.CATEGORIES[j]).close();
    }
  }
  
  /**
   * Builds keys such as "X_Y" for language X and category Y, using the same toString form as the
   * language.toString() + "_" + pos.toString() keys in the lookup methods.
   */
  private String getKey(int i, int j) {
    return Language.ALL_LANGS[i] + "_" + POS.CATEGORIES[j];
  }
  
  /**
   * The path is root, then the lower-cased language name, then WORD_INDEX_FILES[j], so the file
   * arrays must be ordered like POS.CATEGORIES.
   */
  private WordIndexRandomAccess getWordReader(String root, int i, int j) throws MultilingualDictException {
    return new WordIndexRandomAccess(root + File.separator +
                         Language.ALL_LANGS[i].toString().toLowerCase() + File.separator  +
                         GlobalConstants.WORD_INDEX_FILES[j], "r");  
  }
  
  /**
   * Same path layout as the word index, with the file name taken from CROSSLINK_INDEX_FILES[j].
   */
  private CrossLinksRandomAccess getCrossLinksReader(String root, int i, int j) throws MultilingualDictException {
    return new CrossLinksRandomAccess(root + File.separator +
                         Language.ALL_LANGS[i].toString().toLowerCase() + File.separator  +
                         GlobalConstants.CROSSLINK_INDEX_FILES[j], "r");  
  }
  
  /**
   * Same path as the index-based variant, with the language passed directly instead of looked up
   * in ALL_LANGS.
   */
  private WordIndexRandomAccess getWordReader(String root, Language language, int j) throws MultilingualDictException {
    return new WordIndexRandomAccess(root + File.separator +
                         language.toString().toLowerCase() + File.separator  +
                         GlobalConstants.WORD_INDEX_FILES[j], "r");  
  }
  
  /**
   * Builds the same path as the index-based cross-link reader, for the given language.
   */
  private CrossLinksRandomAccess getCrossLinksReader(String root, Language language, int j) throws MultilingualDictException {
    return new CrossLinksRandomAccess(root + File.separator +
                         language.toString().toLowerCase() + File.separator  +
                         GlobalConstants.CROSSLINK_INDEX_FILES[j], "r");  
  }
  
  /**
   * Synset data files come from DATA_FILES[j] in the same per-language directory.
   */
  private SynsetRandomAccess getSynsetReader(String root, int i, int j) throws MultilingualDictException {
    return new SynsetRandomAccess(root + File.separator +
        Language.ALL_LANGS[i].toString().toLowerCase() + File.separator  +
        GlobalConstants.DATA_FILES[j], "r");    
  }
  
  /**
   * Builds the same path as the index-based synset reader, with the language passed directly.
   */
  private SynsetRandomAccess getSynsetReader(String root, Language language, int j) throws MultilingualDictException {
    return new SynsetRandomAccess(root + File.separator +
        language.toString().toLowerCase() + File.separator  +
        GlobalConstants.DATA_FILES[j], "r");    
  }

}
