package app.proto;

/**
 * Builder bound to the default instance it is given.
 */
public final class PartBuilder extends O1.j_2 {
    public PartBuilder(O1.q_2 defaultInstance) {
        super(defaultInstance);
    }
}
