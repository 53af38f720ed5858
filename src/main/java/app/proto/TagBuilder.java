/*
 * Untyped builder that passes whatever GeneratedMessageLite it gets straight to the library base
 * class.
 */
package app.proto;

import com.google.protobuf.GeneratedMessageLite;

public final class TagBuilder extends GeneratedMessageLite.Builder {
    public TagBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
