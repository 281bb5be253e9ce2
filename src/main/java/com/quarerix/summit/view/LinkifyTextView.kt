package com.quarerix.summit.view

import android.content.Context
import android.text.Spannable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view whose links are clickable while a touch anywhere else falls through to the view (or
 * its parent), so a post or comment row stays clickable around the links in its text.
 */
class LinkifyTextView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) :
    AppCompatTextView(context, attrs, defStyleAttr) {

  private var pressedSpan: ClickableSpan? = null

  /** A link held down is long-pressed, as the view would be; its release then clicks nothing. */
  private val longPress = Runnable { if (performLongClick()) pressedSpan = null }

  override fun dispatchTouchEvent(event: MotionEvent): Boolean {
    // Also when a touch listener takes the release.
    if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) removeCallbacks(longPress)
    return super.dispatchTouchEvent(event)
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    val text = text
    if (text !is Spanned) {
      return super.onTouchEvent(event)
    }
    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        pressedSpan = spanAt(text, event)
        if (pressedSpan != null) {
          if (isLongClickable) postDelayed(longPress, ViewConfiguration.getLongPressTimeout().toLong())
          return true
        }
      }
      MotionEvent.ACTION_UP -> {
        val span = pressedSpan
        pressedSpan = null
        if (span != null && span == spanAt(text, event)) {
          span.onClick(this)
          return true
        }
      }
      MotionEvent.ACTION_CANCEL -> pressedSpan = null
    }
    return if (pressedSpan != null) true else super.onTouchEvent(event)
  }

  private fun spanAt(text: Spanned, event: MotionEvent): ClickableSpan? {
    val offset = offsetAt(this, event.x, event.y)
    if (offset < 0) {
      return null
    }
    return (text as? Spannable ?: text).getSpans(offset, offset, ClickableSpan::class.java).firstOrNull()
  }

  companion object {
    /**
     * The offset of the text of [view] under ([x], [y]) in the view, or -1 past either end of the
     * line there: a touch there is beside the text.
     */
    @JvmStatic
    fun offsetAt(view: TextView, x: Float, y: Float): Int {
      val layout = view.layout ?: return -1
      val lineX = x.toInt() - view.totalPaddingLeft + view.scrollX
      val line = layout.getLineForVertical(y.toInt() - view.totalPaddingTop + view.scrollY)
      if (lineX < layout.getLineLeft(line) || lineX > layout.getLineRight(line)) {
        return -1
      }
      return layout.getOffsetForHorizontal(line, lineX.toFloat())
    }
  }
}
