// Stand-in for the message base class of the obfuscated protobuf-lite runtime.
package O1;

public abstract class q_2 {
    // Operation numbers the runtime passes to b(); n.f_2.b maps them to the messages' switch index.
    public static final int OP_DEFAULT = 1, OP_MERGE = 2, OP_PARSE = 3, OP_INFO = 4, OP_NEW = 5,
            OP_BUILDER = 6, OP_IMMUTABLE = 7, OP_PARSER = 8;

    // Cached serialized size, -1 until d() computes it.
    protected int c = -1;

    public abstract Object b(Object obj, int op, Object obj2);

    public abstract int d();

    public abstract void o(f_2 out) throws g_2;

    public void g() {
        b(null, OP_IMMUTABLE, null);
    }

    public k_2 c() {
        return (k_2) b(null, OP_PARSER, null);
    }

    // A builder holding a copy of this message.
    public j_2 k() {
        return ((j_2) b(null, OP_BUILDER, null)).e(this);
    }
}
