/*
 * Buffers text into a UTF-8 file; open must come before write, and text may not reach the file
 * until close flushes it.
 */
package in.ac.lorretix.cfilt.common.io;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * Writes a UTF-8 text file. write() adds no line break.
 */
public class UTFWriter
{
	private File file;
	private BufferedWriter writer;

	public UTFWriter(String fileName)
	{
		this(new File(fileName));
	}

	public UTFWriter(File file)
	{
		this.file = file;
	}

	public void open() throws IOException
	{
		// Truncates an existing file, as no append flag is given.
		writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
	}

	public void write(String text) throws IOException
	{
		writer.write(text);
	}

	public void close() throws IOException
	{
		writer.close();
	}
}
