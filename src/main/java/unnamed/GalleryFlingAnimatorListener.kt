/*
 * Moves a GalleryImageView along a fling by applying, on each animation frame, the share of the
 * total dx and dy that the frame adds.
 */
package unnamed

import android.animation.ValueAnimator
import com.quarerix.summit.view.GalleryImageView
import kotlin.jvm.internal.Ref.FloatRef

class GalleryFlingAnimatorListener(
    val lastFraction: FloatRef,
    val view: GalleryImageView,
    val dx: Float,
    val dy: Float
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animation.animatedFraction
        // lastFraction carries the previous fraction between frames, so the steps add up to the
        // full distance. Going from 0.2 to 0.5 with dx 100 moves 30 screen pixels, which at scale
        // 2 changes offsetX by 15.
        val deltaFraction = fraction - lastFraction.element
        val moveX = this.dx * deltaFraction
        val moveY = this.dy * deltaFraction

        val scale = view.currentScale
        if (view.moveTo(view.offsetX - moveX / scale, view.offsetY - moveY / scale)) {
            view.applyTransform()
        }
        lastFraction.element = animation.animatedFraction
    }
}
