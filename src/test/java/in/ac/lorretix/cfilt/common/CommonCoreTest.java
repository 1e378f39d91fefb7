package in.ac.lorretix.cfilt.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import in.ac.lorretix.cfilt.common.config.AppProperties;
import in.ac.lorretix.cfilt.common.data.DSFRecord;
import in.ac.lorretix.cfilt.common.data.Language;
import in.ac.lorretix.cfilt.common.data.POS;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
			assertEquals(code, Utilities.getLanguageCode(Utilities.getLanguageName(code)));
		}
		assertEquals("HIN", Utilities.getLanguageCode("hindi"));
		assertEquals("MAR", Utilities.getLanguageCode("MAR"));
		assertEquals("TAMIL", Utilities.getLanguageName("tam"));
		assertNull(Utilities.getLanguageCode("klingon"));
		assertNull(Utilities.getLanguageName(null));
	}

	@Test
	public void categoriesMapToPOS()
	{
		assertEquals(Arrays.asList(POS.NOUN, POS.VERB, POS.ADJECTIVE, POS.ADVERB), Arrays.asList(POS.CATEGORIES));
		for(POS pos : POS.CATEGORIES)
			assertEquals(pos, Utilities.getHindiCommonPOS(pos.toString()));
		assertEquals(POS.ADVERB, Utilities.getHindiCommonPOS("ADVERB"));
		assertNull(Utilities.getHindiCommonPOS("NN"));
		assertEquals("verb", Utilities.getCategory("VERB"));
	}

	@Test
	public void sqlLiteralsAndPadding()
	{
		assertEquals("'it''s'", Utilities.enqotAndAddEscapeChar("it's"));
		assertEquals("NULL", Utilities.enqot(null));
		assertEquals("00001234", Utilities.leftPadZeroes("1234", 8));
		assertEquals("कमल", Utilities.removeSpecialCharacters("\"कमल।\""));
	}

	@Test
	public void recordWordListParsingEscapingAndStatus()
	{
		DSFRecord record = new DSFRecord();
		record.setWordsAsAString("घर, मकान ,,rock'n'roll");
		assertEquals(Arrays.asList("घर", "मकान", "rock'n'roll"), record.getWords());
		assertTrue(record.contains("मकान"));
		assertFalse(record.contains("मकान "));
		assertEquals("घर,मकान,rock''n''roll", record.getWordsAsAStringEscapedCharacters());
		assertEquals("rock''n''roll", record.getWordsEscapedCharacters().get(2));
		record.evaluateStatus();
		assertEquals("COMPLETE", record.getStatus());

		record.setWordsAsAString(" , ");
		record.evaluateStatus();
		assertEquals("EMPTY", record.getStatus());
	}

	@Test
	public void propertiesLoadFromAUtf8File() throws Exception
	{
		File file = File.createTempFile("core", ".properties");
		file.deleteOnExit();
		Files.write(file.toPath(), "core.test.word=कमल\n".getBytes(StandardCharsets.UTF_8));
		AppProperties.load(file.getPath());
		assertEquals("कमल", AppProperties.getProperty("core.test.word"));
		assertNull(AppProperties.getProperty("core.test.absent"));
	}
}
