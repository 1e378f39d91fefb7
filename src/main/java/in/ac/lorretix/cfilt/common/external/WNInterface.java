/*
 * Gives per-language access to a MySQL synset database, turning its rows into DSFRecord objects
 * and writing edited records back. getSingletonInstance makes one instance per language name. Its
 * constructor reads that language's connection settings from AppProperties and opens a connection
 * plus one shared Statement. Every read method runs a query, stores its ResultSet in the shared
 * resultSet field and calls constructDSFRecord, which reads whatever row that field is on, so each
 * new query replaces the previous results. update and delete change the synset table and then
 * store the executed SQL in a log table.
 */
package in.ac.lorretix.cfilt.common.external;

import in.ac.lorretix.cfilt.common.Utilities;
import in.ac.lorretix.cfilt.common.config.AppProperties;
import in.ac.lorretix.cfilt.common.data.DSFRecord;
import in.ac.lorretix.cfilt.common.exception.MultilingualDictException;
import in.ac.lorretix.cfilt.common.io.DSFWriter;

import java.io.UnsupportedEncodingException;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Vector;

public class WNInterface
{
	/**
	 * One cached instance per language key, filled on first request by getSingletonInstance;
	 * nothing here removes entries, so an instance stays cached even after closeDB.
	 */
	private static HashMap<String, WNInterface> instances = new HashMap<String, WNInterface>();
	private Connection connection = null;
	/**
	 * statement is shared by every unparameterised query and update; resultSet always holds the
	 * latest result and is the row source for constructDSFRecord, so it must be set and moved onto
	 * a row with next() before that call.
	 */
	private Statement statement = null;
	private ResultSet resultSet = null;
	/**
	 * The name held here is used by getDSFfromSynset, update, delete and getOntologyID, and is
	 * written literally in getAllSynsetIDs; the word lookups read tbl_all_words and tbl_all_synset
	 * instead.
	 */
	private String synsetTable = "tbl_synset_data";
	private String logTable = "tbl_query_log";
	private String language = null;

	//This method is PRIVATE. It is called only by getSingletonInstance() method internally.
	private WNInterface(String language) throws MultilingualDictException
	{
		// initialize takes the language as a parameter, so the field can be assigned afterwards;
		// it is first read by constructDSFRecord.
		initialize(language);
		this.language = language;
	}

	//Returns the instance for the given language, creating it on first request. The constructor of WNInterface is not exposed.
	public static WNInterface getSingletonInstance(String language) throws MultilingualDictException
	{
			// If the constructor throws, nothing is put in the map, so the next call for that
			// language tries to connect again.
			if(!instances.containsKey(language))
			{
				WNInterface instance = new WNInterface(language);
				instances.put(language, instance);
			}
			return instances.get(language);
	}

	private void initialize(String language) throws MultilingualDictException
	{
			try
			{
				// Keys are built from the language prefix, e.g. "hindi" reads
				// hindi.wordnet.database.user, .password, .host and .dbname.
				String user = AppProperties.getProperty(language + ".wordnet.database.user");
				String password = AppProperties.getProperty(language + ".wordnet.database.password");
				String host = AppProperties.getProperty(language + ".wordnet.database.host");
				String dbname = AppProperties.getProperty(language + ".wordnet.database.dbname");
						
				// Loading and instantiating the driver class makes it available to DriverManager;
				// the three reflective failures below are all reported as a driver instantiation
				// error.
				Class.forName("com.mysql.jdbc.Driver").newInstance();

				String connectionURL = "jdbc:mysql://" + host + "/" + dbname + "?useUnicode=true&characterEncoding=UTF-8";

				//Create a CONNECTION to the database.
				connection = DriverManager.getConnection(connectionURL, user, password);

				if (!connection.isClosed())
				{
					System.out
					.println(" Successfully connected to "
						+ " MySQL server using TCP/IP...");
				}

				statement = connection.createStatement();
			}
			catch(InstantiationException e)
			{
				throw new MultilingualDictException("Failed to instantiate JDBC Driver." + getCommonMessage(), e);
			}
			catch(IllegalAccessException e)
			{
				throw new MultilingualDictException("Failed to instantiate JDBC Driver." + getCommonMessage(), e);
			}
			catch(ClassNotFoundException e)
			{
				throw new MultilingualDictException("Failed to instantiate JDBC Driver." + getCommonMessage(), e);
			}
			catch(SQLException e)
			{
				throw new MultilingualDictException("Error while creating Database Connection." + getCommonMessage(), e);
			}
	}//end of initialize() method of WNInterface().

	/**
	 * Looks up one row of synsetTable by numeric id; returns null when no row matches, and uses
	 * only the first row otherwise.
	 */
	public DSFRecord getDSFfromSynset(long synsetId) throws MultilingualDictException
	{
			DSFRecord retValue = null;
			try
			{
				//Get a synset from the database.
				resultSet = statement.executeQuery("SELECT * FROM " + synsetTable + " WHERE synset_id = " + synsetId);
				if(resultSet.next())
					retValue = constructDSFRecord();
				return retValue;
			}
			catch(SQLException e)
			{
				e.printStackTrace();
				throw new MultilingualDictException("Error while fetching synset with synset_id " + synsetId + "." + getCommonMessage(), e);
			}
			catch(UnsupportedEncodingException e)
			{
				throw new MultilingualDictException("UTF_8 encoding is not supported." + getCommonMessage(), e);
			}
	}

	/**
	 * Works in two phases: a prepared statement collects every synset_id for the word and part of
	 * speech, then each full row is fetched from tbl_all_synset with the shared statement. The
	 * array has one slot per matching word row and is empty when none match.
	 */
	public DSFRecord[] getDSFRecords(String strWord, String strCategory) throws MultilingualDictException
	{
			Vector<Integer> vSynsetIDs = new Vector<Integer>();
			DSFRecord[] arrDSFRecords = null;
			try
			{
				//Get the synsets from the database.
				PreparedStatement wordStatement = connection.prepareStatement("SELECT synset_id FROM tbl_all_words WHERE word = ? AND pos = ?");
				wordStatement.setString(1, strWord);
				// The category argument is passed through Utilities.getCategory before it is bound
				// as the pos value.
				wordStatement.setString(2, Utilities.getCategory(strCategory));
				resultSet = wordStatement.executeQuery();
				while(resultSet.next())
					vSynsetIDs.add(resultSet.getInt(1));
				wordStatement.close();

				int iNoOfSynsets = vSynsetIDs.size();
				arrDSFRecords = new DSFRecord[iNoOfSynsets];
				for(int i=0; i<iNoOfSynsets; i++)
				{
						resultSet = statement.executeQuery("SELECT * FROM tbl_all_synset WHERE synset_id = " + vSynsetIDs.elementAt(i));
						resultSet.next();
						arrDSFRecords[i] = constructDSFRecord();
				}

				return arrDSFRecords;
			}
			catch(SQLException e)
			{
				e.printStackTrace();
				throw new MultilingualDictException("Error while fetching synset for " + strWord + "." + getCommonMessage(), e);
			}
			catch(UnsupportedEncodingException e)
			{
				throw new MultilingualDictException("UTF_8 encoding is not supported." + getCommonMessage(), e);
			}
	}

	/**
	 * Same two-phase lookup but without a part-of-speech filter; ids are read as long and the word
	 * is quoted and escaped by Utilities, then concatenated into the query.
	 */
	public DSFRecord[] getDSFRecords(String strWord) throws MultilingualDictException
	{
				Vector<Long> vSynsetIDs = new Vector<Long>();
				DSFRecord[] arrDSFRecords = null;
				try
				{
					resultSet = statement.executeQuery("SELECT synset_id FROM tbl_all_words WHERE word = " + enqotAndAddEscapeChar(strWord));
					while(resultSet.next())
						vSynsetIDs.add(resultSet.getLong(1));

					// The ids are all gathered before this loop because the loop reuses statement,
					// and a new query on a JDBC Statement closes the ResultSet it had open.
					int iNoOfSynsets = vSynsetIDs.size();
					arrDSFRecords = new DSFRecord[iNoOfSynsets];
					for(int i=0; i<iNoOfSynsets; i++)
					{
						resultSet = statement.executeQuery("SELECT * FROM tbl_all_synset WHERE synset_id = " + vSynsetIDs.elementAt(i));
						resultSet.next();
						arrDSFRecords[i] = constructDSFRecord();

						//Append each record to test.txt.
						DSFWriter objWriter = new DSFWriter("test.txt", true);
						objWriter.open();
						objWriter.writeEntryToFile(arrDSFRecords[i], true);
						objWriter.close();
					}

					return arrDSFRecords;
				}
				catch(SQLException e)
				{
					e.printStackTrace();
					throw new MultilingualDictException("Error while fetching synset for " + strWord + "." + getCommonMessage(), e);
				}
				catch(UnsupportedEncodingException e)
				{
					throw new MultilingualDictException("UTF_8 encoding is not supported." + getCommonMessage(), e);
				}
	}

	/**
	 * Loads every row of tbl_all_synset into a map keyed by the record's ID string; if two rows
	 * share an ID, the one read last stays in the map.
	 */
	public HashMap<String, DSFRecord> getAllDSFRecords() throws MultilingualDictException
	{
				HashMap<String, DSFRecord> hmRecords = new HashMap<String, DSFRecord>();
				try
				{
					resultSet = statement.executeQuery("SELECT * FROM tbl_all_synset;");
					while(resultSet.next())
					{
						DSFRecord record = constructDSFRecord();
						hmRecords.put(record.getID(),  constructDSFRecord());
					}
					return hmRecords;
				}
				catch(SQLException e)
				{
					e.printStackTrace();
					throw new MultilingualDictException("Error while fetching synset for " + getCommonMessage(), e);
				}
				catch(UnsupportedEncodingException e)
				{
					throw new MultilingualDictException("UTF_8 encoding is not supported." + getCommonMessage(), e);
				}
	}//end of getAllDSFRecords() method of WNInterface().

	/**
	 * Like getDSFfromSynset, but reads tbl_all_synset and binds the id as a string parameter;
	 * returns null when nothing matches.
	 */
	public DSFRecord getDSFRecord(String strSynsetID) throws MultilingualDictException
	{
			DSFRecord record = null;
			try
			{
				//Get a synset from the database.
				PreparedStatement synsetStatement = connection.prepareStatement("SELECT * FROM tbl_all_synset WHERE synset_id = ?");
				synsetStatement.setString(1, strSynsetID);
				resultSet = synsetStatement.executeQuery();
				if(resultSet.next())
					record = constructDSFRecord();
				synsetStatement.close();
				return record;
			}
			catch(SQLException e)
			{
				e.printStackTrace();
				throw new MultilingualDictException("Error while fetching synset for " + strSynsetID + "." + getCommonMessage(), e);
			}
			catch(UnsupportedEncodingException e)
			{
				throw new MultilingualDictException("UTF_8 encoding is not supported." + getCommonMessage(), e);
			}
	}

	/**
	 * Reads every synset_id of the synset table as an int; an empty table gives an empty vector.
	 */
	public Vector<Integer> getAllSynsetIDs() throws MultilingualDictException
	{
				Vector<Integer> vSynsetIDs = new Vector<Integer>();
				try
				{
					resultSet = statement.executeQuery("SELECT synset_id FROM tbl_synset_data;");
					while(resultSet.next())
						vSynsetIDs.add(resultSet.getInt(1));
					return vSynsetIDs;
				}
				catch(SQLException e)
				{
					e.printStackTrace();
					throw new MultilingualDictException("Error while fetching synset for IDs" + getCommonMessage(), e);
				}
	}

	/**
	 * The gloss is stored as concept, colon, example, e.g. concept "raw" and example "raw fruit"
	 * give raw:raw fruit; since that has no quote character, constructDSFRecord would read it back
	 * as a concept with an empty example.
	 */
	public void update(DSFRecord record) throws MultilingualDictException
	{
			try
			{
				String synsetWords = record.getWordsAsAString();
				String gloss = record.getConcept() + ":" + record.getExample();

				String updateQuery = null;
				//IS THIS SYNSET ALREADY IN DATABASE?
				resultSet = statement.executeQuery("SELECT synset_id FROM " + synsetTable + " WHERE synset_id = " + record.getID());
				// A row here means the id already exists, so an UPDATE is built. In that branch
				// underscores in the quoted words become spaces, and onto_id is set only when the
				// record has a non-empty ontology id; otherwise the stored value is kept. The
				// category is lowercased in both branches.
				if(resultSet.next())
				{
					//The synset is already in the database. This insertion is actually an update.
					updateQuery = "UPDATE " + synsetTable + " SET "
					+ " synset = " + enqotAndAddEscapeChar(synsetWords).replaceAll("_", " ") + ","
					+ " gloss = " + enqotAndAddEscapeChar(gloss) + ","
					+ " category = " + enqotAndAddEscapeChar(record.getCategory().toLowerCase()) + ","
					+ ((record.getOntologyID() == null || record.getOntologyID().equals(""))?  "" : " onto_id = " + enqotAndAddEscapeChar(record.getOntologyID()) + ",")
					+ " last_modified = NOW()"
					+ " WHERE "
					+ " synset_id = " + record.getID() + ";";
			}
			else
			{
					// The INSERT writes all six columns, passing the ontology id as given and
					// taking last_modified from NOW().
					updateQuery = "INSERT INTO " + synsetTable
							+ " (synset_id, synset, gloss, category, onto_id, last_modified)"
							+ " VALUES ("
							+ record.getID() + ","
							+ enqotAndAddEscapeChar(synsetWords) + ","
							+ enqotAndAddEscapeChar(gloss) + ","
							+ enqotAndAddEscapeChar(record.getCategory().toLowerCase()) + ","
							+ enqotAndAddEscapeChar(record.getOntologyID()) + ","
							+ " NOW()"
							+ ") ;";
			}
			// The change runs before the log insert, so if logging fails the change has already
			// been executed but the exception still reports an update error.
			statement.executeUpdate(updateQuery);

			//WRITE THE QUERY IN THE LOG TABLE
			String logQuery = "INSERT INTO " + logTable + " (user_id, query_text) VALUES (2, "
									+ enqotAndAddEscapeChar(updateQuery + "/*MultiDictTool*/")
									+ ");";
			statement.executeUpdate(logQuery);
		}
		catch(SQLException e)
		{
			throw new MultilingualDictException("Error while updating synset " + record.getID() + getCommonMessage(), e);
		}
	}//end of update() method of WNInterface().

	/**
	 * Deletes the synset identified by the synset_id. If there is no synset with that synset_id
	 * nothing happens.
	 * 
	 * @param record
	 * @throws MultilingualDictException
	 */
	public void delete(DSFRecord record) throws MultilingualDictException
	{
		try
		{
			String deleteQuery = "DELETE FROM " + synsetTable + " WHERE "
									+ " synset_id = " + record.getID() + ";";
			
			// The DELETE runs whether or not the row exists, and the log row below is written in
			// either case.
			statement.executeUpdate(deleteQuery);

			//WRITE THE QUERY IN THE LOG TABLE
			String logQuery = "INSERT INTO " + logTable + " (user_id, query_text) VALUES (2, "
									+ enqotAndAddEscapeChar(deleteQuery + "/*MultiDictTool*/")
									+ ");";
			statement.executeUpdate(logQuery);
		}
		catch(SQLException ex)
		{
			throw new MultilingualDictException("Error while deleting synset " + record.getID() + getCommonMessage(), ex);
		}
	}
	
	/**
	 * Returns onto_id from the first matching row, or null when the id is unknown; SQL errors are
	 * printed to stderr and then wrapped.
	 */
	public String getOntologyID(String synsetID) throws MultilingualDictException
	{
		String ontoId = null;
		try
		{
			String ontoQuery = "SELECT onto_id FROM " + synsetTable + " WHERE "
									+ " synset_id = ?";
			
			//The synset id is bound as a parameter, not concatenated into the query.
			PreparedStatement ontoStatement = connection.prepareStatement(ontoQuery);
			ontoStatement.setString(1, synsetID);
			resultSet = ontoStatement.executeQuery();

			if(resultSet.next())
				ontoId = resultSet.getString("onto_id");
			ontoStatement.close();
		}
		catch(SQLException ex)
		{
			System.err.println("Error retrieving ontology-id from synset");
			throw new MultilingualDictException("Error while retrieving ontology-id of synset " + synsetID + "." + getCommonMessage(), ex);
		}
		return ontoId;
	}

	/**
	 * Calls getCommonMessage() from Utilities class.
	 * 
	 * @return string.
	 */
	private String getCommonMessage()
	{
		return Utilities.getCommonMessage();
	}

	private String enqotAndAddEscapeChar(String input)
	{
		return Utilities.enqotAndAddEscapeChar(input);
	}

	/**
	 * Create a DSF record from the current row of the result set.
	 */
	private DSFRecord constructDSFRecord() throws SQLException, UnsupportedEncodingException
	{
		DSFRecord objDSFRecord = new DSFRecord();
		
		//DSF RECORD : WORDS (SYNSET)
		Blob objBWords = resultSet.getBlob("synset");
		// JDBC Blob positions start at 1, so getBytes(1, length) copies the whole value; the
		// length is cast to int before the bytes are decoded as UTF-8.
		String strWords = new String(objBWords.getBytes( 1, (int)objBWords.length() ), "UTF-8");
			
		objDSFRecord.setWordsAsAString(strWords);

		//DSF RECORD : POS
		objDSFRecord.setCategory(resultSet.getString("category"));

		//DSF RECORD : COMMENTS
		objDSFRecord.setComments("");

		//DSF RECORD : GLOSS
		Blob objBGloss = resultSet.getBlob("gloss");
		String strGloss = new String(objBGloss.getBytes( 1, (int)objBGloss.length() ), "UTF-8");
		// The example is the text between the first and last double quote. E.g. for uncooked
		// food:"raw mango is sour" the first quote is at index 14 and the last at the end, giving
		// concept "uncooked food:" and example "raw mango is sour".
		int iStartIndex = strGloss.indexOf("\"");
		int iEndIndex = strGloss.lastIndexOf("\"");

		// No quote, or only one (first and last index equal), leaves the whole gloss as the
		// concept.
		if(iStartIndex == -1 || iEndIndex == -1 || (iStartIndex == iEndIndex) )
		{
			//The concept and example are undefined or mal-formatted.
			objDSFRecord.setConcept(strGloss);
			objDSFRecord.setExample("");
		}
		else
		{
			//The concept and example are well formatted.
			String strConcept = strGloss.substring(0, iStartIndex);
			// Text after the closing quote is added to the concept only when some exists; e.g. a
			// "b" c gives concept "a  c" with two spaces.
			if(iEndIndex < strGloss.length() - 1)
				strConcept += strGloss.substring(iEndIndex + 1);

			objDSFRecord.setConcept(strConcept);
			objDSFRecord.setExample(strGloss.substring(iStartIndex+1, iEndIndex));
		}

		//DSF RECORD : ID
		objDSFRecord.setID(resultSet.getLong("synset_id") + "");
		objDSFRecord.setLanguage(language);
		// evaluateStatus is called only after every other field, including language, has been
		// filled in.
		objDSFRecord.evaluateStatus();

		return objDSFRecord;
	}

	/**
	 * Closes the Database Connection
	 */
	public void closeDB()
	{
		try
		{
			// Closes in reverse order of creation; an exception from one close skips the remaining
			// ones and only prints a message.
			if (resultSet != null)
			{
				resultSet.close();
			}
			if (statement != null)
			{
				statement.close();
			}
			if (connection != null)
			{
				connection.close();
			}
		}
		catch (SQLException e)
		{
			System.err.println("Error closing database connection.");
		}
	}

public static void main(String[] args) throws MultilingualDictException
{
	// Properties must be loaded before the first getSingletonInstance call, because initialize
	// reads the connection settings from them.
	AppProperties.load("./properties/MultiDict.properties");
	System.out.print(WNInterface.getSingletonInstance("hindi").getDSFRecords("कच्चा").length);
	// Looks up a word through the marathi instance and writes its first record back with update;
	// index 0 needs at least one match.
	WNInterface.getSingletonInstance("marathi").update(WNInterface.getSingletonInstance("marathi").getDSFRecords("कच्चा")[0]);

}
//END OF WNInterface.
}
