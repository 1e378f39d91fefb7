package in.ac.lorretix.cfilt.similarityapi.dictionary;

/**
 * A pointer of a synset: its relation type and the offset it points to (a synset offset for
 * semantic relations, an ontology node id for ontology links).
 */
public class Pointer {
    private PointerType type;
    private long targetOffset;

    /**
     * Ontology link: (index, type, ontology node id).
     */
    public Pointer(int index, PointerType type, long targetOffset) {
        this.type = type;
        this.targetOffset = targetOffset;
    }

    /**
     * Semantic relation: (source synset, index, type, target POS, target offset, target index,
     * source offset).
     */
    public Pointer(Synset source, int index, PointerType type, POS targetPOS, long targetOffset,
            int targetIndex, long sourceOffset) {
        this.type = type;
        this.targetOffset = targetOffset;
    }

    public PointerType getType() {
        return type;
    }

    public long getTargetOffset() {
        return targetOffset;
    }
}
