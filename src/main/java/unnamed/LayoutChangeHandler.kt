/*
 * Reacts to a view's layout changes in one of five modes chosen by the type code: sizing a
 * PostLayout from a RecyclerView, posting a follow-up runnable on a host's list, reporting a
 * visible child, or playing a one-time scroll hint on a toolbar. Every mode except 3 removes
 * itself on its first callback, so it acts once per registration. Target and source are cast per
 * mode and must match the type code, or a ClassCastException is thrown.
 */
package unnamed

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.HorizontalScrollView
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.lemmy.post.PostLayout
import kotlin.jvm.internal.Ref

class LayoutChangeHandler(
    val type: Int,
    val target: Any,
    val source: Any,
) : View.OnLayoutChangeListener {

    /**
     * Builds mode 3, storing the view as target and the callback as source.
     */
    constructor(callback: VisibilityCallback, view: View) : this(3, view, callback)

    override fun onLayoutChange(
        view: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        when (type) {
            0 -> {
                view!!.removeOnLayoutChangeListener(this)
                (target as PostLayout).setMeasuredSize(
                    (source as RecyclerView).measuredWidth,
                    source.measuredHeight,
                )
            }
            1 -> {
                view!!.removeOnLayoutChangeListener(this)
                val host = target as ListHost
                // Posting defers the runnable until after the current layout pass; mode 2 does the
                // same with runnable code 16.
                host.recyclerView.post(IndexedRunnable(15, source as Ref.ObjectRef<*>, host))
            }
            2 -> {
                view!!.removeOnLayoutChangeListener(this)
                val host = target as ScrollHost
                host.recyclerView.post(IndexedRunnable(16, source as Ref.ObjectRef<*>, host))
            }
            3 -> {
                val child = target as View
                if (child.visibility == View.VISIBLE) {
                    (source as VisibilityCallback).onVisible(child)
                }
            }
            else -> {

                val scrollView = source as HorizontalScrollView

                view!!.removeOnLayoutChangeListener(this)

                val preferences = (target as TextFieldToolbarManager).preferences
                val properties = HintPreferences.properties

                // Runs only if the hint has not been shown yet and the toolbar content can scroll
                // in some direction.
                if (!preferences.shownHint.getValue(preferences, properties[1]) &&
                    (scrollView.canScrollHorizontally(-1) || scrollView.canScrollHorizontally(1))
                ) {
                    // The flag is stored before animating, so the hint is not retried even if the
                    // animation below fails.
                    preferences.shownHint.setValue(preferences, properties[1], true)

                    // Scroll the toolbar a little and back to show that it can be scrolled.
                    try {
                        val initialScrollX = scrollView.scrollX
                        // Prefers moving toward the end; at the end it nudges back toward the
                        // start instead.
                        val direction = if (scrollView.canScrollHorizontally(1)) 1 else -1
                        val px = ScreenUtils.dpToPx(48f).toInt()
                        // E.g. content 1000 wide in a 400-wide view with no padding gives 600;
                        // with no child it falls back to the view width, giving just the padding.
                        val maxScrollX = (scrollView.getChildAt(0)?.width ?: scrollView.width) -
                            scrollView.width + scrollView.paddingStart + scrollView.paddingEnd
                        // With a 144 px step, from 0 with max 600 the end is 144, while from 550
                        // moving forward it stops at 600.
                        val endPosition = NumberUtils.clamp(
                            initialScrollX + direction * px,
                            0,
                            maxScrollX.coerceAtLeast(0),
                        )
                        if (endPosition != initialScrollX) {
                            val animatorSet = AnimatorSet()
                            val scrollOut = ObjectAnimator.ofInt(
                                scrollView,
                                "scrollX",
                                initialScrollX,
                                endPosition
                            ).apply {
                                startDelay = 1400L
                                duration = 200L
                                interpolator = AccelerateDecelerateInterpolator()
                            }
                            val scrollBack = ObjectAnimator.ofInt(
                                scrollView,
                                "scrollX",
                                endPosition,
                                initialScrollX
                            ).apply {
                                // Under playSequentially this delay starts after the scroll-out
                                // ends, so the toolbar rests 170 ms before returning.
                                startDelay = 170L
                                duration = 200L
                                interpolator = AccelerateDecelerateInterpolator()
                            }

                            animatorSet.playSequentially(scrollOut, scrollBack)
                            animatorSet.start()
                        }
                    } catch (e: Exception) {
                        // Failures are logged and swallowed so layout handling carries on.
                        Log.w("AnimationUtils", "Animation failed", e)
                    }
                }
            }
        }
    }
}
