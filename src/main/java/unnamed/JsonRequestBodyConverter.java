/*
 * Serializes a value to JSON with a type adapter and wraps the UTF-8 bytes as a request body
 * tagged application/json with charset UTF-8.
 */
package unnamed;

import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

import kotlin.text.Regex;

import okio.ByteString;

public final class JsonRequestBodyConverter implements ValueConverter {
    public static final ContentType JSON_MEDIA_TYPE;

    static {
        Regex regex = ContentType.typePattern;
        // Parsed once and shared by every body this class creates.
        JSON_MEDIA_TYPE = ContentTypes.parse("application/json; charset=UTF-8");
    }

    public final JsonMapper gson;
    public final JsonTypeAdapter adapter;

    public JsonRequestBodyConverter(JsonMapper gson, JsonTypeAdapter adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public final Object convert(Object value) {
        DataBuffer buffer = new DataBuffer();
        // The writer encodes UTF-8, matching the charset declared in JSON_MEDIA_TYPE.
        OutputStreamWriter writer = new OutputStreamWriter(new DataBufferOutputStream(buffer), StandardCharsets.UTF_8);
        JsonStreamWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing must come before the read, so any characters still held by the writers reach the
        // buffer.
        jsonWriter.close();
        ByteString content = buffer.readByteString(buffer.size);
        int i = RequestBodies.flags;
        return new ByteStringRequestBody(JSON_MEDIA_TYPE, content);
    }
}
