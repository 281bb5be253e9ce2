/*
 * Offers one shared match-parent layout params with zero margins, and a recursive test of whether
 * any ViewGroup in a view's subtree has a layout transition currently changing layout.
 */
package unnamed;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

public final class LayoutUtils {
    public static final ViewGroup.MarginLayoutParams ZERO_MARGINS;

    static {
        // -1 is MATCH_PARENT for width and height; this single static instance is shared, so
        // changing it changes it for every user.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(-1, -1);
        ZERO_MARGINS = marginLayoutParams;
        marginLayoutParams.setMargins(0, 0, 0, 0);
    }

    public static boolean isLayoutChanging(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            LayoutTransition layoutTransition = viewGroup.getLayoutTransition();
            if (layoutTransition != null && layoutTransition.isChangingLayout()) {
                return true;
            }
            // Searches depth-first and stops at the first changing group; plain views answer
            // false.
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if (isLayoutChanging(viewGroup.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
