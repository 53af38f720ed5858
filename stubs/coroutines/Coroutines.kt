// Stand-in for a coroutine library's suspended-call continuation.
package coroutines

import java.util.concurrent.CountDownLatch

// Resumed once with a value; await() blocks until then.
class ResumableTask {
    private val latch = CountDownLatch(1)
    @Volatile private var value: Any? = null

    @Synchronized
    fun resume(value: Any?) {
        check(latch.count > 0) { "Already resumed" }
        this.value = value
        latch.countDown()
    }

    fun await(): Any? {
        latch.await()
        return value
    }
}
