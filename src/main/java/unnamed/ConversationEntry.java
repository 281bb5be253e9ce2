/*
 * Immutable record for one conversation row, holding an id and timestamp, the owning account, the
 * other person's id, instance and name, a title, an icon URL, content text, a read flag and an
 * optional latest message id. The constructor requires the account id, person instance and title
 * to be non-null; the other reference fields may be null. equals and hashCode cover every field,
 * and toString prints all of them with the timestamp labelled "ts".
 */
package unnamed;

public final class ConversationEntry {

    public final long id;
    public final String accountStableId;
    public final long personId;
    public final String personInstance;
    public final String personName;
    public final String title;
    public final String iconUrl;
    public final String content;
    public final boolean isRead;
    /**
     * Boxed so it can be null; equals compares it null-safely and hashCode counts a null as 0.
     */
    public final Long mostRecentMessageId;

    public final long timestamp;

    public ConversationEntry(long id, long timestamp, String accountStableId, long personId, String personInstance, String personName, String title, String iconUrl, String content, boolean isRead, Long mostRecentMessageId) {
        super();
        // Only these three strings are checked; hashCode passes them to
        // CommunityRefUtils.hashString with no null test, while the nullable strings get an
        // explicit null check there.
        MiscUtils.requireNonNulls(accountStableId, personInstance, title);
        this.id = id;
        this.timestamp = timestamp;
        this.accountStableId = accountStableId;
        this.personId = personId;
        this.personInstance = personInstance;
        this.personName = personName;
        this.title = title;
        this.iconUrl = iconUrl;
        this.content = content;
        this.isRead = isRead;
        this.mostRecentMessageId = mostRecentMessageId;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity returns true at once; anything that is not a ConversationEntry, null included,
        // returns false. Otherwise every field must match, and the first mismatch falls to the
        // false below.
        if (this != other) {
            if (other instanceof ConversationEntry) {
                if (this.id == ((ConversationEntry) other).id)
                    if (this.timestamp == ((ConversationEntry) other).timestamp)
                        if (Equality.areEqual(this.accountStableId, ((ConversationEntry) other).accountStableId))
                            if (this.personId == ((ConversationEntry) other).personId)
                                if (Equality.areEqual(this.personInstance, ((ConversationEntry) other).personInstance))
                                    if (Equality.areEqual(this.personName, ((ConversationEntry) other).personName))
                                        if (Equality.areEqual(this.title, ((ConversationEntry) other).title))
                                            if (Equality.areEqual(this.iconUrl, ((ConversationEntry) other).iconUrl))
                                                if (Equality.areEqual(this.content, ((ConversationEntry) other).content))
                                                    if (this.isRead == ((ConversationEntry) other).isRead)
                                                        if (Equality.areEqual(this.mostRecentMessageId, ((ConversationEntry) other).mostRecentMessageId))
                                                            return true;
                return false;
            }
        } else {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier hash chain. Each long is folded to an int by XOR-ing its high and low
        // halves, so id 0x1_0000_0002 contributes 1 ^ 2 = 3.
        long id = this.id;
        long timestamp = this.timestamp;
        // The seed passed in already mixes id and timestamp as (idHash * 31 + timestampHash) * 31,
        // and accountStableId is folded in on top of it.
        int res = CommunityRefUtils.hashString(this.accountStableId, ((int) (id ^ id >>> 32) * 31 + (int) (timestamp ^ timestamp >>> 32)) * 31, 31);
        long personId = this.personId;
        res = CommunityRefUtils.hashString(this.personInstance, (res + (int) (personId ^ personId >>> 32)) * 31, 31);
        String personName = this.personName;
        res = (res + (personName == null ? 0 : personName.hashCode())) * 31;
        res = CommunityRefUtils.hashString(this.title, res, 31);
        String iconUrl = this.iconUrl;
        res = (res + (iconUrl == null ? 0 : iconUrl.hashCode())) * 31;
        String content = this.content;
        // isRead adds 1231 or 1237, the same values Boolean.hashCode uses, and a final multiply by
        // 31 leaves room for the message id hash.
        res = ((res + (content == null ? 0 : content.hashCode())) * 31 + (this.isRead ? 1231 : 1237)) * 31;
        Long mostRecentMessageId = this.mostRecentMessageId;
        return res + (mostRecentMessageId != null ? mostRecentMessageId.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The helpers alternate between a value and the next label, so each call must start where
        // the previous label ended; the output reads "ConversationEntry(id=…, ts=…, …,
        // mostRecentMessageId=…)".
        StringBuilder stringBuilder = FieldKeys.startBuilderWithLong("ConversationEntry(id=", this.id, ", ts=");
        stringBuilder.append(this.timestamp);
        stringBuilder.append(", accountStableId=");
        stringBuilder.append(this.accountStableId);
        FieldKeys.appendLong(stringBuilder, ", personId=", this.personId, ", personInstance=");
        CommunityRefUtils.appendValues(stringBuilder, this.personInstance, ", personName=", this.personName, ", title=");
        CommunityRefUtils.appendValues(stringBuilder, this.title, ", iconUrl=", this.iconUrl, ", content=");
        MiscUtils.appendFields(this.content, ", isRead=", ", mostRecentMessageId=", stringBuilder, this.isRead);
        return stringBuilder.append(this.mostRecentMessageId).append(")").toString();
    }
}
