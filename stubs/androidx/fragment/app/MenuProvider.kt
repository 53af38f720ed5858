// Stand-in for a fragment library's obfuscated menu-provider internals.
package androidx.fragment.app

// A menu provider; a.o() dispatches the selected item and says whether it was handled.
class x_2(@JvmField val a: Dispatcher) {
    fun interface Dispatcher {
        fun o(): Boolean
    }
}
