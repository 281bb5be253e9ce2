/*
 * Field accessor whose Accessor is built on the first getAccessor call from a DispatchSupplier of
 * kind 1 and cached after that. PUBLICATION mode lets racing threads each compute a value, but all
 * of them get the first value stored.
 */
package unnamed;

import kotlin.Lazy;

import java.lang.reflect.Field;

import kotlin.LazyThreadSafetyMode;

public final class LazyDelegatedField extends FieldAccessor implements Accessible {
    public final Lazy lazyDelegate;

    @Override
    public final ParameterDescriptor copy(Reference2 descriptor, Descriptor newOwner) {
        // The copy gets its own lazy holder, so it computes its accessor afresh and does not share
        // this one's.
        return new LazyDelegatedField(descriptor, getField(), this.syntheticSourceElement, newOwner);
    }

    @Override
    public final Accessor getAccessor() {
        return (LazyAccessor) this.lazyDelegate.getValue();
    }

    public LazyDelegatedField(Reference2 reference2, Field field, Object obj, Descriptor descriptor) {
        super(reference2, field, obj, descriptor);
        this.lazyDelegate = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DispatchSupplier(1, this));
    }
}
