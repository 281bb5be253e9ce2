/*
 * One pre-draw listener class serves several screens, with kind choosing the behaviour and target
 * and view cast to a different type per kind. Most kinds detach on the first pre-draw and run a
 * one-time action. The return value decides whether that frame is drawn; false skips it so the
 * next frame reflects the changes.
 */
package unnamed

import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import com.quarerix.summit.main.MainActivity
import com.quarerix.summit.util.BaseFragment

class PreDrawAction : ViewTreeObserver.OnPreDrawListener {
    /**
     * Always builds a kind 2 listener, which holds back drawing until the activity's
     * viewModel.ready is true.
     */
    constructor(activity: MainActivity?, view: View?) {
        kind = 2
        target = activity
        this.view = view
    }

    constructor(view: KeyEvent.Callback?, target: Any?, kind: Byte) {
        this.kind = kind
        this.view = view
        this.target = target
    }

    val target: Any?
    val view: KeyEvent.Callback?
    val kind: Byte
    override fun onPreDraw(): Boolean = when (kind.toInt()) {
        0 -> {
            (view as View).viewTreeObserver.removeOnPreDrawListener(this)
            (target as BaseFragment<*>).startPostponedEnterTransition()
            true
        }
        // Sizes the search view and the expanded view to the toolbar's current height, posts
        // DeferredLayoutAction, and returns false so the frame using the old sizes is skipped.
        1 -> {
            val frame: View = view as FrameLayout
            frame.viewTreeObserver.removeOnPreDrawListener(this)
            val host = target as ToolbarVisibilityController
            val toolbar = host.toolbar
            val searchView = host.searchView
            val searchViewLp = searchView.layoutParams
            // If either view lacks LayoutParams, the call fails through throwNullCast instead of
            // applying a partial resize.
            if (searchViewLp != null) {
                searchViewLp.height = toolbar.height
                searchView.layoutParams = searchViewLp

                val expandedView = host.expandedView
                val expandedViewLp = expandedView.layoutParams
                if (expandedViewLp != null) {
                    expandedViewLp.height = toolbar.height
                    expandedView.layoutParams = expandedViewLp

                    frame.post(DeferredLayoutAction(host, 7))
                } else {
                    ErrorReporter.throwNullCast("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                }
            } else {
                ErrorReporter.throwNullCast("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
            }
            false
        }
        // Stays attached and returns false on every frame until ready is true, so nothing is drawn
        // before then.
        2 -> {
            if ((target as MainActivity).viewModel.ready.value == true) {
                (view as View).viewTreeObserver.removeOnPreDrawListener(this)
                true
            } else {
                false
            }
        }
        3 -> {
            val binding = (view as MainActivity).binding
            (binding.rootFrame as FrameLayout).viewTreeObserver.removeOnPreDrawListener(this)
            (target as RecyclerBinder).invoke()
            false
        }
        4 -> {
            (view as View).viewTreeObserver.removeOnPreDrawListener(this)
            (target as ActionSupplier).loadSuggestions()
            true
        }
        else -> {
            (view as View).viewTreeObserver.removeOnPreDrawListener(this)
            (target as PreDrawCallback).invoke()
            false
        }
    }
}
