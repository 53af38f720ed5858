package app.proto;

/**
 * Builder for Request, bound to its default instance.
 */
public final class RequestBuilder extends O1.j_2 {
    public RequestBuilder(O1.q_2 defaultInstance) {
        super(defaultInstance);
    }
}
