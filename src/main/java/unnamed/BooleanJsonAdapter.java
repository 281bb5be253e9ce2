package unnamed;

import com.google.gson.stream.JsonToken;

public class BooleanJsonAdapter extends JsonValueAdapter {
  public final Object read(JsonReader jsonReader) {
    // A JSON null is consumed and read as a null Boolean.
    if (jsonReader.peek() == JsonToken.NULL) {
      jsonReader.nextNull();
      return null;
    } else {
      return Boolean.valueOf(jsonReader.nextBoolean());
    }
  }

  public final void write(JsonWriter jsonWriter, Object obj) {
    Boolean bool = (Boolean) obj;
    String str = "null";
    if (bool != null) {
      str = bool.toString();
    }
    // A null value writes the text "null" through the same value(String) call.
    jsonWriter.value(str);
  }
}
