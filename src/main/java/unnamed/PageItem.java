/*
 * Value for one page: an id, a class, an optional Bundle of arguments and a title. equals and
 * hashCode cover all four fields, and the Bundle may be null. clazz and title must be non-null, or
 * equals and hashCode throw.
 */
package unnamed;

import android.os.Bundle;

public final class PageItem {
    public final long id;
    public final Class clazz;
    public final Bundle args;
    public final String title;

    public PageItem(long id, Class clazz, Bundle args, String title) {
        this.id = id;
        this.clazz = clazz;
        this.args = args;
        this.title = title;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PageItem) {
                PageItem pageItem = (PageItem) obj;
                if (this.id == pageItem.id && this.clazz.equals(pageItem.clazz) && Equality.areEqual(this.args, pageItem.args) && this.title.equals(pageItem.title)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long j = this.id;
        // The long id is folded into an int by XOR of its high and low halves, the same mixing
        // Long.hashCode uses, and then chained with multipliers of 31.
        int hashCode = (this.clazz.hashCode() + (((int) (j ^ (j >>> 32))) * 31)) * 31;
        Bundle bundle = this.args;
        int hashCode2 = (hashCode + (bundle == null ? 0 : bundle.hashCode())) * 31;
        return HashUtils.hashString(this.title, hashCode2, 31);
    }

    @Override
    public final String toString() {
        // The text always ends with drawable=null, a fixed suffix that no field backs.
        return "PageItem(id=" + this.id + ", clazz=" + this.clazz + ", args=" + this.args + ", title=" + this.title + ", drawable=null)";
    }
}
