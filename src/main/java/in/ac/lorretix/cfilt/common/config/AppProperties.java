package in.ac.lorretix.cfilt.common.config;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

/**
 * The settings of the application, loaded from one or more UTF-8 properties files.
 */
public class AppProperties
{
	private static Properties properties = new Properties();

	/**
	 * Loads the properties file at the given path; its keys are added to those already loaded.
	 */
	public static void load(String path)
	{
		try(Reader reader = new InputStreamReader(new FileInputStream(path), "UTF-8"))
		{
			properties.load(reader);
		}
		catch(IOException e)
		{
			System.err.println("Could not load the properties file " + path + " : " + e.getMessage());
		}
	}

	/**
	 * Returns the value of the key, or null when it is not set.
	 */
	public static String getProperty(String key)
	{
		return properties.getProperty(key);
	}
}
