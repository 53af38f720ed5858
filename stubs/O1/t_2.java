// Stand-in for the parse exception of the obfuscated protobuf-lite runtime.
package O1;

import java.io.IOException;

public class t_2 extends IOException {
    public t_2(String message) {
        super(message);
    }
}
