package app.proto;

import java.io.IOException;

/**
 * Message with a coordinate (field 1), details (field 2) and a mode number (field 3). The shared
 * default instance stands in for an unset sub-message.
 */
public final class Header extends O1.q_2 {
    public static final Header DEFAULT_INSTANCE;
    public static volatile O1.k_2 PARSER;
    public Coordinate coordinate_;
    public Details details_;
    public int mode_;

    static {
        // The default instance is built and frozen once, when the class loads. Getters return it
        // in place of null.
        Header header = new Header();
        DEFAULT_INSTANCE = header;
        header.g();
    }

    // Generated message operations, selected by method index.
    @Override
    public final Object b(Object obj, int i, Object obj2) {
        // The int selects the operation: default instance, merge, parse, build info, new instance,
        // new builder or parser. An unlisted index throws.
        switch (n.f_2.b(i)) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1:
                O1.p_2 visitor = (O1.p_2) obj;
                Header header = (Header) obj2;
                // A null coordinate or details field on either side counts as unset, so the
                // visitor decides which value survives.
                this.coordinate_ = (Coordinate) visitor.f(this.coordinate_, header.coordinate_);
                this.details_ = (Details) visitor.f(this.details_, header.details_);
                boolean otherHasMode = false;
                // For a scalar field, zero is the same as unset. The presence flags passed to the
                // visitor are derived from non-zero values.
                boolean hasMode = this.mode_ != 0;
                int i2 = this.mode_;
                if (header.mode_ != 0) {
                    otherHasMode = true;
                }
                this.mode_ = visitor.g(i2, header.mode_, hasMode, otherHasMode);
                return this;
            case 2:
                O1.e input = (O1.e) obj;
                O1.i_2 lastChild = (O1.i_2) obj2;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag value is the field number shifted left by 3, plus the wire type.
                        // Tag 0 means end of input.
                        int i3 = input.i();
                        if (i3 == 0) {
                            done = true;
                        } else if (i3 == 10) {
                            // If a coordinate is already present, the newly read one is merged
                            // into it instead of replacing it. Repeated occurrences therefore
                            // combine.
                            O1.j_2 builder = this.coordinate_ != null ? (CoordinateBuilder) this.coordinate_.k() : null;
                            Coordinate coordinate = (Coordinate) input.d(Coordinate.DEFAULT_INSTANCE.c(), lastChild);
                            this.coordinate_ = coordinate;
                            if (builder != null) {
                                builder.e(coordinate);
                                this.coordinate_ = (Coordinate) builder.c();
                            }
                        } else if (i3 == 18) {
                            O1.j_2 builder2 = this.details_ != null ? (DetailsBuilder) this.details_.k() : null;
                            Details details = (Details) input.d(Details.DEFAULT_INSTANCE.c(), lastChild);
                            this.details_ = details;
                            if (builder2 != null) {
                                builder2.e(details);
                                this.details_ = (Details) builder2.c();
                            }
                        } else if (i3 != 24) {
                            if (!input.k(i3)) {
                                done = true;
                            }
                        } else {
                            this.mode_ = input.f();
                        }
                    } catch (O1.t_2 e) {
                        // Parse failures are rethrown unchecked. Plain I/O errors are first
                        // wrapped in the parse exception type, so callers see one failure type.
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
                return new Header();
            case 5:
                return new HeaderBuilder(DEFAULT_INSTANCE);
            case 6:
                break;
            case 7:
                // Double-checked lazy creation, so only one parser is ever published. PARSER is
                // volatile for this reason.
                if (PARSER == null) {
                    synchronized (Header.class) {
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

    public final Coordinate getCoordinate() {
        Coordinate coordinate = this.coordinate_;
        return coordinate == null ? Coordinate.DEFAULT_INSTANCE : coordinate;
    }

    // Known mode numbers 0..3 map to 1..4; any other number maps to 5.
    public final int getModeNumber() {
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
        if (i == 0) {
            return 5;
        }
        return i;
    }

    @Override
    public final int d() {
        int i;
        // The size is cached in c, where -1 means not yet computed. A field changed after the
        // first call leaves the cached size stale.
        int i2 = this.c;
        if (i2 != -1) {
            return i2;
        }
        if (this.coordinate_ != null) {
            // Fields are counted only when set: a non-null message or a non-zero mode. This
            // matches exactly what o() writes.
            i = 0 + O1.f_2.M(1, getCoordinate());
        } else {
            i = 0;
        }
        if (this.details_ != null) {
            Details details = this.details_;
            if (details == null) {
                details = Details.DEFAULT_INSTANCE;
            }
            i += O1.f_2.M(2, details);
        }
        int i3 = this.mode_;
        if (i3 != 0) {
            i += O1.f_2.L(3, i3);
        }
        this.c = i;
        return i;
    }

    @Override
    public final void o(O1.f_2 outputStream) throws O1.g_2 {
        // Fields are written in field-number order, with the same presence rules that d() uses to
        // compute the size.
        if (this.coordinate_ != null) {
            outputStream.U(1, getCoordinate());
        }
        if (this.details_ != null) {
            Details details = this.details_;
            if (details == null) {
                details = Details.DEFAULT_INSTANCE;
            }
            outputStream.U(2, details);
        }
        int i = this.mode_;
        if (i != 0) {
            outputStream.S(3, i);
        }
    }
}
