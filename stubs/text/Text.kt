// Stand-in for a utility library's string helpers.
package text

object Strings {
    // Drops leading and trailing spaces and control characters.
    @JvmStatic
    fun trim(s: CharSequence): CharSequence {
        var start = 0
        var end = s.length
        while (start < end && s[start] <= ' ') start++
        while (end > start && s[end - 1] <= ' ') end--
        return s.subSequence(start, end)
    }
}
