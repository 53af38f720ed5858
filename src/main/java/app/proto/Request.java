/*
 * Carries a uint32 count (field 1), a nested Item (field 2) and a raw data payload (field 3) in
 * protobuf-lite form, so a Request nests Item, which nests Header, which nests Coordinate.
 * dynamicMethod's MERGE_FROM_STREAM case fills the fields and hands field 2 to Item's parser.
 * getSerializedSize and writeTo then cover only non-zero, non-null and non-empty fields, and the
 * size is cached in memoizedSerializedSize.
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

public final class Request extends GeneratedMessageLite<Request, RequestBuilder> {
    public static final Request DEFAULT_INSTANCE;
    public static volatile Parser<Request> PARSER;
    /**
     * Read and written as uint32 in a signed int. 0 means unset and is not written.
     */
    public int count_;
    /**
     * Starts as the shared ByteString.EMPTY. VISIT tests presence by reference to it, while sizing
     * and writing use isEmpty().
     */
    public ByteString data_ = ByteString.EMPTY;
    /**
     * Null means no item. A repeated field-2 entry merges into the earlier one.
     */
    public Item item_;

    static {
        Request request = new Request();
        DEFAULT_INSTANCE = request;
        // Made immutable once at class load. It is then the empty value, the builder base and the
        // parser prototype.
        request.makeImmutable();
    }

    // Generated message operations, selected by the method to invoke.
    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object obj, Object obj2) {
        switch (method) {
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case VISIT:
                Visitor visitor = (Visitor) obj;
                Request request = (Request) obj2;
                // Fields are visited in number order. Presence for count is count != 0.
                this.count_ = visitor.visitInt(this.count_ != 0, this.count_, request.count_ != 0, request.count_);
                this.item_ = visitor.visitMessage(this.item_, request.item_);
                this.data_ = visitor.visitByteString(this.data_ != ByteString.EMPTY, this.data_, request.data_ != ByteString.EMPTY, request.data_);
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
                            this.count_ = input.readUInt32();
                        } else if (i3 == 18) {
                            // An existing item is copied into a builder so the new one merges into
                            // it, nested header and coordinate included.
                            ItemBuilder builder = this.item_ != null ? this.item_.toBuilder() : null;
                            Item item = input.readMessage(Item.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                            this.item_ = item;
                            if (builder != null) {
                                builder.mergeFrom(item);
                                this.item_ = builder.buildPartial();
                            }
                        } else if (i3 != 26) {
                            // Unknown fields are dropped. A false result from skipField (an
                            // end-group tag) stops the loop.
                            if (!input.skipField(i3)) {
                                done = true;
                            }
                        } else {
                            // A later data entry replaces the earlier bytes.
                            this.data_ = input.readBytes();
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Errors escape as unchecked RuntimeExceptions, and IOExceptions are first
                        // wrapped as InvalidProtocolBufferException.
                        throw new RuntimeException(e);
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()));
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                // Parsed values stay in this object, and DEFAULT_INSTANCE is returned.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_MUTABLE_INSTANCE:
                return new Request();
            case NEW_BUILDER:
                return new RequestBuilder(DEFAULT_INSTANCE);
            case IS_INITIALIZED:
                // The only case that reaches the return after the switch. No field is checked.
                break;
            case GET_PARSER:
                // Double-checked locking, so concurrent first calls create at most one parser.
                if (PARSER == null) {
                    synchronized (Request.class) {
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
        // -1 means not computed. A stored size is returned without rechecking fields.
        int i2 = this.memoizedSerializedSize;
        if (i2 != -1) {
            return i2;
        }
        int i3 = this.count_;
        if (i3 != 0) {
            // Count is sized as a uint32, unlike Header's int32 mode, so this size call
            // must stay paired with writeUInt32 in writeTo().
            i = 0 + CodedOutputStream.computeUInt32Size(1, i3);
        } else {
            i = 0;
        }
        if (this.item_ != null) {
            // Sizing the nested item calls Item's getSerializedSize, so the Item, Header and
            // Coordinate chain is measured and cached along the way.
            i += CodedOutputStream.computeMessageSize(2, this.item_);
        }
        if (!this.data_.isEmpty()) {
            // Example: a 300-byte payload needs a 2-byte length, so it costs 1 + 2 + 300 = 303
            // bytes.
            i += CodedOutputStream.computeBytesSize(3, this.data_);
        }
        this.memoizedSerializedSize = i;
        return i;
    }

    @Override
    public final void writeTo(CodedOutputStream outputStream) throws IOException {
        // The write order follows field numbers 1, 2, 3 and mirrors the size sums in
        // getSerializedSize().
        int i = this.count_;
        if (i != 0) {
            outputStream.writeUInt32(1, i);
        }
        if (this.item_ != null) {
            outputStream.writeMessage(2, this.item_);
        }
        if (!this.data_.isEmpty()) {
            outputStream.writeBytes(3, this.data_);
        }
    }
}
