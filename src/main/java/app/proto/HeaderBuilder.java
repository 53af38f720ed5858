package app.proto;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder for Header, bound to its default instance.
 */
public final class HeaderBuilder extends GeneratedMessageLite.Builder<Header, HeaderBuilder> {
    /**
     * Starts from Header's default instance, as given by the caller.
     */
    public HeaderBuilder(Header defaultInstance) {
        super(defaultInstance);
    }
}
