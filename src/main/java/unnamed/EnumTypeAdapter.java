/*
 * Converts enum constants to and from JSON strings using three lookup tables, built once in the
 * constructor by reflection over the enum's constant fields. A constant's JSON name is its name(),
 * or the value of its JsonFieldName annotation, whose alternate names are also accepted when
 * reading. Reading tries the name table first and falls back to toString() values. Writing emits
 * the primary name, and JSON null maps to and from a null constant.
 */
package unnamed;

import com.google.gson.stream.JsonToken;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;

public final class EnumTypeAdapter extends JsonValueAdapter {
    public static final EnumAdapterFactory FACTORY = new EnumAdapterFactory();
    public final HashMap nameToConstant;
    public final HashMap constantToName;
    public final HashMap toStringToConstant;

    public EnumTypeAdapter(Class enumClass) {
        try {
            Field[] fields = enumClass.getDeclaredFields();
            int length = fields.length;
            int count = 0;

            // Enum-constant fields are packed into the front of the same array, and the copyOf
            // below trims off the leftover slots.
            for (int i = 0; i < length; i++) {
                Field field = fields[i];
                if (field.isEnumConstant()) {
                    fields[count] = field;
                    count++;
                }
            }

            fields = (Field[])Arrays.copyOf(fields, count);
            // Sizes the maps so count entries fit under HashMap's default 0.75 load factor without
            // a rehash; for example, 3 constants give ceil(3 / 0.75) = 4.
            int capacity = (int)Math.ceil((float)count / 0.75F);
            this.nameToConstant = new HashMap(capacity);
            this.toStringToConstant = new HashMap(capacity);
            this.constantToName = new HashMap(capacity);
            // Making the fields accessible lets get(null) read each static constant even where
            // normal access checks would refuse it.
            AccessibleObject.setAccessible(fields, true);

            for (int i = 0; i < fields.length; ++i) {
                Field field = fields[i];
                Enum constant = (Enum)field.get((Object)null);
                String name = constant.name();
                String toStringValue = constant.toString();
                JsonFieldName annotation = (JsonFieldName)field.getAnnotation(JsonFieldName.class);
                if (annotation != null) {
                    name = annotation.value();
                    String[] alternates = annotation.alternate();
                    int alternateCount = alternates.length;

                    for (int j = 0; j < alternateCount; ++j) {
                        // Alternates go in before the primary name, and since HashMap.put replaces
                        // earlier values, a later constant that uses the same string takes over
                        // that mapping.
                        this.nameToConstant.put(alternates[j], constant);
                    }
                }

                this.nameToConstant.put(name, constant);
                // The toString table lets read still accept the unannotated toString form when an
                // annotation renames the constant.
                this.toStringToConstant.put(toStringValue, constant);
                this.constantToName.put(constant, name);
            }

        } catch (IllegalAccessException e) {
            // The AssertionError only runs if the rethrow helper returns normally.
            CompatibilityHelper.rethrow(e);
            throw new AssertionError(e);
        }
    }

    @Override
    public Object read(JsonTokenReader reader) {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        } else {
            String value = reader.nextString();
            Enum constant = (Enum)this.nameToConstant.get(value);
            // Example: constant A annotated with value "x" and toString "a" reads from "x" through
            // the name table and from "a" through the fallback; any unknown string reads as null.
            return (Object)(constant == null ? (Enum)this.toStringToConstant.get(value) : constant);
        }
    }

    @Override
    public void write(JsonTokenWriter writer, Object value) {
        Enum constant = (Enum)value;
        Object name;
        if (constant == null) {
            name = null;
        } else {
            name = this.constantToName.get(constant);
        }

        // A null constant, or one with no table entry, passes null on to the writer.
        writer.value((String)name);
    }
}
