/*
 * Gson adapter that maps a JSON string to java.net.URL and back, reading JSON null and the text
 * "null" as a null URL.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import java.net.URL;

public class UrlTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader reader) {
        try {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            String str = reader.nextString();
            // The string "null" reads as null, but writing a null URL emits JSON null rather than
            // that string.
            if (str.equals("null")) {
                return null;
            }
            return new URL(str);
        } catch (Throwable thrown) {
            // MalformedURLException and reader IOExceptions escape unchecked through rethrow; the
            // throw here only ends this path for the compiler.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void write(JsonWriter writer, Object object) throws IOException {
        URL url = (URL)object;
        object = null;
        if (url != null) {
            object = url.toExternalForm();
        }
        // JsonWriter.value(String) writes JSON null when given null.
        writer.value((String)object);
    }

    // Rethrows any exception, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
