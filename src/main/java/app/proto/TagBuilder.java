package app.proto;

/**
 * Builder bound to the default instance it is given.
 */
public final class TagBuilder extends O1.j_2 {
    public TagBuilder(O1.q_2 defaultInstance) {
        super(defaultInstance);
    }
}
