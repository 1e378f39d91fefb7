/*
 * Gives Hindi words their candidate roots through a shared rule-based stemmer. initiailize reads
 * the rules file named by the hin.stemmer.rules.file property and then builds the stemmer, and the
 * static flag makes later calls skip both steps; getRoots runs it on first use, then getStems
 * turns each stemmer output into its root string.
 */
package in.ac.lorretix.cfilt.common.stemmer;

import in.ac.lorretix.cfilt.common.config.AppProperties;
import in.ac.lorretix.cfilt.cpost.ConfigReader;
import in.ac.lorretix.cfilt.cpost.stemmer.StemmedToken;
import in.ac.lorretix.cfilt.cpost.stemmer.StemmerRuleResult;

import java.util.Vector;

public class HindiStemmer implements Stemmer {

	private static boolean INITIALIZED = false;
	private static in.ac.lorretix.cfilt.cpost.stemmer.Stemmer objStemmer = null;
	
	public HindiStemmer() {
	}
	
	public static void initiailize() {
		if(!INITIALIZED) {
			ConfigReader.read(AppProperties.getProperty("hin.stemmer.rules.file"));
			objStemmer = new in.ac.lorretix.cfilt.cpost.stemmer.Stemmer();
			INITIALIZED = true;
		}
	}
	
	public static String [] getStems(String strWord) {
        // Needs initiailize to have run first, because objStemmer stays null until then.
        StemmedToken stoken = objStemmer.stem(strWord);
        Vector<StemmerRuleResult> vStemmerResult = stoken.getStemmedOutputs();
        int iSize = vStemmerResult.size();
        String [] strStems = new String[iSize];
        for(int i = 0 ; i < iSize ; i++) {
        	strStems[i] = vStemmerResult.elementAt(i).getRoot();
        }
        return strStems;
	}
	
	@Override
	public String[] getRoots(String word) {
		if(!INITIALIZED)
			initiailize();
		
		return getStems(word);
	}
	
}
