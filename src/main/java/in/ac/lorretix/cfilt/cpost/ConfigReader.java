package in.ac.lorretix.cfilt.cpost;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Vector;

/**
 * Holds the stemmer rules last read. A rules file is UTF-8, one rule a line:
 * paradigm, category, ultimate deletion and suffix, TAB-separated (the last two may be empty).
 * Blank lines and lines starting with '#' are skipped.
 */
public class ConfigReader {

	private static Vector<String[]> rules = new Vector<String[]>();

	/**
	 * Replaces the rules held with those of the given file.
	 */
	public static void read(String rulesFile) {
		rules = new Vector<String[]>();
		try {
			for (String line : Files.readAllLines(Paths.get(rulesFile), StandardCharsets.UTF_8)) {
				if (line.trim().length() > 0 && !line.startsWith("#"))
					rules.add(line.split("\t", -1));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the rules held: {paradigm, category, ultimateDeletion, suffix} each.
	 */
	public static Vector<String[]> getRules() {
		return rules;
	}
}
