// Stand-in for a fragment library's menu-provider internals.
package androidx.fragment.app

// A menu provider; its dispatcher passes on the selected item and says whether it was handled.
class MenuProvider(@JvmField val dispatcher: Dispatcher) {
    fun interface Dispatcher {
        fun dispatchOptionsItemSelected(): Boolean
    }
}
