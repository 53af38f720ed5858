/*
 * Builder for Coordinate, created from Coordinate.DEFAULT_INSTANCE in its NEW_BUILDER case.
 */
package app.proto;

import com.google.protobuf.GeneratedMessageLite;

public final class CoordinateBuilder extends GeneratedMessageLite.Builder<Coordinate, CoordinateBuilder> {
    public CoordinateBuilder(Coordinate defaultInstance) {
        super(defaultInstance);
    }
}
