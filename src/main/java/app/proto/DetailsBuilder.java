package app.proto;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder for Details, bound to its default instance.
 */
public final class DetailsBuilder extends GeneratedMessageLite.Builder<Details, DetailsBuilder> {
    /**
     * Starts from Details' shared, immutable DEFAULT_INSTANCE, passed by NEW_BUILDER.
     */
    public DetailsBuilder(Details defaultInstance) {
        super(defaultInstance);
    }
}
