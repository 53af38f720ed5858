package app.proto;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder for Location, bound to its default instance.
 */
public final class LocationBuilder extends GeneratedMessageLite.Builder<Location, LocationBuilder> {
    /**
     * Starts from Location's shared, immutable DEFAULT_INSTANCE, passed by NEW_BUILDER.
     */
    public LocationBuilder(Location defaultInstance) {
        super(defaultInstance);
    }
}
