/*
 * Declares one request/response exchange over a connection: it writes request headers and body,
 * reads response headers, the body source, content length and trailers, and can be cancelled.
 */
package unnamed;

import java.io.IOException;

public interface Exchange {
   void cancel();


   RequestCall connection();


   BufferSink createRequestBody(Request request, long contentLength);


   void finishRequest();


   void flushRequest();


   boolean isDuplex();


   Source2 openResponseSource(Response response);


   long readContentLength(Response response);


   ResponseBuilder readResponseHeaders(boolean flag);


   Headers trailers();


   void writeRequestHeaders(Request request) throws IOException;
}
