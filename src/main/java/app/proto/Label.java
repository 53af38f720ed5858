package app.proto;

import java.io.IOException;

/**
 * Nested message of Record (field 3), with no fields; every tag read is skipped.
 */
public final class Label extends O1.q_2 {
    public static final Label DEFAULT_INSTANCE;
    public static volatile O1.k_2 PARSER;

    static {
        Label label = new Label();
        DEFAULT_INSTANCE = label;
        label.g();
    }

    // Generated message operations, selected by method index.
    @Override
    public final Object b(Object obj, int i, Object obj2) {
        switch (n.f_2.b(i)) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1:
                // Nothing to merge.
                return this;
            case 2:
                O1.e input = (O1.e) obj;
                boolean done = false;
                while (!done) {
                    try {
                        int i2 = input.i();
                        if (i2 == 0 || !input.k(i2)) {
                            done = true;
                        }
                    } catch (O1.t_2 e) {
                        throw new RuntimeException(e);
                    } catch (IOException e2) {
                        throw new RuntimeException(new O1.t_2(e2.getMessage()));
                    }
                }
                return DEFAULT_INSTANCE;
            case 3:
                return null;
            case 4:
                return new Label();
            case 5:
                return new LabelBuilder(DEFAULT_INSTANCE);
            case 6:
                break;
            case 7:
                if (PARSER == null) {
                    synchronized (Label.class) {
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
        this.c = 0;
        return 0;
    }

    @Override
    public final void o(O1.f_2 outputStream) throws O1.g_2 {
    }
}
