package unnamed;

import com.google.gson.stream.JsonToken;

public class NullableStringTypeAdapter extends JsonValueAdapter {
    @Override
    public final Object read(JsonReader jsonReader) {
        JsonToken token = jsonReader.peek();
        if (token == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        // Boolean tokens are read and returned as the text "true" or "false".
        if (token == JsonToken.BOOLEAN) {
            return Boolean.toString(jsonReader.nextBoolean());
        }
        return jsonReader.nextString();
    }
    @Override
    public final void write(JsonWriter jsonWriter, Object obj) {
        // Only a String or null can be written. Other objects fail the cast.
        jsonWriter.value((String) obj);
    }
}
