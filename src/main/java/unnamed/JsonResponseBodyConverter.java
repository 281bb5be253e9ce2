package unnamed;

import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * Reads a response body as JSON with the type adapter that JsonConverterFactory set. The body is
 * closed once read, whether or not reading succeeds.
 */
public final class JsonResponseBodyConverter implements Converter {
    public TypeAdapter adapter;

    @Override
    public final Object convert(Object value) throws IOException {
        ResponseBody body = (ResponseBody) value;
        try {
            return adapter.fromJson(body.charStream());
        } finally {
            body.close();
        }
    }
}
