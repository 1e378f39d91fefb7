package in.ac.lorretix.cfilt.similarityapi.dictionary;

/**
 * A synset of the text wordnet: gloss, offset, words, pointers and part of speech. Synsets are
 * equal when their offsets and parts of speech are, since every lookup builds new objects.
 */
public class Synset {
    private String gloss;
    private long offset;
    private Word[] words;
    private Pointer[] pointers;
    private POS pos;

    public Synset() {
    }

    public Synset(String gloss, long offset, Word[] words, Pointer[] pointers, POS pos) {
        this.gloss = gloss;
        this.offset = offset;
        this.words = words;
        this.pointers = pointers;
        this.pos = pos;
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public POS getPOS() {
        return pos;
    }

    public void setPOS(int code) {
        this.pos = new POS(code);
    }

    public Pointer[] getPointers() {
        return pointers;
    }

    public void setPointers(Pointer[] pointers) {
        this.pointers = pointers;
    }

    public void setWords(Word[] words) {
        this.words = words;
    }

    public void setGloss(String gloss) {
        this.gloss = gloss;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Synset)) {
            return false;
        }
        Synset s = (Synset) o;
        return s.offset == offset && s.pos.equals(pos);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(offset) * 31 + pos.hashCode();
    }

    /**
     * The offset and the words, e.g. "[1002 कुत्ता, श्वान]".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[" + offset);
        for (int i = 0; i < words.length; i++) {
            sb.append(i == 0 ? " " : ", ").append(words[i].getLemma());
        }
        return sb.append("]").toString();
    }
}
