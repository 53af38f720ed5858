/*
 * Builder for Request, created from Request.DEFAULT_INSTANCE in its NEW_BUILDER case.
 */
package app.proto;

import com.google.protobuf.GeneratedMessageLite;

public final class RequestBuilder extends GeneratedMessageLite.Builder<Request, RequestBuilder> {
    public RequestBuilder(Request defaultInstance) {
        super(defaultInstance);
    }
}
