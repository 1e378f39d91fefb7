package in.ac.lorretix.cfilt.similarityapi.dictionary;

/**
 * Relation type of a pointer, from the type code of its token (the digits after the first two).
 * toString gives the relation's name; only the hypernym's name contains "HYPE", so only it is
 * followed by HashDictionary2.getHypernymTrees.
 */
public class PointerType {
    private static final String[] NAMES = {"ONTOLOGY", "HYPERNYMY", "HYPONYMY", "ANTONYMY"};

    private String name;

    public PointerType(String code) {
        int k = Integer.parseInt(code);
        name = k < NAMES.length ? NAMES[k] : "RELATION " + code;
    }

    @Override
    public String toString() {
        return name;
    }
}
