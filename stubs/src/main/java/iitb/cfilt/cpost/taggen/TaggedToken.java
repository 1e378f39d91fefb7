// Stand-in for iitb.cfilt.cpost.taggen.TaggedToken, the token class of the Hindi POS tagger
// (see iitb.cfilt.cpost.Tagger in stubs/).
package iitb.cfilt.cpost.taggen;

/**
 * One token with its POS tag; printed as word_TAG.
 */
public class TaggedToken {

	private String word;
	private String tag;

	public TaggedToken(String word, String tag) {
		this.word = word;
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}

	public String toString() {
		return word + "_" + tag;
	}
}
