/*
 * Gson-style JSON adapter that maps objects field by field through a set of bindings. read creates
 * an instance, passes each named field to the subclass's readField, then lets finishInstance turn
 * the instance into the result. write emits every bound field, in list order, inside one JSON
 * object. Subclasses supply creation, per-field reading and finishing, while this class drives the
 * object walk and the error handling.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;

import java.util.List;
import java.util.Map;

public abstract class ReflectiveTypeAdapter extends JsonValueAdapter {
    public final BoundFieldSet bindings;

    public ReflectiveTypeAdapter(BoundFieldSet bindings) {
        super();
        this.bindings = bindings;
    }

    public abstract Object createInstance();

    public abstract Object finishInstance(Object obj);

    @Override
    public Object read(JsonInput jsonReader) {
        // A JSON null token is consumed and returns null without creating an instance.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        Object instance = createInstance();
        Map<String, FieldBinding> boundFields = this.bindings.byName;
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                // Names without a binding have their values skipped, so extra JSON keys are
                // ignored; a repeated name calls readField again for the same binding.
                FieldBinding binding = boundFields.get(jsonReader.nextName());
                if (binding == null) {
                    jsonReader.skipValue();
                } else {
                    readField(instance, jsonReader, binding);
                }
            }
        } catch (IllegalStateException e) {
            // Reader state errors, such as a token of the wrong kind, surface as
            // JsonSyntaxException.
            throw new JsonSyntaxException(e);
        } catch (IllegalAccessException e) {
            ReflectionAccessor accessor = ReflectionAccess.accessor;
            Logger2.report("Unexpected IllegalAccessException occurred (Gson 2.14.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
            return null;
        }
        jsonReader.endObject();
        return finishInstance(instance);
    }

    public abstract void readField(Object obj, JsonInput jsonReader, FieldBinding binding) throws IllegalAccessException;

    @Override
    public void write(JsonOutput jsonWriter, Object obj) {
        // A null object is written as a JSON null rather than an empty object.
        if (obj == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        try {
            // Each binding writes its own name and value, so the output order follows the bound
            // list.
            for (FieldBinding binding : (List<FieldBinding>) this.bindings.bound) {
                binding.write(jsonWriter, obj);
            }
        } catch (IllegalAccessException e) {
            ReflectionAccessor accessor = ReflectionAccess.accessor;
            Logger2.report("Unexpected IllegalAccessException occurred (Gson 2.14.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
            return;
        }
        jsonWriter.endObject();
    }
}
