/*
 * Applies the top system inset to one view when called with a SystemInsets value. In mode 0 it
 * sets the top margin to the inset and zeroes the left and right margins. In every other mode it
 * sets the top padding and zeroes the other three paddings.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

class PaddingInsetsListener(
    @JvmField val view: View,
    @JvmField val mode: Int,
) : Transform<SystemInsets, Unit> {
    override fun apply2(value: SystemInsets) {
        when (mode) {
            0 -> {
                val layoutParams = view.layoutParams
                if (layoutParams != null) {
                    (layoutParams as ViewGroup.MarginLayoutParams).topMargin = value.top
                    layoutParams.leftMargin = 0
                    layoutParams.rightMargin = 0
                    // Reassigning layoutParams makes the view request a layout with the new
                    // margins.
                    view.layoutParams = layoutParams
                } else {
                    throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.MarginLayoutParams")
                }
            }

            else -> {
                view.setPadding(0, value.top, 0, 0)
            }
        }
    }
}
