/*
 * Tests the mapping between language codes and names in Utilities and Language, then the word-list
 * parsing, escaping and status rules of DSFRecord. The two tests share no state.
 */
package in.ac.lorretix.cfilt.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import in.ac.lorretix.cfilt.common.data.DSFRecord;
import in.ac.lorretix.cfilt.common.data.Language;

import java.util.Arrays;

import org.junit.Test;

public class CommonCoreTest
{
	@Test
	public void languageCodesAndNamesRoundTrip()
	{
		for(Language language : Language.ALL_LANGS)
		{
			String code = language.toString();
			assertEquals(3, code.length());
			// Each three-letter code must come back unchanged after being turned into a name and
			// then back into a code.
			assertEquals(code, Utilities.getLanguageCode(Utilities.getLanguageName(code)));
		}
		assertEquals("HIN", Utilities.getLanguageCode("hindi"));
		assertEquals("MAR", Utilities.getLanguageCode("MAR"));
		assertEquals("TAMIL", Utilities.getLanguageName("tam"));
		assertNull(Utilities.getLanguageCode("klingon"));
		assertNull(Utilities.getLanguageName(null));
	}

	@Test
	public void recordWordListParsingEscapingAndStatus()
	{
		DSFRecord record = new DSFRecord();
		// The input covers three cases: spaces around words are trimmed, empty items between
		// commas are dropped, and an apostrophe is kept inside a word.
		record.setWordsAsAString("घर, मकान ,,rock'n'roll");
		assertEquals(Arrays.asList("घर", "मकान", "rock'n'roll"), record.getWords());
		assertTrue(record.contains("मकान"));
		// The lookup compares words exactly, so a trailing space gives no match.
		assertFalse(record.contains("मकान "));
		// Words are joined without spaces, and each apostrophe is doubled.
		assertEquals("घर,मकान,rock''n''roll", record.getWordsAsAStringEscapedCharacters());
		assertEquals("rock''n''roll", record.getWordsEscapedCharacters().get(2));
		record.evaluateStatus();
		assertEquals("COMPLETE", record.getStatus());

		// A list holding only a separator and blanks has no words, so the status becomes EMPTY.
		record.setWordsAsAString(" , ");
		record.evaluateStatus();
		assertEquals("EMPTY", record.getStatus());
	}
}
