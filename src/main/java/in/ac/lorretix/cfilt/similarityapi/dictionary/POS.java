package in.ac.lorretix.cfilt.similarityapi.dictionary;

/**
 * Part of speech by the numeric code of the data file: 1 noun, 2 adjective, 3 verb, 4 adverb.
 * Two instances are equal when their codes are.
 */
public class POS {
    public static final POS NOUN = new POS(1);
    public static final POS ADJECTIVE = new POS(2);
    public static final POS VERB = new POS(3);
    public static final POS ADVERB = new POS(4);

    private int code;

    public POS(int code) {
        this.code = code;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof POS && ((POS) o).code == code;
    }

    @Override
    public int hashCode() {
        return code;
    }
}
