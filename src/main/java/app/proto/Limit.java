/*
 * A field-less protobuf-lite message: every operation the runtime needs is routed through
 * dynamicMethod and handled by case. The static block freezes a single instance as
 * DEFAULT_INSTANCE, shared by the builder, the parser and the operations that answer with the
 * default. A stream is read to its end without keeping anything, and the encoded form is always
 * zero bytes.
 */
package app.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;

/**
 * Nested message of Bounds (field 2), with no fields; every tag read is skipped.
 */
public final class Limit extends GeneratedMessageLite<Limit, LimitBuilder> {
    public static final Limit DEFAULT_INSTANCE;
    public static volatile Parser<Limit> PARSER;

    static {
        Limit limit = new Limit();
        DEFAULT_INSTANCE = limit;
        limit.makeImmutable();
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
                        // On empty input the first readTag already returns 0, so the loop runs
                        // once and stops; skipField returns false on an end-group tag, which also
                        // ends it.
                        if (i2 == 0 || !input.skipField(i2)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e);
                    } catch (IOException e2) {
                        // The checked IOException cannot leave dynamicMethod as it is, so it
                        // becomes an InvalidProtocolBufferException with the same message, wrapped
                        // in RuntimeException.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()));
                    }
                }
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_MUTABLE_INSTANCE:
                return new Limit();
            case NEW_BUILDER:
                return new LimitBuilder(DEFAULT_INSTANCE);
            // No field can be required, so the break leads to the final return of
            // DEFAULT_INSTANCE, the same answer on every call.
            case IS_INITIALIZED:
                break;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (Limit.class) {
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
