/*
 * Builds a Typeface from a single font family object by reflectively calling Typeface's
 * createFromFamiliesWithDefault. getCreateFromFamiliesMethod resolves that method for an array of
 * the given family class. createTypeface then wraps the object in a one-element array of the
 * inherited arrayElementClass and invokes the inherited createFromFamilies method statically.
 */
package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveTypefaceCreator extends TypefaceCreator {

    @Override
    public final Typeface createTypeface(Object obj) {
        try {
            Object familyArray = Array.newInstance(this.arrayElementClass, 1);
            Array.set(familyArray, 0, obj);

            // The receiver is null because the method is static, and "sans-serif" is passed as the
            // fallback family.
            return (Typeface) this.createFromFamilies.invoke(null, familyArray, "sans-serif", -1, -1);
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Reflection failures are logged rather than thrown, and the caller receives null
            // instead of a Typeface.
            Logger.logError(e);
            return null;
        }
    }

    @Override
    public final Method getCreateFromFamiliesMethod(Class clazz) throws NoSuchMethodException {
        Class<Typeface> typeface = Typeface.class;
        Method method = typeface.getDeclaredMethod("createFromFamiliesWithDefault",
            Array.newInstance(clazz, 1).getClass(), String.class, Integer.TYPE, Integer.TYPE);

        // Makes the declared method invocable even when it is not public.
        method.setAccessible(true);
        return method;
    }
}
