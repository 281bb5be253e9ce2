/*
 * Builds three floating action buttons inside a CoordinatorLayout: a more button centred near the
 * bottom, and smaller expand and collapse buttons anchored to its sides. addButtons runs once and
 * starts every button invisible. Touches on the more button go to FabTouchListener, while offsetX
 * and offsetY set its starting translation.
 */
package unnamed

import android.view.GestureDetector
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.preferences.Preferences

class FloatingButtonsController(
    val container: ViewGroup,
    val preferences: Preferences
) {
    /**
     * Set before building, so calling addButtons again never adds a second set of buttons.
     */
    var buttonsAdded = false
    var lastX: Int = 0
    var lastY: Int = 0

    /**
     * Converted from dp to pixels once at construction; buttonSize applies only to the two side
     * buttons.
     */
    val buttonSize = ActivityUtils.dpToPx(40f).toInt()
    val buttonMargin = ActivityUtils.dpToPx(8f).toInt()

    val gestureDetector = GestureDetector(container.context, FabGestureListener(this))
    var offsetX = 0
    var offsetY = 0
    var isShown = false

    var moreButton: FloatingActionButton? = null
    var expandButton: FloatingActionButton? = null
    var collapseButton: FloatingActionButton? = null

    fun addButtons() {
        if (buttonsAdded) {
            return
        }
        buttonsAdded = true

        container.run {
            val context = container.context

            val moreButton = FloatingActionButton(context, null).apply {
                id = View.generateViewId()
            }
            val expandButton = FloatingActionButton(container.context, null).apply {
                id = View.generateViewId()
                customSize = buttonSize
            }
            val collapseButton = FloatingActionButton(container.context, null).apply {
                id = View.generateViewId()
                customSize = buttonSize
            }

            this@FloatingButtonsController.moreButton = moreButton
            this@FloatingButtonsController.expandButton = expandButton
            this@FloatingButtonsController.collapseButton = collapseButton

            // INVISIBLE keeps each button in layout, so anchoring resolves before the buttons are
            // shown.
            moreButton.visibility = View.INVISIBLE
            collapseButton.visibility = View.INVISIBLE
            expandButton.visibility = View.INVISIBLE

            // Adding the views first gives them the container's default params, which the
            // CoordinatorLayout.LayoutParams casts below depend on.
            addView(expandButton)
            addView(collapseButton)
            addView(moreButton)

            moreButton.setImageDrawable(context.getDrawableCompat(R.drawable.baseline_more_horiz_24))
            collapseButton.setImageDrawable(context.getDrawableCompat(R.drawable.baseline_expand_less_24))
            expandButton.setImageDrawable(context.getDrawableCompat(R.drawable.baseline_expand_more_24))

            moreButton.apply {
                layoutParams = (layoutParams as CoordinatorLayout.LayoutParams).apply {
                    gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                    bottomMargin = ActivityUtils.dpToPx(16f).toInt()
                }
                translationX = offsetX.toFloat()
                translationY = offsetY.toFloat()

                setOnTouchListener(FabTouchListener(this@FloatingButtonsController, this, 0))
            }

            collapseButton.apply {
                // Shifts the collapse button outward by the margin; the expand button does the
                // same on the right.
                translationX = -buttonMargin.toFloat()
                layoutParams = (layoutParams as CoordinatorLayout.LayoutParams).apply {
                    // Anchoring by moreButton.id makes the side buttons follow the more button,
                    // which is why it gets a generated id.
                    anchorId = moreButton.id
                    anchorGravity = Gravity.START or Gravity.CENTER_VERTICAL
                    gravity = Gravity.START or Gravity.CENTER_VERTICAL
                }
            }

            expandButton.apply {
                translationX = buttonMargin.toFloat()
                layoutParams = (layoutParams as CoordinatorLayout.LayoutParams).apply {
                    anchorId = moreButton.id
                    anchorGravity = Gravity.END or Gravity.CENTER_VERTICAL
                    gravity = Gravity.END or Gravity.CENTER_VERTICAL
                }
            }
        }
    }

}
