package app.proto;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder for Label, bound to its default instance.
 */
public final class LabelBuilder extends GeneratedMessageLite.Builder<Label, LabelBuilder> {
    /**
     * Starts from Label's shared, immutable DEFAULT_INSTANCE, passed by NEW_BUILDER.
     */
    public LabelBuilder(Label defaultInstance) {
        super(defaultInstance);
    }
}
