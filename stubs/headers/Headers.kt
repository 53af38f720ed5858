// Stand-in for an HTTP client's header character checks.
package headers

object HeaderChecks {
    // A name is non-empty and printable ASCII without spaces.
    @JvmStatic
    fun checkName(name: String) {
        require(name.isNotEmpty()) { "header name is empty" }
        for (i in name.indices) {
            require(name[i] in '!'..'~') { "Invalid char 0x%02x at %d in header name: %s".format(name[i].code, i, name) }
        }
    }

    // A value is tabs and printable ASCII.
    @JvmStatic
    fun checkValue(value: String, name: String) {
        for (i in value.indices) {
            require(value[i] == '\t' || value[i] in ' '..'~') { "Invalid char 0x%02x at %d in value of header %s".format(value[i].code, i, name) }
        }
    }
}
