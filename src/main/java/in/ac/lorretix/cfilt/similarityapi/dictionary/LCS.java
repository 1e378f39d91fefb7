package in.ac.lorretix.cfilt.similarityapi.dictionary;

/**
 * Result of HashDictionary2.computeLCS: the deepest common synset (null when there is none) and
 * the indexes of the two hypernym paths it was found on (-1 when there is none).
 */
public class LCS {
    public Synset lcs;
    public int ht1;
    public int ht2;

    public LCS(Synset lcs, int ht1, int ht2) {
        this.lcs = lcs;
        this.ht1 = ht1;
        this.ht2 = ht2;
    }
}
