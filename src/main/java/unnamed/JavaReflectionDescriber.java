/*
 * Reflection helper built directly on java.lang.reflect. It names parameters from recorded
 * parameter names, recognises default interface methods and invokes them through
 * DefaultMethodSupport.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Parameter;

public final class JavaReflectionDescriber extends ReflectionSupport {
    @Override
    public final String describeParameter(int index, Method method) {
        Parameter parameter = method.getParameters()[index];
        String name;
        // isNamePresent is false when the class file records no parameter names, and then the
        // superclass description is used. Otherwise a parameter named id renders as parameter
        // 'id'.
        if (parameter.isNamePresent()) {
            name = parameter.getName();
        } else {
            name = null;
        }

        if (name != null) {
            StringBuilder builder = new StringBuilder("parameter '");
            builder.append(name);
            builder.append('\'');
            return builder.toString();
        } else {
            return super.describeParameter(index, method);
        }
    }

    @Override
    public final Object invokeDefault(Method method, Class declaringClass, Object proxy, Object[] args)
            throws Throwable {
        return DefaultMethodSupport.invoke(method, declaringClass, proxy, args);
    }

    @Override
    public final boolean isDefaultMethod(Method method) {
        return method.isDefault();
    }

    public JavaReflectionDescriber(byte marker) {
        super(marker);
    }
}
