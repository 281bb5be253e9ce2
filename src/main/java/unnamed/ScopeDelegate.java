/*
 * Wraps another MemberScope and forwards every lookup to it. The first constructor takes a fixed
 * scope, and in that mode the variable, descriptor and function results are filtered. The second
 * constructor gets its scope from a LazyScope built from a storage manager and supplier, and
 * returns results unchanged. All lookups go through getDelegate, which resolves the scope
 * according to the mode.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;

public final class ScopeDelegate implements MemberScope {

    public final Object delegate;
    // 0: the delegate is computed lazily, 1: the delegate is a fixed scope whose results are filtered
    public final int mode;

    public ScopeDelegate(MemberScope workerScope) {
        this.mode = 1;
        this.delegate = workerScope;
    }

    /**
     * The supplier is wrapped in a SupplierAdapter and held by a LazyScope, so the actual scope is
     * only obtained when getDelegate asks the LazyScope for its value.
     */
    public ScopeDelegate(ClassScope storageManager, ValueSupplier computation) {
        this.mode = 0;
        storageManager.getClass();
        SupplierAdapter type = new SupplierAdapter(1, computation);
        this.delegate = new LazyScope(storageManager, type);
    }

    /**
     * Name sets and classifier lookups are forwarded without filtering in both modes.
     */
    @Override
    public final Set getFunctionNames() {
        return getDelegate().getFunctionNames();
    }

    @Override
    public final Set getVariableNames() {
        return getDelegate().getVariableNames();
    }

    @Override
    public Collection getContributedVariables(Name newType, NoLookupLocation location) {
        switch (this.mode) {
            case 1:
                newType.getClass();
                location.getClass();
                // Mode 1 filters the delegate's getContributedVariables result through
                // TypeMapper.asClassDescriptor; mode 0 returns it as is.
                return DescriptorFilters.filter(this.getCallablesFromDelegate(newType, location), TypeMapper.asClassDescriptor);
            default:
        }
        return this.getCallablesFromDelegate(newType, location);
    }

    @Override
    public final Classifier getContributedClassifier(Name newType, NoLookupLocation block) {
        newType.getClass();
        block.getClass();
        return getDelegate().getContributedClassifier(newType, block);
    }

    @Override
    public final Set getClassifierNames() {
        return getDelegate().getClassifierNames();
    }

    @Override
    public Collection getContributedFunctions(DescriptorKindFilter kindFilter, Transform nameFilter) {
        switch (this.mode) {
            case 1:
                kindFilter.getClass();
                Iterable allFunctions = getFunctionsFromDelegate(kindFilter, nameFilter);
                ArrayList arrayList = new ArrayList<>();
                ArrayList arrayList2 = new ArrayList<>();
                // only the function descriptors are filtered, the rest is passed through
                for (Object functionDescriptor : allFunctions) {
                    if (functionDescriptor instanceof FunctionDescriptor) {
                        arrayList.add(functionDescriptor);
                        continue;
                    }
                    arrayList2.add(functionDescriptor);
                }
                // Filtered function descriptors come first and the others after. Delegate order a
                // (function), b (other), c (function) comes back as the filtered a and c, then b.
                return CollectionUtils.concat(DescriptorFilters.filter(arrayList, TypeMapper.asCallableDescriptor), arrayList2);
            default:
        }
        return this.getFunctionsFromDelegate(kindFilter, nameFilter);
    }

    @Override
    public Collection getContributedDescriptors(Name name, NoLookupLocation location) {
        switch (this.mode) {
            case 1:
                name.getClass();
                location.getClass();
                return DescriptorFilters.filter(this.getVariablesFromDelegate(name, location), TypeMapper.asDescriptor);
            default:
        }
        return this.getVariablesFromDelegate(name, location);
    }

    /**
     * Follows nested ScopeDelegate layers down to the first delegate that is not a ScopeDelegate;
     * with two layers, the innermost scope is returned.
     */
    public final MemberScope unwrap() {
        if (this.getDelegate() instanceof ScopeDelegate) {
            MemberScope scope = this.getDelegate();
            scope.getClass();
            return ((ScopeDelegate) scope).unwrap();
        }
        return this.getDelegate();
    }

    /**
     * Forwards to the delegate's getContributedFunctions; the public getContributedFunctions uses
     * this and filters in mode 1.
     */
    public final Collection getFunctionsFromDelegate(DescriptorKindFilter kindFilter, Transform nameFilter) {
        kindFilter.getClass();
        return this.getDelegate().getContributedFunctions(kindFilter, nameFilter);
    }

    /**
     * Forwards to getContributedDescriptors on the delegate, whatever the helper's name suggests.
     */
    public final Collection getVariablesFromDelegate(Name name, NoLookupLocation location) {
        name.getClass();
        location.getClass();
        return this.getDelegate().getContributedDescriptors(name, location);
    }

    /**
     * Forwards to getContributedVariables on the delegate.
     */
    public final Collection getCallablesFromDelegate(Name name, NoLookupLocation location) {
        name.getClass();
        location.getClass();
        return this.getDelegate().getContributedVariables(name, location);
    }

    /**
     * Mode 0 asks the LazyScope for its value on every call; any other mode treats the stored
     * object as the scope itself.
     */
    public final MemberScope getDelegate() {
        switch (this.mode) {
            case 0:
                return (MemberScope) ((LazyScope) this.delegate).getValue();
            default:
        }
        return (MemberScope) this.delegate;
    }
}
