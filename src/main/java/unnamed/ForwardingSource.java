/*
 * Wraps another ResponseBody so that its bytes are read through a SourceWrapper, which is handed
 * this object, with a BufferedByteSource on top. Length, content type and close go straight to the
 * wrapped body.
 */
package unnamed;

import java.io.IOException;

/**
 * A response body that delegates to another body and reads its content through a wrapped, buffered source.
 */
public final class ForwardingSource extends ResponseBody {

    public IOException exception;
    public final ResponseBody source;
    public final BufferedByteSource bufferedSource;

    public ForwardingSource(ResponseBody source) {
        this.source = source;
        // Built once in the constructor, so source() returns the same buffered instance on every
        // call.
        SourceWrapper forwarding = new SourceWrapper(this, source.source());
        this.bufferedSource = new BufferedByteSource(forwarding);
    }

    @Override
    public final ByteSource source() {
        return bufferedSource;
    }

    @Override
    public final void close() {
        source.close();
    }

    @Override
    public final long contentLength() {
        return source.contentLength();
    }

    @Override
    public final TypeSource contentType() {
        return source.contentType();
    }

}
