/*
 * Request body that writes the first bytesLength entries of a byte array to a sink and reports
 * that count as its length, along with the given media type. Writing to a closed sink goes to
 * Checks.throwIllegalState("closed") instead of writing.
 */
package unnamed;

public final class ByteArrayRequestBody extends HttpBody {
   public final int bytesLength;
   public final byte[] bytes;
   public final TypeSource mediaType;

   public ByteArrayRequestBody(TypeSource mediaType, int bytesLength, byte[] bytes) {
      this.mediaType = mediaType;
      this.bytesLength = bytesLength;
      this.bytes = bytes;
   }

   @Override
   public final long contentLength() {
      return (long)this.bytesLength;
   }

   @Override
   public final TypeSource contentType() {
      return this.mediaType;
   }

   @Override
   public final void writeTo(SinkBuffer sink) {
      if (!sink.closed) {
         sink.buffer.write(this.bytes, 0, this.bytesLength);
         sink.emitCompleteSegments();
         return;
      }
      Checks.throwIllegalState("closed");
   }
}
