/*
 * Animates a dialog as a back gesture proceeds, then restores, dismisses or unfocuses it. When
 * kind is 0, target must be a BaseDialogFragment and its window's decor view is moved. Any other
 * kind needs an EmojiPickerDialog, and the moved view is the parent of its binding root. h shifts
 * and shrinks the view according to the event, f puts translation and scale back to identity, g
 * dismisses the target and i clears focus (handleOnBackProgressed, handleOnBackCancelled,
 * handleOnBackPressed and handleOnBackStarted). startPosition is shared between calls: a negative value
 * means no start has been recorded, so h stores the first touch Y there and f sets it back to -1.
 */
package unnamed

import android.view.View
import androidx.activity.BackEventCompat
import androidx.activity.OnBackPressedCallback
import com.quarerix.summit.emoji.EmojiPickerDialog
import com.quarerix.summit.util.BaseDialogFragment
import kotlin.jvm.internal.Ref

class DialogTransformTask(
    val target: Any,
    val startPosition: Ref.FloatRef,
    val offset: Int,
    val kind: Byte
) : OnBackPressedCallback(true) {

    /**
     * Gives the picker root's parent only when that parent is a View, and null otherwise, so
     * callers then change nothing; the cast means this is valid only for non-zero kinds.
     */
    fun getContainerView() = (target as EmojiPickerDialog)
        .binding.root
        .parent.let {
            if (it is View) {
                it as View
            } else {
                null
            }
        }

    override fun handleOnBackCancelled() {
        when (kind) {
            0.toByte() -> {
                (target as BaseDialogFragment<*>).dialog?.window?.decorView?.apply {
                    // Clearing the stored start lets the next progress call measure vertical movement
                    // from a new first touch rather than the old one.
                    startPosition.element = -1f
                    translationX = 0f
                    translationY = 0f
                    scaleX = 1f
                    scaleY = 1f
                }
            }

            else -> {
                getContainerView()?.apply {
                    startPosition.element = -1f
                    translationX = 0f
                    translationY = 0f
                    scaleX = 1f
                    scaleY = 1f
                }
            }

        }
    }

    /**
     * Dismisses whichever target type kind selects; a target of the other type fails the cast.
     */
    override fun handleOnBackPressed() {
        when (kind) {
            0.toByte() -> {
                (target as BaseDialogFragment<*>).dismiss()
            }

            else -> {
                (target as EmojiPickerDialog).dismiss()
            }

        }
    }

    override fun handleOnBackProgressed(backEvent: BackEventCompat) {
        val touchY = backEvent.touchY
        when (kind) {
            0.toByte() -> {
                (target as BaseDialogFragment<*>).dialog?.window?.decorView?.apply {
                    // The progress is passed through the shared back interpolator to get the
                    // horizontal and scale progress.
                    val percent = BaseDialogFragment.getBackInterpolator().getInterpolation(backEvent.progress)
                    if (startPosition.element < 0) {
                        startPosition.element = touchY
                    }
                    // Vertical movement is the distance from the first recorded Y as a fraction of
                    // the view's height, passed through the same interpolator.
                    val moveVertical = BaseDialogFragment.getBackInterpolator()
                        .getInterpolation((touchY - startPosition.element) / height)

                    val dir = if (backEvent.swipeEdge == 0) 1 else -1

                    // width / 20 is integer division; with width 1080, offset 10, percent 0.5 and
                    // dir 1, translationX = 0.5 * (54 - 10) = 22.
                    translationX = percent * dir * ((width / 20) - offset)
                    translationY = moveVertical * ((height / 20) - offset)

                    // Scale falls linearly to 0.9 at full progress, so percent 0.5 gives 0.95.
                    val scale = 1 - (percent * 0.1f)
                    scaleX = scale
                    scaleY = scale
                }
            }

            else -> {
                // With no View parent, the gesture moves nothing and startPosition stays
                // unchanged.
                val view = getContainerView()
                if (view != null) {
                    val percent = BaseDialogFragment.getBackInterpolator().getInterpolation(backEvent.progress)
                    if (startPosition.element < 0) {
                        startPosition.element = touchY
                    }
                    val moveVertical = BaseDialogFragment.getBackInterpolator()
                        .getInterpolation((touchY - startPosition.element) / view.height)

                    val dir = if (backEvent.swipeEdge == 0) 1 else -1

                    view.translationX = percent * dir * ((view.width / 20) - offset)
                    view.translationY = moveVertical * ((view.height / 20) - offset)

                    val scale = 1 - (percent * 0.1f)
                    view.scaleX = scale
                    view.scaleY = scale
                }
            }
        }
    }

    override fun handleOnBackStarted(backEvent: BackEventCompat) {
        when (kind) {
            0.toByte() -> {
                (target as BaseDialogFragment<*>).dialog?.window?.decorView?.apply {
                    this.findFocus()?.clearFocus()
                }
            }

            else -> {
                getContainerView()
                    ?.findFocus()?.clearFocus()
            }

        }
    }
}
