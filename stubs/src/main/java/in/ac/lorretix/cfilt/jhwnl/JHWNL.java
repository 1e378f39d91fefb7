/*
 * Stand-in for in.ac.lorretix.cfilt.jhwnl.JHWNL, the entry point of the Hindi wordnet library,
 * which cannot be had. It reads its settings (a UTF-8 properties file) and loads the small Hindi
 * wordnet that they name into the Dictionary.
 */
package in.ac.lorretix.cfilt.jhwnl;

import in.ac.lorretix.cfilt.jhwnl.dictionary.Dictionary;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

public class JHWNL {

	/**
	 * Loads the wordnet named by the settings file. Keys: data.file (a relative path is taken
	 * from the settings file's folder) and &lt;pos&gt;.endings (see Dictionary).
	 * A file that cannot be read fails with an unchecked exception.
	 */
	public static void initialize(String settingsPath) {
		File settingsFile = new File(settingsPath);
		Properties settings = new Properties();
		try (Reader reader = new InputStreamReader(new FileInputStream(settingsFile), "UTF-8")) {
			settings.load(reader);
			File dataFile = new File(settings.getProperty("data.file"));
			if (!dataFile.isAbsolute())
				dataFile = new File(settingsFile.getAbsoluteFile().getParentFile(), dataFile.getPath());
			Dictionary.initialize(dataFile, settings);
		} catch (IOException e) {
			throw new IllegalStateException("Cannot load the Hindi wordnet from " + settingsPath, e);
		}
	}
}
