/*
 * Carries a uint32 version (field 1), a nested Header (field 2) and two byte strings, a label
 * (field 3) and a comment (field 4), in protobuf-lite form. dynamicMethod's MERGE_FROM_STREAM case
 * reads them from a CodedInputStream, merging a repeated header into the earlier one.
 * getSerializedSize and writeTo emit only non-zero, non-null and non-empty fields, in field-number
 * order. getHeader hands out Header.DEFAULT_INSTANCE in place of a missing header and is also what
 * both output paths use for field 2.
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

public final class Item extends GeneratedMessageLite<Item, ItemBuilder> {
    public static final Item DEFAULT_INSTANCE;
    public static volatile Parser<Item> PARSER;
    /**
     * Both byte fields start as the shared ByteString.EMPTY. VISIT checks presence by reference to
     * that constant, while sizing and writing use isEmpty().
     */
    public ByteString comment_ = ByteString.EMPTY;
    /**
     * Null means absent. getHeader never exposes that null.
     */
    public Header header_;
    public ByteString label_ = ByteString.EMPTY;
    /**
     * Held in a signed int but read and written as uint32, so a value above Integer.MAX_VALUE
     * appears negative here.
     */
    public int version_;

    static {
        Item item = new Item();
        DEFAULT_INSTANCE = item;
        // Made immutable once at class load. It is then the empty value, the builder base and the
        // parser prototype.
        item.makeImmutable();
    }

    // Generated message operations, selected by the method to invoke.
    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object obj, Object obj2) {
        switch (method) {
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case VISIT:
                Visitor visitor = (Visitor) obj;
                Item item = (Item) obj2;
                // Fields are visited in number order. Presence for version is version != 0, and
                // for the header it is non-null.
                this.version_ = visitor.visitInt(this.version_ != 0, this.version_, item.version_ != 0, item.version_);
                this.header_ = visitor.visitMessage(this.header_, item.header_);
                this.label_ = visitor.visitByteString(this.label_ != ByteString.EMPTY, this.label_, item.label_ != ByteString.EMPTY, item.label_);
                this.comment_ = visitor.visitByteString(this.comment_ != ByteString.EMPTY, this.comment_, item.comment_ != ByteString.EMPTY, item.comment_);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) obj2;
                boolean done = false;
                while (!done) {
                    try {
                        // 8 is field 1 as a varint. 18, 26 and 34 are fields 2, 3 and 4,
                        // length-delimited, and 0 ends the input.
                        int i3 = input.readTag();
                        if (i3 == 0) {
                            done = true;
                        } else if (i3 == 8) {
                            this.version_ = input.readUInt32();
                        } else if (i3 == 18) {
                            // An existing header is copied into a builder so a second field-2
                            // entry merges into it, down through its nested coordinate.
                            HeaderBuilder builder = this.header_ != null ? this.header_.toBuilder() : null;
                            Header header = input.readMessage(Header.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                            this.header_ = header;
                            if (builder != null) {
                                builder.mergeFrom(header);
                                this.header_ = builder.buildPartial();
                            }
                        } else if (i3 == 26) {
                            // For label and comment, a later occurrence replaces the earlier bytes
                            // rather than being appended.
                            this.label_ = input.readBytes();
                        } else if (i3 != 34) {
                            // Unknown fields are discarded. A false result from skipField (an
                            // end-group tag) stops parsing.
                            if (!input.skipField(i3)) {
                                done = true;
                            }
                        } else {
                            this.comment_ = input.readBytes();
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Errors leave as unchecked RuntimeExceptions, and IOExceptions are first
                        // wrapped as InvalidProtocolBufferException.
                        throw new RuntimeException(e);
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()));
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                // Parsed data is in this object, and the return value is DEFAULT_INSTANCE.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_MUTABLE_INSTANCE:
                return new Item();
            case NEW_BUILDER:
                return new ItemBuilder(DEFAULT_INSTANCE);
            case IS_INITIALIZED:
                // The only case that reaches the return after the switch. No field is checked.
                break;
            case GET_PARSER:
                // Double-checked locking, so at most one parser is created even under concurrent
                // first use.
                if (PARSER == null) {
                    synchronized (Item.class) {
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
        // -1 means not computed. Once stored, the size is reused even if fields change later.
        int i2 = this.memoizedSerializedSize;
        if (i2 != -1) {
            return i2;
        }
        int i3 = this.version_;
        if (i3 != 0) {
            // Example: version 300 needs a 2-byte varint, so field 1 costs 1 + 2 = 3 bytes, while
            // version 0 costs nothing.
            i = 0 + CodedOutputStream.computeUInt32Size(1, i3);
        } else {
            i = 0;
        }
        if (this.header_ != null) {
            // header_ is non-null here, so getHeader returns it unchanged.
            i += CodedOutputStream.computeMessageSize(2, getHeader());
        }
        if (!this.label_.isEmpty()) {
            i += CodedOutputStream.computeBytesSize(3, this.label_);
        }
        if (!this.comment_.isEmpty()) {
            i += CodedOutputStream.computeBytesSize(4, this.comment_);
        }
        this.memoizedSerializedSize = i;
        return i;
    }

    @Override
    public final void writeTo(CodedOutputStream outputStream) throws IOException {
        int i = this.version_;
        if (i != 0) {
            outputStream.writeUInt32(1, i);
        }
        if (this.header_ != null) {
            outputStream.writeMessage(2, getHeader());
        }
        if (!this.label_.isEmpty()) {
            outputStream.writeBytes(3, this.label_);
        }
        if (!this.comment_.isEmpty()) {
            outputStream.writeBytes(4, this.comment_);
        }
    }

    public final Header getHeader() {
        Header header = this.header_;
        // Never null. The default Header in turn reports a default Coordinate and mode number 1.
        return header == null ? Header.DEFAULT_INSTANCE : header;
    }
}
