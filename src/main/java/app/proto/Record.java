package app.proto;

import java.io.IOException;

/**
 * Message with a level (field 1, varint), a location (field 2) and a label (field 3), both nested
 * messages.
 */
public final class Record extends O1.q_2 {
    public static final Record DEFAULT_INSTANCE;
    public static volatile O1.k_2 PARSER;
    public Label label_;
    public Location location_;
    public int level_;

    static {
        Record record = new Record();
        DEFAULT_INSTANCE = record;
        record.g();
    }

    // Generated message operations, selected by method index.
    @Override
    public final Object b(Object obj, int i, Object obj2) {
        switch (n.f_2.b(i)) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1:
                O1.p_2 visitor = (O1.p_2) obj;
                Record record = (Record) obj2;
                boolean otherHasLevel = false;
                // A level of zero is treated as unset when merging, so merging zero never
                // overwrites a non-zero level.
                boolean hasLevel = this.level_ != 0;
                int i2 = this.level_;
                if (record.level_ != 0) {
                    otherHasLevel = true;
                }
                this.level_ = visitor.g(i2, record.level_, hasLevel, otherHasLevel);
                this.location_ = (Location) visitor.f(this.location_, record.location_);
                this.label_ = (Label) visitor.f(this.label_, record.label_);
                return this;
            case 2:
                O1.e input = (O1.e) obj;
                O1.i_2 lastChild = (O1.i_2) obj2;
                boolean done = false;
                while (!done) {
                    try {
                        // Tag 8 is level. Tag 18 is location (2<<3 | 2). Tag 26 is label (3<<3 |
                        // 2). Any other tag is skipped.
                        int i3 = input.i();
                        if (i3 == 0) {
                            done = true;
                        } else if (i3 == 8) {
                            this.level_ = input.f();
                        } else if (i3 == 18) {
                            // A repeated location in the input is merged into the one already
                            // read, not replaced.
                            O1.j_2 builder = this.location_ != null ? (LocationBuilder) this.location_.k() : null;
                            Location location = (Location) input.d(Location.DEFAULT_INSTANCE.c(), lastChild);
                            this.location_ = location;
                            if (builder != null) {
                                builder.e(location);
                                this.location_ = (Location) builder.c();
                            }
                        } else if (i3 != 26) {
                            if (!input.k(i3)) {
                                done = true;
                            }
                        } else {
                            // Label follows the same merge-on-repeat rule as location.
                            O1.j_2 builder2 = this.label_ != null ? (LabelBuilder) this.label_.k() : null;
                            Label label = (Label) input.d(Label.DEFAULT_INSTANCE.c(), lastChild);
                            this.label_ = label;
                            if (builder2 != null) {
                                builder2.e(label);
                                this.label_ = (Label) builder2.c();
                            }
                        }
                    } catch (O1.t_2 e) {
                        // Every failure surfaces unchecked. An I/O error is wrapped in the parse
                        // exception first.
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
                return new Record();
            case 5:
                return new RecordBuilder(DEFAULT_INSTANCE);
            case 6:
                break;
            case 7:
                // Created lazily under the class lock. The volatile read lets later calls skip the
                // lock.
                if (PARSER == null) {
                    synchronized (Record.class) {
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
        // c caches the serialized size, with -1 meaning not computed. It must be reset if a field
        // changes afterwards.
        int i2 = this.c;
        if (i2 != -1) {
            return i2;
        }
        // A zero level adds no bytes. Each present sub-message adds its tag, its length prefix and
        // its own size.
        int i3 = this.level_;
        if (i3 != 0) {
            i = 0 + O1.f_2.P(1, i3);
        } else {
            i = 0;
        }
        if (this.location_ != null) {
            Location location = this.location_;
            if (location == null) {
                location = Location.DEFAULT_INSTANCE;
            }
            i += O1.f_2.M(2, location);
        }
        if (this.label_ != null) {
            Label label = this.label_;
            if (label == null) {
                label = Label.DEFAULT_INSTANCE;
            }
            i += O1.f_2.M(3, label);
        }
        this.c = i;
        return i;
    }

    @Override
    public final void o(O1.f_2 outputStream) throws O1.g_2 {
        // The output must contain exactly the fields counted in d(), in the same order.
        int i = this.level_;
        if (i != 0) {
            outputStream.X(1, i);
        }
        if (this.location_ != null) {
            Location location = this.location_;
            if (location == null) {
                location = Location.DEFAULT_INSTANCE;
            }
            outputStream.U(2, location);
        }
        if (this.label_ != null) {
            Label label = this.label_;
            if (label == null) {
                label = Label.DEFAULT_INSTANCE;
            }
            outputStream.U(3, label);
        }
    }
}
