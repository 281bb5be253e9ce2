/*
 * Gson adapter for Long values: a JSON null token is consumed and read as null, and a null value
 * is written through jsonWriter.I().
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;

public class LongTypeAdapter extends yf6 {
    @Override
    public final Object b(rx2 jsonReader) {
        if (jsonReader.B0() == JsonToken.NULL) {
            jsonReader.n0();
            return null;
        }
        try {
            // A NumberFormatException from the reader is wrapped in JsonSyntaxException, so
            // callers see a JSON syntax error.
            long nextLong = jsonReader.nextLong();
            return nextLong;
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public final void c(vx2 jsonWriter, Object obj) {
        Number number = (Number) obj;
        if (number == null) {
            jsonWriter.I();
        } else {
            // longValue() drops any fraction, so a Double 2.9 is written as 2.
            jsonWriter.w0(number.longValue());
        }
    }
}
