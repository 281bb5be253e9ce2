/*
 * Adapts a mutable property's setter to a one-argument function whose scope and owner are both the
 * wrapped property.
 */
package unnamed;

import kotlin.Unit;

public final class ScopeResumeAdapter extends PropertySetterBase implements Function1 {
    public ScopeResumeAdapter(MutableReflectProperty owner) {
        this.owner = owner;
    }

    @Override
    public final CallableScope getScope() {
        return this.owner;
    }

    @Override
    public final PropertyOwner getOwner() {
        return this.owner;
    }

    @Override
    public final Object invoke(Object obj) {
        // The setter is read from owner.setter on every call and cast before call(obj) runs; the
        // setter's result is discarded and Unit is returned.
        ScopeResumeAdapter scopeResumeAdapter = (ScopeResumeAdapter) this.owner.setter.getValue();
        scopeResumeAdapter.call(obj);
        return Unit.INSTANCE;
    }

    public final MutableReflectProperty owner;
}
