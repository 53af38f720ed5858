// Stand-in for a support library's argument checks.
package checks

object Require {
    @JvmStatic
    fun <T> notNull(value: T?, message: String): T = value ?: throw NullPointerException(message)
}
