// Stand-in for the byte string of the obfuscated protobuf-lite runtime.
package O1;

import com.google.protobuf.ByteString;

public final class d_2 {
    // The shared empty value; the messages test presence by identity with it.
    public static final d_2 l = new d_2(ByteString.EMPTY);
    public final ByteString s;

    d_2(ByteString s) {
        this.s = s;
    }

    public static d_2 a(byte[] bytes) {
        return bytes.length == 0 ? l : new d_2(ByteString.copyFrom(bytes));
    }

    public boolean isEmpty() {
        return s.isEmpty();
    }
}
