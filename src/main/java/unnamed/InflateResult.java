/*
 * Holds a view produced by inflation, together with the name, context and attribute set it was
 * inflated from. Equality and the hash cover all four fields. view and attrs may be null; name and
 * context may not.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class InflateResult {
    public final View view;
    public final String name;
    public final Context context;
    public final AttributeSet attrs;

    /**
     * name and context are checked for null up front, since getClass throws NullPointerException.
     * view and attrs are stored exactly as given.
     */
    public InflateResult(View view, String str, Context context, AttributeSet attributeSet) {
        str.getClass();
        context.getClass();
        this.view = view;
        this.name = str;
        this.context = context;
        this.attrs = attributeSet;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference returns true at once. Otherwise every field must match through
        // RuntimeChecks.areEqual.
        if (this != other) {
            if (!(other instanceof InflateResult)) {
                return false;
            }
            InflateResult inflateResult = (InflateResult) other;
            if (!Equality.areEqual(this.view, inflateResult.view) || !Equality.areEqual(this.name, inflateResult.name) || !Equality.areEqual(this.context, inflateResult.context) || !Equality.areEqual(this.attrs, inflateResult.attrs)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        View view = this.view;
        // Folds the fields in declaration order with multiplier 31 and uses 0 for a null view or
        // attrs. context is hashed directly because the constructor rejects null.
        int iHashCode = (view == null ? 0 : view.hashCode()) * 31;
        String str = this.name;
        int iHashCode2 = (this.context.hashCode() + HashUtils.combine(str, iHashCode, 31)) * 31;
        AttributeSet attributeSet = this.attrs;
        return iHashCode2 + (attributeSet != null ? attributeSet.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "InflateResult(view=" + this.view + ", name=" + this.name + ", context=" + this.context + ", attrs=" + this.attrs + ")";
    }
}
