/*
 * Computes one of several reflective values for a single callable, chosen by the kind byte fixed
 * at construction. The value is a description, the type parameters of the Method that Y() returns,
 * a list of type parameter entries, or a caller object for that Method. Each compute call derives
 * its value afresh from the callable, and nothing is cached here.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

import kotlin.collections.EmptyList;

public final class ReflectionDataProvider implements ActionSupplier {
    public final byte kind;
    public final kotlin.reflect.jvm.internal.a callable;

    public ReflectionDataProvider(kotlin.reflect.jvm.internal.a callable, byte kind) {
        this.kind = kind;
        this.callable = callable;
    }

    @Override
    public final Object compute() {
        byte kind = this.kind;
        kotlin.reflect.jvm.internal.a callable = this.callable;
        switch (kind) {
            case 0:
                return ReflectSupport.describe(callable);
            case 1:
                return callable.Y().getTypeParameters();
            case 2: {
                // Kind 2 reuses the a_2 value when it is already initialized, casting each element
                // to TypeParameterEntry. Otherwise it resolves the entries from the callable's
                // container, and a container that is not a ClassContainer yields an empty list.
                FieldComparator fieldComparator = TypeParameterSupport.DEFAULT;
                Visibility visibility = callable.a_2;
                Object p;
                if (visibility.isInitialized()) {
                    Iterable iterable = visibility.value;
                    ArrayList list = new ArrayList<>(CollectionSizes.sizeOrDefault(iterable, 10));
                    p = list;
                    for (TypeParameterSource source : (Iterable<TypeParameterSource>) iterable) {
                        list.add((TypeParameterEntry) source);
                    }
                } else {
                    Container container = callable.d;
                    ClassContainer classContainer = container instanceof ClassContainer ? (ClassContainer) container : null;
                    p = classContainer == null ? EmptyList.INSTANCE : TypeParameterSupport.resolve(classContainer, TypeParameterSupport.collectFrom(callable, TypeFilters.ALL));
                }
                return p;
            }
            default: {
                // Any other kind builds a caller. Static and instance Methods get different caller
                // types, and a bound callable passes its bound receiver along instead of using a
                // plain MethodCaller.
                if (Modifier.isStatic(callable.Y().getModifiers())) {
                    Method method = callable.Y();
                    return CallableChecks.isBound(callable) ? new StaticCaller(method, false, CallableChecks.boundReceiver(callable)) : new MethodCaller((byte) 2, 6, method, false);
                }
                Method method2 = callable.Y();
                return CallableChecks.isBound(callable) ? new BoundCaller(method2, CallableChecks.boundReceiver(callable)) : new MethodCaller((byte) 0, 6, method2, false);
            }
        }
    }
}
