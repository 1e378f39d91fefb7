package in.ac.lorretix.cfilt.common.io;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/**
 * The console in UTF-8, so that Devanagari and other scripts print as they are.
 */
public class UTFConsole
{
	public static final PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
}
