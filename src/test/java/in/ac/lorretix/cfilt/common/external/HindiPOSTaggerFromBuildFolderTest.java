/*
 * Tests HindiPOSTagger: tagging a single string, and tagging a directory tree of text files into a
 * mirrored output tree.
 */
package in.ac.lorretix.cfilt.common.external;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HindiPOSTaggerFromBuildFolderTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void tagGivesOneTagPerTokenWithoutDigitsAndUnderscores()
	{
		// Tokens are split on whitespace and each gets one tag; the underscore and the digit are
		// ignored, so "3गया" is tagged like "गया".
		assertArrayEquals(new String[] {"NNP", "NN", "VM", "VM"}, HindiPOSTagger.tag("राम_ घर 3गया पढ़ता"));
	}

	@Test
	public void parseAndTagDirMirrorsTheTreeAndBreaksLinesAfterSentences() throws Exception
	{
		File untagged = tmp.newFolder("Untagged");
		new File(untagged, "sub").mkdir();
		write(new File(untagged, "a.txt"), "राम घर गया। सीता आई।");
		write(new File(untagged, "sub/b.txt"), "वह स्कूल गया.");
		write(new File(untagged, "notes.md"), "राम");

		// The output goes to a POSTagged folder next to Untagged and keeps the sub-folder layout.
		HindiPOSTagger.parseAndTagDir(untagged);

		File tagged = new File(tmp.getRoot(), "POSTagged");
		// Each token is written as word_TAG followed by a space, and a newline follows each
		// sentence-ending "।" or ".".
		assertEquals("राम_NNP घर_NN गया_VM ।_SYM \nसीता_NNP आई_VM ।_SYM \n", read(new File(tagged, "a.txt")));
		assertEquals("वह_PRP स्कूल_NN गया_VM ._SYM \n", read(new File(tagged, "sub/b.txt")));
		// Only .txt files are tagged.
		assertFalse(new File(tagged, "notes.md").exists());
	}

	private static void write(File file, String text) throws Exception
	{
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	private static String read(File file) throws Exception
	{
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}
}
