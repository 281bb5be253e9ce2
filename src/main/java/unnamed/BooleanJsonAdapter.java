/*
 * Converts between JSON booleans and Boolean objects for Gson, and lets JSON null pass through as
 * Java null in both directions.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class BooleanJsonAdapter extends TypeAdapter {
  public final Object read(JsonReader jsonReader) throws IOException {
    // Null is consumed with nextNull so the reader moves past it. A token that is neither null nor
    // a boolean makes nextBoolean throw.
    if (jsonReader.peek() == JsonToken.NULL) {
      jsonReader.nextNull();
      return null;
    } else {
      return Boolean.valueOf(jsonReader.nextBoolean());
    }
  }

  public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
    Boolean bool = (Boolean) obj;
    // A null value writes a JSON null; otherwise the boolean literal is written.
    if (bool == null) {
      jsonWriter.nullValue();
    } else {
      jsonWriter.value(bool.booleanValue());
    }
  }
}
