package app.proto;

/**
 * Builder for Details, bound to its default instance.
 */
public final class DetailsBuilder extends O1.j_2 {
    public DetailsBuilder(O1.q_2 defaultInstance) {
        super(defaultInstance);
    }
}
