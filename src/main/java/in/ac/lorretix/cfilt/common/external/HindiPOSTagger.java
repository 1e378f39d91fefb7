/*
 * Tags Hindi text with one shared tagger that the static initializer loads from a config file.
 * parseAndTagDir walks a directory tree recursively and tags each .txt file. It writes the tagged
 * tokens to a mirrored path where Untagged becomes POSTagged, and starts a new line after tokens
 * containing a period or danda. tag cleans a single sentence and returns one tag per space-split
 * token.
 */
package in.ac.lorretix.cfilt.common.external;

import iitb.cfilt.cpost.Tagger;
import iitb.cfilt.cpost.taggen.TaggedToken;

import in.ac.lorretix.cfilt.common.Utilities;
import in.ac.lorretix.cfilt.common.io.UTFWriter;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

public class HindiPOSTagger {
	private static Tagger tagger= null;
	
	static
	{
		try {
			tagger = new Tagger("../properties/HIN-MorphAnalyzer.config");
		}
		catch(Exception e)
		{
			// If the config fails to load, the class cannot be used, so class initialization
			// itself fails.
			throw new ExceptionInInitializerError(e);
		}
	}
	
	
	public static void main(String[] args) {
		tagger = new Tagger("../properties/HIN-MorphAnalyzer.config");	
		parseAndTagDir(new File("../resources/ParallelCorpus/hin/Untagged"));
	}
	
	public static void parseAndTagDir(File d)
	{
		System.out.println("Processing Directory = "+d.getAbsolutePath());
		File[] children = d.listFiles();
		if(children == null)
		{
			System.err.println("Cannot read directory "+d.getAbsolutePath());
			return;
		}
		for(int i=0;i<children.length;i++)
		{
			if(children[i].isFile() && children[i].getName().endsWith(".txt"))
			{
				try {	
					// Every occurrence of Untagged in the absolute path is replaced, so
					// /a/Untagged/x.txt becomes /a/POSTagged/x.txt.
					File f = new File(children[i].getAbsolutePath().replace("Untagged","POSTagged"));
					f.getParentFile().mkdirs();
					UTFWriter w = new UTFWriter(f);
					w.open();
					try {
						Vector<TaggedToken> taggedTokens = tagger.tag(children[i].getAbsolutePath());
						for(TaggedToken ttoken : taggedTokens){
							w.write(ttoken+" ");
							// Start a new line after sentence-ending punctuation
							if(ttoken.toString().contains(".") || ttoken.toString().contains("।")){
								w.write("\n");
							}
						}
					} finally {
						w.close();
					}
				} catch (IOException ex) {
					ex.printStackTrace();
				}	
			}
			else if(children[i].isDirectory())
				parseAndTagDir(children[i]);
		}
	}

	public static String[] tag(String sentence)
	{
		// For example, "a_1 b" becomes "a b", giving tokens a and b. Repeated spaces yield empty
		// tokens.
		String[] tokens = sentence.replaceAll("[0-9]","").replaceAll("_","").split(" ");
		String[] tags = new String[tokens.length];
		Vector<String> vTokens = new Vector<String>();
		for(int i=0;i<tokens.length;i++)
		{
			tokens[i] = Utilities.removeSpecialCharacters(tokens[i]);
			vTokens.add(tokens[i]);
		}
		// Terminate the sentence; the tag of this extra token is not returned
		vTokens.add(".");
		Vector<TaggedToken> result = tagger.tag(vTokens);
		System.out.println(result.size()+"-->"+tags.length);
		// The loop stops one short of the end to drop the appended "." token. Any tags slot
		// without a matching result stays null.
		for(int i=0;i<result.size()-1;i++)
		{
			tags[i] = result.elementAt(i).getTag();
		}
		return tags;
	}
}
