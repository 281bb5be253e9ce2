/*
 * Animates a view during a back gesture. As progress grows, the view shifts sideways by edge,
 * moves down and shrinks by up to a tenth. Cancelling resets the view. Completing only calls
 * contentProvider. startPosition is shared and holds -1 until the first progress event.
 */
package unnamed

import android.view.View
import androidx.activity.BackEventCompat
import androidx.activity.OnBackPressedCallback

import com.quarerix.summit.util.BaseDialogFragment

import kotlin.jvm.internal.Ref

class SwipeBackCallback(
    @JvmField val contentProvider: Supplier<*>,
    @JvmField val viewProvider: Supplier<*>,
    @JvmField val startPosition: Ref.FloatRef,
    @JvmField val inset: Int
) : OnBackPressedCallback(true) {
    override fun handleOnBackCancelled() {
        // A null view makes cancel do nothing; it does not even reset startPosition.
        val view = viewProvider.get() as View? ?: return
        // Setting -1 marks the start as unset, so the next gesture records a fresh one.
        startPosition.element = -1.0f
        with (view) {
            translationX = 0.0f
            translationY = 0.0f
            scaleX = 1.0f
            scaleY = 1.0f
        }
    }

    override fun handleOnBackPressed() {
        contentProvider.get()
    }

    override fun handleOnBackProgressed(event: BackEventCompat) {
        val touchY = event.touchY
        val invoke = viewProvider.get() as View? ?: return
        val interpolation = BaseDialogFragment.getInterpolator().getInterpolation(event.progress)
        // The first progress event fixes the start of the vertical drag
        if (startPosition.element < 0.0f)
            startPosition.element = touchY
        val interpolation2 =
            BaseDialogFragment.getInterpolator().getInterpolation((touchY - startPosition.element) / invoke.height)
        // Horizontal travel is a twentieth of the width minus the inset. For example, width 400
        // and inset 4 give 16, so interpolation 0.5 gives translationX 8.
        val i = invoke.width / 20 - inset
        with (invoke) {
            translationX = interpolation * i * if (event.swipeEdge == 0) 1 else -1
            // The progress-based term is never negative, so dragging upward never lifts the view.
            // For example, height 1000 at interpolation 0.5 gives at least 50.
            translationY = Math.max(
                interpolation2 * (invoke.height / 20 - inset),
                invoke.height * (0.1f * interpolation)
            )
            // At interpolation 1 the scale reaches 0.9.
            val f = 1.0f - (0.1f * interpolation)
            scaleX = f
            scaleY = f
        }
    }
}
