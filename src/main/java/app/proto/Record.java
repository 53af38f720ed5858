/*
 * Holds a uint32 level (field 1) and two optional nested messages, a Location (field 2) and a
 * Label (field 3), with their protobuf-lite encoding. dynamicMethod's MERGE_FROM_STREAM case
 * parses a CodedInputStream into these fields, merging a repeated nested message into the one
 * already held. getSerializedSize computes and caches the byte count that writeTo must then
 * produce. A DEFAULT_INSTANCE made immutable at class load backs new builders and the lazily built
 * parser.
 */
package app.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;

public final class Record extends GeneratedMessageLite<Record, RecordBuilder> {
    public static final Record DEFAULT_INSTANCE;
    public static volatile Parser<Record> PARSER;
    /**
     * Null means no label. A field-3 entry seen twice is merged into the first one.
     */
    public Label label_;
    public Location location_;
    /**
     * Read and written as uint32 but held in a signed int. 0 is treated as unset and is never
     * written.
     */
    public int level_;

    static {
        Record record = new Record();
        DEFAULT_INSTANCE = record;
        // Made immutable once at class load, before dynamicMethod can return it.
        record.makeImmutable();
    }

    // Generated message operations, selected by the method to invoke.
    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object obj, Object obj2) {
        switch (method) {
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case VISIT:
                Visitor visitor = (Visitor) obj;
                Record record = (Record) obj2;
                // The int is visited first, then location and label. Presence for level is level
                // != 0.
                this.level_ = visitor.visitInt(this.level_ != 0, this.level_, record.level_ != 0, record.level_);
                this.location_ = visitor.visitMessage(this.location_, record.location_);
                this.label_ = visitor.visitMessage(this.label_, record.label_);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) obj2;
                boolean done = false;
                while (!done) {
                    try {
                        // 8 is field 1 as a varint. 18 and 26 are fields 2 and 3,
                        // length-delimited, and 0 ends the input.
                        int i3 = input.readTag();
                        if (i3 == 0) {
                            done = true;
                        } else if (i3 == 8) {
                            this.level_ = input.readUInt32();
                        } else if (i3 == 18) {
                            // An existing location is copied into a builder first, so a repeated
                            // field-2 entry is merged in instead of replacing it.
                            LocationBuilder builder = this.location_ != null ? this.location_.toBuilder() : null;
                            Location location = input.readMessage(Location.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                            this.location_ = location;
                            if (builder != null) {
                                builder.mergeFrom(location);
                                this.location_ = builder.buildPartial();
                            }
                        } else if (i3 != 26) {
                            // Unknown fields are dropped. A false result from skipField (an
                            // end-group tag) stops the loop.
                            if (!input.skipField(i3)) {
                                done = true;
                            }
                        } else {
                            // The same merge-into-copy step as for location. The builder is null
                            // when no label was read before.
                            LabelBuilder builder2 = this.label_ != null ? this.label_.toBuilder() : null;
                            Label label = input.readMessage(Label.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                            this.label_ = label;
                            if (builder2 != null) {
                                builder2.mergeFrom(label);
                                this.label_ = builder2.buildPartial();
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Errors escape as unchecked RuntimeExceptions. Fields read before the
                        // failure stay set.
                        throw new RuntimeException(e);
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()));
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                // Parsed values stay in this object, and DEFAULT_INSTANCE is returned rather than
                // this.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_MUTABLE_INSTANCE:
                return new Record();
            case NEW_BUILDER:
                return new RecordBuilder(DEFAULT_INSTANCE);
            case IS_INITIALIZED:
                // The only case that falls through to the return after the switch. No field is
                // checked.
                break;
            case GET_PARSER:
                // Double-checked locking on the volatile PARSER, so racing threads build at most
                // one parser.
                if (PARSER == null) {
                    synchronized (Record.class) {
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
        // memoizedSerializedSize caches the serialized size, with -1 meaning not computed. It must
        // be reset if a field changes afterwards.
        int i2 = this.memoizedSerializedSize;
        if (i2 != -1) {
            return i2;
        }
        int i3 = this.level_;
        if (i3 != 0) {
            // Example: level 1 costs 2 bytes, 1 tag byte + 1 varint byte.
            i = 0 + CodedOutputStream.computeUInt32Size(1, i3);
        } else {
            i = 0;
        }
        if (this.location_ != null) {
            // Example: a location whose own size is 200 bytes needs a 2-byte length prefix, so it
            // costs 1 + 2 + 200 = 203 bytes.
            i += CodedOutputStream.computeMessageSize(2, this.location_);
        }
        if (this.label_ != null) {
            i += CodedOutputStream.computeMessageSize(3, this.label_);
        }
        this.memoizedSerializedSize = i;
        return i;
    }

    @Override
    public final void writeTo(CodedOutputStream outputStream) throws IOException {
        // The output must contain exactly the fields counted in getSerializedSize(), in the same
        // order.
        int i = this.level_;
        if (i != 0) {
            outputStream.writeUInt32(1, i);
        }
        if (this.location_ != null) {
            outputStream.writeMessage(2, this.location_);
        }
        if (this.label_ != null) {
            outputStream.writeMessage(3, this.label_);
        }
    }
}
