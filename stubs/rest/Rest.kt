// Stand-in for a REST client's call and callback types.
package rest

class RequestCall

class ResponseData

interface RequestCallback {
    fun handleCall(call: RequestCall, response: ResponseData)
    fun onFailure(call: RequestCall, error: Throwable)
}
