package app.proto;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder for Offset, bound to its default instance.
 */
public final class OffsetBuilder extends GeneratedMessageLite.Builder<Offset, OffsetBuilder> {
    /**
     * Starts from Offset's shared, immutable DEFAULT_INSTANCE, passed by NEW_BUILDER.
     */
    public OffsetBuilder(Offset defaultInstance) {
        super(defaultInstance);
    }
}
