package app.proto;

/**
 * Builder for Offset, bound to its default instance.
 */
public final class OffsetBuilder extends O1.j_2 {
    public OffsetBuilder(O1.q_2 defaultInstance) {
        super(defaultInstance);
    }
}
