package in.ac.lorretix.cfilt.common.io;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads a UTF-8 text file line by line.
 */
public class UTFReader
{
	private String fileName;
	private BufferedReader reader;

	public UTFReader(String fileName)
	{
		this.fileName = fileName;
	}

	public void open() throws IOException
	{
		reader = new BufferedReader(new InputStreamReader(new FileInputStream(fileName), "UTF-8"));
	}

	/**
	 * Returns the next line without its terminator, or null at the end of the file.
	 */
	public String readLine() throws IOException
	{
		return reader.readLine();
	}

	public void close() throws IOException
	{
		reader.close();
	}
}
