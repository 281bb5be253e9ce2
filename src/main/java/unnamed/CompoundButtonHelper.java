/*
 * Applies stored tint settings to the indicator drawable of a compound button or of a tinted
 * checked text view, and reads button drawable and tint values from XML attributes into a compound
 * button. Both apply methods share the tint list, the tint mode and their flags; a value is
 * applied only when its flag is true, and with both flags false nothing changes.
 * loadFromAttributes writes straight to the button, not to these fields.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.TextView;

public final class CompoundButtonHelper {
    public ColorStateList buttonTintList = null;
    public PorterDuff.Mode buttonTintMode = null;
    public boolean hasButtonTintFlag;
    public boolean hasButtonTintList = false;
    public boolean hasButtonTintMode = false;
    /**
     * Cast to CompoundButton by applyButtonTint and loadFromAttributes and to
     * TintedCheckedTextView by applyCheckMarkTint, so the view must match or those calls throw
     * ClassCastException.
     */
    public final TextView view;

    public CompoundButtonHelper(TextView textView) {
        this.view = textView;
    }

    public void applyButtonTint() {
        CompoundButton compoundButton = (CompoundButton) this.view;
        Drawable buttonDrawable = compoundButton.getButtonDrawable();
        if (buttonDrawable != null && (this.hasButtonTintList || this.hasButtonTintMode)) {
            // Mutating first gives this view its own drawable state, so the tint does not spread
            // to other drawables sharing the same constant state.
            Drawable mutate = buttonDrawable.mutate();
            if (this.hasButtonTintList) {
                mutate.setTintList(this.buttonTintList);
            }
            if (this.hasButtonTintMode) {
                mutate.setTintMode(this.buttonTintMode);
            }
            // A stateful drawable gets the button's current state right away, so the new tint
            // shows the right color for, e.g., checked or pressed without waiting for a state
            // change.
            if (mutate.isStateful()) {
                mutate.setState(compoundButton.getDrawableState());
            }
            compoundButton.setButtonDrawable(mutate);
        }
    }

    public void applyCheckMarkTint() {
        TintedCheckedTextView checkedView = (TintedCheckedTextView) this.view;
        Drawable checkMarkDrawable = checkedView.getCheckMarkDrawable();
        if (checkMarkDrawable != null && (this.hasButtonTintList || this.hasButtonTintMode)) {
            Drawable mutate = checkMarkDrawable.mutate();
            if (this.hasButtonTintList) {
                mutate.setTintList(this.buttonTintList);
            }
            if (this.hasButtonTintMode) {
                mutate.setTintMode(this.buttonTintMode);
            }
            if (mutate.isStateful()) {
                mutate.setState(checkedView.getDrawableState());
            }
            checkedView.setCheckMarkDrawable(mutate);
        }
    }

    public void loadFromAttributes(AttributeSet attributeSet, int i) {
        boolean hasValue;
        int resourceId;
        CompoundButton compoundButton = (CompoundButton) this.view;
        StyledAttributes attributes = StyledAttributes.obtain(i, 0, compoundButton.getContext(), attributeSet, StyleableAttrs.attrIdsRadio);
        TypedArray typedArray = (TypedArray) attributes.typedArray;
        CompoundButton compoundButton2 = (CompoundButton) this.view;
        ViewCompat.saveAttributeDataForStyleable(compoundButton2, compoundButton2.getContext(), StyleableAttrs.attrIdsRadio, attributeSet, (TypedArray) attributes.typedArray, i, 0);
        try {
            // Attribute 1 is tried first; a missing value, a resource id of 0 or a
            // NotFoundException while loading leaves hasValue false, so attribute 0 is used as the
            // fallback.
            if (!typedArray.hasValue(1) || (resourceId = typedArray.getResourceId(1, 0)) == 0) {
                hasValue = false;
            } else {
                try {
                    compoundButton.setButtonDrawable(DrawableResources.getDrawable(compoundButton.getContext(), resourceId));
                    hasValue = true;
                } catch (Resources.NotFoundException unused) {
                    hasValue = false;
                }
            }
            if (!hasValue && typedArray.hasValue(0) && (resourceId = typedArray.getResourceId(0, 0)) != 0) {
                compoundButton.setButtonDrawable(DrawableResources.getDrawable(compoundButton.getContext(), resourceId));
            }
            if (typedArray.hasValue(2)) {
                compoundButton.setButtonTintList(attributes.getColorStateList(2));
            }
            if (typedArray.hasValue(3)) {
                compoundButton.setButtonTintMode(TintModeParser.parse(typedArray.getInt(3, -1), null));
            }
        } finally {
            // Recycled in finally, so the styled attributes are released even when a drawable
            // lookup throws.
            attributes.recycle();
        }
    }
}
