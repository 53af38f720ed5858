// Stand-in for the write exception of the obfuscated protobuf-lite runtime.
package O1;

import java.io.IOException;

public class g_2 extends IOException {
    public g_2(Throwable cause) {
        super(cause);
    }
}
