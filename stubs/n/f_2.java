// Stand-in for the operation lookup of the obfuscated protobuf-lite runtime.
package n;

import O1.q_2;

public final class f_2 {
    // Maps an operation number to the messages' switch index 0..7; -1 (unknown) reaches their throw.
    public static int b(int op) {
        switch (op) {
            case q_2.OP_DEFAULT: return 0;
            case q_2.OP_MERGE: return 1;
            case q_2.OP_PARSE: return 2;
            case q_2.OP_INFO: return 3;
            case q_2.OP_NEW: return 4;
            case q_2.OP_BUILDER: return 5;
            case q_2.OP_IMMUTABLE: return 6;
            case q_2.OP_PARSER: return 7;
            default: return -1;
        }
    }
}
