// Stand-in for a services client library's connection internals.
package client

import common.ConnectionStatus

interface FailureListener {
    fun dispatchEvent(status: ConnectionStatus)
}

interface ProgressCallbacks {
    fun handleEvent(status: ConnectionStatus)
}

// A client that asks for its service with the scopes it needs.
interface ServiceClient {
    val failureListener: FailureListener?
    fun scopes(): Set<String>
    fun requestService(account: Any?, scopes: Set<String>)
}
