package app.proto;

import java.io.IOException;

/**
 * Message with a version (field 1), a header (field 2), a label (field 3) and a comment (field 4).
 * The last two are byte strings.
 */
public final class Item extends O1.q_2 {
    public static final Item DEFAULT_INSTANCE;
    public static volatile O1.k_2 PARSER;
    /**
     * Byte-string fields start as the shared empty value. Presence in a merge is judged by
     * identity with that value.
     */
    public O1.d_2 comment_ = O1.d_2.l;
    public Header header_;
    public O1.d_2 label_ = O1.d_2.l;
    public int version_;

    static {
        Item item = new Item();
        DEFAULT_INSTANCE = item;
        item.g();
    }

    // Generated message operations, selected by method index.
    @Override
    public final Object b(Object obj, int i, Object obj2) {
        switch (n.f_2.b(i)) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1:
                O1.p_2 visitor = (O1.p_2) obj;
                Item item = (Item) obj2;
                boolean otherHasVersion = false;
                boolean hasVersion = this.version_ != 0;
                int i2 = this.version_;
                if (item.version_ != 0) {
                    otherHasVersion = true;
                }
                this.version_ = visitor.g(i2, item.version_, hasVersion, otherHasVersion);
                this.header_ = (Header) visitor.f(this.header_, item.header_);
                // A label or comment is taken from the other message only under the visitor's
                // rules, based on which side differs from the empty value.
                this.label_ = visitor.a(this.label_ != O1.d_2.l, this.label_, item.label_ != O1.d_2.l, item.label_);
                this.comment_ = visitor.a(this.comment_ != O1.d_2.l, this.comment_, item.comment_ != O1.d_2.l, item.comment_);
                return this;
            case 2:
                O1.e input = (O1.e) obj;
                O1.i_2 lastChild = (O1.i_2) obj2;
                boolean done = false;
                while (!done) {
                    try {
                        // Tag 8 is version. Tag 18 is header. Tags 26 and 34 are the byte fields 3
                        // and 4 (4<<3 | 2 = 34).
                        int i3 = input.i();
                        if (i3 == 0) {
                            done = true;
                        } else if (i3 == 8) {
                            this.version_ = input.f();
                        } else if (i3 == 18) {
                            // A second header in the input is merged into the first.
                            O1.j_2 builder = this.header_ != null ? (HeaderBuilder) this.header_.k() : null;
                            Header header = (Header) input.d(Header.DEFAULT_INSTANCE.c(), lastChild);
                            this.header_ = header;
                            if (builder != null) {
                                builder.e(header);
                                this.header_ = (Header) builder.c();
                            }
                        } else if (i3 == 26) {
                            // A repeated byte field keeps only the last value read.
                            this.label_ = input.c();
                        } else if (i3 != 34) {
                            if (!input.k(i3)) {
                                done = true;
                            }
                        } else {
                            this.comment_ = input.c();
                        }
                    } catch (O1.t_2 e) {
                        throw new RuntimeException(e);
                    } catch (IOException e2) {
                        throw new RuntimeException(new O1.t_2(e2.getMessage()));
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                return DEFAULT_INSTANCE;
            case 3:
                return null;
            case 4:
                return new Item();
            case 5:
                return new ItemBuilder(DEFAULT_INSTANCE);
            case 6:
                break;
            case 7:
                if (PARSER == null) {
                    synchronized (Item.class) {
                        if (PARSER == null) {
                            PARSER = new O1.k_2(DEFAULT_INSTANCE);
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
    public final int d() {
        int i;
        // Cached size, where -1 means not yet computed.
        int i2 = this.c;
        if (i2 != -1) {
            return i2;
        }
        int i3 = this.version_;
        if (i3 != 0) {
            i = 0 + O1.f_2.P(1, i3);
        } else {
            i = 0;
        }
        if (this.header_ != null) {
            // getHeader is used so that size and output go through the same non-null accessor.
            i += O1.f_2.M(2, getHeader());
        }
        // Empty label or comment bytes are not written, and are not counted.
        if (!this.label_.isEmpty()) {
            i += O1.f_2.K(3, this.label_);
        }
        if (!this.comment_.isEmpty()) {
            i += O1.f_2.K(4, this.comment_);
        }
        this.c = i;
        return i;
    }

    @Override
    public final void o(O1.f_2 outputStream) throws O1.g_2 {
        int i = this.version_;
        if (i != 0) {
            outputStream.X(1, i);
        }
        if (this.header_ != null) {
            outputStream.U(2, getHeader());
        }
        if (!this.label_.isEmpty()) {
            outputStream.R(3, this.label_);
        }
        if (!this.comment_.isEmpty()) {
            outputStream.R(4, this.comment_);
        }
    }

    /**
     * Never returns null. An unset header reads as the shared default instance.
     */
    public final Header getHeader() {
        Header header = this.header_;
        return header == null ? Header.DEFAULT_INSTANCE : header;
    }
}
