/*
 * Immutable pairing of an Android View with its PositionAttr, with Kotlin data-class style value
 * semantics: equality, hashing and the text form all cover exactly these two fields.
 */
package unnamed;

import android.view.View;

public final /* data */ class ChildView {
    public final View view;
    public final PositionAttr positionAttr;

    public ChildView(View view) {
        // The one-argument constructor builds a new PositionAttr from the same fixed arguments on
        // every call, so children created this way never share one attribute object.
        PositionAttr defaultPositionAttr = new PositionAttr(0, 0, 0, 0, 0, 31);

        this.view = view;
        this.positionAttr = defaultPositionAttr;
    }

    public ChildView(View view, PositionAttr positionAttr) {
        this.view = view;
        this.positionAttr = positionAttr;
    }

    // data-class copy()
    public static final ChildView copy(ChildView $this, PositionAttr positionAttr) {
        // copy keeps the same View reference and swaps in only the given position attributes.
        View view = $this.view;
        return new ChildView(view, positionAttr);
    }

    // data-class equals()
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ChildView)) return false;
        ChildView o = (ChildView) other;
        if (!KotlinChecks.areEqual(view, o.view)) return false;
        if (!KotlinChecks.areEqual(positionAttr, o.positionAttr)) return false;
        return true;
    }

    // data-class hashCode()
    @Override
    public final int hashCode() {
        // Hashes the view and then the attributes as view hash times 31 plus attribute hash; for
        // example, hashes 2 and 5 give 67.
        return view.hashCode() * 31 + positionAttr.hashCode();
    }

    // data-class toString()
    @Override
    public final String toString() {
        return "ChildView(view=" + view + ", positionAttr=" + positionAttr + ")";
    }
}
