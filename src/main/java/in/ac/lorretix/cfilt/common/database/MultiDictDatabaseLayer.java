/*
 * Database layer over a MySQL store of multilingual synsets that lets a lexicographer walk through
 * target-language synsets, save edits and word alignments, and lock each synset while it is shown.
 * initDB opens the connection and initialize reads the languages and resets the session; both must
 * run before navigation or storing, since statement and idList are null until then. getNext,
 * getPrev, getFirst, getLast and searchRecord share the history list idList and its cursor
 * idListPosition. Most queries run on the one shared statement and overwrite the shared resultSet
 * field, so one result must be read fully before the next query.
 */
package in.ac.lorretix.cfilt.common.database;

import in.ac.lorretix.cfilt.common.Utilities;
import in.ac.lorretix.cfilt.common.config.AppProperties;
import in.ac.lorretix.cfilt.common.config.GlobalConstants;
import in.ac.lorretix.cfilt.common.data.AlignmentRecord;
import in.ac.lorretix.cfilt.common.data.DSFRecord;
import in.ac.lorretix.cfilt.common.data.Language;
import in.ac.lorretix.cfilt.common.data.Result;
import in.ac.lorretix.cfilt.common.exception.MultilingualDictException;
import in.ac.lorretix.cfilt.common.io.UTFConsole;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;

public class MultiDictDatabaseLayer {

  /**
   * Created on first use by getSingletonInstance and reused afterwards.
   */
  private static MultiDictDatabaseLayer instance = null;
  /**
   * Set by initDB; statement is created from it and shared by most queries, and resultSet holds
   * the latest result of statement, replaced by every executeQuery on it. fetchAllRecordsOneByOne
   * depends on resultSet surviving between its calls.
   */
  private Connection connection = null;
  private Statement statement = null;
  private ResultSet resultSet = null;

  /**
   * Second statement, created lazily in getCrossLinkedWord, so its lookups leave statement and
   * resultSet untouched.
   */
  private Statement statement2 = null;
  private ResultSet resultSet2 = null;

  // Fields for session
  private int dictPosition;
  /**
   * Synset ids visited in this session, in visit order; idListPosition indexes the one shown.
   * initialize sets the list empty and the cursor to -1, so the first getNext sees position ==
   * size - 1 and fetches a new synset.
   */
  private Vector<String> idList;
  private int idListPosition;

  /**
   * Table names spliced into every query string; renaming one here changes all queries that use
   * it.
   */
  private String synsetTable = "synset_entries";
  private String wordTable = "word_entries";
  private String wordMappingTable = "word_mappings";
  private String synsetMappingTable = "hindi_english_id_mapping";
  private String changeLogTable = "synset_changelog";
  private String lockTable = "locked_synsets";

  /**
   * initDB picks one of these two database names from the project.name setting.
   */
  private final String dbName = "multilingual_dictionary";
  private final String eilDbName = "eilmt_multidict";

  // Investigation related fields
  private String lexicographerName;
  /**
   * Copied into each change-log row written by storeDSF and alignWords; logInfoExtra holds the
   * investigator name and email joined by a comma.
   */
  private String lexicographerEmail;
  private String logInfoExtra;
  /**
   * Mirrors each stored synset to the log file after the database writes succeed.
   */
  private LogWriter log;

  /**
   * Language codes set by initialize; target is the language whose synsets are fetched, locked and
   * released, and source is the language read alongside it for the same synset id.
   */
  private String sourceLanguage;
  private String targetLanguage;

  /**
   * Private so that only getSingletonInstance creates the object; the log writer is obtained here
   * once.
   */
  private MultiDictDatabaseLayer() throws MultilingualDictException {
    log = LogWriter.getSingletonInstance();
  }

  /**
   * Returns the same object on every call; it still needs initDB and initialize before any query.
   */
  public static MultiDictDatabaseLayer getSingletonInstance() throws MultilingualDictException {
    if (instance == null) {
      instance = new MultiDictDatabaseLayer();
    }
    return instance;
  }

  /**
   * Optionally saves the shown record, releases its lock, then moves forward. At the end of the
   * history a new synset is fetched and appended; otherwise the cursor steps onto the next stored
   * id. Example: idList [A, B] at position 1 fetches C giving [A, B, C] at position 2, while
   * position 0 just moves to B. Returns null when no further synset matches; the lock on the shown
   * record is already gone by then and the cursor is unchanged.
   */
  public Result getNext(DSFRecord objCurrentDSFRecord, boolean bChange) throws MultilingualDictException {
    if (bChange) {
      storeDSF(objCurrentDSFRecord);
    }
    releaseLock(objCurrentDSFRecord);
    DSFRecord target, source;
    if (idListPosition == idList.size() - 1) {
      target = fetchRequisiteDSFRecord();
      if (target == null) {
        return null;
      }

      // fetchRequisiteDSFRecord only picks ids that have a source-language row, so the source is
      // found under the same id.
      source = getDSFRecord(target.getID(), sourceLanguage);

      idList.add(source.getID());
      idListPosition++;
    } else {
      idListPosition++;
      String synsetId = idList.get(idListPosition);
      source = getDSFRecord(synsetId, sourceLanguage);
      target = getDSFRecord(synsetId, targetLanguage);
    }

    // Either takes the lock or, if any lock row already exists, marks the target as locked so the
    // caller can show it read-only.
    callLockingMechanism(target);
    
    // Source and target share the synset id, so the alignments are read by that id.
    return new Result(source, target, getAlignmentRecords(source.getID()));
  }

  /**
   * Steps back one entry in the history. At position 0 nothing moves: the shown record keeps its
   * lock and null is returned, so the caller stays on the current record.
   */
  public Result getPrev(DSFRecord objCurrentDSFRecord, boolean bChange) throws MultilingualDictException {

    if (bChange) {
      storeDSF(objCurrentDSFRecord);
    }

    // release the lock on the current DSF record
    if (idListPosition > 0) {
      releaseLock(objCurrentDSFRecord);
    }

    if (idListPosition > 0) {
      idListPosition--;
      String synsetId = idList.get(idListPosition);

      DSFRecord source = getDSFRecord(synsetId, sourceLanguage);
      DSFRecord target = getDSFRecord(synsetId, targetLanguage);
      callLockingMechanism(target);
      return new Result(source, target, getAlignmentRecords(source.getID()));
    }

    return null;
  }

  /**
   * Moves the cursor to the start of the history, fetching the first matching synset if nothing
   * has been visited yet. The current record may be null here, as when nothing has been shown,
   * which is why the release is guarded.
   */
  public Result getFirst(DSFRecord objCurrentDSFRecord, boolean bChange) throws MultilingualDictException {
    if (bChange) {
      storeDSF(objCurrentDSFRecord);
    }

    if (objCurrentDSFRecord != null) {
      releaseLock(objCurrentDSFRecord);
    }

    DSFRecord target, source;
    idListPosition = 0;

    if (idList.size() == 0) {
      target = fetchRequisiteDSFRecord();
      if (target == null) {
        return null;
      }
      source = getDSFRecord(target.getID(), sourceLanguage);
      idList.add(source.getID());
    } else {
      String synsetId = idList.get(idListPosition);
      source = getDSFRecord(synsetId, sourceLanguage);
      target = getDSFRecord(synsetId, targetLanguage);
    }

    callLockingMechanism(target);
    return new Result(source, target, getAlignmentRecords(source.getID()));

  }

  /**
   * Jumps to the newest history entry; the history must not be empty, since get(-1) would throw.
   */
  public Result getLast(DSFRecord objCurrentDSFRecord, boolean bChange) throws MultilingualDictException {
    if (bChange) {
      storeDSF(objCurrentDSFRecord);
    }

    releaseLock(objCurrentDSFRecord);

    idListPosition = idList.size() - 1;
    String synsetId = idList.get(idListPosition);
    
    DSFRecord source = getDSFRecord(synsetId, sourceLanguage);
    DSFRecord target = getDSFRecord(synsetId, targetLanguage);

    callLockingMechanism(target);

    return new Result(source, target, getAlignmentRecords(source.getID()));
  }

  /**
   * Re-reads the entry under the cursor without storing, locking or releasing anything;
   * idListPosition must index a valid entry.
   */
  public Result getCurrent() throws MultilingualDictException {
    String synsetId = idList.get(idListPosition);
    DSFRecord source = getDSFRecord(synsetId, sourceLanguage);
    DSFRecord target = getDSFRecord(synsetId, targetLanguage);
    return new Result(source, target, getAlignmentRecords(source.getID()));
  }

  /**
   * Opens a synset by id only if it has rows in both languages, otherwise returns null and leaves
   * the history alone. The id is appended at the end even if it is already in the history, and the
   * cursor moves onto it. Unlike the navigation methods it neither stores nor releases the record
   * shown before.
   */
  public Result searchRecord(String synsetId) throws MultilingualDictException {

    DSFRecord source = getDSFRecord(synsetId, sourceLanguage);
    DSFRecord target = getDSFRecord(synsetId, targetLanguage);

    if ((source == null) || (target == null)) {
      return null;
    }

    idListPosition = idList.size();
    idList.add(synsetId);

    callLockingMechanism(target);

    return (new Result(source, target, getAlignmentRecords(source.getID())));
  }

  /**
   * Upserts one synset row keyed by synset id and language, brings word_entries in line with the
   * record's words, writes a change-log row, re-applies the record's word alignments and appends
   * the record to the log file. Returns false only for a null record; any SQL failure surfaces as
   * MultilingualDictException.
   */
  public boolean storeDSF(DSFRecord record) throws MultilingualDictException {

    try {
      if (record == null) {
        return false;
      }
      boolean synsetExists = true;
      // Check whether the synset is New or old
      String recordLanguageCode = Utilities.getLanguageCode(record.getLanguage());
      // The row count for this id and language decides between the UPDATE branch and the INSERT
      // branch.
      resultSet = statement.executeQuery("SELECT count(*) FROM " + synsetTable + " WHERE language = " + enqot(recordLanguageCode) + " AND synset_id = " + enqot(record.getID()) + ";");
      resultSet.next();
      synsetExists = (resultSet.getLong(1) > 0);

      if (synsetExists) {
        // Update the existing synset
        String query = "UPDATE " + synsetTable + " SET "
                + " category = " + enqot(record.getCategory()) + " , "
                + " word_list = " + enqot(record.getWordsAsAStringEscapedCharacters()) + " , "
                + " concept = " + enqot(record.getConceptEscapedCharacters()) + " , "
                + " example = " + enqot(record.getExampleEscapedCharacters()) + " , "
                + " domain_name = " + enqot(record.getDomainName()) + " , "
                + " status = " + enqot(record.getStatus()) + ", "
                + " comments = " + enqot(record.getCommentsEscapedCharacters())
                + " WHERE synset_id = " + enqot(record.getID()) + " AND language =" + enqot(recordLanguageCode) + ";";
        statement.executeUpdate(query, Statement.RETURN_GENERATED_KEYS);

        // Add the new word to word_entries
        resultSet = statement.executeQuery("SELECT word FROM " + wordTable + " WHERE synset_id = " + enqot(record.getID()) + " AND language = " + enqot(recordLanguageCode) + ";");
        HashSet<String> wordSet = new HashSet<String>();

        while (resultSet.next()) {
          // Stored words get single quotes doubled so they can be compared with the record's
          // escaped words.
          wordSet.add(resultSet.getString("word").replaceAll("'", "''"));
        }

        Vector<String> synsetWords = record.getWordsEscapedCharacters();
        //Check for those which exist
        for (int i = 0; i < synsetWords.size(); i++) {
          // A set difference on words. Example: stored {a, b}, record [b, c]: c is batched for
          // insert, b is removed from the set as kept, and the remaining {a} is deleted below.
          if (!wordSet.contains(synsetWords.get(i))) {
            String insertWordQuery = "INSERT INTO " + wordTable + "(synset_id, language, word)"
                    + " VALUES "
                    + "( "
                    + enqot(record.getID()) + ", "
                    + enqot(recordLanguageCode) + ", "
                    + enqot(synsetWords.get(i)) + ");"
                    + " \n";

            statement.addBatch(insertWordQuery);
          } else {
            // Word is already stored; keep it
            wordSet.remove(synsetWords.get(i));
          }
        }

        // Inserts run before deletes; each batch is executed even when it is empty.
        statement.executeBatch();

        // Remove the words which are no longer in the synset
        Iterator<String> iter = wordSet.iterator();
        while (iter.hasNext()) {
          String invalidWord = iter.next();

          String deleteWordsQuery = "DELETE FROM " + wordTable
                  + " WHERE " + " synset_id = " + enqot(record.getID())
                  + "AND language = " + enqot(recordLanguageCode) + "AND word = " + enqot(invalidWord) + "; \n";
          statement.addBatch(deleteWordsQuery);
        }
        statement.executeBatch();

      } else {
        //If new synset, Insert a new one
        String attributeList = " (synset_id, language, category, word_list, concept, example, domain_name, status, comments) ";
        String attributeValues = "("
                + enqot(record.getID()) + ", "
                + enqot(recordLanguageCode) + ", "
                + enqot(record.getCategory()) + ", "
                + enqot(record.getWordsAsAStringEscapedCharacters()) + ", "
                + enqot(record.getConceptEscapedCharacters()) + ", "
                + enqot(record.getExampleEscapedCharacters()) + ", "
                + enqot(record.getDomainName()) + ", "
                + enqot(record.getStatus()) + ", "
                + enqot(record.getCommentsEscapedCharacters()) + ")";

        String query = "INSERT INTO " + synsetTable + attributeList + " VALUES " + attributeValues;
        // New synset: its row and every word are inserted, with no comparison against stored
        // words.
        statement.executeUpdate(query, Statement.RETURN_GENERATED_KEYS);

        // Add the new word to word_entries
        Vector<String> synsetWords = record.getWordsEscapedCharacters();
        for (int i = 0; i < synsetWords.size(); i++) {
          String batchQuery = "INSERT INTO " + wordTable
                  + " ( synset_id, language,  word )"
                  + " VALUES "
                  + "( "
                  + enqot(record.getID()) + ", "
                  + enqot(recordLanguageCode) + ", "
                  + enqot(synsetWords.get(i)) + "); "
                  + "\n";
          statement.addBatch(batchQuery);
        }
        statement.executeBatch();
      }

      // Adding to changelog.... 
      String attributeList = " (synset_id, language, word_list, status, comments, log_entry_type, lexicographer_name, lexicographer_email, extra_info, time_updated) ";
      // One change-log row for every store, new or updated; the time comes from the database clock
      // through NOW().
      String attributeValues = '('
              + enqot(record.getID()) + ", "
              + enqot(recordLanguageCode) + ", "
              + enqot(record.getWordsAsAStringEscapedCharacters()) + ", "
              + enqot(record.getStatus()) + ", "
              + enqot(record.getCommentsEscapedCharacters()) + ","
              + " 'SYNSET', "
              + enqot(lexicographerName) + ", "
              + enqot(lexicographerEmail) + ", "
              + enqot(logInfoExtra) + ", "
              + " NOW() )";
      String query = "INSERT INTO " + changeLogTable + attributeList + " VALUES " + attributeValues;
      statement.executeUpdate(query, Statement.RETURN_GENERATED_KEYS);

      // Handle updating the word mappings
      alignAllWords(record);

      // Store the data into log file.
      if (log != null) {
        // Runs after all database writes, so a failure here raises an exception even though the
        // database already holds the change.
        log.writeEntryToFile(record);
      }

      return true;
    } catch (SQLException e) {
      // Error code 1048 is reported with the access message; every other SQL error names the
      // synset.
      System.out.println(e.getErrorCode());
      if (e.getErrorCode() == 1048) {
        throw new MultilingualDictException(getAuthErrorMessage(), e);
      }
      throw new MultilingualDictException("Failed to store synset " + record.getID() + getCommonMessage(), e);
    }
  }

  /**
   * Sets status COMPLETE on the caller's record before storing it; returns true, since storeDSF
   * failures throw.
   */
  public boolean insertDSFRecord(DSFRecord objDSFRecord) throws MultilingualDictException {
    objDSFRecord.setStatus("COMPLETE");
    storeDSF(objDSFRecord);
    return true;
  }

  /*
   * Inserts a empty synset in the database
   */
  public boolean insertBlankDSFRecord(DSFRecord objDSFRecord) throws MultilingualDictException {
    // Returns true without writing if a row already exists for this id and language; otherwise it
    // sets the caller's record to EMPTY and stores it.
    boolean synsetExists = true;
    String recordLanguageCode = Utilities.getLanguageCode(objDSFRecord.getLanguage());

    try {
      resultSet = statement.executeQuery("SELECT count(*) FROM " + synsetTable + " WHERE language = " + enqot(recordLanguageCode) + " AND synset_id = " + enqot(objDSFRecord.getID()) + ";");
      resultSet.next();
      synsetExists = (resultSet.getLong(1) > 0);
      if (synsetExists) {
        return true;
      } // If it already exists, no need to insert.

      objDSFRecord.setStatus("EMPTY");
      return storeDSF(objDSFRecord);
    } catch (SQLException e) {
      throw new MultilingualDictException("Failed to insert blank record" + objDSFRecord.getID() + "for " + recordLanguageCode + getCommonMessage(), e);
    }

  }

  //Aligns all the words in the DSFRecord
  public void alignAllWords(DSFRecord record) throws MultilingualDictException {
    // Brings the stored alignments of a synset in line with the record's list. A null list leaves
    // the stored alignments untouched. Alignments present in both lists, as judged by
    // AlignmentRecord.equals, are dropped from both; the stored leftovers are deleted and the new
    // leftovers inserted through alignWords.
    try {
      Vector<AlignmentRecord> inputAlignments = record.getAlignmentRecords();
      if (inputAlignments == null) {
        return;
      }

      Vector<AlignmentRecord> existingAlignments = getAlignmentRecords(record.getID());
      // Drop the alignments present in both lists; they need no change
      for (int i = existingAlignments.size() - 1; i >= 0; i--) {
        AlignmentRecord objAlignmentRecord = existingAlignments.get(i);
        if (inputAlignments.contains(objAlignmentRecord)) {
          inputAlignments.remove(existingAlignments.get(i));
          existingAlignments.remove(i);
        }
      }

      // Now delete all alignments in existingAlignments as it is
      for (int i = 0; i < existingAlignments.size(); i++) {
        deleteAlignment(existingAlignments.elementAt(i));
      }

      // Now add all alignments in inputAlignments
      int iSize = inputAlignments.size();
      for (int i = 0; i < iSize; i++) {
        alignWords(inputAlignments.elementAt(i));
      }

    } catch (MultilingualDictException ex) {
      // Shows a Swing error dialog before rethrowing, so it blocks until the user closes it.
      JOptionPane.showMessageDialog(null, ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
      ex.printStackTrace();
      throw ex;
    }
  }

  // Remove an already existing word alignment from DB
  private void deleteAlignment(AlignmentRecord alignment) throws MultilingualDictException {

    // The WHERE clause matches the row whose src columns hold this alignment's target language and
    // word and whose target columns hold its source side.
    String sourceAlignLang = Utilities.getLanguageCode(alignment.getSrcLang());
    String targetAlignLang = Utilities.getLanguageCode(alignment.getTargetLang());

    try {
      statement.executeUpdate("DELETE FROM " + wordMappingTable
              + " WHERE "
              + " synset_id = " + enqot(alignment.getSynsetID())
              + "AND  src_language = " + enqot(targetAlignLang)
              + " AND target_language = " + enqot(sourceAlignLang)
              + "AND  src_word = " + enqot(alignment.getTargetWord())
              + " AND target_word = " + enqot(alignment.getSourceWord()) + ";");

    } catch (SQLException e) {
      throw new MultilingualDictException("Failed to delete the earlier alignment :" + alignment.toString() + getCommonMessage(), e);
    }
  }

  // Align the words
  public void alignWords(AlignmentRecord objAlignmentRecord) throws MultilingualDictException {

    // Stores one word pair: the order of the pair is normalised, both words are looked up in
    // word_entries, the mapping row is inserted or replaced, and a change-log row is written. A
    // null alignment is ignored.
    try {
      String query;
      if (objAlignmentRecord == null) {
        return;
      }

      String sourceAlignLang = Utilities.getLanguageCode(objAlignmentRecord.getSrcLang());
      String targetAlignLang = Utilities.getLanguageCode(objAlignmentRecord.getTargetLang());

      String sourceWord = objAlignmentRecord.getEscapedSourceWord();
      String targetWord = objAlignmentRecord.getEscapedTargetWord();

      String synsetId = objAlignmentRecord.getSynsetID();

      // Normalise the order so that English, Hindi or Tamil ends up on the target side.
      if (sourceAlignLang.equals("ENG") || sourceAlignLang.equals("HIN") || (sourceAlignLang.equals("TAM") && !(targetAlignLang.equals("HIN")))) {
        String temp = sourceAlignLang;
        sourceAlignLang = targetAlignLang;
        targetAlignLang = temp;

        temp = sourceWord;
        sourceWord = targetWord;
        targetWord = temp;
      }

      // Check if Source Word already exists. If yes, then save its id.
      resultSet = statement.executeQuery("SELECT word_id FROM " + wordTable + " WHERE synset_id = " + enqot(synsetId) + " AND language = " + enqot(sourceAlignLang) + " AND word = " + enqot(sourceWord) + ";");
      // Both words must already be rows of word_entries for this synset, which storeDSF writes
      // before calling alignAllWords; otherwise the alignment fails here.
      int sourceWordId;
      if (resultSet.next()) {
        sourceWordId = Integer.parseInt(resultSet.getString(1));
      } else // Should not be happening 
      {
        throw new MultilingualDictException("Failed to store the alignment for " + synsetId + "." + getCommonMessage());
      }

      // Check if Target Word already exists. If yes, then save its id.
      resultSet = statement.executeQuery("SELECT word_id FROM " + wordTable + " WHERE synset_id = " + enqot(synsetId) + " AND language = " + enqot(targetAlignLang) + " AND word = " + enqot(targetWord) + ";");
      int targetWordId;
      if (resultSet.next()) {
        targetWordId = Integer.parseInt(resultSet.getString(1));
      } else // Should not be happening
      {
        throw new MultilingualDictException("Failed to store the alignment for " + synsetId + "." + getCommonMessage());
      }

      String attributeList = " (synset_id, src_word_id, src_language, src_word, target_word_id, target_language, target_word) ";
      String attributeValues = '('
              + " " + enqot(synsetId) + ","
              + sourceWordId + ", "
              + enqot(sourceAlignLang) + ", "
              + enqot(sourceWord) + ", "
              + targetWordId + ", "
              + enqot(targetAlignLang) + ", "
              + enqot(targetWord)
              + ") ";

      // So, if the source word has an existing mapping
      //     i) which has the same target equivalent
      //             -> Go ahead
      //    ii) which has a different target equivalent
      //             -> Remove the current row & insert into the table
      resultSet = statement.executeQuery("SELECT src_word_id, target_word_id FROM " + wordMappingTable + " WHERE src_word_id = " + sourceWordId + " AND target_language = " + enqot(targetAlignLang) + ";");
      // Only one mapping is kept per source word id and target language. If the stored mapping
      // points at another word, it is deleted and replaced; if it points at the same word, the
      // mapping table is left alone but the change-log row below is still written.
      if (resultSet.next()) {
        int existingSourceMappingId = Integer.parseInt(resultSet.getString("target_word_id"));
        if (existingSourceMappingId != targetWordId) {
          statement.executeUpdate("DELETE FROM " + wordMappingTable + " WHERE src_word_id = " + sourceWordId + " AND target_language = " + enqot(targetAlignLang) + ";");
          statement.executeUpdate("INSERT INTO " + wordMappingTable + attributeList + " VALUES " + attributeValues + ";");
        }
      } else // If no such row exists
      {
        statement.executeUpdate("INSERT INTO " + wordMappingTable + attributeList + "VALUES " + attributeValues + ";");
      }

      //adding to changelog

      String logAttributeList = " (synset_id, language, word_list, status, comments, log_entry_type, lexicographer_name, lexicographer_email, extra_info, time_updated) ";
      // Logs the pair as "source, target" under the source language, both taken after the swap
      // above.
      String logAttributeValues = '('
              + enqot(objAlignmentRecord.getSynsetID()) + ", "
              + enqot(sourceAlignLang) + ", "
              + enqot(sourceWord + ", " + targetWord) + ", "
              + "'COMPLETE' ,'', "
              + " 'WORD_ALIGNMENT', "
              + enqot(lexicographerName) + ", "
              + enqot(lexicographerEmail) + ", "
              + enqot(logInfoExtra) + ", "
              + " NOW() )";
      query = "INSERT INTO " + changeLogTable + logAttributeList + " VALUES " + logAttributeValues + ";";

      statement.executeUpdate(query, Statement.RETURN_GENERATED_KEYS);

    } catch (SQLException e) {
      if (e.getErrorCode() == 1048) {
        throw new MultilingualDictException(getAuthErrorMessage(), e);
      }
      throw new MultilingualDictException("Failed to store the alignment " + objAlignmentRecord.getSourceWord() + "-->" + objAlignmentRecord.getTargetWord() + getCommonMessage(), e);
    }
  }

  /**
   * Finds the target-language synset with the lowest dict_id above dictPosition whose
   * source-language row has the configured domain and a Complete or Unaligned status, and which
   * also passes the status and comment filters. The inner query yields that MIN, and the outer
   * query reads the full target row with that dict_id.
   */
  public DSFRecord fetchRequisiteDSFRecord() throws MultilingualDictException {
    try {
      String synsetId = null;

      String outerQuery = "SELECT * FROM " + synsetTable + " WHERE dict_id = ((";
      String innerQuery = null;

      boolean bIsLocked = true;

      // Picks the next unlocked synset whose source-language entry is
      // Complete or Unaligned.
      while (bIsLocked) {

        innerQuery = "SELECT MIN(table1.dict_id) FROM " + synsetTable + " as table1, " + synsetTable + " as table2"
                + " WHERE table1.language = " + enqot(targetLanguage)
                + " AND table1.dict_id > " + dictPosition
                + " AND table2.synset_id = table1.synset_id"
                + " AND table2.language = " + enqot(sourceLanguage)
                + getDomainClause()
                + getStatusClause()
                + getCommentsClause()
                + " AND ( table2.status = " + enqot("Complete")
                + "OR table2.status = " + enqot("Unaligned")
                + ")";

        resultSet = statement.executeQuery(outerQuery + innerQuery + "));");

        // With no candidate the MIN is NULL, no row equals it, and null is returned with
        // dictPosition unchanged.
        if (!resultSet.next()) {
          return null;
        }

        dictPosition = Integer.parseInt(resultSet.getString("dict_id"));
        synsetId = resultSet.getString("synset_id");

        bIsLocked = checkIfLocked(synsetId, targetLanguage);
      }

      return getDSFRecord(synsetId, targetLanguage);

    } catch (SQLException e) {
      throw new MultilingualDictException("Failed to fetch the next record." + getCommonMessage(), e);
    }

  }

  // Returns null if the synset_id does not exist for the language
  public DSFRecord getDSFRecord(String synsetId, String language) throws MultilingualDictException {
    try {
      resultSet = statement.executeQuery("SELECT * FROM " + synsetTable + " WHERE "
              + " synset_id = " + enqot(synsetId)
              + " AND language = " + enqot(language)
              + " ;");

      if (!resultSet.next()) {
        return null;
      }

      DSFRecord result = new DSFRecord();
      result.setID(resultSet.getString("synset_id"));
      result.setLanguage(Utilities.getLanguageName(resultSet.getString("language")));

      result.setCategory(resultSet.getString("category"));
      result.setConcept(resultSet.getString("concept"));
      result.setExample(resultSet.getString("example"));
      result.setStatus(resultSet.getString("status"));
      result.setWordsAsAString(resultSet.getString("word_list"));
      result.setComments(resultSet.getString("comments"));
      result.setDomainName(resultSet.getString("domain_name"));

      return result;
    } catch (SQLException e) {
      throw new MultilingualDictException("Failed to get the record " + synsetId + "for " + language + getCommonMessage(), e);
    }
  }

  /**
   * Cursor-style read of every synset of a language whose status is neither Empty nor POSTERIOR.
   * Pass firstFetch true once to run the query, then false to take one row per call; null marks
   * the end. Any other query on the shared statement in between replaces resultSet and ends the
   * walk.
   */
  public DSFRecord fetchAllRecordsOneByOne(String language, boolean firstFetch) throws MultilingualDictException {
    try {
      if (firstFetch) {
        resultSet = statement.executeQuery("SELECT * FROM " + synsetTable + " WHERE "
                + " language = " + enqot(language)
                + " AND status != " + enqot("Empty")
                + " AND status != " + enqot("POSTERIOR")
                + " ;");
      }

      DSFRecord result = null;

      if (resultSet.next()) {
        result = new DSFRecord();
        result.setID(resultSet.getString("synset_id"));

        result.setLanguage(Utilities.getLanguageName(resultSet.getString("language")));

        result.setCategory(resultSet.getString("category"));
        result.setConcept(resultSet.getString("concept"));
        result.setExample(resultSet.getString("example"));
        result.setStatus(resultSet.getString("status"));
        result.setWordsAsAString(resultSet.getString("word_list"));
        result.setComments(resultSet.getString("comments"));
        result.setDomainName(resultSet.getString("domain_name"));
      }

      return result;
    } catch (SQLException e) {
      throw new MultilingualDictException("Failed to fetch records for " + language + getCommonMessage(), e);
    }
  }

  /**
   * Returns every row of the language, whatever its status; unlike getDSFRecord it leaves the
   * domain name unset.
   */
  public Vector<DSFRecord> fetchAllrecords(String language) throws MultilingualDictException {
    try {

      resultSet = statement.executeQuery(
              "SELECT * FROM " + synsetTable + " WHERE "
              + " language = "
              + enqot(language)
              + " ;");
      DSFRecord result;
      Vector<DSFRecord> vRecords = new Vector<DSFRecord>();
      while (resultSet.next()) {
        result = new DSFRecord();
        result.setID(resultSet.getString("synset_id"));
        result.setLanguage(Utilities.getLanguageName(resultSet
                .getString("language")));
        result.setCategory(resultSet.getString("category"));
        result.setConcept(resultSet.getString("concept"));
        result.setExample(resultSet.getString("example"));
        result.setStatus(resultSet.getString("status"));
        result.setWordsAsAString(resultSet.getString("word_list"));
        result.setComments(resultSet.getString("comments"));
        vRecords.add(result);
      }
      return vRecords;
    } catch (SQLException e) {
      throw new MultilingualDictException("Failed to fetch records for " + language + getCommonMessage(), e);
    }
  }

  /**
   * Builds the alignments shown for a synset: each target-language word of the synset becomes a
   * record, and its source-language equivalent is read from the mapping row keyed by that word's
   * id. Words without such a row are dropped.
   */
  private Vector<AlignmentRecord> getAlignmentRecords(String synsetId) throws MultilingualDictException {
    Vector<AlignmentRecord> alignmentRecords = new Vector<AlignmentRecord>();
    Vector<Integer> wordIds = new Vector<Integer>();

    try {
      resultSet = statement.executeQuery("SELECT word_id, synset_id, language, word FROM " + wordTable + " WHERE synset_id = " + enqot(synsetId) + " AND language = " + enqot(targetLanguage) + ";");
      while (resultSet.next()) {
        AlignmentRecord thisRecord = new AlignmentRecord();

        thisRecord.setTargetWord(resultSet.getString("word"));
        thisRecord.setTargetLang(Utilities.getLanguageName(resultSet.getString("language")));

        thisRecord.setSynsetID(synsetId);

        wordIds.add(resultSet.getInt("word_id"));

        alignmentRecords.add(thisRecord);
      }

      Vector<Integer> removeList = new Vector<Integer>();

      // Word ids were collected first because each query below replaces resultSet; index i links
      // wordIds and alignmentRecords.
      for (int i = 0; i < wordIds.size(); i++) {
        int sourceWordId = wordIds.get(i);
        resultSet = statement.executeQuery("SELECT synset_id, target_language, target_word FROM " + wordMappingTable + " WHERE src_word_id = " + sourceWordId + " AND src_language = " + enqot(targetLanguage) + " AND target_language = " + enqot(sourceLanguage) + ";");
        if (resultSet.next()) {
          // If the wordMappingTable has an entry...
          AlignmentRecord thisRecord = alignmentRecords.get(i);
          thisRecord.setSourceWord(resultSet.getString("target_word"));//Opposite language

          thisRecord.setSrcLang(Utilities.getLanguageName(resultSet.getString("target_language")));//Opposite language

          // A mapping row found through a word id of this synset but carrying another synset id is
          // treated as corrupt data, and an exception is thrown.
          if (!synsetId.equals(resultSet.getString("synset_id"))) {
            throw new MultilingualDictException("Error in alignment table for synset_id = " + synsetId + "." + getCommonMessage(), null);
          }
        } else {
          removeList.add(i);
        }

      }
      // If the word was not aligned, then do not display that word

      for (int j = removeList.size() - 1; j >= 0; j--) {
        alignmentRecords.removeElementAt(removeList.get(j));
      }

      return alignmentRecords;
    } catch (SQLException e) {
      throw new MultilingualDictException("Failed to retrieve the alignment for " + synsetId + getCommonMessage(), e);
    }
  }

  /**
   * Public entry point to the same lookup; it reads the same shared resultSet.
   */
  public Vector<AlignmentRecord> getAlignmentRecordsPublic(String synsetId) throws MultilingualDictException {
    return getAlignmentRecords(synsetId);
  }

  /**
   * Fills DBStatistics from five kinds of count query. The source count covers all statuses, while
   * the target total is the sum of the counts for each status in GlobalConstants.getStatus().
   * Unique target words are counted only in synsets whose status is in that list.
   */
  public DBStatistics getDBStatistics() throws MultilingualDictException {

    DBStatistics dbStats = new DBStatistics();
    try {
      // Fetching source statistics
      dbStats.setTotalNoOfSourceRecords(getRecordCounts(sourceLanguage, null));

      // Fetching target statistics
      String[] status = GlobalConstants.getStatus();
      HashMap<String, Integer> hmStats = new HashMap<String, Integer>();

      int total = 0;
      for (int i = 0; i < status.length; i++) {
        int currStatusCount = getRecordCounts(targetLanguage, status[i]);
        hmStats.put(status[i], currStatusCount);
        total += currStatusCount;
      }

      dbStats.setTotalNoOfTargetRecords(total);
      dbStats.setStats(hmStats);

      //Fetching unique source word count
      resultSet = statement.executeQuery(
              "SELECT COUNT(DISTINCT word) AS unique_word_count FROM "
              + wordTable
              + " WHERE language = " + enqot(sourceLanguage)
              + " ;");

      resultSet.next();
      dbStats.setTotalUniqueSourceWords(resultSet.getInt("unique_word_count"));

      //Fetching unique target word count
      StringBuilder statusClause = new StringBuilder();
      // Builds a quoted, comma-separated list such as 'A','B' and strips the trailing comma; the
      // status list must not be empty, since deleteCharAt(-1) would throw.
      for (int i = 0; i < status.length; i++) {
        statusClause.append(enqot(status[i]));
        statusClause.append(",");
      }
      statusClause.deleteCharAt(statusClause.length() - 1);

      // Column names are qualified with the table names to disambiguate the join
      resultSet = statement.executeQuery(
              "SELECT COUNT(DISTINCT word) AS unique_word_count "
              + "FROM " + wordTable + " , " + synsetTable
              + " WHERE " + wordTable + ".language = " + enqot(targetLanguage)
              + " AND " + wordTable + ".synset_id = " + synsetTable + ".synset_id"
              + " AND " + wordTable + ".language = " + synsetTable + ".language"
              + " AND status IN (" + statusClause + ") ;");

      resultSet.next();
      dbStats.setTotalUniqueTargetWords(resultSet.getInt("unique_word_count"));


      return dbStats;
    } catch (SQLException e) {
      throw new MultilingualDictException("An error was caused while trying to obtain statistics. Please report following error code to the System Administrators:" + e.getErrorCode() + "." + getCommonMessage(), e);
    }
  }

  /**
   * Saves one link between an English synset and an Indian-language synset in the mapping table,
   * whose hindi columns hold the Indian-language side whatever its language. Returns false when a
   * row with the same two ids and categories already exists, true after inserting one; Marathi
   * records get an import note as comments.
   */
  public boolean storeSynsetMapping(DSFRecord engRecord, DSFRecord ilRecord) throws MultilingualDictException {
    try {
      // Check if the mapping is already existing
      resultSet = statement.executeQuery("SELECT hindi_id FROM " + synsetMappingTable + " WHERE hindi_id = " + enqot(ilRecord.getID()) + " AND hindi_category = " + enqot(ilRecord.getCategory()) + " AND english_id = " + enqot(engRecord.getID()) + " AND english_category = " + enqot(engRecord.getCategory()) + ";");
      if (resultSet.next()) {
        return false;//Mapping already exists
      }
      String comments = "";
      if (ilRecord != null && ilRecord.getLanguage().equalsIgnoreCase("MARATHI")) {
        comments = "Imported from Eng-Mar linkage";
      }


      String mappingAttributeList = " (hindi_id, hindi_category, english_id, english_category, comments) ";
      String mappingAttributeValues = " ("
              + enqot(ilRecord.getID()) + ", "
              + enqot(ilRecord.getCategory()) + ", "
              + enqot(engRecord.getID()) + ", "
              + enqot(engRecord.getCategory()) + ", "
              + enqot(comments) + ") ";

      String query = "INSERT INTO " + synsetMappingTable + mappingAttributeList + " VALUES " + mappingAttributeValues + ";";
      statement.executeUpdate(query);
    } catch (SQLException ex) {
      ex.printStackTrace();
      throw new MultilingualDictException("Error while storing the mapping for English synset " + engRecord.getID()
              + " and IL synset " + ilRecord.getID(), ex);
    }

    return true;
  }

  /**
   * Finds the word in targetLanguage that corresponds to sourceWord within one synset, trying in
   * order: a direct mapping, pivots through Hindi, through Tamil (for Malayalam) and through
   * English, then the first word of the target synset. A pivot maps source to pivot word, then
   * looks for a row whose src side is in the target language and whose target side is that pivot
   * word. Returns null if the target synset row is missing.
   */
  public String getCrossLinkedWord(String sourceWord, String synsetId,
          Language sourceLanguage, Language targetLanguage) throws MultilingualDictException {
    String targetWord = null;
    String query = null;
    try {
      // Uses its own statement so that a caller walking resultSet, as in fetchAllRecordsOneByOne,
      // is not cut off.
      if (statement2 == null) {
        statement2 = connection.createStatement();
      }

      // Direct lookups expect the pair stored with the target language in the src columns and the
      // source language in the target columns.
      if (sourceLanguage.equals(Language.HINDI)) {
        //Direct mapping from Hindi
        query = "SELECT src_word FROM " + wordMappingTable
                + " WHERE " + "src_language = " + enqot(targetLanguage.toString())
                + " AND target_language = " + enqot(sourceLanguage.toString())
                + " AND target_word = " + Utilities.enqotAndAddEscapeChar(sourceWord)
                + " AND synset_id = " + enqot(synsetId);

        resultSet2 = statement2.executeQuery(query);
        if (resultSet2.next()) {
          targetWord = resultSet2.getString("src_word");
          return targetWord;
        }
      }
      //Tamil-Malayalam
      if (sourceLanguage.equals(Language.TAMIL)
              && targetLanguage.equals(Language.MALAYALAM)) {

        query = "SELECT src_word FROM " + wordMappingTable
                + " WHERE " + "src_language = " + enqot(targetLanguage.toString())
                + " AND target_language = " + enqot(sourceLanguage.toString())
                + " AND target_word = " + Utilities.enqotAndAddEscapeChar(sourceWord)
                + " AND synset_id = " + enqot(synsetId);

        resultSet2 = statement2.executeQuery(query);
        if (resultSet2.next()) {
          targetWord = resultSet2.getString("src_word");
          return targetWord;
        }
      }
      //English-Target (may not be Hindi)
      if (sourceLanguage.equals(Language.ENGLISH)) {

        query = "SELECT src_word FROM " + wordMappingTable
                + " WHERE " + "src_language = " + enqot(targetLanguage.toString())
                + " AND target_language = " + enqot(sourceLanguage.toString())
                + " AND target_word = " + Utilities.enqotAndAddEscapeChar(sourceWord)
                + " AND synset_id = " + enqot(synsetId);

        resultSet2 = statement2.executeQuery(query);
        if (resultSet2.next()) {
          targetWord = resultSet2.getString("src_word");
          return targetWord;
        }
      }

      //Source-Hindi-Target pivot
      if (!sourceLanguage.equals(Language.HINDI)) {
        //USE HINDI to Analyse
        query = "SELECT target_word FROM " + wordMappingTable
                + " WHERE " + "src_language = " + enqot(sourceLanguage.toString())
                + " AND target_language = " + enqot("HIN")
                + " AND src_word = " + Utilities.enqotAndAddEscapeChar(sourceWord)
                + " AND synset_id = " + enqot(synsetId);

        resultSet2 = statement2.executeQuery(query);
        if (resultSet2.next()) {
          targetWord = resultSet2.getString("target_word");

          // Now look for the corresponding link with targetLanguage
          query = "SELECT src_word FROM " + wordMappingTable
                  + " WHERE " + "src_language = " + enqot(targetLanguage.toString())
                  + " AND target_language = " + enqot("HIN")
                  + " AND target_word = " + Utilities.enqotAndAddEscapeChar(targetWord)
                  + " AND synset_id = " + enqot(synsetId);
          resultSet2 = statement2.executeQuery(query);
          if (resultSet2.next()) {//i.e. if word exists
            targetWord = resultSet2.getString("src_word");
            return targetWord;
          }
        }
      }

      //Malayalam-Tamil-Target pivot
      if (sourceLanguage.equals(Language.MALAYALAM)) {
        //Use Tamil to analyse 
        query = "SELECT target_word FROM " + wordMappingTable
                + " WHERE " + "src_language = " + enqot(sourceLanguage.toString())
                + " AND target_language = " + enqot("TAM")
                + " AND src_word = " + Utilities.enqotAndAddEscapeChar(sourceWord)
                + " AND synset_id = " + enqot(synsetId);

        resultSet2 = statement2.executeQuery(query);
        if (resultSet2.next()) {
          targetWord = resultSet2.getString("target_word");

          // Now look for the corresponding link with targetLanguage
          query = "SELECT src_word FROM " + wordMappingTable
                  + " WHERE " + "src_language = " + enqot(targetLanguage.toString())
                  + " AND target_language = " + enqot("TAM")
                  + " AND target_word = " + Utilities.enqotAndAddEscapeChar(targetWord)
                  + " AND synset_id = " + enqot(synsetId);
          resultSet2 = statement2.executeQuery(query);
          if (resultSet2.next()) {//i.e. if word exists
            targetWord = resultSet2.getString("src_word");
            return targetWord;
          }
        }
      }

      //Source-English-Target pivot
      if (!sourceLanguage.equals(Language.ENGLISH)) {
        //USE ENGLISH to Analyse
        query = "SELECT target_word FROM " + wordMappingTable
                + " WHERE " + "src_language = " + enqot(sourceLanguage.toString())
                + " AND target_language = " + enqot("ENG")
                + " AND src_word = " + Utilities.enqotAndAddEscapeChar(sourceWord)
                + " AND synset_id = " + enqot(synsetId);

        resultSet2 = statement2.executeQuery(query);
        if (resultSet2.next()) {
          targetWord = resultSet2.getString("target_word");

          // Now look for the corresponding link with targetLanguage
          query = "SELECT src_word FROM " + wordMappingTable
                  + " WHERE " + "src_language = " + enqot(targetLanguage.toString())
                  + " AND target_language = " + enqot("ENG")
                  + " AND target_word = " + Utilities.enqotAndAddEscapeChar(targetWord)
                  + " AND synset_id = " + enqot(synsetId);
          resultSet2 = statement2.executeQuery(query);
          if (resultSet2.next()) {//i.e. if word exists
            targetWord = resultSet2.getString("src_word");
            return targetWord;
          }
        }
      }

      // Otherwise take the first word of the target language's word list
      query = "SELECT word_list FROM " + synsetTable + " WHERE language = " + enqot(targetLanguage.toString()) + " AND synset_id = " + enqot(synsetId);

      resultSet2 = statement2.executeQuery(query);
      if (resultSet2.next()) {
        targetWord = resultSet2.getString("word_list");
        // A null or empty word list is returned as it is rather than split.
        if (targetWord == null || targetWord.equals("")) {
          return targetWord;
        }

        // Takes the text before the first comma. Example: " x,y " trims to "x,y", giving "x";
        // words after the first are not trimmed.
        targetWord = targetWord.trim().split(",")[0];
        return targetWord;
      }

    } catch (SQLException ex) {
      ex.printStackTrace();

      throw new MultilingualDictException("Error while fetching the cross-linked word for " + sourceWord
              + " for synset " + synsetId + " in target language " + targetLanguage, ex);
    }
    return null;
  }

  /**
   * Lists every English–Hindi synset link as
   * "category::englishId::firstEnglishWord::hindiId::firstHindiWord". Only links whose ids and
   * categories both match an ENG row and a HIN row are returned, because of the inner join. An
   * empty word list is replaced by EW or HW.
   */
  public Vector<String> fetchAllEngILMappings() throws MultilingualDictException {

    Vector<String> vMappings = new Vector<String>(); // To be returned

    try {
      String query = "SELECT hindi_category, english_id, A.word_list, hindi_id, B.word_list  FROM "
              + synsetMappingTable + " M "
              + " , " + synsetTable + " A "
              + " , " + synsetTable + " B "
              + " WHERE A.synset_id = M.english_id"
              + " AND A.language = 'ENG'"
              + " AND A.category = M.english_category"
              + " AND B.synset_id = M.hindi_id"
              + " AND B.language = 'HIN'"
              + " AND B.category = M.hindi_category";


      resultSet = statement.executeQuery(query);

      StringBuilder sbMapping=null;
      String engWordList = null ;
      String hinWordList = null;
      
      while (resultSet.next()) {
        // category::english_id::english_word::hindi_id::hindi_word
        sbMapping = new StringBuilder();
        sbMapping.append(resultSet.getString("hindi_category"));
        sbMapping.append("::");
        sbMapping.append(resultSet.getString("english_id"));
        sbMapping.append("::");
        // The table-qualified labels tell apart the two word_list columns of the join.
        engWordList = resultSet.getString("A.word_list");
        if (engWordList != null && !engWordList.trim().equals("")) {
          sbMapping.append(engWordList.split(",")[0]);
        } else {
          sbMapping.append("EW");
        }
        sbMapping.append("::");
        sbMapping.append(resultSet.getString("hindi_id"));
        sbMapping.append("::");
        hinWordList = resultSet.getString("B.word_list");
        if (hinWordList != null && !hinWordList.trim().equals("")) {
          sbMapping.append(hinWordList.split(",")[0]);
        } else {
          sbMapping.append("HW");
        }
        vMappings.add(sbMapping.toString());
      }

      return vMappings;
    } catch (SQLException ex) {
      ex.printStackTrace();

      throw new MultilingualDictException("Error while fetching English IL mappings ", ex);
    }
  }

  /* Helper Methods */
  private int getRecordCounts(String languageCode, String status) throws SQLException {
    // Counts synset rows of one language code; a null or empty status counts all of them,
    // otherwise only rows whose status equals the upper-cased value.
    resultSet = statement.executeQuery(
            "SELECT COUNT(*) AS record_count FROM "
            + synsetTable
            + " WHERE language = " + enqot(languageCode)
            + ((status == null || status.length() == 0) ? "" : " AND status = " + enqot(status.toUpperCase()))
            + " ;");

    resultSet.next();
    return resultSet.getInt("record_count");

  }

  private String enqot(String input) {
    return Utilities.enqot(input);
  }

  private String getCommonMessage() {
    return Utilities.getCommonMessage();
  }

  private String getAuthErrorMessage() {
    return "You do not have access to modify synsets of this language.";
  }

  /**
   * The type.of.synsets setting SELECT, in any case and with any surrounding spaces, adds no
   * filter; any other value restricts the target status to its upper-cased form. Example: "
   * complete " filters on COMPLETE.
   */
  private String getStatusClause() {
    String queryForStatus = AppProperties.getProperty("type.of.synsets");
    queryForStatus = queryForStatus.trim().toUpperCase();
    if (queryForStatus.equals("SELECT")) {
      queryForStatus = "";
    } else {
      queryForStatus = " AND table1.status = " + enqot(queryForStatus);
    }
    return queryForStatus;
  }

  /**
   * Always restricts the source-language row to the upper-cased, trimmed domain.name setting.
   */
  private String getDomainClause() {
    String queryForDomainName = AppProperties.getProperty("domain.name");
    queryForDomainName = queryForDomainName.trim().toUpperCase();

    queryForDomainName = " AND table2.domain_name = " + enqot(queryForDomainName);

    return queryForDomainName;
  }

  /**
   * Builds the comment filter on the target row. Text always gets a trailing %, and a blank type
   * becomes %. If both are bare %, no filter is added. Type % matches the text anywhere: type
   * blank, text abc gives LIKE %abc%. Any other type matches the prefix, for example type DOUBT
   * with text sense gives LIKE DOUBT:%sense%.
   */
  private String getCommentsClause() {
    String commentsType = AppProperties.getProperty("comments.choice");
    String commentsText = AppProperties.getProperty("comments.text");
    commentsText = commentsText.trim() + "%";
    if (commentsType.trim().equals("")) {
      commentsType = "%";
    }
    if (commentsType.equals("%") && commentsText.equals("%")) {
      return "";
    }
    if (commentsType.equals("%")) {
      return " AND table1.comments LIKE " + enqot(commentsType + commentsText);
    } else {
      return " AND table1.comments LIKE " + enqot(commentsType + ":%" + commentsText);
    }
  }

  //Used to call other locking functions - private
  private void callLockingMechanism(DSFRecord target) throws MultilingualDictException {
    // A lock row by anyone, including this session, marks the target locked. If another session
    // takes the lock between the check and the insert, lockSynset sees the duplicate key and also
    // marks it locked.
    boolean bIsLocked = checkIfLocked(target.getID(), targetLanguage);
    if (bIsLocked) {
      // Synset already locked; mark the record as locked
      target.setLocked(true);

    } else {
      // Lock the synset
      lockSynset(target);
    }
  }

  // Checks whether the synset is locked for the language
  private boolean checkIfLocked(String synsetID, String language) throws MultilingualDictException {
    try {

      // Prepared and closed on every call; the local ResultSet shadows the field, so the shared
      // resultSet is not replaced.
      PreparedStatement lockQuery = connection.prepareStatement(
              "SELECT synset_id FROM " + lockTable + 
              " WHERE synset_id = ?" + 
              " AND language = ?;");
      try {
        lockQuery.setString(1, synsetID);
        lockQuery.setString(2, language);
        ResultSet resultSet = lockQuery.executeQuery();
        return resultSet.next();
      } finally {
        lockQuery.close();
      }
    } catch (SQLException ex) {
      throw new MultilingualDictException(ex);
    }
  }

  /**
   * Inserts the lock row as id, target language, current time, and "name::email" of the
   * lexicographer. releaseLock deletes by that same string, so both must build it the same way.
   * Returns false when the row already exists, after marking the target locked.
   */
  private boolean lockSynset(DSFRecord target) throws MultilingualDictException {
    try {
      String lexicographer = AppProperties.getProperty("lexicographer.name") + "::" + AppProperties.getProperty("lexicographer.email");

      PreparedStatement lockInsert = connection.prepareStatement("INSERT INTO " + lockTable + " VALUES (?, ?, NOW(), ?);");
      try {
        lockInsert.setString(1, target.getID());
        lockInsert.setString(2, targetLanguage);
        lockInsert.setString(3, lexicographer);
        int insertedRows = lockInsert.executeUpdate();
        if (insertedRows > 0) {
          return true;
        }
        return false;
      } finally {
        lockInsert.close();
      }

    } catch (SQLException ex) {
      if (ex.getErrorCode() == 1048) {
        throw new MultilingualDictException(getAuthErrorMessage(), ex);
      } else if (ex.getErrorCode() == 1062) {
        target.setLocked(true);
        return false;
      }
      throw new MultilingualDictException(ex);
    }
  }

  // Releases this lexicographer's lock on the given synset.
  public void releaseLock(DSFRecord record) throws MultilingualDictException {
    try {
      if (record == null) {
        return;
      }

      String lexicographer = AppProperties.getProperty("lexicographer.name") + "::" + AppProperties.getProperty("lexicographer.email");

      PreparedStatement lockDelete = connection.prepareStatement("DELETE FROM " + lockTable + " WHERE synset_id = ? AND language = ? AND lex_name = ?;");
      try {
        lockDelete.setString(1, record.getID());
        lockDelete.setString(2, Utilities.getLanguageCode(record.getLanguage()));
        lockDelete.setString(3, lexicographer);
        lockDelete.executeUpdate();
      } finally {
        lockDelete.close();
      }
    } catch (SQLException ex) {
      throw new MultilingualDictException(ex);
    }
  }

  /**
   * Removes every lock row, for all lexicographers and languages.
   */
  public void purgeAllLocks() throws SQLException {
    statement.executeUpdate("DELETE FROM " + lockTable + ";");
  }

  /**
   * Returns the ids of synsets present in both languages whose rows there are neither EMPTY nor
   * POSTERIOR; the local ResultSet leaves the shared field untouched.
   */
  public Vector<String> getCommonIds(Language language1, Language language2) throws MultilingualDictException {
    Vector<String> vIds = new Vector<String>();
    try {
      ResultSet resultSet = statement.executeQuery("SELECT synset_id FROM " + synsetTable
              + " WHERE language = " + enqot(language1.toString())
              + " AND status != " + enqot("Empty".toUpperCase())
              + " AND status != " + enqot("POSTERIOR")
              + " AND synset_id IN "
              + " (SELECT synset_id FROM " + synsetTable
              + " WHERE language = " + enqot(language2.toString())
              + " AND status != " + enqot("Empty".toUpperCase())
              + " AND status != " + enqot("POSTERIOR")
              + " ); ");

      while (resultSet.next()) {
        vIds.add(resultSet.getString("synset_id"));
      }

      return vIds;
    } catch (SQLException ex) {
      throw new MultilingualDictException(ex);
    }
  }

  /**
   * Closes the result set, both statements and the connection in that order; close failures are
   * only printed, and the fields keep their references.
   */
  public void closeDB() {
    try {
      if (connection != null) {
        if (statement != null) {
          if (resultSet != null) {
            resultSet.close();
          }
          statement.close();
        }
        if (statement2 != null) {
          statement2.close();
        }

        connection.close();

      }
    } catch (SQLException e) {
      System.err.println("Error closing database connection.");
    }
  }

  /**
   * Opens the MySQL connection from the database.* settings and creates the shared statement. The
   * database name depends on project.name, and the URL asks for UTF-8 text and auto-reconnect.
   * Error code 1045 gets the user-name/password message; other failures get the common message.
   */
  public boolean initDB() throws MultilingualDictException {

    try {
      String user = AppProperties.getProperty("database.user");
      String password = AppProperties.getProperty("database.password");
      String host = AppProperties.getProperty("database.host");

      String dbname = "";
      if (AppProperties.getProperty("project.name").equals("EL-IL-MT/CLIA")) {
        dbname = eilDbName;
      } else if (AppProperties.getProperty("project.name").equals("IL-IL-MT")) {
        dbname = dbName;
      }

      /*
       * Load the database driver class.
       */
      Class.forName("com.mysql.jdbc.Driver").newInstance();    // Register driver using reflection.

      /*
       * Compose the complete URL string
       */

      String connectionURL = "jdbc:mysql://" + host + "/" + dbname + "?useUnicode=true&characterEncoding=UTF-8&autoReconnect=true";
      System.out.println(host);
      /*
       * Connect to the database.
       */
      connection = DriverManager.getConnection(connectionURL, user, password);
      if (!connection.isClosed()) {
        System.out.println(" Successfully connected to  MySQL server using TCP/IP...");
      }
      statement = connection.createStatement();
      
      return true;

    } catch (InstantiationException e) {

      throw new MultilingualDictException("Failed to instantiate JDBC Driver." + getCommonMessage(), e);
    } catch (IllegalAccessException e) {
      throw new MultilingualDictException("Failed to instantiate JDBC Driver." + getCommonMessage(), e);

    } catch (ClassNotFoundException e) {
      throw new MultilingualDictException("Failed to instantiate JDBC Driver." + getCommonMessage(), e);
    } catch (SQLException e) {
      if (e.getErrorCode() == 1045) {
        throw new MultilingualDictException("Error while creating Database Connection.\nPlease check the User name and/or password.", e);
      } else {
        e.printStackTrace();
        throw new MultilingualDictException("Error while creating Database Connection." + getCommonMessage(), e);

      }
    }
  }

  /**
   * The initialize() function declares/specifies which language is the source
   * and which the destination.
   *
   */
  public boolean initialize() throws MultilingualDictException {

    // Starts a fresh session: an empty history, a cursor of -1 and dictPosition 0, so fetching
    // begins from the lowest dict_id. Returns false if either language setting cannot be turned
    // into a code.
    dictPosition = 0;
    idList = new Vector<String>();
    idListPosition = -1;

    lexicographerName = AppProperties.getProperty("lexicographer.name");
    lexicographerEmail = AppProperties.getProperty("lexicographer.email");
    logInfoExtra = AppProperties.getProperty("investigator.name") + ", " + AppProperties.getProperty("investigator.email");
    sourceLanguage = Utilities.getLanguageCode(AppProperties.getProperty("source.language.choice"));
    targetLanguage = Utilities.getLanguageCode(AppProperties.getProperty("target.language.choice"));

    if (sourceLanguage != null && targetLanguage != null) {
      return true;
    } else {
      System.err.println("Language Properties not setup correctly.");
      return false;
    }
  }

  /**
   * Loads the properties file, connects, initializes, and prints the ids, words and languages of
   * every word_mappings row whose synset id is not in a fixed list, then closes the database.
   */
  public static void main(String args[]) throws MultilingualDictException, SQLException {
    AppProperties.load("./properties/MultiDict.properties");
    MultiDictDatabaseLayer manager = MultiDictDatabaseLayer.getSingletonInstance();
    manager.initDB();
    manager.initialize();
    String query = "SELECT * FROM word_mappings WHERE synset_id NOT IN ('08528604', '07870195', '01485317', '08530506', '07990996', '08528604', '02029356', '02129054');";
    ResultSet results = manager.statement.executeQuery(query);
    manager.connection.createStatement();
    while (results.next()) {
      UTFConsole.out.println("Synset-id:" + results.getString("synset_id"));
      UTFConsole.out.println("Source-word:" + results.getString("src_word"));
      UTFConsole.out.println("Target-word:" + results.getString("target_word"));
      UTFConsole.out.println("Source-lang:" + results.getString("src_language"));
      UTFConsole.out.println("Target-lang:" + results.getString("target_language"));
      UTFConsole.out.println("\n\n");

      query = "UPDATE word_mappings SET synset_id = " + manager.enqot(Utilities.leftPadZeroes(results.getString("synset_id"), 8))
              + " , src_word_id = " + results.getString("target_word_id")
              + " , src_language = " + manager.enqot(results.getString("target_language"))
              + " , src_word = " + manager.enqot(results.getString("target_word"))
              + " , target_word_id = " + results.getString("src_word_id")
              + " , target_language = " + manager.enqot(results.getString("src_language"))
              + " , target_word = " + manager.enqot(results.getString("src_word"))
              + " WHERE synset_id = " + manager.enqot(results.getString("synset_id"))
              + " AND src_word_id = " + results.getString("src_word_id")
              + " AND target_word_id = " + results.getString("target_word_id");

    }

    manager.closeDB();
  }
}
