/*
 * Holds a latitude (field 1) and a longitude (field 2) as signed 32-bit integers, plus a note of
 * raw bytes (field 11), and encodes and decodes them in protobuf-lite form. Zero coordinates and
 * an empty note count as unset, so getSerializedSize and writeTo skip them, and a message with all
 * three unset serializes to zero bytes. Parsing goes through dynamicMethod's MERGE_FROM_STREAM
 * case. The computed size is cached in memoizedSerializedSize after the first computation.
 */
package app.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;

public final class Coordinate extends GeneratedMessageLite<Coordinate, CoordinateBuilder> {
    public static final Coordinate DEFAULT_INSTANCE;
    public static volatile Parser<Coordinate> PARSER;
    /**
     * 0 doubles as the unset value, so an explicit 0 is never written and cannot be told apart
     * from absence.
     */
    public int latitude_;
    public int longitude_;
    /**
     * Starts as the shared ByteString.EMPTY. VISIT tests presence by reference against that
     * constant, while sizing and writing test isEmpty().
     */
    public ByteString note_ = ByteString.EMPTY;

    static {
        Coordinate coordinate = new Coordinate();
        DEFAULT_INSTANCE = coordinate;
        // Made immutable once at class load. It is then the empty value, the base of every
        // CoordinateBuilder and the parser prototype.
        coordinate.makeImmutable();
    }

    // Generated message operations, selected by the method to invoke.
    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object obj, Object obj2) {
        switch (method) {
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case VISIT:
                Visitor visitor = (Visitor) obj;
                Coordinate coordinate = (Coordinate) obj2;
                // visitInt gets a presence flag for each side, computed here as value != 0, along
                // with both values.
                this.latitude_ = visitor.visitInt(this.latitude_ != 0, this.latitude_, coordinate.latitude_ != 0, coordinate.latitude_);
                this.longitude_ = visitor.visitInt(this.longitude_ != 0, this.longitude_, coordinate.longitude_ != 0, coordinate.longitude_);
                this.note_ = visitor.visitByteString(this.note_ != ByteString.EMPTY, this.note_, coordinate.note_ != ByteString.EMPTY, coordinate.note_);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) obj2;
                boolean done = false;
                while (!done) {
                    try {
                        // 8 is field 1 and 16 is field 2, both varints (wire type 0). 90 is field
                        // 11, length-delimited (11 << 3 | 2), and 0 means end of input.
                        int i3 = input.readTag();
                        if (i3 == 0) {
                            done = true;
                        } else if (i3 == 8) {
                            // If latitude appears more than once in one input, each read
                            // overwrites the last, so the last occurrence wins.
                            this.latitude_ = input.readInt32();
                        } else if (i3 == 16) {
                            this.longitude_ = input.readInt32();
                        } else if (i3 != 90) {
                            // Unknown fields are dropped. A false result from skipField (an
                            // end-group tag) stops the loop.
                            if (!input.skipField(i3)) {
                                done = true;
                            }
                        } else {
                            this.note_ = input.readBytes();
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Failures leave as unchecked RuntimeExceptions, and any fields read
                        // before the error stay set on this object.
                        throw new RuntimeException(e);
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()));
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                // Results stay in this object's fields, and DEFAULT_INSTANCE is returned instead
                // of this.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_MUTABLE_INSTANCE:
                return new Coordinate();
            case NEW_BUILDER:
                return new CoordinateBuilder(DEFAULT_INSTANCE);
            case IS_INITIALIZED:
                // The only case that falls through to the return after the switch. No field is
                // checked.
                break;
            case GET_PARSER:
                // Double-checked locking, so at most one parser is created even when threads race
                // on the first request.
                if (PARSER == null) {
                    synchronized (Coordinate.class) {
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
        // The size is cached in memoizedSerializedSize, with -1 meaning it has not been computed.
        int i2 = this.memoizedSerializedSize;
        if (i2 != -1) {
            return i2;
        }
        int i3 = this.latitude_;
        if (i3 != 0) {
            // Latitude and longitude are sized with computeInt32Size and written with writeInt32.
            // The two must agree or the length prefixes break.
            i = 0 + CodedOutputStream.computeInt32Size(1, i3);
        } else {
            i = 0;
        }
        int i4 = this.longitude_;
        if (i4 != 0) {
            // Example: int32 sign-extends negatives to 10 varint bytes, so longitude -1 costs 1 +
            // 10 = 11 bytes, while 5 costs 1 + 1 = 2.
            i += CodedOutputStream.computeInt32Size(2, i4);
        }
        if (!this.note_.isEmpty()) {
            // Field 11 still fits a one-byte tag, so a 3-byte note costs 1 + 1 + 3 = 5 bytes.
            i += CodedOutputStream.computeBytesSize(11, this.note_);
        }
        this.memoizedSerializedSize = i;
        return i;
    }

    @Override
    public final void writeTo(CodedOutputStream outputStream) throws IOException {
        int i = this.latitude_;
        if (i != 0) {
            outputStream.writeInt32(1, i);
        }
        int i2 = this.longitude_;
        if (i2 != 0) {
            outputStream.writeInt32(2, i2);
        }
        if (!this.note_.isEmpty()) {
            outputStream.writeBytes(11, this.note_);
        }
    }
}
