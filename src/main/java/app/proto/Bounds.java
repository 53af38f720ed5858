/*
 * Holds two optional nested messages, an offset as field 1 and a limit as field 2, and handles
 * their protobuf-lite wire encoding. A single DEFAULT_INSTANCE, built and made immutable at class
 * load, is the empty value, the base for new builders and the prototype for the lazily created
 * parser. dynamicMethod's MERGE_FROM_STREAM case fills this object's fields from a
 * CodedInputStream. getSerializedSize and writeTo then emit only the non-null fields, and the size
 * is cached in memoizedSerializedSize after the first computation.
 */
package app.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;

public final class Bounds extends GeneratedMessageLite<Bounds, BoundsBuilder> {
    public static final Bounds DEFAULT_INSTANCE;
    /**
     * Created on the first GET_PARSER request. Being volatile makes the assigned parser visible to
     * other threads.
     */
    public static volatile Parser<Bounds> PARSER;
    /**
     * Null means no limit. If field 2 appears twice in one input, the second value is merged into
     * the first rather than replacing it.
     */
    public Limit limit_;
    public Offset offset_;

    static {
        // makeImmutable runs once here at class load, before GET_DEFAULT_INSTANCE can hand the
        // instance out.
        Bounds bounds = new Bounds();
        DEFAULT_INSTANCE = bounds;
        bounds.makeImmutable();
    }

    // Generated message operations, selected by the method to invoke.
    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object obj, Object obj2) {
        switch (method) {
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case VISIT:
                Visitor visitor = (Visitor) obj;
                Bounds bounds = (Bounds) obj2;
                // The visitor gets each field pair, offset before limit, and whatever it returns
                // is stored back. The result is always this object.
                this.offset_ = visitor.visitMessage(this.offset_, bounds.offset_);
                this.limit_ = visitor.visitMessage(this.limit_, bounds.limit_);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) obj2;
                boolean done = false;
                while (!done) {
                    try {
                        // Each tag is (field number << 3) | wire type. 10 is field 1 and 18 is
                        // field 2, both length-delimited, and 0 marks the end of input.
                        int i2 = input.readTag();
                        if (i2 == 0) {
                            done = true;
                        } else if (i2 == 10) {
                            // An existing offset is copied into a builder first, so the newly read
                            // one is merged into it instead of the last occurrence simply winning.
                            OffsetBuilder builder = this.offset_ != null ? this.offset_.toBuilder() : null;
                            Offset offset = input.readMessage(Offset.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                            this.offset_ = offset;
                            if (builder != null) {
                                builder.mergeFrom(offset);
                                this.offset_ = builder.buildPartial();
                            }
                        } else if (i2 != 18) {
                            // Unknown tags are skipped and not kept. skipField returns false on an
                            // end-group tag, which also ends the loop.
                            if (!input.skipField(i2)) {
                                done = true;
                            }
                        } else {
                            LimitBuilder builder2 = this.limit_ != null ? this.limit_.toBuilder() : null;
                            Limit limit = input.readMessage(Limit.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                            this.limit_ = limit;
                            if (builder2 != null) {
                                builder2.mergeFrom(limit);
                                this.limit_ = builder2.buildPartial();
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors leave dynamicMethod unchecked, wrapped in RuntimeException.
                        // A plain IOException is first turned into an
                        // InvalidProtocolBufferException with the same message.
                        throw new RuntimeException(e);
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()));
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                // The parsed values stay in this object's fields, and DEFAULT_INSTANCE is returned
                // instead of this.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_MUTABLE_INSTANCE:
                return new Bounds();
            case NEW_BUILDER:
                return new BoundsBuilder(DEFAULT_INSTANCE);
            case IS_INITIALIZED:
                // This is the only case that reaches the return after the switch. No field is
                // checked.
                break;
            case GET_PARSER:
                // Double-checked locking: the unlocked read skips the lock once a parser exists,
                // and the second check inside the lock stops two threads from each creating one.
                if (PARSER == null) {
                    synchronized (Bounds.class) {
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
        int i;
        // -1 means not yet computed. A stored value is returned without looking at the fields
        // again.
        int i2 = this.memoizedSerializedSize;
        if (i2 != -1) {
            return i2;
        }
        // An unset offset or limit contributes zero bytes and is not written by writeTo().
        if (this.offset_ != null) {
            // Example: an offset whose own size is 3 bytes costs 1 tag byte + 1 length byte + 3 =
            // 5 bytes.
            i = 0 + CodedOutputStream.computeMessageSize(1, this.offset_);
        } else {
            i = 0;
        }
        if (this.limit_ != null) {
            i += CodedOutputStream.computeMessageSize(2, this.limit_);
        }
        this.memoizedSerializedSize = i;
        return i;
    }

    @Override
    public final void writeTo(CodedOutputStream outputStream) throws IOException {
        // Fields are written in field-number order, matching the sizes summed in
        // getSerializedSize().
        if (this.offset_ != null) {
            outputStream.writeMessage(1, this.offset_);
        }
        if (this.limit_ != null) {
            outputStream.writeMessage(2, this.limit_);
        }
    }
}
