/*
 * Allocates instances by calling a reflected static method with the target class and the stored
 * constructorId. InstantiationChecks has to clear the type first. A non-null message from it is
 * passed to CompatibilityHelper.throwAssertionError instead of allocating.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class UnsafeReflectionAllocator extends ObjectAllocator {
    public final Method method;
    public final int constructorId;

    public UnsafeReflectionAllocator(int constructorId, Method method) {
        this.method = method;
        this.constructorId = constructorId;
    }

    @Override
    public final Object allocate(Class type) throws IllegalAccessException, InvocationTargetException {
        String s = InstantiationChecks.checkInstantiable(type);
        // A null result from the check means the type may be allocated.
        if (s == null) {
            Object[] args = new Object[]{type, constructorId};
            // A null receiver requires the method to be static. The int constructorId is boxed to
            // Integer, and reflection exceptions propagate to the caller.
            return method.invoke(null, args);
        } else {
            CompatibilityHelper.throwAssertionError("UnsafeAllocator is used for non-instantiable type: " + s);
            return null;
        }
    }
}
