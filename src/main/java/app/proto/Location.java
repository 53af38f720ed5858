/*
 * A protobuf-lite message with no content, whose generic operations are dispatched by the switch
 * in dynamicMethod. When the class loads, one instance is created, stored as DEFAULT_INSTANCE and
 * made immutable; the builder, the lazily built parser and several operations all refer back to
 * it. Parsing walks the input only to skip it, and getSerializedSize and writeTo describe an empty
 * encoding.
 */
package app.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;

/**
 * Nested message of Record (field 2), with no fields; every tag read is skipped.
 */
public final class Location extends GeneratedMessageLite<Location, LocationBuilder> {
    public static final Location DEFAULT_INSTANCE;
    public static volatile Parser<Location> PARSER;

    static {
        Location location = new Location();
        DEFAULT_INSTANCE = location;
        location.makeImmutable();
    }

    // Generated message operations, selected by the method to invoke.
    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object obj, Object obj2) {
        switch (method) {
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case VISIT:
                // Nothing to merge.
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) obj;
                boolean done = false;
                while (!done) {
                    try {
                        int i2 = input.readTag();
                        // For tag 26, a length-delimited field 3, skipField reads the length,
                        // skips that many bytes and returns true; the loop only ends on tag 0, the
                        // end of input, or an end-group tag, where skipField returns false.
                        if (i2 == 0 || !input.skipField(i2)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e);
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()));
                    }
                }
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_MUTABLE_INSTANCE:
                return new Location();
            case NEW_BUILDER:
                return new LocationBuilder(DEFAULT_INSTANCE);
            case IS_INITIALIZED:
                break;
            case GET_PARSER:
                // Double-checked locking: the volatile field makes a published parser visible to
                // other threads, and the recheck under the class lock keeps two racing callers
                // from each creating one.
                if (PARSER == null) {
                    synchronized (Location.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    @Override
    public final int getSerializedSize() {
        this.memoizedSerializedSize = 0;
        return 0;
    }

    @Override
    public final void writeTo(CodedOutputStream outputStream) throws IOException {
    }
}
