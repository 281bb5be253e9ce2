package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class BooleanJsonAdapter extends TypeAdapter {
  public final Object read(JsonReader jsonReader) throws IOException {
    // A JSON null is consumed and read as a null Boolean.
    if (jsonReader.peek() == JsonToken.NULL) {
      jsonReader.nextNull();
      return null;
    } else {
      return Boolean.valueOf(jsonReader.nextBoolean());
    }
  }

  public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
    Boolean bool = (Boolean) obj;
    String str = "null";
    if (bool != null) {
      str = bool.toString();
    }
    // A null value writes the text "null" through the same value(String) call.
    jsonWriter.value(str);
  }
}
