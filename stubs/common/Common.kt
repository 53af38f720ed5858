// Stand-in for a services client library's connection result.
package common

// code 0 means success.
class ConnectionStatus(@JvmField val code: Int)
