package app.proto;

/**
 * Builder for Bounds, bound to its default instance.
 */
public final class BoundsBuilder extends O1.j_2 {
    public BoundsBuilder(O1.q_2 defaultInstance) {
        super(defaultInstance);
    }
}
