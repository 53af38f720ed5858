/*
 * Groups a Coordinate (field 1), a Details message (field 2) and an int32 mode (field 3), and
 * encodes and decodes them in protobuf-lite form. dynamicMethod's MERGE_FROM_STREAM case fills the
 * fields, merging a repeated nested message into the one read earlier. getSerializedSize and
 * writeTo then emit the set fields in field-number order. getCoordinate stands in
 * Coordinate.DEFAULT_INSTANCE for an absent coordinate, and getModeNumber turns the raw mode into
 * a value from 1 to 5.
 */
package app.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;

public final class Header extends GeneratedMessageLite<Header, HeaderBuilder> {
    public static final Header DEFAULT_INSTANCE;
    public static volatile Parser<Header> PARSER;
    /**
     * Null means absent. getCoordinate hides that from callers by returning the default instance.
     */
    public Coordinate coordinate_;
    public Details details_;
    /**
     * The raw number from the input is kept even when it is outside 0..3, and getModeNumber folds
     * such values into 5.
     */
    public int mode_;

    static {
        Header header = new Header();
        DEFAULT_INSTANCE = header;
        // Made immutable once at class load, before any case of dynamicMethod can return it.
        header.makeImmutable();
    }

    // Generated message operations, selected by the method to invoke.
    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object obj, Object obj2) {
        // The method selects the operation: default instance, merge, parse, make immutable, new
        // instance, new builder, is-initialized or parser. Any other method throws.
        switch (method) {
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case VISIT:
                Visitor visitor = (Visitor) obj;
                Header header = (Header) obj2;
                // The two message fields are visited before the int mode. For mode, presence means
                // mode != 0.
                this.coordinate_ = visitor.visitMessage(this.coordinate_, header.coordinate_);
                this.details_ = visitor.visitMessage(this.details_, header.details_);
                this.mode_ = visitor.visitInt(this.mode_ != 0, this.mode_, header.mode_ != 0, header.mode_);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) obj2;
                boolean done = false;
                while (!done) {
                    try {
                        // 10 and 18 are fields 1 and 2, length-delimited. 24 is field 3 as a
                        // varint (3 << 3 | 0), and 0 ends the input.
                        int i3 = input.readTag();
                        if (i3 == 0) {
                            done = true;
                        } else if (i3 == 10) {
                            // An existing coordinate is copied into a builder first, so a second
                            // field-1 entry is merged into it rather than replacing it.
                            CoordinateBuilder builder = this.coordinate_ != null ? this.coordinate_.toBuilder() : null;
                            Coordinate coordinate = input.readMessage(Coordinate.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                            this.coordinate_ = coordinate;
                            if (builder != null) {
                                builder.mergeFrom(coordinate);
                                this.coordinate_ = builder.buildPartial();
                            }
                        } else if (i3 == 18) {
                            // Same merge-into-copy step for details. The builder is null when no
                            // details message was read before.
                            DetailsBuilder builder2 = this.details_ != null ? this.details_.toBuilder() : null;
                            Details details = input.readMessage(Details.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                            this.details_ = details;
                            if (builder2 != null) {
                                builder2.mergeFrom(details);
                                this.details_ = builder2.buildPartial();
                            }
                        } else if (i3 != 24) {
                            // Unknown fields are dropped. A false result from skipField (an
                            // end-group tag) ends the loop.
                            if (!input.skipField(i3)) {
                                done = true;
                            }
                        } else {
                            // Read as int32, so a negative mode on the wire is kept as a negative
                            // int and later maps to 5 in getModeNumber.
                            this.mode_ = input.readInt32();
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors escape as unchecked RuntimeExceptions. Fields already read
                        // stay set on this object.
                        throw new RuntimeException(e);
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()));
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                // Parsed values live in this object, and the return value is DEFAULT_INSTANCE, not
                // this.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_MUTABLE_INSTANCE:
                return new Header();
            case NEW_BUILDER:
                return new HeaderBuilder(DEFAULT_INSTANCE);
            case IS_INITIALIZED:
                // The only case that falls out of the switch to the final return. No field is
                // checked.
                break;
            case GET_PARSER:
                // Double-checked locking on the volatile PARSER, so racing threads create at most
                // one parser.
                if (PARSER == null) {
                    synchronized (Header.class) {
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

    public final Coordinate getCoordinate() {
        Coordinate coordinate = this.coordinate_;
        // Never returns null. An absent coordinate reads as the default instance, whose ints are 0
        // and whose note is empty.
        return coordinate == null ? Coordinate.DEFAULT_INSTANCE : coordinate;
    }

    // Known mode numbers 0..3 map to 1..4; any other number maps to 5.
    public final int getModeNumber() {
        // Traced: mode 2 skips the first branch, sets i to 3 and keeps it. Mode 7 misses every
        // branch and gets i = 0, which the final check turns into 5.
        int i;
        int i2 = this.mode_;
        if (i2 == 0) {
            i = 1;
        } else if (i2 != 1) {
            i = 3;
            if (i2 != 2) {
                if (i2 != 3) {
                    i = 0;
                } else {
                    i = 4;
                }
            }
        } else {
            i = 2;
        }
        // 0 marks an unknown mode and is replaced by 5, so the result is always in 1..5.
        if (i == 0) {
            return 5;
        }
        return i;
    }

    @Override
    public final int getSerializedSize() {
        int i;
        // The size is cached in memoizedSerializedSize, where -1 means not yet computed. A field
        // changed after the first call leaves the cached size stale.
        int i2 = this.memoizedSerializedSize;
        if (i2 != -1) {
            return i2;
        }
        if (this.coordinate_ != null) {
            // Fields are counted only when set: a non-null message or a non-zero mode. This
            // matches exactly what writeTo() writes.
            i = 0 + CodedOutputStream.computeMessageSize(1, getCoordinate());
        } else {
            i = 0;
        }
        if (this.details_ != null) {
            // details_ is non-null here, so it is sized directly without a default fallback.
            i += CodedOutputStream.computeMessageSize(2, this.details_);
        }
        int i3 = this.mode_;
        if (i3 != 0) {
            // Example: mode 3 costs 1 tag byte + 1 value byte = 2 bytes. A negative mode costs 1 +
            // 10 = 11, because int32 is sign-extended.
            i += CodedOutputStream.computeInt32Size(3, i3);
        }
        this.memoizedSerializedSize = i;
        return i;
    }

    @Override
    public final void writeTo(CodedOutputStream outputStream) throws IOException {
        // Fields are written in field-number order, with the same presence rules that
        // getSerializedSize() uses to compute the size.
        if (this.coordinate_ != null) {
            // The field was just checked for null, so getCoordinate returns coordinate_ itself
            // here.
            outputStream.writeMessage(1, getCoordinate());
        }
        if (this.details_ != null) {
            outputStream.writeMessage(2, this.details_);
        }
        int i = this.mode_;
        if (i != 0) {
            outputStream.writeInt32(3, i);
        }
    }
}
