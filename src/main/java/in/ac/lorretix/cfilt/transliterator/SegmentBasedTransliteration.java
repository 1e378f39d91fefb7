/*
 * Turns a string into one or more transliterations by running the external moses decoder on it.
 * The input is cut into chunks by splitWords, wrapped between B and E tokens, and written to a
 * temporary file named after the label and the time. The inherited Execute then decodes it, and
 * the tokens between the markers of each result are joined back together. transliterate keeps the
 * single best result from moses' standard output, while nBestTransliterations reads a distinct
 * n-best list and sends strings with dots or whitespace to the inherited abbreviation mapping
 * instead. main applies the n-best path to each line of an input file and appends the results to
 * an output file.
 */
package in.ac.lorretix.cfilt.transliterator;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Properties;
import java.util.Vector;

public class SegmentBasedTransliteration extends Transliterator {

	private String mosesConfigFile;
	private Properties translitConfig;
	private String experimentLabel;

	public SegmentBasedTransliteration(String mosesCfgFile, String transCfgFile, String expLabel)
			throws IOException {
		super(transCfgFile);
		translitConfig = new Properties();
		try (FileInputStream in = new FileInputStream(transCfgFile)) {
			translitConfig.load(in);
		}
		// mosesCfgFile becomes the -f argument of every moses call; expLabel and the current time
		// make up the temporary file names.
		this.mosesConfigFile = mosesCfgFile;
		this.experimentLabel = expLabel;
	}

	public String transliterate(String inputString) throws IOException, InterruptedException {

		Vector<String> strChunks = splitWords(inputString);

		// Chunks are joined by single spaces between the B and E markers, so for chunks k and a
		// the line sent to moses is "B k a E".
		String mosesInput = "B ";
		for (String chunk : strChunks) {
			mosesInput += chunk + " ";
		}
		mosesInput += "E";
		String mosesInputFile = "moses_input_" + this.experimentLabel + "_" + System.currentTimeMillis() + ".txt";
		String mosesOutputFile = "moses_output_" + this.experimentLabel + "_" + System.currentTimeMillis() + ".txt";

		BufferedWriter buffWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(mosesInputFile),
				"UTF-8"));
		buffWriter.write(mosesInput);
		buffWriter.write("\n");
		buffWriter.close();

		String cmdLine = "moses -f " + mosesConfigFile + " -input-file " + mosesInputFile + " -inputtype text";

		// Moses' standard output becomes mosesOutputFile; if moses exits nonzero, Execute writes
		// no file, and the open below then throws unless that file already exists.
		this.Execute(cmdLine, mosesOutputFile, true);

		BufferedReader buffReader = new BufferedReader(new FileReader(mosesOutputFile));
		String finalTransliteration = "";
		String line = buffReader.readLine();
		if (line != null) {
			// Only the first output line is used; its first and last tokens are the markers and
			// are dropped, and the rest are joined without spaces, so "B x y E" yields "xy".
			String[] charSeq = line.split(" ");
			for (int i = 1; i < charSeq.length - 1; i++) {
				finalTransliteration += charSeq[i];
			}
		}
		buffReader.close();

		// Cleanup
		new File(mosesInputFile).delete();
		new File(mosesOutputFile).delete();

		return finalTransliteration;
	}

	public Vector<String> nBestTransliterations(String inputString, int n) throws IOException,
			InterruptedException {

		Vector<String> finalTransliteration = new Vector<String>();
		// A string with a dot, space or tab yields exactly one abbreviation mapping and never
		// reaches moses.
		if (inputString.contains(".") || inputString.contains(" ") || inputString.contains("\t")) {
			System.out.println(inputString);
			finalTransliteration.add(transliterateAbbreviation(inputString));
			return finalTransliteration;
		}

		Vector<String> strChunks = splitWords(inputString);

		String mosesInput = "B ";
		for (String chunk : strChunks) {
			mosesInput += chunk + " ";
		}
		mosesInput += "E";
		String mosesInputFile = "moses_input_" + this.experimentLabel + "_" + System.currentTimeMillis() + ".txt";
		String mosesOutputFile = "moses_output_" + this.experimentLabel + "_" + System.currentTimeMillis() + ".txt";

		BufferedWriter buffWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(mosesInputFile),
				"UTF-8"));
		buffWriter.write(mosesInput);
		buffWriter.write("\n");
		buffWriter.close();

		String cmdLine = "moses -f " + mosesConfigFile + " -input-file " + mosesInputFile
				+ " -inputtype text -n-best-list " + mosesOutputFile + " " + n + " distinct";

		// Moses writes the n-best list to mosesOutputFile; its standard error
		// is saved to stdErrorOut.txt.
		this.Execute(cmdLine, "stdErrorOut.txt", false);

		BufferedReader buffReader = new BufferedReader(new InputStreamReader(new FileInputStream(mosesOutputFile),
				"UTF-8"));
		String line;
		while ((line = buffReader.readLine()) != null) {
			// Each n-best line has fields separated by " ||| "; the second holds the decoded
			// tokens, which are unwrapped from B and E as in transliterate.
			String[] fields = line.split(" \\|\\|\\| ");
			String[] charSeq = fields[1].split(" ");
			String translits = "";
			for (int i = 1; i < charSeq.length - 1; i++)
				translits += charSeq[i];

			// Distinct hypotheses can join to the same string, so repeats are dropped while list
			// order is kept; the result may hold fewer than n entries.
			if (!finalTransliteration.contains(translits)) {
				finalTransliteration.add(translits);
			}
		}
		buffReader.close();

		// Cleanup
		new File(mosesInputFile).delete();
		new File(mosesOutputFile).delete();

		return finalTransliteration;
	}

	/**
	 * Makes one chunk per character, except that a character followed by one whose hex code is 94d
	 * is kept with it as a two-character chunk; for x, y, z where y has that code the chunks are
	 * "xy" and "z". An empty string gives no chunks.
	 */
	public Vector<String> splitWords(String inputStr) {

		Vector<String> letterChunks = new Vector<String>();
		int i = 0;
		while (i < inputStr.length()) {
			if (i < inputStr.length() - 1) {
				if (Integer.toHexString(inputStr.charAt(i + 1)).equals("94d")) {
					letterChunks.add(inputStr.substring(i, i + 2));
					i += 2;
				} else {
					letterChunks.add(inputStr.substring(i, i + 1));
					i += 1;
				}
			} else {
				letterChunks.add(inputStr.substring(i, i + 1));
				i += 1;
			}
		}
		return letterChunks;
	}


	public static void main(String[] args) {

		// Arguments are input file, output file, n, moses config, experiment label and the 1-based
		// line to resume from; the transliteration config path is fixed relative to the working
		// directory.
		if (args.length != 6) {
			System.out.println("Usage: SegmentBasedTransliteration <InputFile>"
					+ " <OutputFile> <numberOfOutputs> <mosesConfigFile> <expLabel>" + " <resumeLineNum>\n");
			System.exit(1);
		}

		BufferedReader reader = null;
		BufferedWriter buffWriter = null;
		try {
			reader = new BufferedReader(new InputStreamReader(
					new FileInputStream(args[0]), "UTF-8"));

			int wordCount = 0;
			int startCount = Integer.parseInt(args[5]);

			// Append mode lets a resumed run add to the lines of earlier runs.
			buffWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(args[1], true), "UTF-8"));
			SegmentBasedTransliteration segTransliterator = new SegmentBasedTransliteration(
					args[3], "./TranslitConfig/translitConfig", args[4]);

			String hinWord;
			while ((hinWord = reader.readLine()) != null) {

				// With startCount 3, the lines read at wordCount 0 and 1 are skipped and the third
				// is processed; 0 or 1 skips nothing.
				if (wordCount++ < startCount - 1)
					continue;

				Vector<String> engTrans = segTransliterator.nBestTransliterations(hinWord, Integer
						.parseInt(args[2]));

				// Each output line is the word and a tab, then every transliteration followed by a
				// fixed " (0.0)" and a tab.
				buffWriter.write(hinWord + "\t");
				for (String transliteration : engTrans) {
					buffWriter.write(transliteration + " (0.0)\t");
				}

				buffWriter.write("\n");

				System.out.println(hinWord + "\t" + engTrans);
			}
		} catch (Exception e) {
			// Any exception ends the loop, so no later lines are processed.
			e.printStackTrace();
		} finally {
			// Closing the writer also after a failure keeps the lines of the words done before it.
			try {
				if (reader != null)
					reader.close();
				if (buffWriter != null)
					buffWriter.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
