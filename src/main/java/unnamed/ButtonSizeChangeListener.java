/*
 * Applies a button size change to a MaterialButtonGroup once, on the first layout change of the
 * view it is attached to. It reads the buttonSizeChange attribute from the Material 3
 * MaterialButtonGroup widget style, parses it with ButtonSizeChange.fromAttributes, and sets it on
 * the group only when parsing yields a value.
 */
package unnamed;

import android.content.res.TypedArray;
import android.view.View;

import com.google.android.material.button.MaterialButtonGroup;
import com.quarerix.summit.fdroid.R;

public final class ButtonSizeChangeListener implements View.OnLayoutChangeListener {

    public final byte kind;
    public final MaterialButtonGroup group;

    public ButtonSizeChangeListener(MaterialButtonGroup group, byte kind) {
        this.kind = kind;
        this.group = group;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The default label falls into case 0, and cases 0 and 1 run the same steps, so every kind
        // value behaves the same.
        switch (kind) {
            default:

            case 0: {
                // Unregistering first makes this a one-shot listener, so later layout passes of
                // the view no longer reach it.
                v.removeOnLayoutChangeListener(this);
                // The attribute is read from the style resource itself rather than from the view's
                // XML attributes.
                TypedArray a =
                    group
                        .getContext()
                        .obtainStyledAttributes(
                            R.style.Widget_Material3_MaterialButtonGroup,
                            new int[] {R.attr.buttonSizeChange});

                ButtonSizeChange buttonSizeChange;
                try {
                    buttonSizeChange = ButtonSizeChange.fromAttributes(group.getContext(), a, 0);
                } finally {
                    // Recycling in finally returns the TypedArray even if parsing throws.
                    a.recycle();
                }
                if (buttonSizeChange != null) {
                    group.setButtonSizeChange(buttonSizeChange);
                }
                return;
            }

            case 1: {
                v.removeOnLayoutChangeListener(this);
                TypedArray a =
                    group
                        .getContext()
                        .obtainStyledAttributes(
                            R.style.Widget_Material3_MaterialButtonGroup,
                            new int[] {R.attr.buttonSizeChange});

                ButtonSizeChange buttonSizeChange;
                try {
                    buttonSizeChange = ButtonSizeChange.fromAttributes(group.getContext(), a, 0);
                } finally {
                    a.recycle();
                }
                if (buttonSizeChange != null) {
                    group.setButtonSizeChange(buttonSizeChange);
                }
                return;
            }
        }
    }
}
