/*
 * Presents a byte source as a character Reader, delaying creation of the InputStreamReader and
 * charset detection until the first read. The charset comes from CharsetUtils.detectCharset, given
 * the source and the supplied charset, and is chosen once; later reads reuse the same reader.
 * close marks the reader closed and closes the reader if one exists, otherwise the source
 * directly.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

public final class LazyCharsetReader extends Reader {
    public final BufferedByteSource source;
    public final Charset charset;
    public boolean closed;
    public InputStreamReader reader;

   public LazyCharsetReader(BufferedByteSource source, Charset charset) {
      super();
      source.getClass();
      charset.getClass();
      this.source = source;
      this.charset = charset;
   }

   @Override
   public final void close() throws IOException {
      this.closed = true;
      InputStreamReader currentReader = this.reader;
      if(currentReader != null) {
         currentReader.close();
      } else {
         this.source.close();
      }
   }

   @Override
   public final int read(char[] cbuf, int off, int len) throws IOException {
      cbuf.getClass();
      if(this.closed) {
         // Any read after close is routed to ThrowHelpers.throwIo with the message "Stream
         // closed".
         ThrowHelpers.throwIo("Stream closed");
         return 0;
      } else {
         InputStreamReader currentReader = this.reader;
         if(currentReader == null) {
            BufferedByteSource byteSource = this.source;
            currentReader = new InputStreamReader(byteSource.inputStream(), CharsetUtils.detectCharset(byteSource, this.charset));
            this.reader = currentReader;
         }

         return currentReader.read(cbuf, off, len);
      }
   }
}
