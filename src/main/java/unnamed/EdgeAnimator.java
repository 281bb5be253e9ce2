/*
 * Maps a direction code to one edge of a view. Direction 0 uses the height with the bottom margin
 * and moves vertically; 1 uses the width with the left margin and a negated horizontal move; any
 * other value uses the width with the right margin and a positive horizontal move.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

public final class EdgeAnimator extends Equality {
    public final int direction;

    public EdgeAnimator(int direction) {
        super();
        this.direction = direction;
    }

    @Override
    public final int measureSize(View view, ViewGroup.MarginLayoutParams params) {
        switch (this.direction) {
            case 0: {
                int n = view.getMeasuredHeight();
                return n + params.bottomMargin;
            }
            case 1: {
                int n = view.getMeasuredWidth();
                return n + params.leftMargin;
            }
            default: {
                int n = view.getMeasuredWidth();
                return n + params.rightMargin;
            }
        }
    }

    /**
     * Direction 0 reports 1, direction 1 reports 2, and any other value reports 0.
     */
    @Override
    public final int getEdge() {
        switch (this.direction) {
            case 0: {
                return 1;
            }
            case 1: {
                return 2;
            }
            default: {
                return 0;
            }
        }
    }

    /**
     * Only direction 1 negates n, so n = 108 gives translationX(-108) there but translationX(108)
     * in the default case; the animator is returned so the caller can chain more settings.
     */
    @Override
    public final ViewPropertyAnimator animateTranslation(View view, int n) {
        switch (this.direction) {
            case 0: {
                return view.animate().translationY((float) n);
            }
            case 1: {
                return view.animate().translationX((float) (-n));
            }
            default: {
                return view.animate().translationX((float) n);
            }
        }
    }
}
