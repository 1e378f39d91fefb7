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

	private static MultiDictDatabaseLayer instance = null;

	private Connection connection;

	private Statement statement;
	
	private ResultSet resultSet;
	
	private int dictPosition;
	
	private Vector<String> idList;
	
	private int idListPosition;
	
	
	private String synsetTable, wordTable, wordMappingTable, synsetMappingTable, changeLogTable, lockTable;
	
	private String eilDbName, ililDbName;
	private String lexicographerName, lexicographerEmail, logInfoExtra;
	private String sourceLanguage, targetLanguage;
	private LogWriter log;

	private MultiDictDatabaseLayer() throws MultilingualDictException {
		connection = null;
		statement = null;
		resultSet = null;
		synsetTable = "synset_entries";
		wordTable = "word_entries";
		wordMappingTable = "word_mappings";
		synsetMappingTable = "hindi_english_id_mapping";
		changeLogTable = "synset_changelog";
		lockTable = "locked_synsets";
		eilDbName = "eilmt_multidict";
		ililDbName = "multilingual_dictionary";
		log = LogWriter.getSingletonInstance();
	}

	public static MultiDictDatabaseLayer getSingletonInstance()
			throws MultilingualDictException {
		if (instance == null) {
			instance = new MultiDictDatabaseLayer();
		}
		return instance;
	}

	
		
	public Result getNext(DSFRecord objCurrentDSFRecord, boolean bChange)
			throws MultilingualDictException {
		if (bChange) {
			storeDSF(objCurrentDSFRecord);
		}
		releaseLock(objCurrentDSFRecord);
		DSFRecord target;
		DSFRecord source;
		if (idListPosition==idList.size()-1) {
			target = this.fetchRequisiteDSFRecord();
			if (target== null) {
				return null;
			}
			source = this.getDSFRecord(target.getID(), sourceLanguage );
			idList.add(source.getID());
			idListPosition++;
		}
		else {
			idListPosition++;
			String synsetId = idList.get(idListPosition);
			source = this.getDSFRecord(synsetId, sourceLanguage);
			target = this.getDSFRecord(synsetId, targetLanguage);
		}
		callLockingMechanism(target);
		return new Result(source, target, getAlignmentRecords(source.getID()));
	}
	
	public Result getPrev(DSFRecord objCurrentDSFRecord, boolean bChange) throws MultilingualDictException {
		if (bChange) {
			storeDSF(objCurrentDSFRecord);
		}
		releaseLock(objCurrentDSFRecord);
		if (idListPosition >0) {
			idListPosition--;
			String synsetId = idList.get(idListPosition);
			DSFRecord source = this.getDSFRecord(synsetId, sourceLanguage );
			DSFRecord target = this.getDSFRecord(synsetId, targetLanguage);
			callLockingMechanism(target);
			return new Result(source, target, getAlignmentRecords(source.getID()));
		}
		return null;
	}
		
	public Result getFirst(DSFRecord objCurrentDSFRecord, boolean bChange) throws MultilingualDictException {
		if (bChange) {
			storeDSF(objCurrentDSFRecord);
		}
		if ( objCurrentDSFRecord != null) {
			releaseLock(objCurrentDSFRecord);
		}
		idListPosition = 0;
		DSFRecord target;
		DSFRecord source;
		if (idList.size()==0) {
			target = this.fetchRequisiteDSFRecord();
			if (target== null) {
				return null;
			}
			source = this.getDSFRecord(target.getID(), sourceLanguage );
			idList.add(source.getID());
		}
		else {
			String synsetId = idList.get(idListPosition);
			source = this.getDSFRecord(synsetId, sourceLanguage);
			target = this.getDSFRecord(synsetId, targetLanguage);
		}
		callLockingMechanism(target);
		return new Result(source, target, getAlignmentRecords(source.getID()));
	}
	
	public Result getLast(DSFRecord objCurrentDSFRecord, boolean bChange) throws MultilingualDictException {
		if (bChange) {
			storeDSF(objCurrentDSFRecord);
		}
		releaseLock(objCurrentDSFRecord);
		idListPosition = idList.size()-1;
		String synsetId = idList.get(idListPosition);	
		DSFRecord source = this.getDSFRecord(synsetId, sourceLanguage);
		DSFRecord target = this.getDSFRecord(synsetId, targetLanguage);
		callLockingMechanism(target);
		return new Result(source, target, getAlignmentRecords(source.getID()));	
	}
	
	public Result getCurrent() throws MultilingualDictException {
		String synsetId = idList.get(idListPosition);
		DSFRecord source = this.getDSFRecord(synsetId, sourceLanguage );
		DSFRecord target = this.getDSFRecord(synsetId, targetLanguage);
		return new Result(source, target, getAlignmentRecords(source.getID()));
	}
		
	
	public Result searchRecord(String synsetId) throws MultilingualDictException {
		DSFRecord source = this.getDSFRecord(synsetId, sourceLanguage);
		DSFRecord target = this.getDSFRecord(synsetId, targetLanguage);
		if (source!=null && target !=null) {
			idListPosition++;
			idList.add(synsetId);
			callLockingMechanism(target);
			return new Result(source, target, getAlignmentRecords(source.getID()));
		}
		return null;
	}
	

	public boolean storeDSF(DSFRecord record) throws MultilingualDictException {
		try {
			if (record == null) {
				return false;
			}
			boolean synsetExists = true;

			String recordLanguageCode = Utilities.getLanguageCode(record
					.getLanguage());

			resultSet = statement.executeQuery("SELECT count(*) FROM "+synsetTable+" WHERE language = "+enqot(recordLanguageCode)+" AND synset_id = "+enqot(record.getID())+";");
			resultSet.next();
			synsetExists = resultSet.getLong(1) > 0 ;
			
			if(synsetExists){
								String query = "UPDATE "+ synsetTable +" SET "
									+ " category = " + enqot(record.getCategory())
										+ " , word_list = " + enqot(record.getWordsAsAStringEscapedCharacters())
										+ " , concept = " + enqot(record.getConceptEscapedCharacters())
										+ " , example = " + enqot(record.getExampleEscapedCharacters())
										+ " , domainName = " + enqot(record.getStrDomainName())
										+ " , status = " + enqot(record.getStatus()) 
										+ ", comments = "+enqot(record.getCommentsEscapedCharacters())
										+ " WHERE synset_id = " + enqot(record.getID()) +" AND language =" + enqot(recordLanguageCode)+";";
						statement.executeUpdate(query, Statement.RETURN_GENERATED_KEYS);
						
						resultSet = statement.executeQuery("SELECT word FROM "+wordTable+" WHERE synset_id = "
								+ enqot(record.getID()) +" AND language = "+ enqot(recordLanguageCode)+";");
						HashSet<String> wordSet = new HashSet<String>();
						while(resultSet.next()){
							wordSet.add(resultSet.getString("word").replaceAll("'", "''"));
						}

					Vector<String> synsetWords = record.getWordsEscapedCharacters();
					
					// Insert new words; whatever remains in wordSet is no longer part of the synset
					for(int i=0;i<synsetWords.size();i++){
						if(!wordSet.contains(synsetWords.get(i))){
							String insertWordQuery = "INSERT INTO "+ wordTable
								+ "(synset_id, language, word)"
								+ " VALUES "
								+ "( " + enqot(record.getID()) + ", " + enqot(recordLanguageCode)
								+ ", " + enqot(synsetWords.get(i)) + "); \n";
							statement.addBatch(insertWordQuery);
						}
						else{
							wordSet.remove(synsetWords.get(i));
						}
					}
					statement.executeBatch();
					Iterator<String> iter = wordSet.iterator();
					while(iter.hasNext()){
						String invalidWord = iter.next();
						String deleteWordsQuery = "DELETE FROM " + wordTable + " WHERE "
						+ " synset_id = " + enqot(record.getID()) + "AND language = " + enqot(recordLanguageCode)
							+ "AND word = "+ enqot(invalidWord) + "; \n";
						statement.addBatch(deleteWordsQuery);
						
					}
					statement.executeBatch();
					
				}

			else{
				String attributeList = " (synset_id, language, category, word_list, concept, example, domainName, status, comments) ";
					String attributeValues = "("
							+ enqot(record.getID()) + ", "
							+ enqot(recordLanguageCode) + ", "
							+ enqot(record.getCategory()) + ", "
							+ enqot(record.getWordsAsAStringEscapedCharacters()) + ", "
							+ enqot(record.getConceptEscapedCharacters()) + ", "
							+ enqot(record.getExampleEscapedCharacters()) + ", "
							+ enqot(record.getStrDomainName()) + ", "
							+ enqot(record.getStatus()) + ", "
							+ enqot(record.getCommentsEscapedCharacters())
							+ ")";
					String query = "INSERT INTO " + synsetTable + attributeList
							+ " VALUES " + attributeValues;
					statement.executeUpdate(query, Statement.RETURN_GENERATED_KEYS);
				
				Vector<String> synsetWords = record.getWordsEscapedCharacters();
					
				for(int i=0;i<synsetWords.size();i++){
						String batchQuery = "INSERT INTO "+ wordTable
							+ " ( synset_id, language,  word )"
							+ " VALUES "
							+ "( " + enqot(record.getID()) + ", " + enqot(recordLanguageCode)
							+ ", " + enqot(synsetWords.get(i))
							+ "); \n";
						statement.addBatch(batchQuery);
					}
				statement.executeBatch();
			}
				
				String attributeList = " (synset_id, language, word_list, status, comments, log_entry_type, lexicographer_name, lexicographer_email, extra_info, time_updated) ";
				String attributeValues = "(" +
						enqot(record.getID()) + ", "+
						enqot(recordLanguageCode)+ ", "+
						enqot(record.getWordsAsAStringEscapedCharacters()) + ", "+
						enqot(record.getStatus()) + ", " + enqot(record.getCommentsEscapedCharacters()) + ", " +
						"'SYNSET', "+
						enqot(lexicographerName) + ", " + enqot(lexicographerEmail) + ", " + enqot(logInfoExtra)+ ", NOW() )";
				String query = "INSERT INTO " + changeLogTable + attributeList
						+ " VALUES " + attributeValues;
				statement.executeUpdate(query, Statement.RETURN_GENERATED_KEYS);
				alignAllWords(record);
				if (log!= null) {
					log.writeEntryToFile(record);
				}
				
			
		} 
		catch (SQLException e) {
			System.out.println(e.getErrorCode());
			if (e.getErrorCode() == 1048) {
				throw new MultilingualDictException(getAuthErrorMessage(), e);
			}
			throw new MultilingualDictException("Failed to store synset "
					+  record.getID() + getCommonMessage(), e);
		}
		return true;
	}

	
	public boolean insertDSFRecord(DSFRecord objDSFRecord) throws MultilingualDictException {
		objDSFRecord.setCategory("COMPLETE");
		storeDSF(objDSFRecord);
		return true;	
	}
	
	public boolean insertBlankDSFRecord(DSFRecord objDSFRecord ) throws MultilingualDictException {
		boolean synsetExists=true;
		String recordLanguageCode = Utilities.getLanguageCode(objDSFRecord.getLanguage());
		try{
		resultSet = statement.executeQuery("SELECT count(*) FROM "+synsetTable+" WHERE language = "+enqot(recordLanguageCode)+" AND synset_id = "+enqot(objDSFRecord.getID())+";");
		resultSet.next();
		synsetExists = resultSet.getLong(1) > 0 ;
		
		if (synsetExists){
			return true;
		}
		else {
			objDSFRecord.setStatus("EMPTY");
			return (storeDSF(objDSFRecord));
		}
		}
		catch (SQLException e) {
			throw new MultilingualDictException("Failed to insert blank record"+objDSFRecord.getID()+"for "+recordLanguageCode+getCommonMessage(), e);
		}
	}
	
	public void alignAllWords(DSFRecord record) {
		try {
			Vector<AlignmentRecord> inputAlignments= record.getAlignmentRecords();
			if (inputAlignments == null) {
				return;
			}
			Vector<AlignmentRecord> existingAlignments = this.getAlignmentRecords(record.getID());
			for ( int i=existingAlignments.size()-1; i>=0; i--) {
				AlignmentRecord objAlignmentRecord = existingAlignments.get(i);
				if ( inputAlignments.contains(objAlignmentRecord) ) {
					inputAlignments.remove(existingAlignments.get(i));
					existingAlignments.remove(i);
				}
			}
			for (int i=0; i< existingAlignments.size(); i++) {
				this.deleteAlignment(existingAlignments.elementAt(i));
			}
			int iSize= inputAlignments.size();
			for (int i=0; i<iSize; i++) {
				this.alignWords(inputAlignments.elementAt(i));
			}
			return;
		} catch (MultilingualDictException ex) {
			JOptionPane.showMessageDialog(null, ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			ex.printStackTrace();
		} 
	}
	
	private void deleteAlignment(AlignmentRecord alignment) throws MultilingualDictException {
		String sourceAlignLang = Utilities.getLanguageCode(alignment.getSrcLang());
		String targetAlignLang = Utilities.getLanguageCode(alignment.getTargetLang());
		try {
			statement.executeUpdate  ("DELETE FROM "+wordMappingTable+" WHERE synset_id = "
					+enqot(alignment.getSynsetID())+
					"AND  src_language = "+enqot(targetAlignLang)+
					" AND target_language = "+enqot(sourceAlignLang)+
					"AND  src_word = "+ enqot(alignment.getTargetWord())+
					" AND target_word = "+enqot(alignment.getSourceWord())+";");
		}
		catch (SQLException e) {
			throw new MultilingualDictException("Failed to delete the earlier alignment :"+ alignment.toString() +getCommonMessage(), e);
		}
	}
	
	public void alignWords( AlignmentRecord objAlignmentRecord)	throws MultilingualDictException {
		try {
			if ( objAlignmentRecord == null) {
				return;
			}
			String sourceAlignLang = Utilities.getLanguageCode(objAlignmentRecord.getSrcLang());
			String targetAlignLang = Utilities.getLanguageCode(objAlignmentRecord.getTargetLang());
			String sourceWord = objAlignmentRecord.getEscapedSourceWord();
			String targetWord = objAlignmentRecord.getEscapedTargetWord();
			String synsetId = objAlignmentRecord.getSynsetID();
	
			// Mappings are stored with English/Hindi (and Tamil, except against Hindi) on the target side
			if(sourceAlignLang.equals("ENG") || sourceAlignLang.equals("HIN") || (sourceAlignLang.equals("TAM") && !(targetAlignLang.equals("HIN")))) {
				String temp = sourceAlignLang;
				sourceAlignLang = targetAlignLang;
				targetAlignLang = temp;
				temp=sourceWord;
				sourceWord=targetWord;
				targetWord=temp;
			}
			resultSet = statement.executeQuery(
					"SELECT word_id FROM "+ wordTable +" WHERE synset_id = " + enqot(synsetId)+" AND language = "+enqot(sourceAlignLang)+" AND word = "+enqot(sourceWord)+";");
			if(!resultSet.next()) {
				throw new MultilingualDictException ("Failed to store the alignment for "+ synsetId+"."+getCommonMessage());
			}
			int sourceWordId  =  Integer.parseInt(resultSet.getString(1));		
			
			resultSet = statement.executeQuery("SELECT word_id FROM "+ wordTable +" WHERE synset_id = " + enqot(synsetId)+" AND language = "+enqot(targetAlignLang)+ " AND word = "+enqot(targetWord)+";");

			if(!resultSet.next()) {
				throw new MultilingualDictException ("Failed to store the alignment for "+ synsetId+"."+getCommonMessage());
			}
			int targetWordId =  Integer.parseInt(resultSet.getString(1));	
		
			String attributeList = " (synset_id, src_word_id, src_language, src_word, target_word_id, target_language, target_word) ";
			String attributeValues = "( " 
					+ enqot(synsetId) + ","
					+ sourceWordId + ", "
					+ enqot(sourceAlignLang) + ", " 
					+ enqot(sourceWord) + ", "
					+ targetWordId+ ", "
					+ enqot(targetAlignLang) + ", "
					+ enqot(targetWord) 
					+ ") ";
			resultSet = statement.executeQuery("SELECT src_word_id, target_word_id FROM "+ wordMappingTable +" WHERE src_word_id = "+sourceWordId+ " AND target_language = "+enqot(targetAlignLang)+";");
			if (resultSet.next()){
		        int existingSourceMappingId = Integer.parseInt(resultSet.getString("target_word_id"));
		        if (existingSourceMappingId != targetWordId){
		        	statement.executeUpdate("DELETE FROM "+wordMappingTable+" WHERE src_word_id = "+sourceWordId+" AND target_language = "+enqot(targetAlignLang)+";");
		        	statement.executeUpdate("INSERT INTO "+wordMappingTable+attributeList+" VALUES "+attributeValues+";");
		        }
			}
			else{
				statement.executeUpdate("INSERT INTO " +wordMappingTable + attributeList + "VALUES "+ attributeValues+";");
			}
	
			attributeList = " (synset_id, language, word_list, status, comments, log_entry_type, lexicographer_name, lexicographer_email, extra_info, time_updated) ";
			attributeValues = "(" +
					enqot(objAlignmentRecord.getSynsetID()) + ", "+
					enqot(sourceAlignLang)+ ", "+
					enqot(sourceWord+ ", "+ targetWord) + ", "+
					"'COMPLETE' " + "," + "''" + " ," + " 'WORD_ALIGNMENT', " +
					enqot(lexicographerName) + ", " + enqot(lexicographerEmail) + ", " + enqot(logInfoExtra)+ ", NOW() )";
			String query = "INSERT INTO " + changeLogTable + attributeList
					+ " VALUES " + attributeValues+";";
			statement.executeUpdate(query, Statement.RETURN_GENERATED_KEYS);
			return;	
		}
		catch (SQLException e) {
			if (e.getErrorCode() == 1048) {
	    		  throw new MultilingualDictException(getAuthErrorMessage(), e);
	    	}
			throw new MultilingualDictException("Failed to store the alignment "+objAlignmentRecord.getSourceWord()+"-->"+objAlignmentRecord.getTargetWord()+getCommonMessage(), e);
		}
	}
	
	
	public DSFRecord fetchRequisiteDSFRecord() throws MultilingualDictException {
		try {
			String synsetId = null;
			String outerQuery = "SELECT * FROM "+synsetTable+" WHERE dict_id = (("; 
			String innerQuery = null;
			boolean bIsLocked = true;
			// Skip over synsets that are currently locked by someone else
			while(bIsLocked == true) {
			 innerQuery = "SELECT MIN(table1.dict_id) FROM "+synsetTable+" as table1, "+synsetTable+" as table2 "
							+ "WHERE table1.language = "+enqot(targetLanguage)+" AND table1.dict_id > " +dictPosition
							+ " AND table2.synset_id = table1.synset_id "
					+ " AND table2.language = "+enqot(sourceLanguage)+getDomainClause()+getStatusClause()+getCommentsClause()
					+ " AND ( table2.status = "+enqot("Complete")+"OR table2.status = "+enqot("Unaligned")+")"; 
			resultSet = statement.executeQuery(outerQuery+innerQuery+"));");
			if(resultSet.next()) {
				dictPosition = Integer.parseInt(resultSet.getString("dict_id"));
				synsetId = resultSet.getString("synset_id");
			}
			else {
				return null;
			}
			bIsLocked= checkIfLocked(synsetId, targetLanguage);
			}
			DSFRecord result = this.getDSFRecord(synsetId, targetLanguage);
			return result;
		}
		catch (SQLException e) {
		throw new MultilingualDictException("Failed to fetch the next record."+getCommonMessage(), e);
		} 
	}
	
	public DSFRecord getDSFRecord(String synsetId, String language) throws MultilingualDictException {
		try {

			resultSet = statement.executeQuery(
				        "SELECT * FROM "+ synsetTable +" WHERE "
						+" synset_id = " + enqot(synsetId)
						+ " AND language = "
						+ enqot(language)
						+ " ;");
			if (!resultSet.next()) {
							return null;
			}			
			DSFRecord result = new DSFRecord();
			result.setID(resultSet.getString("synset_id"));
			result.setLanguage(Utilities.getLanguageName(resultSet
					.getString("language")));
			result.setCategory(resultSet.getString("category"));
			result.setConcept(resultSet.getString("concept"));
			result.setExample(resultSet.getString("example"));
			result.setStatus(resultSet.getString("status"));
			result.setWordsAsAString(resultSet.getString("word_list"));
			result.setComments(resultSet.getString("comments"));
			return result;
		} 
		catch (SQLException e) {
			throw new MultilingualDictException("Failed to get the record " + synsetId + "for " + language +getCommonMessage(), e);
		}
	}
	
	public Vector<DSFRecord> fetchAllrecords(String language) throws MultilingualDictException {
		try {
			
			resultSet = statement.executeQuery(
				        "SELECT * FROM "+ synsetTable +" WHERE "
						+" language = "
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
		} 
		catch (SQLException e) {
			throw new MultilingualDictException("Failed to fetch records for "+language+ getCommonMessage(), e);
		}
	}
	
	private Vector<AlignmentRecord> getAlignmentRecords(String synsetId) throws MultilingualDictException {
		Vector<AlignmentRecord> alignmentRecords = new Vector<AlignmentRecord>();
		Vector<Integer> wordInfo = new Vector<Integer>();
	
		try{
			resultSet = statement.executeQuery("SELECT word_id, synset_id, language, word FROM "+wordTable+" WHERE synset_id = "+enqot(synsetId)
					+" AND language = "+enqot(targetLanguage)+";");
			while(resultSet.next()) {
					AlignmentRecord thisRecord = new AlignmentRecord();
					thisRecord.setTargetWord(resultSet.getString("word"));
					thisRecord.setTargetLang(Utilities.getLanguageName(resultSet.getString("language")));
					thisRecord.setSynsetID(synsetId);
					wordInfo.add(resultSet.getInt("word_id"));
					alignmentRecords.add(thisRecord);
			}
			Vector<Integer> removeList = new Vector<Integer>();
			for (int i =0; i<wordInfo.size(); i++) {
				int sourceWordId = wordInfo.get(i);
				resultSet = statement.executeQuery("SELECT synset_id, target_language, target_word FROM "+wordMappingTable+" WHERE src_word_id = "+sourceWordId+
						" AND src_language = "+ enqot(targetLanguage)+" AND target_language = "+enqot(sourceLanguage)+";");
				if((resultSet).next()) {
					AlignmentRecord thisRecord = alignmentRecords.get(i);
					thisRecord.setSourceWord(resultSet.getString("target_word"));
					thisRecord.setSrcLang(Utilities.getLanguageName(resultSet.getString("target_language")));
					if(!(synsetId.equals(resultSet.getString("synset_id")))) {
						throw new MultilingualDictException("Error in alignment table for synset_id = "+synsetId+"."+getCommonMessage(),null);
					}
				}
				else {
					removeList.add(i);
				}
			}
			for (int j =removeList.size()-1; j>=0;j--) {
				alignmentRecords.removeElementAt(removeList.get(j));
			}
			return alignmentRecords;
		}
		catch (SQLException e) {
			throw new MultilingualDictException("Failed to retrieve the alignment for " +synsetId +getCommonMessage(), e);
		}	
	}
	
	public DBStatistics getDBStatistics()  throws MultilingualDictException{
		DBStatistics dbStats = new DBStatistics();	
		try {
			dbStats.setTotalNoOfSourceRecords (getRecordCounts(sourceLanguage, null));
			String[] status = GlobalConstants.getStatus();
			HashMap<String, Integer> hmStats = new HashMap<String, Integer>();
			int currStatusCount, total=0;
			for ( int i=0; i<status.length; i++) {
				currStatusCount = getRecordCounts(targetLanguage, status[i]);
				hmStats.put(status[i],currStatusCount);
				total+=currStatusCount;
			}
			dbStats.setTotalNoOfTargetRecords(total);
			dbStats.setStats(hmStats);
			
			resultSet = statement.executeQuery("SELECT COUNT(DISTINCT word) AS unique_word_count FROM "+wordTable+ 
											   " WHERE language = "+enqot(sourceLanguage)+" ;");
			resultSet.next();
			dbStats.setTotalUniqueSourceWords(resultSet.getInt("unique_word_count"));
			
			StringBuilder statusClause = new StringBuilder();
			for (int x = 0; x < status.length; x++) {
				statusClause.append(enqot(status[x])).append(",");
			}
			statusClause.deleteCharAt(statusClause.length()-1);
			resultSet = statement.executeQuery("SELECT COUNT(DISTINCT word) AS unique_word_count FROM "+wordTable+" , "+ synsetTable +
			 				" WHERE "+wordTable+".language = "+enqot(targetLanguage) +
			 				" AND "+wordTable+ ".synset_id = "+synsetTable+".synset_id "+
			 				" AND "+wordTable+ ".language = "+synsetTable+".language" +
			 				" AND status IN ("+statusClause+") "+
							" ;");
			resultSet.next();
			dbStats.setTotalUniqueTargetWords(resultSet.getInt("unique_word_count"));
			return dbStats;
		} 
		catch (SQLException e) {
			throw new MultilingualDictException("An error was caused while trying to obtain statistics." +
					" Please report following error code to the System Administrators:"
				+ e.getErrorCode()+"."+ getCommonMessage(), e);
		}
	}
	
	public boolean storeSynsetMapping(DSFRecord engRecord, DSFRecord ilRecord) throws MultilingualDictException {
		try {			
			resultSet = statement.executeQuery("SELECT hindi_id FROM " + synsetMappingTable + " WHERE hindi_id = "+enqot(ilRecord.getID())+
											   " AND hindi_category = "+enqot(ilRecord.getCategory())+" AND english_id = "
											   +enqot(engRecord.getID())+" AND english_category = "+enqot(engRecord.getCategory())+";");
			if(resultSet.next()) {
				return false;
			}
			else {
				String comments = "";
				if(ilRecord != null && ilRecord.getLanguage().equalsIgnoreCase("MARATHI")) {
					comments = "Imported from Eng-Mar linkage";
				}
				String mappingAttributeList = " (hindi_id, hindi_category, english_id, english_category, comments) ";
				String mappingAttributeValues = " (" + enqot(ilRecord.getID()) + ", " + enqot(ilRecord.getCategory()) + ", " 
                               + enqot(engRecord.getID()) + ", " + enqot(engRecord.getCategory()) + ", " + enqot(comments) + ") ";
				String query = "INSERT INTO " + synsetMappingTable + mappingAttributeList + " VALUES " + mappingAttributeValues+";" ;
				statement.executeUpdate(query);
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
			throw new MultilingualDictException("Error while storing the mapping for English synset " + engRecord.getID() +
					" and IL synset " + ilRecord.getID() ,ex); 
		}
		return true;
	}
	
	private int getRecordCounts(String languageCode, String status)
			throws SQLException {
		
		resultSet = statement.executeQuery("SELECT COUNT(*) AS record_count FROM "+synsetTable+
										   " WHERE language = "+enqot(languageCode)+ 
												   (((status == null) || (status.length() == 0)) ? "" : (" AND status = " + enqot(status.toUpperCase())))+" ;");
		resultSet.next();
		return (resultSet.getInt("record_count"));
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
	
	private String getStatusClause() {
		String queryForStatus = AppProperties.getProperty("type.of.synsets");
		queryForStatus = queryForStatus.trim().toUpperCase();
		if (queryForStatus.equals("SELECT")) {
			return "";
		} else {
			return " AND table1.status = " + enqot(queryForStatus);
		}
		   
	}
	
	private String getDomainClause() {
		
		String queryForDomainName = AppProperties
			.getProperty("domain.name");
		queryForDomainName = queryForDomainName.trim().toUpperCase();
		return " AND table2.domainName = " + enqot(queryForDomainName);
	}
	
	private String getCommentsClause() {

		String commentsType = AppProperties
			.getProperty("comments.choice");
		String commentsText = AppProperties
			.getProperty("comments.text");
		commentsText = commentsText.trim() + "%";
		
		if (commentsType.trim().equals("")) {
			commentsType = "%";
		}
	
		if (commentsType.equals("%") && commentsText.equals("%")) {
			return "";
		} else if (commentsType.equals("%")) {
			return " AND table1.comments LIKE " + enqot(commentsType + commentsText);
		} else {
			return " AND table1.comments LIKE " + enqot(commentsType + ":%" + commentsText);
		}
	}
	
	private void callLockingMechanism(DSFRecord target) throws MultilingualDictException {
		boolean bIsLocked = checkIfLocked(target.getID(), targetLanguage);
		if (bIsLocked) {
			target.setLocked(true);
		}
		else {
			lockSynset(target);
		}
	}
	
	private boolean checkIfLocked(String synsetID, String language) throws MultilingualDictException {
		try {
			PreparedStatement lockQuery = connection.prepareStatement("SELECT synset_id FROM "+lockTable+
					   " WHERE synset_id = ? AND language = ?;");
			try {
				lockQuery.setString(1, synsetID);
				lockQuery.setString(2, language);
				ResultSet resultSet = lockQuery.executeQuery();
				boolean bLocked = resultSet.next();
				resultSet.close();
				return bLocked;
			} finally {
				lockQuery.close();
			}
		} catch (SQLException ex) {
			throw new MultilingualDictException(ex);
		}
	}

	
	private boolean lockSynset(DSFRecord target) throws MultilingualDictException {
		try {
			String lexicographer = AppProperties.getProperty("lexicographer.name")
								+ "::" + AppProperties.getProperty("lexicographer.email");

			int i;
			PreparedStatement lockInsert = connection.prepareStatement("INSERT INTO "+lockTable+" VALUES (?, ?, NOW(), ?);");
			try {
				lockInsert.setString(1, target.getID());
				lockInsert.setString(2, targetLanguage);
				lockInsert.setString(3, lexicographer);
				i = lockInsert.executeUpdate();
			} finally {
				lockInsert.close();
			}
			if (i > 0) {
				return true;
			}
			else {
				return false;
			}
		} catch (SQLException ex) {
			if (ex.getErrorCode()==1048) {
				throw new MultilingualDictException(getAuthErrorMessage(), ex);
			}
			// Duplicate key: the synset is already locked by someone else
			if (ex.getErrorCode() == 1062) {
				target.setLocked(true);
				return false;
			}
			 throw new MultilingualDictException(ex);
		}
	}
	
	public void releaseLock(DSFRecord record) throws MultilingualDictException {
		try {
			if ( record == null ) {
				return;
			}
			String lexicographer = AppProperties.getProperty("lexicographer.name") + "::" + 
			 						AppProperties.getProperty("lexicographer.email");
			PreparedStatement lockDelete = connection.prepareStatement("DELETE FROM "+lockTable+" WHERE synset_id = ?"+
									" AND language = ?" +
									" AND lex_name = ?;");
			try {
				lockDelete.setString(1, record.getID());
				lockDelete.setString(2, Utilities.getLanguageCode(record.getLanguage()));
				lockDelete.setString(3, lexicographer);
				lockDelete.executeUpdate();
			} finally {
				lockDelete.close();
			}
		} catch(SQLException ex) {
			throw new MultilingualDictException(ex);
		}
	}
	
	public void purgeAllLocks() throws SQLException {
		statement.executeUpdate("DELETE FROM "+lockTable+";");
	}
	
	public Vector<String> getCommonIds(Language language1, Language language2) throws MultilingualDictException {
		Vector<String> vIds = new Vector<String>();
		try {	
			ResultSet resultSet = statement.executeQuery("SELECT synset_id FROM "+synsetTable+
					   " WHERE language = '"+language1.toString()+"'"+" AND status <> 'EMPTY' " +
					   		" AND synset_id IN "+
					   		" (SELECT synset_id FROM "+synsetTable+" WHERE language = '"+language2.toString()+"'"+" AND status <> 'EMPTY'); ");
			while(resultSet.next()) {
				vIds.add(resultSet.getString("synset_id"));
			}
		} catch (SQLException ex) {
			throw new MultilingualDictException(ex);
		}
		return vIds;
	}
	
	public void closeDB(){
		try {
			if (connection != null) {
				if (statement != null) {
					if (resultSet != null) {
						resultSet.close();
						}
					statement.close();
				}
			connection.close();
			}
		} catch (SQLException e) {
			System.err.println("Error closing database connection.");
		}
	}
	
	public boolean initDB() throws MultilingualDictException {
		try {
			String user = AppProperties.getProperty("database.user");
			String password = AppProperties.getProperty("database.password");
			String host = AppProperties.getProperty("database.host");
			
			String dbname= "";
			if(AppProperties.getProperty("project.name").equals("EL-IL-MT/CLIA")){
				dbname = eilDbName;
			}
			else{if(AppProperties.getProperty("project.name").equals("IL-IL-MT")){
				dbname = ililDbName;
			}}
			Class.forName("com.mysql.jdbc.Driver").newInstance();
			String connectionURL = "jdbc:mysql://" + host+"/" +dbname + "?useUnicode=true&characterEncoding=UTF-8&autoReconnect=true";
			System.out.println(host);
			connection = DriverManager.getConnection(connectionURL, user, password);
			if (!connection.isClosed())
			   System.out.println(" Successfully connected to  MySQL server using TCP/IP...");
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
				throw new MultilingualDictException("Error while creating Database Connection.\n"+
										"Please check the User name and/or password.", e);
			} else {
				e.printStackTrace();
				throw new MultilingualDictException("Error while creating Database Connection." + getCommonMessage(), e);
			}
		}
	}
	
	public boolean initialize() throws MultilingualDictException {
		dictPosition = 0;
		idList= new Vector<String>();
		idListPosition = -1;
		lexicographerName = AppProperties.getProperty("lexicographer.name");
		lexicographerEmail = AppProperties.getProperty("lexicographer.email");
		logInfoExtra = AppProperties.getProperty("investigator.name") + ", "
						+ AppProperties.getProperty("investigator.email");
		sourceLanguage = Utilities.getLanguageCode(AppProperties
				.getProperty("source.language.choice"));
		targetLanguage = Utilities.getLanguageCode(AppProperties
				.getProperty("target.language.choice"));
		if ((sourceLanguage == null) || (targetLanguage == null)) {
			System.err.println("Language Properties not setup correctly.");
			return false;
		}
		return true;
	} 

	public static void main(String[] args) throws MultilingualDictException, SQLException {
		AppProperties.load("./properties/MultiDict.properties");
		MultiDictDatabaseLayer mng = MultiDictDatabaseLayer.getSingletonInstance();
		mng.initDB();
		mng.initialize();
		String query = "SELECT * FROM word_mappings WHERE synset_id NOT IN ('08528604', '07870195', '01485317', '08530506', '07990996', '08528604', '02029356', '02129054');";
		ResultSet results = mng.statement.executeQuery(query);
		mng.connection.createStatement();
		while(results.next()){
			UTFConsole.out.println("Synset-id:"+results.getString("synset_id"));
			UTFConsole.out.println("Source-word:"+results.getString("src_word"));
			UTFConsole.out.println("Target-word:"+results.getString("target_word"));
			UTFConsole.out.println("Source-lang:"+results.getString("src_language"));
			UTFConsole.out.println("Target-lang:"+results.getString("target_language"));
			UTFConsole.out.println("\n\n");
			query = "UPDATE word_mappings SET"
					+ " synset_id = "+ mng.enqot(Utilities.leftPadZeroes(results.getString("synset_id"), 8))
					+ " , src_word_id = " + results.getString("target_word_id")
					+ " , src_language = " + mng.enqot(results.getString("target_language"))
					+ " , src_word = " +  mng.enqot(results.getString("target_word"))
					+ " , target_word_id = " + results.getString("src_word_id")
					+ " , target_language = " + mng.enqot(results.getString("src_language"))
					+ " , target_word = " + mng.enqot(results.getString("src_word"))
					+ " WHERE synset_id = " + mng.enqot(results.getString("synset_id"))
					+ " AND src_word_id = " + results.getString("src_word_id")
					+ " AND target_word_id = " + results.getString("target_word_id");
		}
		mng.closeDB();
	}
}
