// Stand-in for the message builder of the obfuscated protobuf-lite runtime.
package O1;

public class j_2 {
    private final q_2 m;

    public j_2(q_2 defaultInstance) {
        m = (q_2) defaultInstance.b(null, q_2.OP_NEW, null);
    }

    public j_2 e(q_2 message) {
        m.b(new p_2(), q_2.OP_MERGE, message);
        return this;
    }

    public q_2 c() {
        return m;
    }
}
