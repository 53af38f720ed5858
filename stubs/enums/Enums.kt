// Stand-in for a serialization library's enum number lookups.
package enums

object EnumIndex {
    @JvmStatic
    fun indexOf(value: Enum<*>) = value.ordinal

    inline fun <reified E : Enum<E>> valueAt(index: Int): E = enumValues<E>()[index]
}
