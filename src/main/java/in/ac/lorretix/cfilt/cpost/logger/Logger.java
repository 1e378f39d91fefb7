package in.ac.lorretix.cfilt.cpost.logger;

/**
 * Writes log lines to the standard error stream.
 */
public class Logger
{
	public static void println(String message)
	{
		System.err.println(message);
	}
}
