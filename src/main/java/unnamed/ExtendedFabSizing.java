/*
 * Supplies size, padding, margin and layout params for an ExtendedFloatingActionButton in one of
 * two states fixed at construction. Kind 0 reports the button's collapsed size and collapsed
 * padding. Every other kind reports values from the last measure pass combined with the button's
 * u0 and v0 fields.
 */
package unnamed;

import android.view.ViewGroup;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

// kind 0 describes the collapsed button, any other kind the extended one
public final class ExtendedFabSizing implements FabSizing {
    public final int kind;
    public final ExtendedFloatingActionButton button;

    @Override
    public final int getHeight() {
        switch (this.kind) {
            case 0:
                return this.button.getCollapsedSize();
            default:
                // Measured sizes stay 0 until the button has been through a measure pass.
                return this.button.getMeasuredHeight();
        }
    }

    @Override
    public final int getWidth() {
        switch (this.kind) {
            case 0:
                return this.button.getCollapsedSize();
            default:
                // Takes out the measured start and end padding and adds u0 and v0 instead; for
                // example, a measured width of 200 with paddings of 16 and 16, u0 of 12 and v0 of
                // 20 gives 168 + 32 = 200.
                return (this.button.getMeasuredWidth()
                        - this.button.getPaddingStart()
                        - this.button.getPaddingEnd())
                        + this.button.u0
                        + this.button.v0;
        }
    }

    @Override
    public final int getPadding() {
        switch (this.kind) {
            case 0:
                return this.button.getCollapsedPadding();
            default:
                return this.button.v0;
        }
    }

    @Override
    public final ViewGroup.LayoutParams getLayoutParams() {
        switch (this.kind) {
            case 0:
                // The collapsed state is a square whose side is the collapsed size.
                return new ViewGroup.LayoutParams(
                        this.button.getCollapsedSize(), this.button.getCollapsedSize());
            default:
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so in the extended state the button
                // sizes itself in both directions.
                return new ViewGroup.LayoutParams(-2, -2);
        }
    }

    @Override
    public final int getMargin() {
        switch (this.kind) {
            case 0:
                return this.button.getCollapsedPadding();
            default:
                return this.button.u0;
        }
    }

    public ExtendedFabSizing(
            ExtendedFloatingActionButton extendedFloatingActionButton, int n) {
        this.kind = n;
        this.button = extendedFloatingActionButton;
    }
}
