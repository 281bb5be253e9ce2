/*
 * Collects each visited scope node into the caller's list after validating it, and stops on any
 * conflict by throwing an IllegalStateException that names the scope and both nodes.
 */
package unnamed;

import java.util.ArrayList;

public final class ScopeConflictCollector extends ScopeVisitor {
    /**
     * Supplied by the caller and filled in place.
     */
    public final ArrayList items;
    public final ScopeOwner scope;

    public ScopeConflictCollector(ArrayList arrayList, ScopeOwner scope) {
        this.items = arrayList;
        this.scope = scope;
    }

    @Override
    public final void visit(ScopeNode symbol) {
        // If validation throws, the node is never added to the list.
        ScopeChecks.validate(symbol, null);
        items.add(symbol);
    }

    @Override
    public final void onConflict(ScopeNode symbol, ScopeNode newSymbol) {
        newSymbol.getClass();
        throw new IllegalStateException(("Conflict in scope of " + this.scope.name + ": " + symbol + " vs " + newSymbol).toString());
    }
}
