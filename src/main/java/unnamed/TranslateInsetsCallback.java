/*
 * Keeps a view in place on screen while the IME animates, then lets it settle. onPrepare records
 * the view's top on screen before the layout changes. onStart measures the new top and offsets the
 * view by the difference. onProgress interpolates between that offset and 0 using the IME
 * animation's fraction, and onEnd clears the offset. startTop and lastTranslation carry state
 * between these calls, so they rely on this order.
 */
package unnamed;

import android.view.View;

import java.util.Iterator;
import java.util.List;

public final class TranslateInsetsCallback
	extends InsetsAnimationCallback {

	@Override
	public void onEnd(InsetsAnimation animation) {
		view.setTranslationY(0.0F);
	}

	@Override
	public void onPrepare(InsetsAnimation animation) {
		View view = TranslateInsetsCallback.this.view;
		int[] loc = TranslateInsetsCallback.this.location;
		view.getLocationOnScreen(loc);
		TranslateInsetsCallback.this.startTop = loc[1];
	}

	@Override
	public WindowInsetsWrapper onProgress(WindowInsetsWrapper insets, List runningAnimations) {
		Iterator<InsetsAnimation> iterator = ((List<InsetsAnimation>) runningAnimations).iterator();
		while (iterator.hasNext()) {
			InsetsAnimation animation = iterator.next();
			// Type mask 8 is the IME.
			if ((animation.impl.getTypeMask() & 8) != 0) {
				float translation = MathUtils.lerp(TranslateInsetsCallback.this.lastTranslation, animation.impl.getInterpolatedFraction(), 0);
				TranslateInsetsCallback.this.view.setTranslationY(translation);
				// Only the first IME animation in the list drives the translation. Animations of
				// other types are ignored, and if no IME animation is running the offset is left
				// unchanged.
				break;
			}
		}
		return insets;
	}

	@Override
	public AnimationBounds onStart(InsetsAnimation animation, AnimationBounds mutableBounds) {
		View view = TranslateInsetsCallback.this.view;
		int[] loc = TranslateInsetsCallback.this.location;
		view.getLocationOnScreen(loc);
		int top = loc[1];
		// Example: if the top was 1200 before and is 800 after the keyboard opens, the translation
		// is 400, so the view is drawn where it was.
		int translation = TranslateInsetsCallback.this.startTop - top;
		TranslateInsetsCallback.this.lastTranslation = translation;
		TranslateInsetsCallback.this.view.setTranslationY(translation);
		return mutableBounds;
	}

	public TranslateInsetsCallback(View view) {
		this.view = view;
	}

	/**
	 * Reused buffer for getLocationOnScreen; index 1 holds the y coordinate.
	 */
	public final int[] location = new int[2];

	public final View view;

	public int startTop;

	public int lastTranslation;
}
