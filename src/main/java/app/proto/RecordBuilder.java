/*
 * Builder for Record, created from Record.DEFAULT_INSTANCE in its NEW_BUILDER case.
 */
package app.proto;

import com.google.protobuf.GeneratedMessageLite;

public final class RecordBuilder extends GeneratedMessageLite.Builder<Record, RecordBuilder> {
    public RecordBuilder(Record defaultInstance) {
        super(defaultInstance);
    }
}
