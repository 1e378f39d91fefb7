package in.ac.lorretix.cfilt.common.io;

import in.ac.lorretix.cfilt.common.data.DSFRecord;
import in.ac.lorretix.cfilt.common.exception.MultilingualDictException;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * Writes DSF records to a UTF-8 file, one line each, in the layout of the synset data files:
 * id, category, comma-separated words, concept and example, separated by tabs.
 */
public class DSFWriter
{
	private String fileName;
	private boolean append;
	private BufferedWriter writer;

	/**
	 * @param append true to add to the end of an existing file.
	 */
	public DSFWriter(String fileName, boolean append)
	{
		this.fileName = fileName;
		this.append = append;
	}

	public void open() throws MultilingualDictException
	{
		try
		{
			writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fileName, append), "UTF-8"));
		}
		catch(IOException e)
		{
			throw new MultilingualDictException("Could not open " + fileName, e);
		}
	}

	/**
	 * Writes one record.
	 * @param withStatus true to add the status of the record as a last field.
	 */
	public void writeEntryToFile(DSFRecord record, boolean withStatus) throws MultilingualDictException
	{
		try
		{
			writer.write(record.getID() + "\t" + record.getCategory() + "\t" + record.getWordsAsAString() + "\t"
					+ record.getConcept() + "\t" + record.getExample() + (withStatus ? "\t" + record.getStatus() : "") + "\n");
		}
		catch(IOException e)
		{
			throw new MultilingualDictException("Could not write to " + fileName, e);
		}
	}

	public void close() throws MultilingualDictException
	{
		try
		{
			writer.close();
		}
		catch(IOException e)
		{
			throw new MultilingualDictException("Could not close " + fileName, e);
		}
	}
}
