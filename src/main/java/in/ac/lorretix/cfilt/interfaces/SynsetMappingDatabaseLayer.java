/*
 * Stores and queries links between Hindi and English synsets, kept in one table of a MySQL
 * database reached through JDBC. Callers get the one shared instance from getSingletonInstance and
 * must call initialize first, because it opens the connection and the plain Statement that every
 * other method uses. The two storeMapping methods look for an existing row with a SELECT and then
 * insert, delete and re-insert, or rewrite comments, depending on the duplicate policy. The fetch
 * methods run a SELECT and turn each row into a SynsetMapping through constructMappingObject. All
 * queries store their result in the shared resultSet field, which constructMappingObject reads, so
 * each fetch must finish reading its rows before another query runs on the instance.
 */
package in.ac.lorretix.cfilt.interfaces;

import in.ac.lorretix.cfilt.common.Utilities;
import in.ac.lorretix.cfilt.common.config.AppProperties;
import in.ac.lorretix.cfilt.common.data.POS;
import in.ac.lorretix.cfilt.common.data.SynsetMapping;
import in.ac.lorretix.cfilt.common.exception.MultilingualDictException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Vector;

/**
 * A database layer for SynsetMappings
 * 
 */
public class SynsetMappingDatabaseLayer {
	// Singleton instance
	private static SynsetMappingDatabaseLayer instance = null;
	/**
	 * Stays null until initialize succeeds; every query method dereferences it.
	 */
	private Connection connection = null;
	/**
	 * Plain statement created once by initialize and reused by fetchAllMappings and
	 * executeFetchQuery, which bind no parameters.
	 */
	private Statement statement = null;
	/**
	 * Result of the latest query; constructMappingObject reads its current row, so each method
	 * assigns it just before its read loop.
	 */
	private ResultSet resultSet = null;
	/**
	 * Used unless the property mapping.database.tablename is set; it is concatenated into every
	 * SQL string rather than bound as a parameter.
	 */
	private String synsetMappingTable = "id_mapping";
	/**
	 * Filter types for fetchMappingsWithComment, each choosing how the given text is compared with
	 * the comments column.
	 */
	public static final int EXACT_MATCH = 1;
	/**
	 * Alias with the same value, so either name selects the equality branch.
	 */
	public static final int MATCHES_COMPLETELY = EXACT_MATCH;
	public static final int STARTS_WITH = 2;
	public static final int ENDS_WITH = 3;
	public static final int CONTAINS = 4;

	// Duplicate mapping handling
	public static final int SKIP = 5;
	/**
	 * Policies for storeMapping(SynsetMapping, int); when a row already exists, any value other
	 * than OVERWRITE or APPEND, SKIP included, leaves it untouched and returns false.
	 */
	public static final int OVERWRITE = 6;
	public static final int APPEND = 7;

	/**
	 * Private, so getSingletonInstance is the only way to get an instance.
	 */
	private SynsetMappingDatabaseLayer() {
	}

	/**
	 * Creates the instance on the first call; later calls return the same object, so the
	 * connection opened by initialize is shared by all callers.
	 */
	public static SynsetMappingDatabaseLayer getSingletonInstance() {
		if (instance == null) {
			instance = new SynsetMappingDatabaseLayer();
		}
		return instance;
	}

	/**
	 * Reads user, password, host and database name from AppProperties, loads the driver, connects
	 * and creates the shared statement. It returns true on success and turns every failure into a
	 * MultilingualDictException, so it never returns false.
	 */
	public boolean initialize() throws MultilingualDictException {
		try {
			String user = AppProperties
					.getProperty("mapping.database.user");
			String password = AppProperties
					.getProperty("mapping.database.password");
			String host = AppProperties
					.getProperty("mapping.database.host");
			String dbname = AppProperties
					.getProperty("mapping.database.dbname");
			// The default table name is replaced only when the property is present.
			if (AppProperties.getProperty("mapping.database.tablename") != null) {
				synsetMappingTable = AppProperties
						.getProperty("mapping.database.tablename");
			}
			// The driver is loaded by name; its three reflective failures are all reported with
			// the same message.
			Class.forName("com.mysql.jdbc.Driver").newInstance();
			String connectionURL = "jdbc:mysql://" + host + "/" + dbname
					+ "?useUnicode=true&characterEncoding=UTF-8";
			System.out.println(host);
			connection = DriverManager.getConnection(connectionURL, user,
					password);

			if (!connection.isClosed())
				System.out.println(" Successfully connected to "
						+ " MySQL server using TCP/IP...");

			statement = connection.createStatement();
			return true;
		} catch (InstantiationException e) {
			throw new MultilingualDictException("Failed to instantiate JDBC Driver."
					+ getCommonMessage(), e);
		} catch (IllegalAccessException e) {
			throw new MultilingualDictException("Failed to instantiate JDBC Driver."
					+ getCommonMessage(), e);
		} catch (ClassNotFoundException e) {
			throw new MultilingualDictException("Failed to instantiate JDBC Driver."
					+ getCommonMessage(), e);
		} catch (SQLException e) {
			// Error code 1045 gets a message about the credentials; any other SQL error prints its
			// trace and is wrapped with the common message.
			if (e.getErrorCode() == 1045) {
				throw new MultilingualDictException(
						"Error while creating Database Connection.\n"
								+ "Please check the User name and/or password.", e);
			}
			e.printStackTrace();
			throw new MultilingualDictException("Error while creating Database Connection."
					+ getCommonMessage(), e);
		}
	}

	/**
	 * Treats (hindi_id, hindi_category) as the key of a mapping. It inserts when no row has that
	 * key, and otherwise follows duplicateHandling. It returns true when an insert or update ran
	 * and false when nothing was written.
	 */
	public boolean storeMapping(SynsetMapping mapping, int duplicateHandling)
			throws MultilingualDictException {
		PreparedStatement selectStatement = null;
		PreparedStatement updateStatement = null;
		try {
			String sourceQuery = "SELECT hindi_id, comments, english_id, english_category FROM "+synsetMappingTable+" "
					+ "WHERE hindi_id = ? " 
					+ "AND hindi_category = ?";
			selectStatement = connection.prepareStatement(sourceQuery);
			selectStatement.setString(1, mapping.getHinId());
			selectStatement.setString(2, mapping.getHinPOS().toString());
			// The cursor stays on the existing row so the APPEND branch can read its columns
			// below.
			resultSet = selectStatement.executeQuery();
			boolean mappingExisted = resultSet.next();
			String mappingAttributeList = " (hindi_id, hindi_category, " +
					"english_id, english_category, comments) ";
			// A new key is inserted whatever the policy; an existing key is replaced only under
			// OVERWRITE.
			if (!mappingExisted || duplicateHandling == OVERWRITE) {
				String engPOS;
				// With no English category given, the Hindi category is stored in its place.
				if (mapping.getEngPOS() == null) {
					engPOS = mapping.getHinPOS().toString();
				} else {
					engPOS = mapping.getEngPOS().toString();
				}
				// Every row with this Hindi key is deleted before the insert, so the new row is
				// left as the only one for that key.
				if (mappingExisted) {
					// OVERWRITE: the mappings of this Hindi synset give way to the new one.
					PreparedStatement deleteStatement = prepare("DELETE FROM " + synsetMappingTable
							+ " WHERE hindi_id = ? AND hindi_category = ?", mapping.getHinId(), mapping.getHinPOS().toString());
					try {
						deleteStatement.executeUpdate();
					} finally {
						closeStatement(deleteStatement);
					}
				}
				String mappingAttributeValues = " (?, ?, ?, ?, ?) ";
				String query = "INSERT INTO " + synsetMappingTable 
					+ mappingAttributeList  
						+ " VALUES " 
						+ mappingAttributeValues;
				updateStatement = connection.prepareStatement(query);
				updateStatement.setString(1, mapping.getHinId());
				updateStatement.setString(2, mapping.getHinPOS().toString());
				updateStatement.setString(3, mapping.getEngId());
				updateStatement.setString(4, engPOS);
				updateStatement.setString(5, mapping.getComments());
				updateStatement.executeUpdate();
			} else if (mappingExisted && duplicateHandling == APPEND) {
				String englishId = resultSet.getString("english_id");
				String englishCategory = resultSet.getString("english_category");
				String prevComments = resultSet.getString("comments");
				if (prevComments == null) prevComments = "";
				String updatedComments = "";
				// English ids are compared as integers, so "0123" equals "123"; an id that is not
				// numeric throws NumberFormatException, which this method does not catch.
				if (mapping.getEngId() != null && englishId != null 
						&& mapping.getEngId().length() != 0 && englishId.length() != 0
						&& Integer.parseInt(mapping.getEngId()) == Integer.parseInt(englishId)) {
					// Same English id and category: a new, non-empty comment that differs is
					// appended, so previous "a" and new "b" give "a // b"; an equal or empty
					// comment returns false with no update.
					if (mapping.getEngPOS() != null
							&& mapping.getEngPOS().toString().equals(englishCategory)) {
						if (!prevComments.equals(mapping.getComments())) {
							if (mapping.getComments() != null 
								&& mapping.getComments().length() != 0)
							{
								updatedComments = prevComments + " // "+ mapping.getComments();
							} else {
								return false;	
							}
						} else {
							return false;
						}
					} else {
						// Same English id but another category: the new id and category are
						// written before the old comments, so id 123, a POS printing as NOUN, old
						// "x" and new "y" give "123-NOUN => x // y".
						updatedComments = mapping.getEngId() + "-" + mapping.getEngPOS()
						+ " => " + prevComments + " // " + mapping.getComments();
					}
				} else {
					// A different or missing English id is recorded in the same "id-category =>
					// old // new" form, leaving english_id itself unchanged.
					updatedComments = mapping.getEngId() + "-" + mapping.getEngPOS()
						+ " => " + prevComments + " // " + mapping.getComments();
				}
				// The UPDATE matches on the Hindi key only, so every row with that key gets the
				// same comments.
				String query = "UPDATE " + synsetMappingTable 
					+ " SET comments = ?"
						+ " WHERE hindi_id = ?" 
						+ " AND hindi_category = ?";
				updateStatement = connection.prepareStatement(query);
				updateStatement.setString(1, updatedComments);
				updateStatement.setString(2, mapping.getHinId());
				updateStatement.setString(3, mapping.getHinPOS().toString());
				updateStatement.executeUpdate();
			} else {
				return false;
			}
			return true;
		} catch (SQLException ex) {
			// Error code 1062 is returned as success instead of being rethrown.
			if (ex.getErrorCode() == 1062) {
				return true;
			}
			ex.printStackTrace();
			throw new MultilingualDictException(
					"Error while storing the mapping for English synset "
							+ mapping.getEngId() + " and IL synset "
							+ mapping.getHinId(), ex);
		} finally {
			// Both statements are closed on every path; closeStatement accepts null for the
			// branches that never prepared updateStatement.
			closeStatement(updateStatement);
			closeStatement(selectStatement);
		}
	}

	/**
	 * Treats all four id and category columns as the key, so one Hindi synset can map to several
	 * English synsets. getEngPOS must not be null here, since its toString is called. It returns
	 * false only when the exact row exists and overwrite is false.
	 */
	public boolean storeMapping(SynsetMapping mapping, boolean overwrite) throws MultilingualDictException {
		
		try {
			// first check the uniqueness of the combination of "Hindi synset id", "Hindi Category", "Eng synset id" and "Eng Category"
			PreparedStatement selectStatement = prepare(
					new StringBuilder("SELECT hindi_id FROM ")
						.append(synsetMappingTable)
						.append(" WHERE hindi_id = ?")
							.append(" AND hindi_category = ?")
							.append(" AND english_id = ?")
							.append(" AND english_category = ?")
					.append(";")
					.toString(),
					mapping.getHinId(), mapping.getHinPOS().toString(),
					mapping.getEngId(), mapping.getEngPOS().toString()
			);
			try {
				resultSet = selectStatement.executeQuery();
				
				if(resultSet.next()) { // if it already exists
					// With overwrite the matching row is deleted and control falls through to the
					// insert, so the row is rebuilt with the new comments.
					if(overwrite) { 
						// the existing row is removed first
						PreparedStatement deleteStatement = prepare("DELETE FROM " + synsetMappingTable
								+ " WHERE hindi_id = ? AND hindi_category = ? AND english_id = ? AND english_category = ?",
								mapping.getHinId(), mapping.getHinPOS().toString(), mapping.getEngId(), mapping.getEngPOS().toString());
						try {
							deleteStatement.executeUpdate();
						} finally {
							deleteStatement.close();
						}
						// go on with the insert
					} else {
						return false; // do not do anything
					}
				}
			} finally {
				// The select is closed in finally, including on the early return false above.
				selectStatement.close();
			}
			// else it is a new entry
			 
			// Now generate the insert query.
			
			String mappingAttributeList = " (hindi_id, hindi_category, english_id, english_category, comments) ";
			// Five placeholders, one per column in mappingAttributeList, bound in the same order
			// below.
			String mappingAttributeValues = new StringBuilder(" ")
					.append("(?")
					.append(", ?")
					.append(", ?")
					.append(", ?")
					.append(", ?")
				.append(") ")
				.toString();
				
			String query = new StringBuilder("INSERT INTO ").append(synsetMappingTable)
					.append(mappingAttributeList)
					.append(" VALUES ")
					.append(mappingAttributeValues)
				.append(";")
				.toString();
			PreparedStatement insertStatement = prepare(query,
					mapping.getHinId(), mapping.getHinPOS().toString(),
					mapping.getEngId(), mapping.getEngPOS().toString(),
					mapping.getComments());
			try {
				insertStatement.executeUpdate();
			} finally {
				insertStatement.close();
			}
			
			// Unlike the int variant, every SQLException here is rethrown, error code 1062
			// included.
			return true;
		} 
		catch (SQLException ex) {
			ex.printStackTrace();
			throw new MultilingualDictException("Error while storing the mapping for English synset " + mapping.getEngId() + " and IL synset " + mapping.getHinId(), ex);
		}
	}

	/**
	 * Ignores null and prints a failure to close instead of throwing, so cleanup in a finally
	 * block cannot replace the exception already in flight.
	 */
	private void closeStatement(Statement stmt) {
		if (stmt != null) {
			try {
				stmt.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Returns a vector of all the mappings between Hindi and English synsets
	 */
	public Vector<SynsetMapping> fetchAllMappings() throws MultilingualDictException {
		// Runs through the shared statement with no filter, so it returns every row of the table.
		Vector<SynsetMapping> vMappings = new Vector<SynsetMapping>();
		try {
			String mappingAttributeList = " hindi_id, hindi_category, english_id, english_category, comments, last_modified ";
			String query = "SELECT" + mappingAttributeList + "FROM " + synsetMappingTable + ";";
			// Assigned to the field because constructMappingObject reads resultSet, not a local
			// variable.
			resultSet = statement.executeQuery(query);
			while(resultSet.next()) {
				vMappings.add(constructMappingObject());
			}
			return vMappings;
		} catch(SQLException ex) {
			ex.printStackTrace();
			throw new MultilingualDictException("Error while fetching Hindi-English mappings", ex);
		}
	}
	
	/**
	 * Returns set of English mappings for a given Hindi id
	 * */
	public Vector<SynsetMapping> fetchEngMappingsFor(String hinSynsetId, POS pos)
			throws MultilingualDictException {
		// Selects the rows whose Hindi id and category match, giving the English synsets linked to
		// one Hindi synset.
		Vector<SynsetMapping> vMappings = new Vector<SynsetMapping>();
		try {
			String mappingAttributeList = " hindi_id, hindi_category, english_id, english_category, comments, last_modified ";
			String clause = " WHERE hindi_id = ?" 
								+ " AND hindi_category = ? ";
			String query = "SELECT" + mappingAttributeList + "FROM " + synsetMappingTable + clause;
			PreparedStatement fetchStatement = connection.prepareStatement(query);
			try {
				fetchStatement.setString(1, hinSynsetId);
				// The category is bound as pos.toString(), the same form storeMapping writes.
				fetchStatement.setString(2, pos.toString());
				resultSet = fetchStatement.executeQuery();
				while(resultSet.next()) {
					vMappings.add(constructMappingObject());
				}
			} finally {
				closeStatement(fetchStatement);
			}
			return vMappings;
		} catch(SQLException ex) {
			ex.printStackTrace();
			throw new MultilingualDictException("Error while fetching Hindi-English mappings", ex);
		}
	}
	/**
	 * Returns set of Hindi mappings for a given English id 
	 * */
	public Vector<SynsetMapping> fetchHinMappingsFor(String engSynsetId, POS pos)
	throws MultilingualDictException {
		// The reverse of fetchEngMappingsFor: matches english_id and english_category.
		Vector<SynsetMapping> vMappings = new Vector<SynsetMapping>();
		try {
			String mappingAttributeList = " hindi_id, hindi_category, english_id, english_category, comments, last_modified ";
			String clause = " WHERE english_id = ?" 
				+ " AND english_category = ? ";
			String query = "SELECT" + mappingAttributeList + "FROM " + synsetMappingTable + clause;
			PreparedStatement fetchStatement = connection.prepareStatement(query);
			try {
				fetchStatement.setString(1, engSynsetId);
				fetchStatement.setString(2, pos.toString());
				resultSet = fetchStatement.executeQuery();
				while(resultSet.next()) {
					vMappings.add(constructMappingObject());
				}
			} finally {
				closeStatement(fetchStatement);
			}
			return vMappings;
		} catch(SQLException ex) {
			ex.printStackTrace();
			throw new MultilingualDictException("Error while fetching Hindi-English mappings", ex);
		}
	}
	
	/**
	 * Returns all mappings with given comments
	 * @param comments field
	 * @param filterType defines how to filter (EXACT_MATCH, STARTS_WITH, ENDS_WITH, CONTAINS)
	 * @return Vector of SynsetMappings
	 * @throws MultilingualDictException
	 */
	public Vector<SynsetMapping> fetchMappingsWithComment(String comments, int filterType)
			throws MultilingualDictException {
		Vector<SynsetMapping> vMappings = new Vector<SynsetMapping>();
		try {
			String mappingAttributeList = " hindi_id, hindi_category, english_id, english_category, comments, last_modified ";
			String clause = null;
			String pattern = null;
			// For comments "Mar", CONTAINS gives the pattern "%Mar%" and STARTS_WITH gives "Mar%";
			// any '%' or '_' in the text keeps its LIKE meaning, because nothing escapes it.
			switch (filterType) {
			case EXACT_MATCH:
				clause = " WHERE comments = ? ";
				pattern = comments;
				break;
			case STARTS_WITH:
				clause = " WHERE comments like ? ";
				pattern = comments + "%";
				break;
			case ENDS_WITH:
				clause = " WHERE comments like ? ";
				pattern = "%" + comments;
				break;
			case CONTAINS:
				clause = " WHERE comments like ? ";
				pattern = "%" + comments + "%";
				break;
			default:
				break;
			}
			String query = "SELECT" + mappingAttributeList + "FROM " 
			               + synsetMappingTable + clause;
			PreparedStatement fetchStatement = connection.prepareStatement(query);
			try {
				if (clause != null) {
					fetchStatement.setString(1, pattern);
				}
				resultSet = fetchStatement.executeQuery();
				while (resultSet.next()) {
					vMappings.add(constructMappingObject());
				}
			} finally {
				closeStatement(fetchStatement);
			}
			return vMappings;
		} catch (SQLException ex) {
			ex.printStackTrace();
			throw new MultilingualDictException(
					"Error while fetching Hindi-English mappings", ex);
		}
	}

	/**
	 * Returns all mappings that are modified later than the specified time.
	 * @param timestamp the time after which the mappings were modified
	 * @return a Vector of SynsetMappings
	 * @throws MultilingualDictException
	 */
	public Vector<SynsetMapping> fetchMappingsModifiedAfter(Timestamp timestamp)
			throws MultilingualDictException {
		// The comparison is strict, so a row modified exactly at the given time is returned
		// neither here nor by fetchMappingsModifiedBefore.
		Vector<SynsetMapping> vMappings = new Vector<SynsetMapping>();
		try {
			String mappingAttributeList = " hindi_id, hindi_category, english_id, english_category, comments, last_modified ";
			String clause = " WHERE last_modified > ? ";
			String query = "SELECT" + mappingAttributeList + "FROM " 
			    + synsetMappingTable + clause;
			PreparedStatement fetchStatement = connection.prepareStatement(query);
			try {
				// The timestamp is bound as its string form, yyyy-mm-dd hh:mm:ss.fffffffff; a null
				// timestamp throws NullPointerException.
				fetchStatement.setString(1, timestamp.toString());
				resultSet = fetchStatement.executeQuery();
				while (resultSet.next()) {
					vMappings.add(constructMappingObject());
				}
			} finally {
				closeStatement(fetchStatement);
			}
			return vMappings;
		} catch (SQLException ex) {
			ex.printStackTrace();
			throw new MultilingualDictException(
					"Error while fetching Hindi-English mappings", ex);
		}
	}
	
	/**
	 * Returns all mappings that are modified earlier than the specified time.
	 * @param timestamp the time before which the mappings were modified
	 * @return a Vector of SynsetMappings
	 * @throws MultilingualDictException
	 */
	public Vector<SynsetMapping> fetchMappingsModifiedBefore(Timestamp timestamp)
			throws MultilingualDictException {
		Vector<SynsetMapping> vMappings = new Vector<SynsetMapping>();
		try {
			String mappingAttributeList = " hindi_id, hindi_category, english_id, english_category, comments, last_modified ";
			// Strictly earlier than the given time.
			String clause = " WHERE last_modified < ? ";
			String query = "SELECT" + mappingAttributeList + "FROM " 
			    + synsetMappingTable + clause;
			PreparedStatement fetchStatement = connection.prepareStatement(query);
			try {
				fetchStatement.setString(1, timestamp.toString());
				resultSet = fetchStatement.executeQuery();
				while (resultSet.next()) {
					vMappings.add(constructMappingObject());
				}
			} finally {
				closeStatement(fetchStatement);
			}
			return vMappings;
		} catch (SQLException ex) {
			ex.printStackTrace();
			throw new MultilingualDictException(
					"Error while fetching Hindi-English mappings", ex);
		}
	}
	
	/**
	 * Executes the provided fetch query and returns results as a vector of mappings
	 * @param query the SELECT query to execute
	 * @return a Vector of SynsetMappings
	 * @throws MultilingualDictException
	 */
	public Vector<SynsetMapping> executeFetchQuery(String query)
			throws MultilingualDictException {
		// Refuses the query when INSERT, UPDATE or DELETE appears in all upper case or all lower
		// case. It is a plain substring test over the whole text, so a SELECT that contains
		// "update" anywhere, even inside a quoted value, is also refused.
		if (query.contains("INSERT") || query.contains("insert")
				|| query.contains("UPDATE") || query.contains("update")
				|| query.contains("DELETE") || query.contains("delete")) {
			throw new MultilingualDictException(
					"INSERT, DELETE and UPDATE operations are not allowed.");
		}
		Vector<SynsetMapping> vMappings = new Vector<SynsetMapping>();
		try {
			// The query's result must include all six columns that constructMappingObject reads; a
			// missing column makes getString throw, which is then wrapped as
			// MultilingualDictException.
			resultSet = statement.executeQuery(query);
			while (resultSet.next()) {
				vMappings.add(constructMappingObject());
			}
			return vMappings;
		} catch (SQLException ex) {
			ex.printStackTrace();
			throw new MultilingualDictException(
					"Error while fetching Hindi-English mappings", ex);
		}
	}

	/**
	 * Builds the synset mapping for the current row in resultSet
	 * @return the SynsetMapping for the current row
	 * @throws SQLException
	 */
	private SynsetMapping constructMappingObject() throws SQLException {
		// Reads the current row of resultSet, so the caller must already have moved the cursor
		// onto a row; both category columns go through the same Utilities.getHindiCommonPOS
		// conversion.
		SynsetMapping mapping = new SynsetMapping();
		mapping.setHinId(resultSet.getString("hindi_id"));
		mapping.setHinPOS(Utilities.getHindiCommonPOS(resultSet.getString("hindi_category")));
		mapping.setEngId(resultSet.getString("english_id"));
		mapping.setEngPOS(Utilities.getHindiCommonPOS(resultSet.getString("english_category")));
		mapping.setComments(resultSet.getString("comments"));
		mapping.setLastModified(resultSet.getTimestamp("last_modified"));
		return mapping;
	}

	private String getCommonMessage() {
		return Utilities.getCommonMessage();
	}

	/**
	 * Binds each value as a string to parameters 1, 2, … in argument order; the caller owns the
	 * returned statement and must close it.
	 */
	private PreparedStatement prepare(String sql, String... values) throws SQLException {
		PreparedStatement ps = connection.prepareStatement(sql);
		for(int i = 0; i < values.length; i++) {
			ps.setString(i + 1, values[i]);
		}
		return ps;
	}

	/**
	 * Loads the properties from a relative path, connects, and prints the row counts returned by
	 * each kind of fetch.
	 */
	public static void main(String args[]) throws MultilingualDictException {
		AppProperties
				.load("../properties/Common.properties");
		SynsetMappingDatabaseLayer dbLayer = SynsetMappingDatabaseLayer
				.getSingletonInstance();
		dbLayer.initialize();
		Vector<SynsetMapping> mappings = dbLayer.fetchAllMappings();
		System.out.println("Total mappings = "+mappings.size());
		mappings = dbLayer.fetchEngMappingsFor("9357", POS.NOUN);
		System.out.println("Total English mappings for 9357 = "+mappings.size());
		mappings = dbLayer.fetchHinMappingsFor("15021911", POS.NOUN);
		System.out.println("Total Hindi mappings for 15021911 = "+mappings.size());
		mappings = dbLayer.fetchMappingsWithComment("Imported", STARTS_WITH);
		System.out.println("Total mappings with comment starting with 'Imported' = "+mappings.size());
		mappings = dbLayer.fetchMappingsWithComment("Mar", CONTAINS);
		System.out.println("Total mappings with comment containing 'Mar' = "+mappings.size());
		mappings = dbLayer.fetchMappingsWithComment("Imported from Eng-Mar linkage", EXACT_MATCH);
		System.out.println("Total mappings with comment containing 'Imported from Eng-Mar linkage' = "+mappings.size());
		
		Calendar cal = Calendar.getInstance();
		cal.set(2008, 1, 20);
		mappings = dbLayer.fetchMappingsModifiedBefore(new Timestamp(cal.getTimeInMillis()));
		System.out.println("Total mappings modified before = "+mappings.size());
		mappings = dbLayer.fetchMappingsModifiedAfter(new Timestamp(cal.getTimeInMillis()));
		System.out.println("Total mappings modified after = "+mappings.size());
		
		mappings = dbLayer.executeFetchQuery("SELECT * FROM hindi_english_id_mapping WHERE hindi_category = "+Utilities.enqot(POS.NOUN.toString()));
		System.out.println("Total mappings where Hindi POS is NOUN = "+mappings.size());
	}
}
