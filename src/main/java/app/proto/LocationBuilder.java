package app.proto;

/**
 * Builder for Location, bound to its default instance.
 */
public final class LocationBuilder extends O1.j_2 {
    public LocationBuilder(O1.q_2 defaultInstance) {
        super(defaultInstance);
    }
}
