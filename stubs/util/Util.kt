// Stand-in for a library's multi-purpose holder.
package util

class MultiHolder(@JvmField val kind: Int, @JvmField val payload: Any?)
