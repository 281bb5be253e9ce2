package com.quarerix.summit.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.slidingpanelayout.widget.SlidingPaneLayout
import java.lang.reflect.Field

/**
 * A SlidingPaneLayout that survives ViewDragHelper's "pointer index out of range" crash: a touch
 * event that throws is dropped and the drag in progress is aborted.
 */
class FixedSlidingPaneLayout
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    SlidingPaneLayout(context, attrs, defStyle) {

  /** SlidingPaneLayout's drag helper field, read to abort a broken drag; null if not found. */
  @JvmField
  val dragHelperField: Field? =
      try {
        SlidingPaneLayout::class.java.getDeclaredField("mDragHelper").apply { isAccessible = true }
      } catch (e: NoSuchFieldException) {
        null
      }

  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
      try {
        super.onInterceptTouchEvent(ev)
      } catch (e: IllegalArgumentException) {
        abortDrag()
        false
      }

  override fun onTouchEvent(ev: MotionEvent): Boolean =
      try {
        super.onTouchEvent(ev)
      } catch (e: IllegalArgumentException) {
        abortDrag()
        false
      }

  // SlidingPaneLayout 1.2 calls the content (its last child) slid over the side pane "open", and
  // starts closed, showing the side pane: it starts with the content.
  init {
    openPane()
  }

  /** Reveals the side pane ([open]) or slides the content back over it. */
  fun setOpen(open: Boolean) {
    if (open) closePane() else openPane()
  }

  private fun abortDrag() {
    (dragHelperField?.get(this) as? androidx.customview.widget.ViewDragHelper)?.abort()
  }
}
