package app.proto;

import java.io.IOException;

/**
 * Message with a count (field 1, varint), an item (field 2) and a data byte string (field 3).
 */
public final class Request extends O1.q_2 {
    public static final Request DEFAULT_INSTANCE;
    public static volatile O1.k_2 PARSER;
    public int count_;
    /**
     * An empty byte string marks data as unset. The merge compares against this shared empty value
     * by identity.
     */
    public O1.d_2 data_ = O1.d_2.l;
    public Item item_;

    static {
        Request request = new Request();
        DEFAULT_INSTANCE = request;
        request.g();
    }

    // Generated message operations, selected by method index.
    @Override
    public final Object b(Object obj, int i, Object obj2) {
        switch (n.f_2.b(i)) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1:
                O1.p_2 visitor = (O1.p_2) obj;
                Request request = (Request) obj2;
                boolean otherHasCount = false;
                boolean hasCount = this.count_ != 0;
                int i2 = this.count_;
                if (request.count_ != 0) {
                    otherHasCount = true;
                }
                this.count_ = visitor.g(i2, request.count_, hasCount, otherHasCount);
                this.item_ = (Item) visitor.f(this.item_, request.item_);
                // Data counts as present only if it is a different object from the shared empty
                // value.
                this.data_ = visitor.a(this.data_ != O1.d_2.l, this.data_, request.data_ != O1.d_2.l, request.data_);
                return this;
            case 2:
                O1.e input = (O1.e) obj;
                O1.i_2 lastChild = (O1.i_2) obj2;
                boolean done = false;
                while (!done) {
                    try {
                        int i3 = input.i();
                        if (i3 == 0) {
                            done = true;
                        } else if (i3 == 8) {
                            this.count_ = input.f();
                        } else if (i3 == 18) {
                            // An item read from the input is merged into the existing one if there
                            // is one, so a repeated field 2 accumulates.
                            O1.j_2 builder = this.item_ != null ? (ItemBuilder) this.item_.k() : null;
                            Item item = (Item) input.d(Item.DEFAULT_INSTANCE.c(), lastChild);
                            this.item_ = item;
                            if (builder != null) {
                                builder.e(item);
                                this.item_ = (Item) builder.c();
                            }
                        } else if (i3 != 26) {
                            if (!input.k(i3)) {
                                done = true;
                            }
                        } else {
                            // A later occurrence of field 3 replaces the earlier bytes rather than
                            // appending to them.
                            this.data_ = input.c();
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
                return new Request();
            case 5:
                return new RequestBuilder(DEFAULT_INSTANCE);
            case 6:
                break;
            case 7:
                if (PARSER == null) {
                    synchronized (Request.class) {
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
        int i2 = this.c;
        if (i2 != -1) {
            return i2;
        }
        int i3 = this.count_;
        if (i3 != 0) {
            // Count is sized with a different encoder than Header's mode, so the two size calls
            // must stay paired with X and S in o().
            i = 0 + O1.f_2.P(1, i3);
        } else {
            i = 0;
        }
        if (this.item_ != null) {
            Item item = this.item_;
            if (item == null) {
                item = Item.DEFAULT_INSTANCE;
            }
            i += O1.f_2.M(2, item);
        }
        // Empty data is omitted on the wire, so empty and unset cannot be told apart after a round
        // trip.
        if (!this.data_.isEmpty()) {
            i += O1.f_2.K(3, this.data_);
        }
        this.c = i;
        return i;
    }

    @Override
    public final void o(O1.f_2 outputStream) throws O1.g_2 {
        // The write order follows field numbers 1, 2, 3 and mirrors the size sums in d().
        int i = this.count_;
        if (i != 0) {
            outputStream.X(1, i);
        }
        if (this.item_ != null) {
            Item item = this.item_;
            if (item == null) {
                item = Item.DEFAULT_INSTANCE;
            }
            outputStream.U(2, item);
        }
        if (!this.data_.isEmpty()) {
            outputStream.R(3, this.data_);
        }
    }
}
