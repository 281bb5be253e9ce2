/*
 * Gson adapter for values of declared type Object. Reading turns JSON into lists, maps, strings,
 * numbers, booleans or null. It walks nested arrays and objects with an explicit stack instead of
 * recursion. Writing hands each value to the adapter for its runtime class.
 */
package unnamed;

import com.google.gson.ToNumberPolicy;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.stream.JsonToken;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ObjectTypeAdapter extends TypeAdapter<Object> {
    /**
     * Preset factory paired with Gson's ToNumberPolicy.DOUBLE.
     */
    public static final SwitchTypeAdapterFactory DOUBLE_FACTORY = new SwitchTypeAdapterFactory(1, ToNumberPolicy.DOUBLE);
    public final JsonContext gson;
    public final NumberReader toNumberStrategy;

    public ObjectTypeAdapter(JsonContext gson, NumberReader toNumberStrategy) {
        this.gson = gson;
        this.toNumberStrategy = toNumberStrategy;
    }

    /** Opens an array or object and returns its empty container, or null for any other token. */
    public static Serializable beginContainer(JsonReader jsonReader, JsonToken jsonToken) {
        // Ordinals follow Gson's JsonToken order: 0 is BEGIN_ARRAY and 2 is BEGIN_OBJECT.
        int ordinal = jsonToken.ordinal();
        if (ordinal == 0) {
            jsonReader.beginArray();
            return new ArrayList();
        }
        if (ordinal != 2) {
            return null;
        }
        jsonReader.beginObject();
        return new LinkedTreeMap();
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object value) {
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        Class<?> cls = value.getClass();
        JsonContext gson = this.gson;
        TypeAdapter adapter = gson.getAdapter(new TypeKey<>(cls));
        // When the runtime class maps back to this adapter, calling it would only come back here,
        // so an empty object is written instead.
        if (!(adapter instanceof ObjectTypeAdapter)) {
            adapter.write(jsonWriter, value);
        } else {
            jsonWriter.beginObject();
            jsonWriter.endObject();
        }
    }

    @Override
    public final Object read(JsonReader jsonReader) {
        JsonToken token = jsonReader.peek();
        Object current = beginContainer(jsonReader, token);
        if (current == null) {
            return readValue(jsonReader, token);
        }
        // The stack holds the enclosing containers, so nesting depth uses heap rather than
        // call-stack frames.
        ArrayDeque arrayDeque = new ArrayDeque();
        while (true) {
            while (jsonReader.hasNext()) {
                // Names are read only inside objects, because array elements have none.
                String name = current instanceof Map ? jsonReader.nextName() : null;
                JsonToken valueToken = jsonReader.peek();
                Serializable value = beginContainer(jsonReader, valueToken);
                boolean isNested = value != null;
                if (value == null) {
                    value = readValue(jsonReader, valueToken);
                }
                if (current instanceof List) {
                    ((List) current).add(value);
                } else {
                    ((Map) current).put(name, value);
                }
                // A nested container is added to its parent before it is filled. The parent is
                // then pushed so reading can resume there once the child closes.
                if (isNested) {
                    arrayDeque.addLast(current);
                    current = value;
                }
            }
            // The current container has no more members, so it is closed and its parent is popped,
            // or it is returned if it is the outermost one. For [1,{"a":2}], the map becomes
            // current after 1 is added, gets "a"→2, and closes. The list is then popped, closed
            // and returned.
            if (current instanceof List) {
                jsonReader.endArray();
            } else {
                jsonReader.endObject();
            }
            if (arrayDeque.isEmpty()) {
                return current;
            }
            current = arrayDeque.removeLast();
        }
    }

    /**
     * Ordinal 5 is STRING, 6 is NUMBER (read through the configured number strategy), 7 is BOOLEAN
     * and 8 is NULL. Any other token goes to throwUnexpected.
     */
    public final Serializable readValue(JsonReader jsonReader, JsonToken jsonToken) {
        int ordinal = jsonToken.ordinal();
        if (ordinal == 5) {
            return jsonReader.nextString();
        }
        if (ordinal == 6) {
            return this.toNumberStrategy.readNumber(jsonReader);
        }
        if (ordinal == 7) {
            return Boolean.valueOf(jsonReader.nextBoolean());
        }
        if (ordinal != 8) {
            StateErrors.throwUnexpected(jsonToken, "Unexpected token: ");
            return null;
        }
        jsonReader.nextNull();
        return null;
    }
}
