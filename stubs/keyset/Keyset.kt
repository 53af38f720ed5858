// Stand-in for a crypto library's keyset messages and builders.
package keyset

class KeyData(@JvmField val typeUrl: String, @JvmField val value: ByteArray)

enum class PrefixType { UNSET, TAGGED_OLD, TAGGED, LEGACY, RAW, SHORT, STANDARD }

class KeySpec(@JvmField val typeUrl: String, @JvmField val keySize: Int, @JvmField val prefixType: PrefixType)

data class KeyEntry(var keyData: KeyData? = null, var keyId: Int = 0, var status: Int = 0, var prefixType: PrefixType = PrefixType.UNSET) {
    fun newBuilder() = KeyEntryBuilder(this)

    companion object {
        @JvmField val DEFAULT = KeyEntry()
    }
}

// Writes go to a private copy, made on the first write after creation or build().
class KeyEntryBuilder(@JvmField var instance: KeyEntry) {
    private var copied = false

    fun copyOnWrite() {
        if (!copied) {
            instance = instance.copy()
            copied = true
        }
    }

    fun build(): KeyEntry {
        copied = false
        return instance
    }
}

class KeysetData(@JvmField val keys: MutableList<KeyEntry> = ArrayList())

class KeysetBuilder {
    @JvmField val instance = KeysetData()

    fun addKey(key: KeyEntry) = instance.keys.add(key)

    // A snapshot of the keys added so far.
    fun build() = KeysetData(ArrayList(instance.keys))
}
