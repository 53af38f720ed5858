// Stand-in for the input stream of the obfuscated protobuf-lite runtime.
package O1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import java.io.IOException;

public final class e {
    private final CodedInputStream in;

    public e(byte[] bytes) {
        in = CodedInputStream.newInstance(bytes);
    }

    public int i() throws IOException {
        return in.readTag();
    }

    public int f() throws IOException {
        return in.readInt32();
    }

    public d_2 c() throws IOException {
        ByteString s = in.readBytes();
        return s.isEmpty() ? d_2.l : new d_2(s);
    }

    // Reads a length-delimited nested message.
    public q_2 d(k_2 parser, i_2 registry) throws IOException {
        int old = in.pushLimit(in.readRawVarint32());
        q_2 m = parser.a(this, registry);
        in.popLimit(old);
        return m;
    }

    public boolean k(int tag) throws IOException {
        return in.skipField(tag);
    }
}
