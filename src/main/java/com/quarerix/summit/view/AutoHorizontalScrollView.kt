package com.quarerix.summit.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView

/**
 * A horizontal scroll view that only takes touches when its content is wider than it is, so a
 * row of badges that fits lets touches through to the row underneath.
 */
class AutoHorizontalScrollView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : HorizontalScrollView(context, attrs) {

  private fun canScroll(): Boolean = canScrollHorizontally(1) || canScrollHorizontally(-1)

  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
      canScroll() && super.onInterceptTouchEvent(ev)

  override fun onTouchEvent(ev: MotionEvent): Boolean = canScroll() && super.onTouchEvent(ev)
}
