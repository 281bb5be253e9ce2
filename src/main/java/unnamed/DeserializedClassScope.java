/*
 * Scope whose member scope comes from a holder created in the constructor and read on each call.
 * Both copy methods return a new instance for the given owner and visibility that keeps the
 * current scope context and has its own holder.
 */
package unnamed;

import kotlin.LazyThreadSafetyMode;

public final class DeserializedClassScope extends ScopeBase implements MemberScopeOwner {
    public final LazyHolder lazyScope;

    public DeserializedClassScope(DeclarationOwner owner, ScopeContext scopeWithTowerDataContext, ScopeVisibility visibility) {
        super(owner, scopeWithTowerDataContext, visibility);
        // The holder is given LazyThreadSafetyMode.PUBLICATION and a ScopeLambda bound to this
        // instance; getMemberScope casts its value to ClassMemberScope.
        lazyScope = kotlin.LazyKt.lazy(
                LazyThreadSafetyMode.PUBLICATION,
                new ScopeLambda(this, (byte) 25)
        );
    }

    @Override
    public final MemberScopeView getMemberScope() {
        return (ClassMemberScope) lazyScope.getValue();
    }

    @Override
    public final CopyableScope copyWith(
            DeclarationOwner newOwner,
            ScopeVisibility newVisibility
    ) {
        // A fresh instance, so the copy does not share this instance's holder.
        return new DeserializedClassScope(newOwner, getScopeContext(), newVisibility);
    }

    @Override
    public final ScopeBase copy(
            DeclarationOwner newOwner,
            ScopeVisibility newVisibility
    ) {
        return new DeserializedClassScope(newOwner, getScopeContext(), newVisibility);
    }
}
