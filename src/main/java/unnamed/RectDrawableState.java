/*
 * Constant state that holds a shape appearance and a RectF, from which newDrawable builds
 * RectShapeDrawable instances.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class RectDrawableState extends ShapeDrawableState {
        public final RectF bounds;

        public RectDrawableState(ShapeAppearanceHolder holder, RectF rectF) {
            super(holder);
            this.bounds = rectF;
        }

        public RectDrawableState(RectDrawableState state) {
            super(state);
            // The copy shares the same RectF object rather than copying it, so a change to its
            // bounds shows in both states.
            this.bounds = state.bounds;
        }

        @Override
        public final Drawable newDrawable() {
            RectShapeDrawable drawable = new RectShapeDrawable(this);
            // The new drawable is pointed at this state and invalidated so it redraws using it.
            drawable.rectState = this;
            drawable.invalidateSelf();
            return drawable;
        }
    }
