// Stand-in for a services client library's failure handler.
package api

import common.ConnectionStatus

fun interface FailureHandler {
    fun handleFailure(status: ConnectionStatus)
}
