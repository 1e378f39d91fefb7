/*
 * Base class holding the shared tables and character tests for transliteration. The constructor
 * reads a properties file and follows its abbrevRulesFile and devNormRulesFile entries to load the
 * maps behind transliterateAbbreviation and normalizeHindiString. The Hindi tests take hex strings
 * in the form Integer.toHexString gives, lowercase without leading zeros. Execute runs an external
 * command, waits for it and saves either its standard output or its standard error to a file.
 */
package in.ac.lorretix.cfilt.transliterator;

import in.ac.lorretix.cfilt.util.StreamReaderThread;

import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Arrays;
import java.util.Properties;

public class Transliterator {

	private Properties abbrevMapping;
	private Properties transliterationConfigs;

	private Properties normRulesMapping;

	/* As per the unicode char set */
	protected final String[] hindiVowels = { "905", "906", "907", "908", "909", "90a",
			"90f", "910", "911", "913", "914", "93c", "93e", "93f", "940", "941", "942",
			"943", "944", "945", "946", "947", "948", "949", "94a", "94b", "94c", "951",
			"952", "953", "954" };

	/**
	 * Both English arrays must stay sorted for binarySearch and hold lowercase letters only, so
	 * uppercase letters match neither test.
	 */
	protected final char[] engVowels = { 'a', 'e', 'i', 'o', 'u', 'y' };

	protected final char[] engConsonants = { 'b', 'c', 'd', 'f', 'g', 'h', 'j', 'k', 'l',
			'm', 'n', 'p', 'q', 'r', 's', 't', 'v', 'w', 'x', 'z' };


	public Transliterator(String transConfigFile) throws IOException {

		transliterationConfigs = new Properties();
		try (FileInputStream in = new FileInputStream(transConfigFile)) {
			transliterationConfigs.load(in);
		}

		// Load the abbreviation Mapping Table
		String abbrevRulesFile = transliterationConfigs.getProperty("abbrevRulesFile");
		abbrevMapping = new Properties();
		try (FileInputStream in = new FileInputStream(abbrevRulesFile)) {
			abbrevMapping.load(in);
		}

		// Load the normalization rules for pre-processing hindi strings
		String devNormRulesFile = transliterationConfigs.getProperty("devNormRulesFile");
		normRulesMapping = new Properties();
		try (FileInputStream in = new FileInputStream(devNormRulesFile)) {
			normRulesMapping.load(in);
		}
	}

	protected boolean isEngVowel(char ch) {
		if (ch == '\0')
			return false;
		if (Arrays.binarySearch(engVowels, ch) >= 0)
			return true;
		else
			return false;
	}

	protected boolean isEngConsonant(char ch) {
		if (ch == '\0')
			return false;
		if (Arrays.binarySearch(engConsonants, ch) >= 0)
			return true;
		else
			return false;
	}

	/**
	 * Assuming that the letters of the abbreviation are separated by dots or
	 * whitespace.
	 */
	protected String transliterateAbbreviation(String inputStr) {

		String engAbbrev = "";
		String[] abbrevLetters;

		// Dots take precedence, so "a.b c" splits only at the dot; split drops trailing empty
		// pieces, so a final dot adds no piece.
		if (inputStr.contains(".")) {
			abbrevLetters = inputStr.split("\\.");
		} else {
			abbrevLetters = inputStr.split("\\s+");
		}

		for (String letSeq : abbrevLetters) {
			letSeq.replace(".", "");
			String newStr = letSeq.trim();
			String hexStr = "";
			// The key is the hex codes of the trimmed piece concatenated without separators: codes
			// 0x41 and 0x42 give key 4142.
			for (int i = 0; i < newStr.length(); i++)
				hexStr += Integer.toHexString(newStr.charAt(i));

			// Every piece is followed by a dot, so pieces mapping to X and Y give "X.Y."; a piece
			// with no entry adds the text null.
			engAbbrev += (abbrevMapping.getProperty(hexStr) + ".");
		}

		return engAbbrev;
	}

	/**
	 * Scans left to right; where the hex codes of two adjacent characters, concatenated, form a
	 * key in the normalization map, both are replaced by the one character whose hex code is the
	 * mapped value. Otherwise one character is copied. Pairs never overlap, since a replacement
	 * skips both characters.
	 */
	protected String normalizeHindiString(String inputStr) {

		String outputStr = "";

		int i = 0;

		while (i < inputStr.length() - 1 && inputStr.length() > 0) {
			String biGram = Integer.toHexString(inputStr.charAt(i));

			if (inputStr.length() > 1)
				biGram += Integer.toHexString(inputStr.charAt(i + 1));

			String mapping = normRulesMapping.getProperty(biGram);

			if (mapping != null) {
				outputStr += (char) Integer.parseInt(mapping, 16);
				i += 2;
			} else {
				outputStr += inputStr.substring(i, i + 1);
				i++;
			}
		}

		// The loop stops before the last index, so the last character is copied here unless a pair
		// consumed it; an empty string returns empty and one character comes back unchanged.
		if (i == inputStr.length() - 1) {
			outputStr += inputStr.substring(i, i + 1);
		}

		return outputStr;
	}

	protected void Execute(String command, String outFileName, boolean stdOut)
			throws IOException, InterruptedException {

		Runtime runtime = Runtime.getRuntime();
		// Runtime.exec splits the command at whitespace into arguments, with no shell processing.
		Process process = runtime.exec(command);

		// Collect standard output and standard error in separate threads
		StringBuffer err = new StringBuffer();
		StringBuffer out = new StringBuffer();
		StreamReaderThread outThread = new StreamReaderThread(process.getInputStream(), out);
		StreamReaderThread errThread = new StreamReaderThread(process.getErrorStream(), err);

		// Both streams are drained at the same time so the child cannot block on a full pipe while
		// waitFor waits.
		outThread.start();
		errThread.start();

		int result = process.waitFor();

		// Joining the readers after waitFor ensures both buffers hold all output before they are
		// printed or saved.
		errThread.join();
		outThread.join();

		if (result != 0) {
			System.out.println("Process Return Status: " + result);
			System.out.println("Standard Output: " + out.toString());
			System.out.println("Standard Error: " + err.toString());
		} else {
			System.out.println("Process executed successfully!");
			System.out.println("Standard Output: " + out.toString());
			System.out.println("Standard Error: " + err.toString());
			// Only exit status 0 writes outFileName, with stdout when stdOut is true and stderr
			// otherwise, in the platform default charset.
			BufferedWriter buffWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(
					outFileName)));
			if (stdOut)
				buffWriter.write(out.toString());
			else
				buffWriter.write(err.toString());
			buffWriter.write("\n");
			buffWriter.close();
		}
	}

	/**
	 * Given a String, it replaces all occurrences of double letters with a
	 * single letter. For eg., 'hello' is transformed to 'helo'
	 */
	protected String replaceDoubleLetters(String inputStr) {

		StringBuffer result = new StringBuffer();

		for (int i = 0; i < inputStr.length(); i++) {

			if (i < inputStr.length() - 1) {
				// A character is kept only when the next one differs, and the last is always kept,
				// so any run collapses to one: "aaab" gives "ab".
				if (inputStr.charAt(i) != inputStr.charAt(i + 1))
					result.append(inputStr.charAt(i));
			}

			if (i == inputStr.length() - 1) {
				result.append(inputStr.charAt(i));
			}
		}
		return result.toString();
	}

	protected boolean isHindiVowel(String hexChar) {

		if (hexChar == null)
			return false;
		if (Arrays.binarySearch(hindiVowels, hexChar) >= 0)
			return true;
		else
			return false;
	}
	
	public boolean isHindiVowelMatra(String hexChar) {

		// Accepts codes 2366 to 2380, which are 0x93e to 0x94c; a string that is not hex throws
		// NumberFormatException.
		int uniCodePoint = Integer.parseInt(hexChar, 16);

		if (uniCodePoint >= 2366 && uniCodePoint <= 2380)
			return true;
		else
			return false;
	}

	protected boolean isHindiConsonant(String hexChar) {

		int charVal = Integer.parseInt(hexChar, 16);

		// Accepts 2325 to 2361 (0x915 to 0x939) and 2392 to 2399 (0x958 to 0x95f) plus four listed
		// codes; 943 and 944 are also in hindiVowels, so they pass both tests.
		if ((charVal >= 2325 && charVal <= 2361) || (charVal >= 2392 && charVal <= 2399)
				|| hexChar.equals("943") || hexChar.equals("944")
				|| hexChar.equals("90b")
				|| hexChar.equals("90c"))
			return true;
		else
			return false;
	}
}
