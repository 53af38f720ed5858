package app.proto;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder for Limit, bound to its default instance.
 */
public final class LimitBuilder extends GeneratedMessageLite.Builder<Limit, LimitBuilder> {
    /**
     * Starts from Limit's shared, immutable DEFAULT_INSTANCE, passed by NEW_BUILDER.
     */
    public LimitBuilder(Limit defaultInstance) {
        super(defaultInstance);
    }
}
