/*
 * Runs pre-draw work for one of six owners selected by the type code, casting the owner to match.
 * Modes 0 and 1 stay registered and return true, so they run before every frame without blocking
 * it; the other modes unregister themselves on their first call and act once. Returning false, as
 * modes 2, 3 and the default do, cancels the current drawing pass so the view is drawn again after
 * the changes they make.
 */
package unnamed

import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.quarerix.summit.settings.postAndCommentsAppearance.SettingsPostAndCommentsAppearanceFragment
import com.quarerix.summit.settings.postAppearance.SettingsViewTypeFragment

class PreDrawListener2(
    val type: Int,
    val owner: Any,
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        when (type) {
            0 -> {
                (owner as CoordinatorLayout).r(0)
                return true
            }

            1 -> {
                val holder = owner as ViewTransitionHolder
                holder.postInvalidateOnAnimation()
                holder.container?.run {
                    // Acts only when both container and child are set; clearing them afterwards
                    // ends the transition once per pair, while the invalidation above repeats each
                    // frame.
                    holder.child?.let {
                        endViewTransition(it)
                        holder.container?.postInvalidateOnAnimation()
                        holder.container = null
                        holder.child = null
                    }
                }

                return true
            }

            2 -> {
                val fragment = owner as SettingsPostAndCommentsAppearanceFragment
                fragment.binding.root.viewTreeObserver.removeOnPreDrawListener(this)

                // When the binding is gone the frame is still cancelled, but no observer is added.
                return if (fragment.isBindingAvailable()) {
                    fragment
                        .flags
                        .highlightPostTypes
                        .observe(fragment.I()) { highlightPostTypes ->
                            fragment.updateItemsForScroll2(highlightPostTypes)
                        }

                    fragment.setElementToHighlight(null)
                    false
                } else {
                    false
                }
            }

            3 -> {
                val fragment = owner as SettingsViewTypeFragment
                fragment.binding.root.viewTreeObserver.removeOnPreDrawListener(this)

                return if (fragment.isBindingAvailable()) {
                    // Unlike mode 2, the highlight is cleared before the observer is registered.
                    fragment.setElementToHighlight(null)

                    fragment
                        .getViewModel()
                        .highlightPostTypes
                        .observe(fragment.I()) {
                            fragment.updateItemsForScroll(it)
                        }
                    false
                } else {
                    false
                }
            }

            4 -> {
                (owner as SliderWidget)
                    .view
                    .viewTreeObserver
                    .removeOnPreDrawListener(this)
                return true
            }

            else -> {
                val dp = owner as DelayedPoster
                val target = dp.target
                val wrongSizeChild = dp.container
                val source = dp.source

                source.viewTreeObserver.removeOnPreDrawListener(this)

                (wrongSizeChild.layoutParams
                        as ConstraintLayout.LayoutParams).let {
                    // Matches container and child heights to the target; assigning layoutParams
                    // back requests a new layout with them.
                    it.height = target.height
                    wrongSizeChild.layoutParams = it
                }

                (dp.child.layoutParams as LinearLayout.LayoutParams).let {
                    it.height = target.height
                    dp.child.layoutParams = it
                }

                // Posted to run from the source's message queue rather than inside this draw
                // callback.
                source.post(DelayedPosterTask(dp, 1))

                return false
            }
        }
    }
}
