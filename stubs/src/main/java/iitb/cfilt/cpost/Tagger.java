// Stand-in for iitb.cfilt.cpost.Tagger, the Hindi POS tagger that HindiPOSTagger drives.
// The config (java.util.Properties, UTF-8) names a word list (lexicon=, one "word<TAB>TAG" a line;
// a relative path is taken from the config's folder), the tag for punctuation (punctuation.tag=),
// the tag for anything else (default.tag=) and suffix rules (suffix.<ending>=TAG). A token gets
// its tag from the word list, else from the longest ending it has beyond its first letter,
// else the default; a token made only of punctuation gets the punctuation tag.
package iitb.cfilt.cpost;

import iitb.cfilt.cpost.taggen.TaggedToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Tagger {

	private static final Pattern TOKEN = Pattern.compile("\\p{P}|[^\\s\\p{P}]+");

	private HashMap<String, String> lexicon = new HashMap<String, String>();
	private HashMap<String, String> suffixes = new HashMap<String, String>();
	private String defaultTag;
	private String punctuationTag;

	public Tagger(String configPath) {
		try {
			File config = new File(configPath);
			Properties props = new Properties();
			try (Reader r = new InputStreamReader(new FileInputStream(config), StandardCharsets.UTF_8)) {
				props.load(r);
			}
			defaultTag = props.getProperty("default.tag");
			punctuationTag = props.getProperty("punctuation.tag");
			for (String key : props.stringPropertyNames()) {
				if (key.startsWith("suffix."))
					suffixes.put(key.substring("suffix.".length()), props.getProperty(key));
			}
			File lexiconFile = new File(props.getProperty("lexicon"));
			if (!lexiconFile.isAbsolute())
				lexiconFile = new File(config.getAbsoluteFile().getParentFile(), props.getProperty("lexicon"));
			for (String line : Files.readAllLines(lexiconFile.toPath(), StandardCharsets.UTF_8)) {
				String[] fields = line.split("\t");
				if (fields.length == 2)
					lexicon.put(fields[0], fields[1]);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Tags the words and punctuation marks of a UTF-8 text file, in text order.
	 */
	public Vector<TaggedToken> tag(String filePath) throws IOException {
		String text = new String(Files.readAllBytes(new File(filePath).toPath()), StandardCharsets.UTF_8);
		Vector<String> tokens = new Vector<String>();
		Matcher m = TOKEN.matcher(text);
		while (m.find())
			tokens.add(m.group());
		return tag(tokens);
	}

	/**
	 * Gives one tagged token per input token, in order.
	 */
	public Vector<TaggedToken> tag(Vector<String> tokens) {
		Vector<TaggedToken> result = new Vector<TaggedToken>();
		for (String token : tokens)
			result.add(new TaggedToken(token, tagOf(token)));
		return result;
	}

	private String tagOf(String token) {
		if (token.length() > 0 && token.matches("\\p{P}+"))
			return punctuationTag;
		if (lexicon.containsKey(token))
			return lexicon.get(token);
		for (int i = 1; i < token.length(); i++) {
			String tag = suffixes.get(token.substring(i));
			if (tag != null)
				return tag;
		}
		return defaultTag;
	}
}
