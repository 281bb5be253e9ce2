/*
 * Places and fades a toolbar according to whether the search layout is collapsed. When expanded,
 * the toolbar is pinned top-left and follows the search view's on-screen Y, fading out once that
 * view is less than 90% visible inside the scroll view. When collapsed, it is pinned to the bottom
 * and shown fully. The fadedIn and fadedOut flags make sure each fade animation starts only once
 * per change, not on every scroll update. Call applyState after changing collapsed.
 */
package unnamed

import android.graphics.Point
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import com.quarerix.summit.preferences.AppPreferences

class ToolbarVisibilityController(
    val searchView: View,
    searchItemView: List<View>,
    val expandedView: View,
    expandedItemView: List<View>,
    val toolbar: View,
    val scrollView: NestedScrollView,
    searchText: EditText,
    host: LifecycleOwner,
    prefs: AppPreferences
) {
    var collapsed = false
    /**
     * fadedOut and fadedIn are always set as opposites; the toolbar starts as faded in.
     */
    var fadedOut = false
    var fadedIn = true

    /**
     * location and screenLocation are reused on every update to avoid allocating a new object per
     * scroll event.
     */
    val location = Point()
    val screenLocation = IntArray(2)

    fun updateToolbarPosition() {
        searchView.getLocationOnScreen(screenLocation)
        // The Y value is saved before the collapsed check, so it stays current even while
        // collapsed.
        location.y = screenLocation[1]

        if (collapsed) {
            return
        }

        val scrollBounds = Rect()
        scrollView.getHitRect(scrollBounds)

        // when the toolbar is move above the top of the screen we should fade it out
        val startVisibility = searchView.getLocalVisibleRect(scrollBounds)
        // getLocalVisibleRect overwrote scrollBounds with the visible part of the search view; a
        // height of 85 out of 100 gives 0.85, which fades the toolbar out.
        val percentVisible = scrollBounds.height().toFloat() / searchView.height

        if (startVisibility && percentVisible > 0.9f) {
            if (!fadedIn) {
                fadedIn = true
                fadedOut = false
                toolbar.clearAnimation()
                toolbar.animate().alpha(1f)
            }
        } else {
            if (!fadedOut) {
                fadedOut = true
                fadedIn = false
                toolbar.clearAnimation()
                toolbar.animate().alpha(0f)
            }
        }
        // The toolbar is placed at the search view's screen Y, moving along with it while
        // scrolling.
        toolbar.translationY = location.y.toFloat()
    }

    fun applyState() {
        if (collapsed) {
            searchView.visibility = View.GONE
            expandedView.visibility = View.VISIBLE

            (toolbar.layoutParams as FrameLayout.LayoutParams).let {
                it.gravity = Gravity.BOTTOM
                toolbar.layoutParams = it
                // At the bottom, the on-screen offset no longer applies, so it is cleared.
                toolbar.translationY = 0f
                if (!fadedIn) {
                    fadedIn = true
                    fadedOut = false
                    toolbar.clearAnimation()
                    toolbar.animate().alpha(1f)
                }
            }
        } else {
            searchView.visibility = View.VISIBLE
            expandedView.visibility = View.GONE

            (toolbar.layoutParams as FrameLayout.LayoutParams).let {
                it.gravity = Gravity.TOP or Gravity.LEFT
                toolbar.layoutParams = it
                // Sets the position and fade at once, not waiting for the next scroll update.
                updateToolbarPosition()
            }
        }
    }
}
