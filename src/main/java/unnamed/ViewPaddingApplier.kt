/*
 * Applies q7 insets to a container. Mode 0 clears its padding, and any other mode sets the bottom
 * margin from insets.c and zeroes the side margins.
 */
package unnamed

import android.view.ViewGroup

class ViewPaddingApplier(
    private val container: ViewGroup,
    private val mode: Int,
) : x62<q7, Unit> {

    override fun b(insets: q7) {
        when (mode) {
            0 -> {
                container.setPadding(0, 0, 0, 0)
            }
            else -> {
                // The cast throws unless the parent supplies MarginLayoutParams. Assigning the
                // params back triggers a new layout pass.
                container.layoutParams = (container.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin = insets.c
                    leftMargin = 0
                    rightMargin = 0
                }
            }
        }
    }
}
