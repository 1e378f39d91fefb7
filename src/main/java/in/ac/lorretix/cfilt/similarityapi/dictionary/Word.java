package in.ac.lorretix.cfilt.similarityapi.dictionary;

/**
 * One word of a synset, built with its synset and 0-based position; only the lemma is read.
 */
public class Word {
    private String lemma;

    public Word(Synset synset, int index, String lemma) {
        this.lemma = lemma;
    }

    public String getLemma() {
        return lemma;
    }
}
