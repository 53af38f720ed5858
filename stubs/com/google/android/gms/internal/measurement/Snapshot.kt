// Stand-in for an analytics SDK's obfuscated flag-snapshot internals.
package com.google.android.gms.internal.measurement

import java.util.concurrent.atomic.AtomicReference

// A snapshot of flag values (none are modelled).
class t3

// Holds the current snapshot.
object u3 {
    @JvmField val k = AtomicReference(t3())
}

// Replaces the current snapshot with a fresh one.
object r4 {
    @JvmStatic
    fun a() = u3.k.set(t3())
}
