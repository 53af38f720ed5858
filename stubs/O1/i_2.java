// Stand-in for the (empty) extension registry of the obfuscated protobuf-lite runtime.
package O1;

public final class i_2 {
}
