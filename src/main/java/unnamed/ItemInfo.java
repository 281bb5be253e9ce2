/*
 * Describes one list item type by its view type number, binding class, inflate function, bind
 * callback and optional view-created hook. Equality, hashing and the text form all work over those
 * five fields.
 */
package unnamed;

public final class ItemInfo {
    public final BindCallback bindViewHolder;
    public final BinaryTransform inflateFn;
    public final BindingClassType viewBindingClass;
    public final int viewType;
    public final Transform onViewCreated;

    public ItemInfo(int viewType, BindingClassType viewBindingClass, BinaryTransform inflateFn, BindCallback bindViewHolder,
            LayoutIdMapper lifecycle) {
        // These getClass calls act as null checks: a null binding class or inflate function throws
        // NullPointerException before any field is set.
        viewBindingClass.getClass();
        inflateFn.getClass();
        this.viewType = viewType;
        this.viewBindingClass = viewBindingClass;
        this.inflateFn = inflateFn;
        this.bindViewHolder = bindViewHolder;
        this.onViewCreated = lifecycle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemInfo)) {
            return false;
        }
        ItemInfo itemInfo = (ItemInfo) obj;
        // bindViewHolder is compared by reference, while the other objects go through
        // Equality.areEqual, so two distinct callback instances make otherwise equal items
        // unequal.
        return this.viewType == itemInfo.viewType && Equality.areEqual(this.viewBindingClass, itemInfo.viewBindingClass) && Equality.areEqual(this.inflateFn, itemInfo.inflateFn) && this.bindViewHolder == itemInfo.bindViewHolder && Equality.areEqual(this.onViewCreated, itemInfo.onViewCreated);
    }

    @Override
    public final int hashCode() {
        // This is a 31-multiplier chain in which the + 0 slot adds nothing. bindViewHolder must be
        // non-null here, and onViewCreated is added last without a multiplier, counting as 0 when
        // it is null.
        int hashCode = ((((((((this.viewType * 31) + this.viewBindingClass.hashCode()) * 31) + this.inflateFn.hashCode()) * 31) + this.bindViewHolder.hashCode()) * 31)
                + 0);
        Transform r1 = this.onViewCreated;
        return hashCode + (r1 == null ? 0 : r1.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder();
        sb2.append("ItemInfo(viewType=");
        sb2.append(this.viewType);
        sb2.append(", viewBindingClass=");
        sb2.append(this.viewBindingClass);
        sb2.append(", inflateFn=");
        sb2.append(this.inflateFn);
        sb2.append(", bindViewHolder=");
        sb2.append(this.bindViewHolder);
        sb2.append(", onViewCreated=");
        sb2.append(this.onViewCreated);
        sb2.append(")");
        return sb2.toString();
    }
}
