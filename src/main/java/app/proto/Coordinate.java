package app.proto;

import java.io.IOException;

/**
 * Message with latitude (field 1), longitude (field 2) and a note byte string at field 11.
 */
public final class Coordinate extends O1.q_2 {
    public static final Coordinate DEFAULT_INSTANCE;
    public static volatile O1.k_2 PARSER;
    public int latitude_;
    public int longitude_;
    public O1.d_2 note_ = O1.d_2.l;

    static {
        Coordinate coordinate = new Coordinate();
        DEFAULT_INSTANCE = coordinate;
        coordinate.g();
    }

    // Generated message operations, selected by method index.
    @Override
    public final Object b(Object obj, int i, Object obj2) {
        switch (n.f_2.b(i)) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1:
                O1.p_2 visitor = (O1.p_2) obj;
                Coordinate coordinate = (Coordinate) obj2;
                boolean otherHasLatitude = false;
                boolean hasLatitude = this.latitude_ != 0;
                int i2 = this.latitude_;
                if (coordinate.latitude_ != 0) {
                    otherHasLatitude = true;
                }
                this.latitude_ = visitor.g(i2, coordinate.latitude_, hasLatitude, otherHasLatitude);
                // Both ints use zero as unset, so merging a zero coordinate leaves the current
                // value in place.
                this.longitude_ = visitor.g(this.longitude_, coordinate.longitude_, this.longitude_ != 0, coordinate.longitude_ != 0);
                this.note_ = visitor.a(this.note_ != O1.d_2.l, this.note_, coordinate.note_ != O1.d_2.l, coordinate.note_);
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
                            this.latitude_ = input.f();
                        } else if (i3 == 16) {
                            this.longitude_ = input.f();
                        } else if (i3 != 90) {
                            if (!input.k(i3)) {
                                done = true;
                            }
                        } else {
                            this.note_ = input.c();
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
                return new Coordinate();
            case 5:
                return new CoordinateBuilder(DEFAULT_INSTANCE);
            case 6:
                break;
            case 7:
                if (PARSER == null) {
                    synchronized (Coordinate.class) {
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
        // The size is cached in c, with -1 meaning it has not been computed.
        int i2 = this.c;
        if (i2 != -1) {
            return i2;
        }
        int i3 = this.latitude_;
        if (i3 != 0) {
            // Latitude and longitude are sized with L and written with S. The two must agree or
            // the length prefixes break.
            i = 0 + O1.f_2.L(1, i3);
        } else {
            i = 0;
        }
        int i4 = this.longitude_;
        if (i4 != 0) {
            i += O1.f_2.L(2, i4);
        }
        // An empty note adds nothing. Field 11 still costs one tag byte plus its length prefix
        // when present.
        if (!this.note_.isEmpty()) {
            i += O1.f_2.K(11, this.note_);
        }
        this.c = i;
        return i;
    }

    @Override
    public final void o(O1.f_2 outputStream) throws O1.g_2 {
        int i = this.latitude_;
        if (i != 0) {
            outputStream.S(1, i);
        }
        int i2 = this.longitude_;
        if (i2 != 0) {
            outputStream.S(2, i2);
        }
        if (!this.note_.isEmpty()) {
            outputStream.R(11, this.note_);
        }
    }
}
