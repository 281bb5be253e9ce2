/*
 * Applies back-event insets to a view as spacing, chosen by mode: mode 0 sets the top margin from
 * the insets, mode 1 clears all padding and ignores the insets, and any other mode sets the bottom
 * margin. Both margin modes also zero the side margins.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

class ViewSpacingAction (
    @JvmField val view: View,
    @JvmField val mode: Byte
) : ValueFunction {
    override fun apply(value: Any?): Any? {
        val insets = value as BackEventInsets
        when (mode.toInt()) {
            0 -> {
                val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = insets.top
                layoutParams.leftMargin = 0
                layoutParams.rightMargin = 0
                // Assigning the params back to the view is what makes the changed margins take
                // effect.
                view.layoutParams = layoutParams
            }
            1 -> {
                view.setPadding(0, 0, 0, 0)
            }
            else -> {
                val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.bottomMargin = insets.bottom
                layoutParams.leftMargin = 0
                layoutParams.rightMargin = 0
                view.layoutParams = layoutParams
            }
        }
        return Unit
    }
}
