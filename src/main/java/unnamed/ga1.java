/*
 * Accessor for four float properties, chosen by p: 0 for an ha1 drawable, 1 for gf3, 2 for hf3 and
 * any other value for a MaterialButton. u reads the value and F writes it. For p 0 the value is
 * stored in I.b divided by 10000. That write may also run a 500 ms animator toward 1 or 0,
 * depending on whether the level lies inside the o to p window of the state.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.animation.LinearInterpolator;

import com.google.android.material.button.MaterialButton;
import com.quarerix.summit.fdroid.R;

public final class ga1 extends zy0 {
    public final int p;

    public ga1(int i) {
        super();
        this.p = i;
    }

    @Override
    public final void F(Object obj, float f) {
        int i = this.p;
        if (i == 0) {
            ha1 drawable = (ha1) obj;
            // For example, f 5000 stores b as 0.5.
            drawable.I.b = f / 10000.0f;
            drawable.invalidateSelf();
            int level = (int) f;
            zq state = drawable.d;
            if (state.b(true)) {
                Context context = drawable.a;
                // The animator and both interpolators are created once, when they are first
                // needed.
                if (drawable.M == null) {
                    LinearInterpolator interpolator = tf.a;
                    drawable.O = l83.M(context, R.attr.motionEasingStandardInterpolator, interpolator);
                    drawable.P = l83.M(context, R.attr.motionEasingEmphasizedAccelerateInterpolator, interpolator);
                    drawable.M = new ValueAnimator();
                    drawable.M.setDuration(500L);
                    drawable.M.setFloatValues(0.0f, 1.0f);
                    drawable.M.setInterpolator(null);
                    drawable.M.addUpdateListener(new hr(2, drawable));
                }
                float target;
                // For example, with o 0.2 and p 0.8, levels 2000 to 8000 inclusive choose target
                // 1, and every other level chooses 0.
                if (((float) level) >= state.o * 10000.0f && ((float) level) <= state.p * 10000.0f) {
                    target = 1.0f;
                } else {
                    target = 0.0f;
                }
                float f2 = drawable.J;
                ValueAnimator valueAnimator = drawable.M;
                // A changed target cancels any running animation. It then plays forward to 1 with
                // interpolator O, or backward to 0 with P.
                if (target != f2) {
                    if (valueAnimator.isRunning()) {
                        drawable.M.cancel();
                    }
                    drawable.J = target;
                    if (target == 1.0f) {
                        drawable.N = drawable.O;
                        drawable.M.start();
                    } else {
                        drawable.N = drawable.P;
                        drawable.M.reverse();
                    }
                } else if (!valueAnimator.isRunning()) {
                    drawable.I.e = target;
                    drawable.invalidateSelf();
                }
            }
        } else if (i == 1) {
            ((gf3) obj).a(f);
        } else if (i != 2) {
            MaterialButton.d((MaterialButton) obj, f);
        } else {
            ((hf3) obj).a(f);
        }
    }

    @Override
    public final float u(Object obj) {
        int i = this.p;
        if (i == 0) {
            // This undoes the scaling done in F, so u returns the f that was written, up to float
            // rounding.
            return ((ha1) obj).I.b * 10000.0f;
        }
        if (i == 1) {
            return ((gf3) obj).c;
        }
        if (i != 2) {
            return MaterialButton.c((MaterialButton) obj);
        }
        return ((hf3) obj).c;
    }
}
