/*
 * Transition with two modes set by the constructor argument. Mode 0 records a view's visibility
 * under the navigation-rail key and builds a 0-to-1 animator when a label goes from hidden to
 * shown. Any other mode records a TextView's horizontal scale and animates between the start and
 * end scale. Start and end capture are identical within a mode, so createAnimator compares the
 * same key across both snapshots, and it returns null whenever there is nothing to animate.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

public final class NavigationLabelTransition extends AnimatedTransition {
    /**
     * Fixed at construction; 0 selects the visibility behaviour in all three methods, and every
     * other value selects the text-scale behaviour.
     */
    public final int mode;

    public NavigationLabelTransition(int i) {
        super();
        this.mode = i;
    }

    @Override // unnamed.AnimatedTransition
    public final void captureStartValues(CapturedValues transitionValues) {
        switch (this.mode) {
            case 0:
                transitionValues.values.put("NavigationRailLabelVisibility", Integer.valueOf(transitionValues.view.getVisibility()));
                return;
            default:
                View view = transitionValues.view;
                // Views that are not TextViews record nothing here, and createAnimator rejects
                // them anyway through its own instanceof checks.
                if (view instanceof TextView) {
                    transitionValues.values.put("android:textscale:scale", Float.valueOf(((TextView) view).getScaleX()));
                    return;
                }
                return;
        }
    }

    @Override // unnamed.AnimatedTransition
    public final void captureEndValues(CapturedValues transitionValues) {
        switch (this.mode) {
            case 0:
                transitionValues.values.put("NavigationRailLabelVisibility", Integer.valueOf(transitionValues.view.getVisibility()));
                return;
            default:
                View view = transitionValues.view;
                if (view instanceof TextView) {
                    transitionValues.values.put("android:textscale:scale", Float.valueOf(((TextView) view).getScaleX()));
                    return;
                }
                return;
        }
    }

    @Override // unnamed.AnimatedTransition
    public final Animator createAnimator(ViewGroup viewGroup, CapturedValues startValues, CapturedValues endValues) {
        float startScale;
        float endScale;
        switch (this.mode) {
            case 0: {
                ValueAnimator valueAnimator = null;
                // A null snapshot on either side, as happens when a view only appears or only
                // disappears, yields no animator.
                if (!(startValues == null || endValues == null)) {
                    View endView = endValues.view;
                    HashMap startMap = startValues.values;
                    HashMap endMap = endValues.values;
                    // Animates only when the start visibility is 8 and the end visibility is 0;
                    // any other pair or a missing value returns null.
                    if (startMap.get("NavigationRailLabelVisibility") != null && endMap.get("NavigationRailLabelVisibility") != null && ((Integer) startMap.get("NavigationRailLabelVisibility")).intValue() == 8 && ((Integer) endMap.get("NavigationRailLabelVisibility")).intValue() == 0) {
                        valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
                        valueAnimator.addUpdateListener(new ViewUpdateListener(6, endView));
                    }
                }
                return valueAnimator;
            }
            default: {
                ValueAnimator scaleAnimator = null;
                if (!(startValues == null || endValues == null)) {
                    View startView = startValues.view;
                    if ((startView instanceof TextView) && (endValues.view instanceof TextView)) {
                        TextView textView = (TextView) endValues.view;
                        HashMap startMap = startValues.values;
                        HashMap endMap = endValues.values;
                        // A missing scale counts as 1.0; e.g. no start value and an end of 1.5
                        // animates from 1.0 to 1.5, while two missing values compare equal.
                        if (startMap.get("android:textscale:scale") != null) {
                            startScale = ((Float) startMap.get("android:textscale:scale")).floatValue();
                        } else {
                            startScale = 1.0f;
                        }
                        if (endMap.get("android:textscale:scale") != null) {
                            endScale = ((Float) endMap.get("android:textscale:scale")).floatValue();
                        } else {
                            endScale = 1.0f;
                        }
                        // Equal scales mean no animator, so an unchanged label costs no animation.
                        if (startScale != endScale) {
                            scaleAnimator = ValueAnimator.ofFloat(startScale, endScale);
                            scaleAnimator.addUpdateListener(new MultiAnimatorUpdateListener(6, textView));
                        }
                    }
                }
                return scaleAnimator;
            }
        }
    }
}
