/*
 * Request payload that reports its own content type while passing the length and the body writing
 * to a wrapped payload. The same bytes can therefore be sent under a different type.
 */
package unnamed;

import java.io.IOException;

public final class ForwardingRequestBody extends RequestPayload {
    public final RequestPayload delegate;
    public final TypeSource type;

    public ForwardingRequestBody(RequestPayload delegate, TypeSource type) {
        this.delegate = delegate;
        this.type = type;
    }

    @Override
    public final long contentLength() throws IOException {
        return this.delegate.contentLength();
    }

    @Override
    public final TypeSource contentType() {
        return this.type;
    }

    @Override
    public final void writeTo(BufferedOutput sink) throws IOException {
        this.delegate.writeTo(sink);
    }
}
