/*
 * Base for constraint helper views that push their own state onto the views they reference inside
 * a ConstraintLayout parent. Attribute parsing sets two flags that decide whether visibility and
 * elevation are copied when the helper attaches to a window. Later visibility and elevation
 * changes, and each updateBeforeLayout call, go through applyToReferencedViews on the parent.
 * Subclasses supply measureLayout, and all propagation is skipped while the parent is not a
 * ConstraintLayout.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ConstraintHelperView extends ConstraintHelperBase {
    /**
     * Set only from attributes; nothing in this class clears it once true.
     */
    public boolean applyVisibilityOnAttach;
    public boolean applyElevationOnAttach;

    public ConstraintHelperView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public abstract void measureLayout(LayoutWidget widget, int widthMeasureSpec, int heightMeasureSpec);

    @Override
    public final void updateBeforeLayout(ConstraintLayout constraintLayout) {
        // Runs with the parent before layout, so referenced views pick up this helper's current
        // state.
        applyToReferencedViews(constraintLayout);
    }

    @Override
    public void readAttributes(AttributeSet attributeSet) {
        super.readAttributes(attributeSet);
        // A null attribute set leaves both flags false.
        if (attributeSet != null) {
            // The styled array is recycled once the loop has read it.
            TypedArray attributes = getContext().obtainStyledAttributes(attributeSet, ConstraintStyleables.LAYOUT_ATTRS);
            int indexCount = attributes.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int index = attributes.getIndex(i);
                // Only styleable indexes 6 and 22 are recognized; the attribute's presence alone
                // sets the flag, whatever value it holds.
                if (index == 6) {
                    this.applyVisibilityOnAttach = true;
                } else if (index == 22) {
                    this.applyElevationOnAttach = true;
                }
            }
            attributes.recycle();
        }
    }

    // Copies this helper's visibility and elevation to the views it references.
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Nothing is copied unless at least one flag was set from attributes.
        if (this.applyVisibilityOnAttach || this.applyElevationOnAttach) {
            ViewParent parent = getParent();
            if (parent instanceof ConstraintLayout) {
                ConstraintLayout constraintLayout = (ConstraintLayout) parent;
                int visibility = getVisibility();
                float elevation = getElevation();
                // Each referenced id is looked up in the parent's view map; ids with no view are
                // skipped.
                for (int i = 0; i < this.referencedCount; i++) {
                    int id = this.referencedIds[i];
                    View view = (View) constraintLayout.a.get(id);
                    if (view != null) {
                        if (this.applyVisibilityOnAttach) {
                            view.setVisibility(visibility);
                        }
                        // Elevation is added to the view's current translationZ, and only when
                        // positive; with zero or negative elevation translationZ is left
                        // unchanged.
                        if (this.applyElevationOnAttach && elevation > 0.0f) {
                            view.setTranslationZ(view.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setElevation(float value) {
        super.setElevation(value);
        ViewParent parent = getParent();
        // Referenced views are updated only while the parent is a ConstraintLayout; otherwise the
        // change affects this helper alone.
        if (parent != null && (parent instanceof ConstraintLayout)) {
            applyToReferencedViews((ConstraintLayout) parent);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        ViewParent parent = getParent();
        if (parent != null && (parent instanceof ConstraintLayout)) {
            applyToReferencedViews((ConstraintLayout) parent);
        }
    }
}
