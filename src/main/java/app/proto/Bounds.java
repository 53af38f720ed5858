package app.proto;

import java.io.IOException;

/**
 * Message holding an offset (field 1) and a limit (field 2), both nested messages with no scalar
 * fields.
 */
public final class Bounds extends O1.q_2 {
    public static final Bounds DEFAULT_INSTANCE;
    public static volatile O1.k_2 PARSER;
    public Limit limit_;
    public Offset offset_;

    static {
        Bounds bounds = new Bounds();
        DEFAULT_INSTANCE = bounds;
        bounds.g();
    }

    // Generated message operations, selected by method index.
    @Override
    public final Object b(Object obj, int i, Object obj2) {
        switch (n.f_2.b(i)) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1:
                O1.p_2 visitor = (O1.p_2) obj;
                Bounds bounds = (Bounds) obj2;
                // Offset and limit merge through the visitor. A null on either side counts as
                // unset.
                this.offset_ = (Offset) visitor.f(this.offset_, bounds.offset_);
                this.limit_ = (Limit) visitor.f(this.limit_, bounds.limit_);
                return this;
            case 2:
                O1.e input = (O1.e) obj;
                O1.i_2 lastChild = (O1.i_2) obj2;
                boolean done = false;
                while (!done) {
                    try {
                        // Tag 10 is offset (1<<3 | 2). Tag 18 is limit (2<<3 | 2). Other tags are
                        // skipped.
                        int i2 = input.i();
                        if (i2 == 0) {
                            done = true;
                        } else if (i2 == 10) {
                            // If an offset was already read, the new one is merged into it, so
                            // repeated occurrences combine.
                            O1.j_2 builder = this.offset_ != null ? (OffsetBuilder) this.offset_.k() : null;
                            Offset offset = (Offset) input.d(Offset.DEFAULT_INSTANCE.c(), lastChild);
                            this.offset_ = offset;
                            if (builder != null) {
                                builder.e(offset);
                                this.offset_ = (Offset) builder.c();
                            }
                        } else if (i2 != 18) {
                            if (!input.k(i2)) {
                                done = true;
                            }
                        } else {
                            // Limit follows the same merge-on-repeat rule as offset.
                            O1.j_2 builder2 = this.limit_ != null ? (LimitBuilder) this.limit_.k() : null;
                            Limit limit = (Limit) input.d(Limit.DEFAULT_INSTANCE.c(), lastChild);
                            this.limit_ = limit;
                            if (builder2 != null) {
                                builder2.e(limit);
                                this.limit_ = (Limit) builder2.c();
                            }
                        }
                    } catch (O1.t_2 e) {
                        // Both the parse error and plain I/O errors escape as unchecked
                        // exceptions. I/O errors are wrapped in the parse type first.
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
                return new Bounds();
            case 5:
                return new BoundsBuilder(DEFAULT_INSTANCE);
            case 6:
                break;
            case 7:
                // The parser is created once under the class lock. The volatile field makes it
                // visible to other threads.
                if (PARSER == null) {
                    synchronized (Bounds.class) {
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
        // A cached size other than -1 is returned directly. It is not recomputed after a field
        // changes.
        int i2 = this.c;
        if (i2 != -1) {
            return i2;
        }
        // An unset offset or limit contributes zero bytes and is not written by o().
        if (this.offset_ != null) {
            Offset offset = this.offset_;
            if (offset == null) {
                offset = Offset.DEFAULT_INSTANCE;
            }
            i = 0 + O1.f_2.M(1, offset);
        } else {
            i = 0;
        }
        if (this.limit_ != null) {
            Limit limit = this.limit_;
            if (limit == null) {
                limit = Limit.DEFAULT_INSTANCE;
            }
            i += O1.f_2.M(2, limit);
        }
        this.c = i;
        return i;
    }

    @Override
    public final void o(O1.f_2 outputStream) throws O1.g_2 {
        // Fields are written in field-number order, matching the sizes summed in d().
        if (this.offset_ != null) {
            Offset offset = this.offset_;
            if (offset == null) {
                offset = Offset.DEFAULT_INSTANCE;
            }
            outputStream.U(1, offset);
        }
        if (this.limit_ != null) {
            Limit limit = this.limit_;
            if (limit == null) {
                limit = Limit.DEFAULT_INSTANCE;
            }
            outputStream.U(2, limit);
        }
    }
}
