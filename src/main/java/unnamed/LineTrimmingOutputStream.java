package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * A byte output stream whose string form drops one trailing carriage return.
 */
public final class LineTrimmingOutputStream extends ByteArrayOutputStream {

  public final OutputSettings settings;

  public LineTrimmingOutputStream(OutputSettings settings, int size) {
    super(size);
    this.settings = settings;
  }

  @Override
  public String toString() {
    int size = count;
    // Only one '\r' is dropped. A '\n' before it, or further '\r' bytes, remain.
    if (size > 0 && buf[size - 1] == '\r') {
      // Drop the trailing carriage return
      size--;
    }
    // Decodes with the settings charset. If ErrorHandler.handle returns, an unknown charset name
    // yields null.
    try {
      return new String(buf, 0, size, settings.charset.name());
    } catch (UnsupportedEncodingException e) {
      ErrorHandler.handle(e);
      return null;
    }
  }
}
