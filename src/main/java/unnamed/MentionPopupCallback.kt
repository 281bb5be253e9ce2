/*
 * Handles two events of mention autocompletion, chosen by kind. Kind 0 receives a query result for
 * the focused edit text and hides, refreshes or creates the suggestion popup. Any other kind
 * receives the chosen mention string and inserts it. Each new popup gets a kind 1 callback for
 * selections and a lambda that clears state.popup, so state.popup refers to the popup now in use.
 */
package unnamed

import android.graphics.Rect
import android.text.Layout
import android.view.View
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.utils.mentions.MentionsResultAdapter
import com.quarerix.summit.view.CustomTextInputEditText
import java.util.Objects

class MentionPopupCallback(
    val state: MentionAutocomplete,
    val kind: Int,
) : Transform {

    override fun apply2(value: Any?): Any? {
        when (this.kind) {
            0 -> {
                val v: CustomTextInputEditText = this.state.editText
                // A null result or an unfocused edit text leaves the popup unchanged.
                val queryResult = value as MentionQueryResult?
                if (queryResult != null && v.isFocused) {
                    val query = queryResult.items
                    val popup: PopupWindow? = this.state.popup
                    // An empty result dismisses a showing popup. A popup that exists but isn't
                    // showing is kept as it is.
                    if (query.isEmpty()) {
                        if (popup != null && popup.isShowing) {
                            this.state.popup?.dismiss()
                            this.state.popup = null
                        }
                    } else if (popup != null && popup.isShowing) {
                        val entry = this.state.popup
                        if (entry != null) {
                            val adapter: MentionsResultAdapter? = entry.adapter
                            if (adapter != null) {
                                adapter.listDiffer.submitList(query)
                            }
                        }
                    } else {
                        // Twice the padding dimension is reserved inside the popup's maximum
                        // height.
                        val extraPadding: Int =
                            v.context.resources.getDimensionPixelSize(R.dimen.padding) * 2
                        val newPopup =
                            MentionsPopupWindow(
                                Objects.requireNonNull(v.context),
                                this.state.lifecycleOwner,
                                this.state.avatarHelper,
                                MentionPopupCallback(this.state, 1),
                                { this.state.popup = null }
                            )
                        val adapter = newPopup.adapter!!
                        adapter.listDiffer.submitList(query)
                        val yPos = IntArray(2)
                        v.getLocationOnScreen(yPos)
                        val cursorPos: Int = v.selectionStart
                        val layout: Layout = v.layout
                        val cursorLine = layout.getLineForOffset(cursorPos)
                        val lineTop = layout.getLineTop(cursorLine)
                        val cursorHeight = layout.getLineBottom(cursorLine) - lineTop
                        val visibleDisplayFrame = Rect()
                        val rootView: View? = v.rootView
                        if (rootView == null) {
                            Errors.missingValue("Required value was null.")
                            return null
                        }
                        rootView.getWindowVisibleDisplayFrame(visibleDisplayFrame)
                        // The part of the root view that lies below the visible frame, such as 200
                        // px for a 2000 px root whose frame ends at 1800.
                        val dummyRootViewHeight = v.rootView.height - visibleDisplayFrame.bottom
                        // The screen y of the cursor line's top: the edit text's screen position
                        // plus its top padding plus the line top.
                        val cursorY = v.paddingTop + (lineTop + yPos[1])
                        val spaceBelow = visibleDisplayFrame.bottom - cursorY
                        val spaceAbove = cursorY - visibleDisplayFrame.top
                        // The popup's maximum height is the larger free space minus the padding.
                        // With a frame from 0 to 1800 and a cursorY of 600, below is 1200 and
                        // above is 600, so the limit is 1200 minus twice the padding.
                        val desiredPopoverHeight =
                            Math.max(spaceBelow.toDouble(), spaceAbove.toDouble()).toInt()
                        val cardView: View = newPopup.binding.cardView as MaterialCardView
                        val layoutParams = cardView.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.matchConstraintMaxHeight = desiredPopoverHeight - extraPadding
                        cardView.layoutParams = layoutParams
                        // A popup shown below the cursor starts at the line's bottom, cursorY plus
                        // the line height.
                        if (spaceBelow > spaceAbove) {
                            newPopup.showAtLocation(
                                v.rootView,
                                48,
                                0,
                                cursorY + cursorHeight
                            )
                        } else {
                            // Above the cursor, the offset is measured from the root view's
                            // bottom. With a frame bottom of 1800, a cursorY of 1500 and 200 px
                            // below the frame, the offset is 1800 - 1500 + 200 = 500.
                            newPopup.showAtLocation(
                                v.rootView,
                                80,
                                0,
                                visibleDisplayFrame.bottom - cursorY + dummyRootViewHeight
                            )
                        }

                        this.state.popup = newPopup
                        return Unit
                    }
                }

                return Unit
            }

            else -> {
                // In the selection callback, value is the chosen mention text.
                MentionAutocomplete.insertMention(this.state, value as String)
                return Unit
            }
        }
    }
}
