/*
 * An InboxEntry that can also return an InboxItem.
 */
package unnamed;

import com.quarerix.summit.inbox.InboxItem;

public interface InboxItemHolder extends InboxEntry {
    public InboxItem getInboxItem();
}
