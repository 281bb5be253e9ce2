package unnamed;

import kotlin.jvm.internal.ReflectionFactory;

/**
 * Holds the one ReflectionFactory that turns Java classes into KClass objects. Like Kotlin's own
 * Reflection, it takes kotlin-reflect's full implementation when that is on the class path and
 * falls back to the plain factory otherwise.
 */
public final class Reflection {
    public static final ReflectionFactory factory;

    static {
        ReflectionFactory impl;
        try {
            impl = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl")
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            impl = new ReflectionFactory();
        }
        factory = impl;
    }

    private Reflection() {
    }
}
