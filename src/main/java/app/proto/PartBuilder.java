/*
 * Raw, untyped builder that accepts any GeneratedMessageLite as its default instance.
 */
package app.proto;

import com.google.protobuf.GeneratedMessageLite;

public final class PartBuilder extends GeneratedMessageLite.Builder {
    public PartBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
