// Stand-in for a crypto library's key-manager registry.
package registry

import keyset.KeyData
import keyset.KeySpec
import java.security.SecureRandom

object KeyRegistry {
    private val random = SecureRandom()

    // Fresh random key material of the spec's size, for the spec's key type.
    @JvmStatic
    fun newKeyData(spec: KeySpec): KeyData {
        val value = ByteArray(spec.keySize)
        random.nextBytes(value)
        return KeyData(spec.typeUrl, value)
    }
}
