// Stand-in for a language runtime's result wrapper.
package results

object Results {
    class Failure(@JvmField val error: Throwable)

    @JvmStatic
    fun failure(error: Throwable) = Failure(error)
}
