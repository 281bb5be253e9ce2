/*
 * Gson factory for array types, covering both generic arrays such as List<String>[] and plain
 * array classes. Any other type yields null, which lets Gson continue with other factories.
 */
package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public class GenericArrayTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        Type componentType;
        Type type = typeToken.getType();

        if(type instanceof GenericArrayType) {
            componentType = ((GenericArrayType) type).getGenericComponentType();
        } else if (type instanceof Class) {
            Class<?> clazz = (Class<?>) type;
            if (!clazz.isArray()) return null;

            componentType = clazz.getComponentType();
        } else {
            return null;
        }

        // The element adapter comes from Gson itself, so nested arrays recurse through this
        // factory. The raw component class from canonicalize is kept for building the result
        // array.
        TypeAdapter componentTypeAdapter = gson.getAdapter(new TypeToken(componentType));
        Class<?> canonicalized = CursorUtils.canonicalize(componentType);
        return new GenericArrayTypeAdapter(gson, componentTypeAdapter, canonicalized);
    }
}
