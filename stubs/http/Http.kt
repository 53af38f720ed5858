// Stand-in for an HTTP client's header list.
package http

// Header names and values in alternating slots.
class HeaderList(@JvmField val namesAndValues: Array<String>)
