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
 * This class provides the functionality to connect to MySQL database. 
 * It is designed as a Singleton so the all requests for database connection or interaction will be through this
 * class. 
 * The login credentials of the user are read from the property file. The initialize() method has to be called
 * only once and should be called as soon as the system is started. 
 */

public class SynsetMappingDatabaseLayer {

	private static SynsetMappingDatabaseLayer instance = null;

	private Connection connection = null;
	private Statement statement = null;
	private ResultSet resultSet = null;
	
	private String synsetMappingTable = "hindi_english_id_mapping";
	
	public static final int MATCHES_COMPLETELY = 0;
	public static final int STARTS_WITH = 1;
	public static final int CONTAINS = 2;
	
	/* 
	 * Ensuring the Singleton Design Pattern for this class.
	 */
	
	private SynsetMappingDatabaseLayer() {
	}
	
	/*
	 * This is the method that will be used to get the instance of this class 
	 */
	public static SynsetMappingDatabaseLayer getSingletonInstance() {
		if(instance == null) {
			instance = new SynsetMappingDatabaseLayer();
		}
		
		return instance;
	}
	
	public boolean initialize() throws MultilingualDictException {
		try {
	        
	    	String user = in.ac.lorretix.cfilt.common.config.AppProperties.getProperty("database.user");
	    	String password = in.ac.lorretix.cfilt.common.config.AppProperties.getProperty("database.password");
	    	String host = in.ac.lorretix.cfilt.common.config.AppProperties.getProperty("database.host");
	    	String dbname = "eilmt_multidict";
	    	
	    	Class.forName("com.mysql.jdbc.Driver").newInstance (); 
	        
	    	String connectionURL = "jdbc:mysql://" + host + "/" + dbname + "?useUnicode=true&characterEncoding=UTF-8";
	    	
	    	System.out.println(host);
	    	
	    	// Initialize the connection object
    		connection = DriverManager.getConnection(connectionURL, user, password);
    		if (!connection.isClosed())
                System.out.println(" Successfully connected to " +
                " MySQL server using TCP/IP...");
	    	
	    	statement = connection.createStatement();
	    	
	    	return true;
	    }
	    catch (InstantiationException e) {
	        throw new MultilingualDictException("Failed to instantiate JDBC Driver." + getCommonMessage(), e);
	    }
	    catch (IllegalAccessException e) {
	        throw new MultilingualDictException("Failed to instantiate JDBC Driver." + getCommonMessage(), e);
	    }
	    catch (ClassNotFoundException e) {
	        throw new MultilingualDictException("Failed to instantiate JDBC Driver." + getCommonMessage(), e);
	    }
	    catch (SQLException e) {
	        if(e.getErrorCode() == 1045) {
	        	throw new MultilingualDictException("Error while creating Database Connection.\nPlease check the User name and/or password.", e);
	        }
	        e.printStackTrace();
	        throw new MultilingualDictException("Error while creating Database Connection." + getCommonMessage(), e);
	    }
	}
	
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
					if(overwrite) { 
						// go on with the insert
					} else {
						return false; // do not do anything
					}
				}
			} finally {
				selectStatement.close();
			}
			// else it is a new entry
			 
			// Now generate the insert query.
			
			String mappingAttributeList = "" +
					" (hindi_id, hindi_category, english_id, english_category, comments) ";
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
			
			return true;
		} 
		catch (SQLException ex) {
			ex.printStackTrace();
			throw new MultilingualDictException("Error while storing the mapping for English synset " + mapping.getEngId() + " and IL synset " + mapping.getHinId(), ex);
		}
	}
	
	// returns all mappings
	public Vector<SynsetMapping> fetchAllMappings() throws MultilingualDictException {
		
		Vector<SynsetMapping> vMappings = new Vector<SynsetMapping>();
		
		try {
			String mappingAttributeList = "" +
					" hindi_id, hindi_category, english_id, english_category, comments, last_modified ";
			String query = new StringBuilder("SELECT")
					.append(mappingAttributeList)
					.append("FROM ").append(synsetMappingTable)
				.append(";")
				.toString();
			
			resultSet = statement.executeQuery(query);
			while(resultSet.next()) {
				vMappings.add(constructMappingObject());	
			}
			
			return vMappings;
		} 
		catch (SQLException ex) {
			ex.printStackTrace();
			throw new MultilingualDictException("Error while fetching Hindi-English mappings", ex);
		}
		
	}
	
	// return all mappings giving Hindi synset and POS
	public Vector<SynsetMapping> fetchEngMappingsFor(String hinSynsetId, POS pos) throws MultilingualDictException {
	
		Vector<SynsetMapping> vMappings = new Vector<SynsetMapping>();
		try {
			String mappingAttributeList = "" +
					" hindi_id, hindi_category, english_id, english_category, comments, last_modified ";
			String clause = new StringBuilder(" WHERE hindi_id = ?")
				.append(" AND hindi_category = ?")
				.append(" ")
				.toString();
			String query = new StringBuilder("SELECT")
					.append(mappingAttributeList)
					.append("FROM ").append(synsetMappingTable)
					.append(clause)
				.append(";")
				.toString();
			
			PreparedStatement ps = prepare(query, hinSynsetId, pos.toString());
			try {
				resultSet = ps.executeQuery();
				while(resultSet.next()) {
					vMappings.add(constructMappingObject());	
				}
			} finally {
				ps.close();
			}
			
			return vMappings;
		} 
		catch (SQLException ex) {
			ex.printStackTrace();
			throw new MultilingualDictException("Error while fetching Hindi-English mappings", ex);
		}
	}
	
	// return all mappings giving English synset and POS
	public Vector<SynsetMapping> fetchHinMappingsFor(String engSynsetId, POS pos) throws MultilingualDictException {
		
		Vector<SynsetMapping> vMappings = new Vector<SynsetMapping>();
		try {
			String mappingAttributeList = "" +
					" hindi_id, hindi_category, english_id, english_category, comments, last_modified ";
			String clause = new StringBuilder(" WHERE english_id = ?")
				.append(" AND english_category = ?")
				.append(" ")
				.toString();
			String query = new StringBuilder("SELECT")
					.append(mappingAttributeList)
					.append("FROM ").append(synsetMappingTable)
					.append(clause)
				.append(";")
				.toString();
			
			PreparedStatement ps = prepare(query, engSynsetId, pos.toString());
			try {
				resultSet = ps.executeQuery();
				while(resultSet.next()) {
					vMappings.add(constructMappingObject());	
				}
			} finally {
				ps.close();
			}
			
			return vMappings;
		} 
		catch (SQLException ex) {
			ex.printStackTrace();
			throw new MultilingualDictException("Error while fetching Hindi-English mappings", ex);
		}
	}
	
	// return all mappings whose comment matches completely, starts with or contains the given text
	public Vector<SynsetMapping> fetchMappingsWithComment(String comments, int filterType) throws MultilingualDictException {
		
		Vector<SynsetMapping> vMappings = new Vector<SynsetMapping>();
		try {
			String mappingAttributeList = "" +
					" hindi_id, hindi_category, english_id, english_category, comments, last_modified ";
			String clause = null;
			String value = null;
			switch(filterType) {
				case MATCHES_COMPLETELY:
					clause = new StringBuilder(" WHERE comments = ?")
						.append(" ")
						.toString();
					value = comments;
					break;
				case STARTS_WITH:
					clause = new StringBuilder(" WHERE comments like ?")
						.append(" ")
						.toString();
					value = comments + "%";
					break;
				case CONTAINS:
					clause = new StringBuilder(" WHERE comments like ?")
						.append(" ")
						.toString();
					value = "%" + comments + "%";
					break;
			}
			String query = new StringBuilder("SELECT")
					.append(mappingAttributeList)
					.append("FROM ").append(synsetMappingTable)
					.append(clause)
				.append(";")
				.toString();
			
			PreparedStatement ps = prepare(query, value);
			try {
				resultSet = ps.executeQuery();
				while(resultSet.next()) {
					vMappings.add(constructMappingObject());	
				}
			} finally {
				ps.close();
			}
			
			return vMappings;
		} 
		catch (SQLException ex) {
			ex.printStackTrace();
			throw new MultilingualDictException("Error while fetching Hindi-English mappings", ex);
		}
	}
	
	// return all mappings that were modified after a given date
	public Vector<SynsetMapping> fetchMappingsModifiedAfter(Timestamp timestamp) throws MultilingualDictException {
		
		Vector<SynsetMapping> vMappings = new Vector<SynsetMapping>();
		try {
			String mappingAttributeList = "" +
					" hindi_id, hindi_category, english_id, english_category, comments, last_modified ";
			String clause = new StringBuilder(" WHERE last_modified > ?")
			.append(" ")
			.toString();
			String query = new StringBuilder("SELECT")
					.append(mappingAttributeList)
					.append("FROM ").append(synsetMappingTable)
					.append(clause)
				.append(";")
				.toString();
			
			PreparedStatement ps = prepare(query, timestamp.toString());
			try {
				resultSet = ps.executeQuery();
				while(resultSet.next()) {
					vMappings.add(constructMappingObject());	
				}
			} finally {
				ps.close();
			}
			
			return vMappings;
		} 
		catch (SQLException ex) {
			ex.printStackTrace();
			throw new MultilingualDictException("Error while fetching Hindi-English mappings", ex);
		}
	}
	
	// return all mappings that were modified before a given date
	public Vector<SynsetMapping> fetchMappingsModifiedBefore(Timestamp timestamp) throws MultilingualDictException {
		
		Vector<SynsetMapping> vMappings = new Vector<SynsetMapping>();
		try {
			String mappingAttributeList = "" +
					" hindi_id, hindi_category, english_id, english_category, comments, last_modified ";
			String clause = new StringBuilder(" WHERE last_modified < ?")
			.append(" ")
			.toString();
			String query = new StringBuilder("SELECT")
					.append(mappingAttributeList)
					.append("FROM ").append(synsetMappingTable)
					.append(clause)
				.append(";")
				.toString();
			
			PreparedStatement ps = prepare(query, timestamp.toString());
			try {
				resultSet = ps.executeQuery();
				while(resultSet.next()) {
					vMappings.add(constructMappingObject());	
				}
			} finally {
				ps.close();
			}
			
			return vMappings;
		} 
		catch (SQLException ex) {
			ex.printStackTrace();
			throw new MultilingualDictException("Error while fetching Hindi-English mappings", ex);
		}
	}
	
	public Vector<SynsetMapping> executeFetchQuery(String query) throws MultilingualDictException {
		// prevent usage of queries like "INSERT, DELETE, UPDATE"
		if(query.contains("INSERT") || query.contains("insert") ||
				query.contains("UPDATE") || query.contains("update") ||
				query.contains("DELETE") || query.contains("delete")) {
			throw new MultilingualDictException("INSERT, DELETE and UPDATE operations are not allowed.");
		}
		
		Vector<SynsetMapping> vMappings = new Vector<SynsetMapping>();
		
		try {
			resultSet = statement.executeQuery(query);
			while(resultSet.next()) {
				vMappings.add(constructMappingObject());	
			}
			
			return vMappings;
		} 
		catch (SQLException ex) {
			ex.printStackTrace();
			throw new MultilingualDictException("Error while fetching Hindi-English mappings", ex);
		}
	}
	
	private SynsetMapping constructMappingObject() throws SQLException {
		// create a SynsetMapping object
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
	
	private PreparedStatement prepare(String sql, String... values) throws SQLException {
		PreparedStatement ps = connection.prepareStatement(sql);
		for(int i = 0; i < values.length; i++) {
			ps.setString(i + 1, values[i]);
		}
		return ps;
	}
	
	// for testing purpose
	public static void main(String[] args) throws MultilingualDictException {
		
		AppProperties.load("../properties/Common.properties");
		
		SynsetMappingDatabaseLayer dbLayer = getSingletonInstance();
		dbLayer.initialize();
		
		Vector<SynsetMapping> mappings = null;
		
		mappings = dbLayer.fetchAllMappings();
		for(SynsetMapping mapping : mappings) {
		}
		System.out.println("Total mappings = " + mappings.size());
		
		mappings = dbLayer.fetchEngMappingsFor("9357", POS.NOUN);
		for(SynsetMapping mapping : mappings) {
		}
		System.out.println("Total English mappings for 9357 = " + mappings.size());
		
		mappings = dbLayer.fetchHinMappingsFor("15021911", POS.NOUN);
		for(SynsetMapping mapping : mappings) {
		}
		System.out.println("Total Hindi mappings for 15021911 = " + mappings.size());
		
		mappings = dbLayer.fetchMappingsWithComment("Imported", STARTS_WITH);
		for(SynsetMapping mapping : mappings) {
		}
		System.out.println("Total mappings with comment starting with 'Imported' = " + mappings.size());
	
		mappings = dbLayer.fetchMappingsWithComment("Mar", CONTAINS);
		for(SynsetMapping mapping : mappings) {
		}
		System.out.println("Total mappings with comment containing 'Mar' = " + mappings.size());
		
		mappings = dbLayer.fetchMappingsWithComment("Imported from Eng-Mar linkage", MATCHES_COMPLETELY);
		for(SynsetMapping mapping : mappings) {
		}
		System.out.println("Total mappings with comment containing 'Imported from Eng-Mar linkage' = " + mappings.size());
	
		Calendar cal = Calendar.getInstance();
		cal.set(2008, Calendar.FEBRUARY, 20);
		mappings = dbLayer.fetchMappingsModifiedBefore(new Timestamp(cal.getTimeInMillis()));
		for(SynsetMapping mapping : mappings) {
		}
		System.out.println("Total mappings modified before = " + mappings.size());

		mappings = dbLayer.fetchMappingsModifiedAfter(new Timestamp(cal.getTimeInMillis()));
		for(SynsetMapping mapping : mappings) {
		}
		System.out.println("Total mappings modified after = " + mappings.size());

		mappings = dbLayer.executeFetchQuery("SELECT * FROM hindi_english_id_mapping WHERE hindi_category = " + Utilities.enqot(POS.NOUN.toString()));
		for(SynsetMapping mapping : mappings) {
		}
		System.out.println("Total mappings where Hindi POS is NOUN = " + mappings.size());
		
	}
}
