package app.proto;

/**
 * Builder for Header, bound to its default instance.
 */
public final class HeaderBuilder extends O1.j_2 {
    public HeaderBuilder(O1.q_2 defaultInstance) {
        super(defaultInstance);
    }
}
