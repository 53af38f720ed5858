package app.proto;

/**
 * Builder for Limit, bound to its default instance.
 */
public final class LimitBuilder extends O1.j_2 {
    public LimitBuilder(O1.q_2 defaultInstance) {
        super(defaultInstance);
    }
}
