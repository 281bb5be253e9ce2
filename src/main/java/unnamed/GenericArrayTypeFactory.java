/*
 * Adapter factory for array types only. For a GenericArrayType or an array Class, it takes the
 * component type, asks the mapper for that component's adapter, and wraps it in an
 * ArrayValueAdapter along with the class from Drawable2.getRawType. For any other type it returns
 * null.
 */
package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public class GenericArrayTypeFactory implements AdapterFactory
{

    @Override
    public final JsonValueAdapter create(JsonMapper moshi, TypeReference jsonType) {
        Type type = jsonType.getType();
        Type componentType = null;
        boolean isArray = type instanceof GenericArrayType;
        // For example, String[].class passes as an array Class with component String,
        // List<String>[] passes as a GenericArrayType with component List<String>, and plain
        // List<String> returns null.
        if(!isArray && (!(type instanceof Class) || !((Class) type).isArray())) {
            return null;
        } else {
            if (isArray) {
                GenericArrayType arrayType = (GenericArrayType) type;
                componentType = arrayType.getGenericComponentType();
            } else {
                Class arrayClass = (Class) type;
                componentType = arrayClass.getComponentType();
            }
            TypeReference itemJsonType = new TypeReference<>(componentType);
            JsonValueAdapter itemAdapter = moshi.getAdapter(itemJsonType);
            Class rawType = Drawable2.getRawType(componentType);

            return new ArrayValueAdapter(moshi, itemAdapter, rawType);
        }
    }

}
