/*
 * Single update listener shared by several animations. The kind field picks both the target's type
 * and how the value is applied. The animated value must be a Float for kinds 0, 2 and 5 and for
 * any other kind, and an Integer for kinds 1 and 4; a mismatch throws ClassCastException. Kind 3
 * reads the animated fraction instead of the value.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

public final class MultiAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	public final int kind;
	public final Object target;

	public MultiAnimatorUpdateListener(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		TextInputLayout textInputLayout;
		TabLayout tabLayout;
		Object target = this.target;
		switch (this.kind) {
			case 0:
				float floatValue = (Float) animation.getAnimatedValue();
				BackgroundShapeDrawable shapeDrawable = ((BottomSheetBehavior) target).j;
				// A null drawable means the update is silently ignored.
				if (shapeDrawable != null) {
					shapeDrawable.setProgress(floatValue);
					return;
				}
				return;
			case 1:
				((CollapsingToolbarLayout) target).setScrimAlpha((Integer) animation.getAnimatedValue());
				return;
			case 2:
				// The fraction 0–1 becomes an alpha of 0–255, truncated: for example, 0.5 gives
				// 127. Both drawables get the same alpha, then the host is invalidated so they
				// redraw.
				int alpha = (int) ((Float) animation.getAnimatedValue() * 255.0f);
				FadingDecoration decoration = (FadingDecoration) target;
				decoration.firstDrawable.setAlpha(alpha);
				decoration.secondDrawable.setAlpha(alpha);
				decoration.host.invalidate();
				return;
			case 3:
				((AnimatedState) target).fraction = animation.getAnimatedFraction();
				return;
			case 4:
				tabLayout = (TabLayout) target;
				tabLayout.scrollTo((Integer) animation.getAnimatedValue(), 0);
				return;
			case 5:
				textInputLayout = (TextInputLayout) target;
				textInputLayout.P0.A((Float) animation.getAnimatedValue());
				return;
			default:
				// Any kind outside 0–5 scales a TextView evenly on both axes.
				float scale = (Float) animation.getAnimatedValue();
				View view = (TextView) target;
				view.setScaleX(scale);
				view.setScaleY(scale);
				return;
		}
	}
}
