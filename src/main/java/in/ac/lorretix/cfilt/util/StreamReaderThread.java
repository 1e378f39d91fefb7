/*
 * Drains an input stream on its own thread, appending each line plus a newline to the caller's
 * StringBuffer.
 */
package in.ac.lorretix.cfilt.util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StreamReaderThread  extends Thread
{
	StringBuffer mOut;
	BufferedReader mIn;	

	public StreamReaderThread(InputStream ip, StringBuffer op)
	{
		mOut = op;
		mIn = new BufferedReader(new InputStreamReader(ip));
	}
	public void run()
	{
		String line;
		try
		{
			while((line = mIn.readLine())!=null) 
			{
				mOut.append(line+"\n");
			}
		}
		catch(Exception ioe)
		{
			// Read failures end the loop and are recorded in the buffer rather than thrown.
			mOut.append("\nRead error:" +ioe.getMessage());
		}
	}
}
