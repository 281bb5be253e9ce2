/*
 * Immutable snapshot of conversations, their drafts, the earliest message timestamp and a loaded
 * flag, with value-based equals, hashCode and toString.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import kotlin.collections.EmptyList;

public final class ConversationsModel {
    public final List conversations;
    public final Long conversationEarliestMessageTs;
    public final Map drafts;
    public final boolean isLoaded;

    /**
     * The int is a bit mask of defaults: bit 1 replaces list with an empty list, bit 2 replaces
     * map with an empty map, bit 4 makes the timestamp null, and bit 8 alone sets isLoaded. For
     * example, i = 5 gives an empty list, a null timestamp, the given map and isLoaded false.
     */
    public ConversationsModel(List list, Map map, Long l, int i) {
        if ((i & 1) != 0) {
            list = EmptyList.INSTANCE;
        }
        if ((i & 2) != 0) {
            map = kotlin.collections.MapsKt.emptyMap();
        }
        Long l2 = (i & 4) != 0 ? null : l;
        this.isLoaded = (i & 8) != 0;
        // The getClass calls throw NullPointerException on a list or map that is still null after
        // defaulting.
        list.getClass();
        map.getClass();
        this.conversations = list;
        this.drafts = map;
        this.conversationEarliestMessageTs = l2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConversationsModel)) {
            return false;
        }
        ConversationsModel conversationsModel = (ConversationsModel) obj;
        if (!Equality.areEqual(this.conversations, conversationsModel.conversations)) {
            return false;
        }
        if (!Equality.areEqual(this.drafts, conversationsModel.drafts)) {
            return false;
        }
        return Equality.areEqual(this.conversationEarliestMessageTs, conversationsModel.conversationEarliestMessageTs) && this.isLoaded == conversationsModel.isLoaded;
    }

    public final int hashCode() {
        // Fields are folded in declaration order with multiplier 31; a null timestamp counts as 0
        // and the flag as 1231 or 1237, as in Boolean.hashCode.
        int hashCode = (this.drafts.hashCode() + (this.conversations.hashCode() * 31)) * 31;
        Long l = this.conversationEarliestMessageTs;
        return (this.isLoaded ? 1231 : 1237) + ((hashCode + (l == null ? 0 : l.hashCode())) * 31);
    }

    public final String toString() {
        return "ConversationsModel(conversations=" + this.conversations + ", drafts=" + this.drafts + ", conversationEarliestMessageTs=" + this.conversationEarliestMessageTs + ", isLoaded=" + this.isLoaded + ")";
    }
}
