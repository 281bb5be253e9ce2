/*
 * Declares a single read call that takes a destination array, an offset and a length and returns
 * an int. Failures surface as the declared media3 parser, data source or cache sink exceptions, or
 * as interrupted or encoding I/O errors.
 */
package unnamed;

import androidx.media3.common.ParserException;
import androidx.media3.datasource.DataSourceException;
import androidx.media3.datasource.cache.CacheDataSink;

import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;

/**
 * An interface for reading data into a buffer.
 */
public interface DataReader {

  int read(byte[] buffer, int offset, int length)
      throws ParserException, DataSourceException, CacheDataSink.CacheDataSinkException,
          InterruptedIOException, UnsupportedEncodingException;
}
