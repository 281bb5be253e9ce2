/*
 * Supplier whose get picks one of four computations on a PropertyRef by the kind fixed at
 * construction. Kind 0 resolves the value. Kind 1 resolves it only when Drawable2.shouldResolve
 * allows and otherwise returns the fallback value. Kind 2 builds a type from the field's generic
 * type. Any other kind returns a new PropertyAccessor.
 */
package unnamed;

import java.lang.reflect.Type;

public final class SupplierByKind implements Supplier {
    public final int kind;
    public final PropertyRef target;

    public SupplierByKind(PropertyRef propertyRef, int i) {
        this.kind = i;
        this.target = propertyRef;
    }

    @Override // unnamed.Supplier
    public final Object get() {
        switch (this.kind) {
            case 0:
                return DurationUtilsKt.resolveValue(this.target);
            case 1:
                PropertyRef property = this.target;
                if (Drawable2.shouldResolve(property)) {
                    return DurationUtilsKt.resolveValue(property);
                }
                return property.getFallbackValue();
            case 2:
                Type genericType = this.target.getJavaField().getGenericType();
                genericType.getClass();
                return StreamUtils.createType(genericType, kotlin.collections.MapsKt.emptyMap(), null, false, false, null, 30);
            default:
                return new PropertyAccessor(this.target);
        }
    }
}
