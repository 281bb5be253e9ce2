/*
 * Picks, once during class initialisation, a reflective way to create instances of a class. It
 * tries three platform internals in turn and falls back to UnsupportedAllocator. Each step runs
 * only if the previous one threw, and INSTANCE holds the first that succeeded.
 */
package unnamed;

import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ObjectAllocator {
    public abstract Object allocate(Class clazz) throws IllegalAccessException, InvocationTargetException;
    public static final ObjectAllocator INSTANCE;

    static {
        ObjectAllocator allocator;
        try {
            // sun.misc.Unsafe is reached through its private theUnsafe field; its allocateInstance
            // creates an object without running any constructor.
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field f = unsafeClass.getDeclaredField("theUnsafe");
            f.setAccessible(true);
            Object unsafe = f.get(null);
            Method allocateInstance = unsafeClass.getMethod("allocateInstance", Class.class);
            allocator = new UnsafeAllocator(allocateInstance, unsafe);
        } catch (Exception e) {
            try {
                Method getConstructorId = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", Class.class);
                getConstructorId.setAccessible(true);
                // The constructor id is looked up once for Object.class and then passed to
                // ObjectStreamClass.newInstance together with each requested class.
                int constructorId = (Integer) getConstructorId.invoke(null, Object.class);
                Method newInstance = ObjectStreamClass.class.getDeclaredMethod("newInstance", Class.class, int.class);
                newInstance.setAccessible(true);
                allocator = new UnsafeReflectionAllocator(constructorId, newInstance);
            } catch (Exception e2) {
                try {
                    // Last reflective option: the ObjectInputStream.newInstance variant that takes
                    // two Class arguments.
                    Method newInstance2 = ObjectInputStream.class.getDeclaredMethod("newInstance", Class.class, Class.class);
                    newInstance2.setAccessible(true);
                    allocator = new ReflectionAllocator(newInstance2);
                } catch (Exception e3) {
                    allocator = new UnsupportedAllocator();
                }
            }
        }
        INSTANCE = allocator;
    }
}
