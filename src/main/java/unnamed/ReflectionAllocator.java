/*
 * Creates instances through a reflected static allocation method, after checking that the class
 * can be instantiated.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectionAllocator extends ObjectAllocator {
    public final Method allocationMethod;

    public ReflectionAllocator(Method method) {
        this.allocationMethod = method;
    }

    @Override
    public final Object allocate(Class cls) throws IllegalAccessException, InvocationTargetException {
        String instantiationError = InstantiationChecks.getInstantiationError(cls);
        if (instantiationError == null) {
            // The null receiver calls the method as static, with the class and Object.class as its
            // two arguments.
            return this.allocationMethod.invoke(null, cls, Object.class);
        }
        // For a non-instantiable class the helper gets the reason; null comes back only if the
        // helper returns normally.
        CompatibilityHelper.throwAssertionError("UnsafeAllocator is used for non-instantiable type: ".concat(instantiationError));
        return null;
    }
}
