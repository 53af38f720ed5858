/*
 * Builder for Bounds, created from Bounds.DEFAULT_INSTANCE in its NEW_BUILDER case.
 */
package app.proto;

import com.google.protobuf.GeneratedMessageLite;

public final class BoundsBuilder extends GeneratedMessageLite.Builder<Bounds, BoundsBuilder> {
    public BoundsBuilder(Bounds defaultInstance) {
        super(defaultInstance);
    }
}
