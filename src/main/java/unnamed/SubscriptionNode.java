/*
 * Tracks one subscription's membership in an owner's registry and whether it is enabled. A node is
 * enabled only while it is active and its source reports availability. A change in that flag, or
 * removal through unregister, makes the owning registry refresh. The owner DataHolder keeps the
 * set of member nodes in its third slot and the registry in its second.
 */
package unnamed;

import java.util.LinkedHashSet;

import kotlin.collections.EmptyList;

public final class SubscriptionNode {
    public final EmptyList emptyPending;
    public DataHolder owner;
    public final SubscriptionListener listener;
    public boolean active;
    public boolean isEnabled;
    public final SubscriptionSource source;
    public final EmptyList emptyValues;

    public SubscriptionNode(SubscriptionSource source, SubscriptionListener listener) {
        EmptyList emptyList = EmptyList.INSTANCE;
        // The node starts active, so enabled simply mirrors the source's availability at
        // construction.
        boolean isEnabled = source.isAvailable();
        this.listener = listener;
        this.emptyPending = emptyList;
        this.emptyValues = emptyList;
        this.isEnabled = isEnabled;
        this.source = source;
        this.active = true;
    }

    public final void unregister() {
        DataHolder holder = this.owner;
        if (holder != null) {
            LinkedHashSet set = (LinkedHashSet) holder.third;
            // Work happens only when the node was actually in the owner's set; a second call, or a
            // node with no owner, does nothing.
            if (set.remove(this)) {
                SubscriptionRegistry registry = (SubscriptionRegistry) holder.second;
                registry.getClass();
                if (this == registry.activeNode) {
                    // An active state of -1 makes the node cancel its source before the registry's
                    // active slot is cleared.
                    if (registry.activeState == -1) {
                        this.source.cancel();
                    }
                    registry.activeNode = null;
                    registry.activeState = 0;
                    registry.activePayload = null;
                }
                registry.pendingNodes.remove(this);
                registry.readyNodes.remove(this);
                this.owner = null;
                // Removal from the pending and ready lists and clearing the owner all happen
                // before refresh runs.
                registry.refresh();
            }
        }
    }

    public final void setActive(boolean z) {
        boolean z2;
        this.active = z;
        if (!z || !this.source.isAvailable()) {
            z2 = false;
        } else {
            z2 = true;
        }
        // Refresh runs only when the enabled flag actually flips; calls that leave it unchanged do
        // nothing.
        if (this.isEnabled != z2) {
            this.isEnabled = z2;
            DataHolder holder = this.owner;
            if (holder != null) {
                SubscriptionRegistry registry = (SubscriptionRegistry) holder.second;
                if (registry != null) {
                    registry.refresh();
                }
            }
        }
    }
}
