/*
 * Property getter adapter whose scope and owner are both the ReflectProperty passed to the
 * constructor.
 */
package unnamed;

public final class ScopeAdapter extends PropertyGetterBase {
    public ScopeAdapter(ReflectProperty owner) {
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

    public final ReflectProperty owner;
}
