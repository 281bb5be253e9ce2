/*
 * Keeps a view visually in place while an insets animation moves its layout, then animates it
 * toward its new position. onPrepare records the view's screen Y, and onStart measures the new Y
 * and translates the view back by the difference, so onPrepare must run first. onProgress updates
 * the translation from the animation fraction, and onEnd always resets it to 0.
 */
package unnamed;

import android.view.View;

import java.util.List;

public final class ImeTranslationCallback extends InsetsAnimationCallback {
    public final int[] screenLocation = new int[2];
    public int startScreenY;
    public int currentOffset;
    public final View view;

    public ImeTranslationCallback(View view) {
        this.view = view;
    }

    @Override
    public final void onEnd(InsetsAnimation animation) {
        this.view.setTranslationY(0.0f);
    }

    @Override
    public final void onPrepare(InsetsAnimation animation) {
        View view = this.view;
        int[] iArr = this.screenLocation;
        view.getLocationOnScreen(iArr);
        this.startScreenY = iArr[1];
    }

    @Override
    public final InsetsSnapshot onProgress(InsetsSnapshot insets, List list) {
        for (InsetsAnimation animation : (List<InsetsAnimation>) list) {
            // Only the first animation in the list whose type mask has bit value 8 set drives the
            // translation. The others are ignored.
            if ((animation.impl.getTypeMask() & 8) != 0) {
                float translation = Interpolation.lerp(this.currentOffset, animation.impl.getInterpolatedFraction(), 0);
                this.view.setTranslationY(translation);
                break;
            }
        }
        return insets;
    }

    @Override
    public final AnimationBounds onStart(InsetsAnimation animation, AnimationBounds bounds) {
        View view = this.view;
        int[] iArr = this.screenLocation;
        view.getLocationOnScreen(iArr);
        int i = iArr[1];
        // For example, a screen Y of 1500 before and 1100 after gives an offset of 400, so a
        // translation of 400 draws the view where it was.
        int i2 = this.startScreenY - i;
        this.currentOffset = i2;
        view.setTranslationY(i2);
        return bounds;
    }
}
