/*
 * Base for a response body whose subclasses supply the byte source, length and content type. close
 * shuts the source quietly, while string reads the whole source as text and then closes it. EMPTY
 * is a shared zero-length body with no content type.
 */
package unnamed;

import java.io.Closeable;
import java.nio.charset.Charset;

import okio.ByteString;

public abstract class ResponseBody implements Closeable {
    public static final SourceResponseBody EMPTY;
    public LazyCharsetReader reader;

    static {
        // The buffer holds the bytes of ByteString.EMPTY, so the recorded length is 0.
        ByteString empty = ByteString.EMPTY;
        MemoryBuffer buffer = new MemoryBuffer();
        buffer.write(empty);
        long length = empty.size();
        EMPTY = new SourceResponseBody(null, length, buffer);
    }

    @Override
    public void close() {
        Util.closeQuietly(source());
    }

    public final String string() {
        try {
            BufferedInput source = source();
            Throwable failure = null;
            String result = null;
            try {
                TypeSource type = contentType();
                Charset charset;
                // The charset comes from the content type when it names one, otherwise
                // DefaultCharsets.DEFAULT. detectCharset then receives it together with the
                // source, and its result is used for decoding.
                if (type == null || (charset = TypeSource.charsetOf(type)) == null) {
                    charset = DefaultCharsets.DEFAULT;
                }
                result = source.readString(CharsetUtil.detectCharset(source, charset));
            } catch (Throwable readError) {
                // On a read failure the source is still closed, and a close error is attached to
                // the read error as suppressed instead of replacing it.
                failure = readError;
                if (source != null) {
                    try {
                        source.close();
                    } catch (Throwable closeError) {
                        ThrowableUtils.addSuppressed(failure, closeError);
                    }
                }
            }
            // After a successful read, a failing close becomes the thrown error and the text
            // already read is discarded.
            if (failure == null) {
                try {
                    source.close();
                } catch (Throwable closeError) {
                    failure = closeError;
                }
            }
            if (failure != null) {
                throw failure;
            }
            return result;
        } catch (Throwable thrown) {
            // Checked throwables pass through sneakyThrow unchanged, so string declares no
            // exception yet can throw any.
            throw sneakyThrow(thrown);
        }
    }

    public abstract BufferedInput source();

    public abstract long contentLength();

    public abstract TypeSource contentType();

    /** Rethrows a checked throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
