// Stand-in for the merge visitor of the obfuscated protobuf-lite runtime.
package O1;

public class p_2 {
    public int g(int mine, int other, boolean hasMine, boolean hasOther) {
        return hasOther ? other : mine;
    }

    public d_2 a(boolean hasMine, d_2 mine, boolean hasOther, d_2 other) {
        return hasOther ? other : mine;
    }

    // A nested message set on both sides merges other into a copy of mine.
    public q_2 f(q_2 mine, q_2 other) {
        if (mine != null && other != null) {
            return mine.k().e(other).c();
        }
        return mine != null ? mine : other;
    }
}
