// Stand-in for the output stream and size helpers of the obfuscated protobuf-lite runtime.
package O1;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;
import java.io.IOException;

// S/L write ints as int32 (negatives take 10 bytes), X/P as uint32 (at most 5 bytes).
public final class f_2 {
    private final CodedOutputStream out;

    public f_2(byte[] buffer) {
        out = CodedOutputStream.newInstance(buffer);
    }

    public void R(int field, d_2 value) throws g_2 {
        try {
            out.writeBytes(field, value.s);
        } catch (IOException x) {
            throw new g_2(x);
        }
    }

    public void S(int field, int value) throws g_2 {
        try {
            out.writeInt32(field, value);
        } catch (IOException x) {
            throw new g_2(x);
        }
    }

    public void U(int field, q_2 message) throws g_2 {
        try {
            out.writeTag(field, WireFormat.WIRETYPE_LENGTH_DELIMITED);
            out.writeUInt32NoTag(message.d());
        } catch (IOException x) {
            throw new g_2(x);
        }
        message.o(this);
    }

    public void X(int field, int value) throws g_2 {
        try {
            out.writeUInt32(field, value);
        } catch (IOException x) {
            throw new g_2(x);
        }
    }

    public static int K(int field, d_2 value) {
        return CodedOutputStream.computeBytesSize(field, value.s);
    }

    public static int L(int field, int value) {
        return CodedOutputStream.computeInt32Size(field, value);
    }

    public static int M(int field, q_2 message) {
        int n = message.d();
        return CodedOutputStream.computeTagSize(field) + CodedOutputStream.computeUInt32SizeNoTag(n) + n;
    }

    public static int P(int field, int value) {
        return CodedOutputStream.computeUInt32Size(field, value);
    }
}
