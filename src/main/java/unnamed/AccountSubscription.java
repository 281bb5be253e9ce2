/*
 * Immutable value for one subscription: identity, names, timestamps, status flags, media strings
 * and an instance id, with value-based equals, hashCode and toString over all fifteen fields. Two
 * constructors fill it. The first takes a presence bitmask from deserialization and rejects input
 * that lacks any required field, storing null for updated, icon and banner when they are absent.
 * The second takes plain values and null-checks name, published and actorId.
 * AccountSubscriptionSerializer supplies the descriptor used to report missing fields.
 */
package unnamed;

@Serializable
public final class AccountSubscription {
    public static final AccountSubscriptionCompanion Companion = new AccountSubscriptionCompanion();
    public final String actorId;
    public final String banner;
    public final boolean deleted;
    public final boolean hidden;
    public final String icon;
    public final boolean local;
    public final String name;
    public final boolean nsfw;
    public final boolean posting_restricted_to_mods;
    public final String published;
    public final boolean removed;
    public final String title;
    public final String updated;
    public final int id;
    public final int instanceId;

    /**
     * Bit i of seen matches the i-th field in the order the fields are assigned below: id is bit
     * 0, updated bit 5 (32), icon bit 10 (1024), banner bit 11 (2048) and instanceId bit 14.
     */
    public AccountSubscription(
            int seen,
            int id,
            String name,
            String title,
            boolean removed,
            String published,
            String updated,
            boolean deleted,
            boolean nsfw,
            String actorId,
            boolean local,
            String icon,
            String banner,
            boolean hidden,
            boolean posting_restricted_to_mods,
            int instanceId) {
        // Each set bit marks a field that was present in the serialized input.
        if ((seen & 0x73DF) != 29663) {
            // 29663 is 0x73DF, every bit from 0 to 14 except 5, 10 and 11, so any absent field
            // other than updated, icon or banner ends here. For example, seen without bit 0 (id)
            // fails, while seen of 0x7FFF passes because 0x7FFF & 0x73DF equals 0x73DF.
            SerializationErrors.throwMissingFieldException(
                    seen, 29663, AccountSubscriptionSerializer.INSTANCE.getDescriptor());
            // The throw keeps this branch from completing normally, so no final field can be left
            // unassigned on this path.
            throw null;
        } else {
            this.id = id;
            this.name = name;
            this.title = title;
            this.removed = removed;
            this.published = published;
            // updated is optional: when its bit is clear, whatever value arrived in the parameter
            // is discarded and null is stored.
            if ((seen & 32) == 0) {
                this.updated = null;
            } else {
                this.updated = updated;
            }

            this.deleted = deleted;
            this.nsfw = nsfw;
            this.actorId = actorId;
            this.local = local;
            // icon follows the same optional rule as updated, keyed on bit 1024.
            if ((seen & 1024) == 0) {
                this.icon = null;
            } else {
                this.icon = icon;
            }

            // banner likewise defaults to null when bit 2048 is clear.
            if ((seen & 2048) == 0) {
                this.banner = null;
            } else {
                this.banner = banner;
            }

            this.hidden = hidden;
            this.posting_restricted_to_mods = posting_restricted_to_mods;
            this.instanceId = instanceId;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AccountSubscription)) {
            return false;
        } else {
            AccountSubscription that = (AccountSubscription) other;
            if (this.id != that.id) {
                return false;
            } else if (!Equality.areEqual(this.name, that.name)) {
                return false;
            } else if (!Equality.areEqual(this.title, that.title)) {
                return false;
            } else if (this.removed != that.removed) {
                return false;
            } else if (!Equality.areEqual(this.published, that.published)) {
                return false;
            } else if (!Equality.areEqual(this.updated, that.updated)) {
                return false;
            } else if (this.deleted != that.deleted) {
                return false;
            } else if (this.nsfw != that.nsfw) {
                return false;
            } else if (!Equality.areEqual(this.actorId, that.actorId)) {
                return false;
            } else if (this.local != that.local) {
                return false;
            } else if (!Equality.areEqual(this.icon, that.icon)) {
                return false;
            } else if (!Equality.areEqual(this.banner, that.banner)) {
                return false;
            } else if (this.hidden != that.hidden) {
                return false;
            } else if (this.posting_restricted_to_mods != that.posting_restricted_to_mods) {
                return false;
            } else {
                return this.instanceId == that.instanceId;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Folds the fields with a multiplier of 31, in the same order equals checks them, so equal
        // objects get equal hashes. Booleans add 1231 for true and 1237 for false, the values
        // Boolean.hashCode uses, and null strings add 0. For example, id 7 starts the fold at 217
        // before name is mixed in.
        int result = this.id * 31;
        result = DataClassSupport.mixHash(this.name, result, 31);
        String title = this.title;
        result = ((result + (title == null ? 0 : title.hashCode())) * 31 + (this.removed ? 1231 : 1237)) * 31;
        result = DataClassSupport.mixHash(this.published, result, 31);
        String updated = this.updated;
        result = (((result + (updated == null ? 0 : updated.hashCode())) * 31 + (this.deleted ? 1231 : 1237)) * 31
                + (this.nsfw ? 1231 : 1237)) * 31;
        result = (DataClassSupport.mixHash(this.actorId, result, 31) + (this.local ? 1231 : 1237)) * 31;
        String icon = this.icon;
        result = (result + (icon == null ? 0 : icon.hashCode())) * 31;
        String banner = this.banner;
        return (((result + (banner != null ? banner.hashCode() : 0)) * 31 + (this.hidden ? 1231 : 1237)) * 31
                + (this.posting_restricted_to_mods ? 1231 : 1237)) * 31 + this.instanceId;
    }

    @Override
    public final String toString() {
        // Prints fields in the same order equals uses them; StringBuilder.append renders a null
        // string as the text null.
        StringBuilder builder = new StringBuilder("AccountSubscription(id=");
        builder.append(this.id);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", removed=");
        builder.append(this.removed);
        builder.append(", published=");
        builder.append(this.published);
        builder.append(", updated=");
        builder.append(this.updated);
        builder.append(", deleted=");
        builder.append(this.deleted);
        builder.append(", nsfw=");
        builder.append(this.nsfw);
        builder.append(", actorId=");
        builder.append(this.actorId);
        builder.append(", local=");
        builder.append(this.local);
        builder.append(", icon=");
        builder.append(this.icon);
        builder.append(", banner=");
        builder.append(this.banner);
        builder.append(", hidden=");
        builder.append(this.hidden);
        builder.append(", posting_restricted_to_mods=");
        builder.append(this.posting_restricted_to_mods);
        builder.append(", instanceId=");
        builder.append(this.instanceId);
        builder.append(')');
        return builder.toString();
    }

    public AccountSubscription(
            int id,
            String name,
            String title,
            boolean removed,
            String published,
            String updated,
            boolean deleted,
            boolean nsfw,
            String actorId,
            boolean local,
            String icon,
            String banner,
            boolean hidden,
            boolean posting_restricted_to_mods,
            int instanceId) {
        // Only name, published and actorId go through the null check. title, updated, icon and
        // banner are stored as given, which matches hashCode treating exactly those four as
        // possibly null.
        NullChecks.checkNotNull(name, published, actorId);
        this.id = id;
        this.name = name;
        this.title = title;
        this.removed = removed;
        this.published = published;
        this.updated = updated;
        this.deleted = deleted;
        this.nsfw = nsfw;
        this.actorId = actorId;
        this.local = local;
        this.icon = icon;
        this.banner = banner;
        this.hidden = hidden;
        this.posting_restricted_to_mods = posting_restricted_to_mods;
        this.instanceId = instanceId;
    }
}
