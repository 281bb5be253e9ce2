/*
 * Immutable entry that pairs an inbox item with an instance string, with equality, hashing and a
 * string form all based on both fields.
 */
package unnamed;

import com.quarerix.summit.inbox.InboxItem;

public final class CompactInboxItem implements InboxItemHolder
{

    public final InboxItem inboxItem;
    /**
     * Must be non-null, because hashCode calls instance.hashCode directly.
     */
    public final String instance;

    public CompactInboxItem(InboxItem inboxItem, String instance) {
        super();
        this.inboxItem = inboxItem;
        this.instance = instance;
    }


    @Override
    public final InboxItem getInboxItem() {
        return this.inboxItem;
    }

    @Override
    public final boolean equals(Object other) {
        boolean same = true;
        if(this == other) {
            return same;
        } else if(!(other instanceof CompactInboxItem)) {
            return false;
        } else {
            CompactInboxItem item = (CompactInboxItem)other;
            InboxItem inboxItem = this.inboxItem;
            InboxItem otherInboxItem = item.inboxItem;
            // inboxItem is compared with its own equals, so this object's inboxItem must not be
            // null. The instance strings are compared only after the items match.
            boolean equal = inboxItem.equals(otherInboxItem);
            if(!equal) {
                return false;
            } else {
                String instance = this.instance;
                String otherInstance = item.instance;
                equal = Equality.areEqual(instance, otherInstance);
                if(!equal) {
                    return false;
                } else {
                    return same;
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        // Combines the field hashes with the usual 31 multiplier, hash(inboxItem) * 31 +
        // hash(instance), which matches equals because both fields take part.
        int result = this.inboxItem.hashCode() * 31;
        String instance = this.instance;
        return result + instance.hashCode();
    }

    @Override
    public final String toString() {
        // The output has the form CompactInboxListItem(inboxItem=..., instance=...).
        StringBuilder builder = new StringBuilder("CompactInboxListItem(inboxItem=");
        InboxItem inboxItem = this.inboxItem;
        builder = builder.append(inboxItem).append(", instance=");
        String instance = this.instance;
        return builder.append(instance).append(')').toString();
    }
}
