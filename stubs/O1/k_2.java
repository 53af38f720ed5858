// Stand-in for the message parser of the obfuscated protobuf-lite runtime.
package O1;

public class k_2 {
    private final q_2 d;

    public k_2(q_2 defaultInstance) {
        d = defaultInstance;
    }

    public q_2 a(e input, i_2 registry) {
        q_2 m = (q_2) d.b(null, q_2.OP_NEW, null);
        m.b(input, q_2.OP_PARSE, registry);
        return m;
    }
}
