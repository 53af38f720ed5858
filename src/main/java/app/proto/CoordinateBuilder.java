package app.proto;

/**
 * Builder for Coordinate, bound to its default instance.
 */
public final class CoordinateBuilder extends O1.j_2 {
    public CoordinateBuilder(O1.q_2 defaultInstance) {
        super(defaultInstance);
    }
}
