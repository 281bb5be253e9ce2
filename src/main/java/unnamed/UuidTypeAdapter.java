/*
 * Gson adapter between UUID and its string form. A JSON null reads and writes as null, and a
 * string that UUID.fromString rejects becomes a JsonSyntaxException naming the text and the JSON
 * path.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;

import java.util.UUID;

public class UuidTypeAdapter extends JsonValueAdapter {
    @Override
    public final Object read(final JsonReader in) {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        final String s = in.nextString();
        try {
            return UUID.fromString(s);
        } catch (IllegalArgumentException e) {
            throw new JsonSyntaxException(FieldKeys.startBuilder("Failed parsing '", s, "' as UUID; at path ")
                    .append(in.getPath(true)).toString(), e);
        }
    }

    @Override
    public final void write(final JsonWriter out, final Object of) {
        final UUID uuid = (UUID)of;
        out.value((uuid == null) ? null : uuid.toString());
    }
}
