/*
 * Keeps a thumb view in step with a RecyclerView. setRecyclerView attaches a scroll listener and
 * an adapter observer, and both recompute the thumb's translation from the list's scroll offset.
 * Each scroll with vertical movement shows the thumb and re-posts the one shared hideRunnable, so
 * the hide waits for the last scroll. A touch down on the visible thumb's column sets dragging,
 * which stops scrolls from moving the thumb and cancels the pending hide. Moves then scroll the
 * list by the finger's fraction of the height, and the release posts the hide again.
 */
package com.quarerix.summit.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A draggable thumb along the right edge of a list. It appears while the list scrolls, hides again
 * after [HIDE_DELAY_MS] without scrolling, and dragging it jumps the list to the same fraction of
 * its items.
 */
class FastScroller
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

  private val thumb =
      View(context).apply {
        background =
            GradientDrawable().apply {
              cornerRadius = dp(4f)
              setColor(Color.GRAY)
            }
        alpha = 0f
      }

  private var recyclerView: RecyclerView? = null
  private var dragging = false
  // There is one instance, so removeCallbacks cancels whichever hide is pending before a new one
  // is posted.
  private val hideRunnable = Runnable { runPending(this) }

  /** True while the thumb fades in or out. */
  @JvmField var isAnimating = false

  /** Moves the thumb with the list and shows it while the list moves. */
  @JvmField
  val scrollListener =
      object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
          if (!dragging) {
            updateThumbPosition()
          }
          if (dy != 0) {
            show()
          }
        }
      }

  private val adapterObserver =
      object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = onAdapterDataChanged(this@FastScroller)

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) =
            onAdapterDataChanged(this@FastScroller)

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) =
            onAdapterDataChanged(this@FastScroller)
      }

  init {
    addView(thumb, LayoutParams(dp(8f).toInt(), dp(48f).toInt(), Gravity.END or Gravity.TOP))
  }

  /** Follows [recyclerView]: its scrolling and its adapter's changes. */
  fun setRecyclerView(recyclerView: RecyclerView) {
    this.recyclerView?.removeOnScrollListener(scrollListener)
    this.recyclerView?.adapter?.unregisterAdapterDataObserver(adapterObserver)
    this.recyclerView = recyclerView
    recyclerView.addOnScrollListener(scrollListener)
    recyclerView.adapter?.registerAdapterDataObserver(adapterObserver)
    // Posted, so the first placement runs on a later pass of the main thread rather than inside
    // this call.
    post { scrollListener.onScrolled(recyclerView, 0, 0) }
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    val list = recyclerView ?: return false
    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        // Touches left of the thumb's column, or made while it is hidden, return false, so the
        // list underneath gets them.
        if (thumb.alpha == 0f || event.x < thumb.left) {
          return false
        }
        dragging = true
        removeCallbacks(hideRunnable)
        // This stops the parent from taking the drag over as its own scroll.
        parent?.requestDisallowInterceptTouchEvent(true)
      }
      MotionEvent.ACTION_MOVE -> if (dragging) scrollListTo(list, event.y)
      MotionEvent.ACTION_UP,
      MotionEvent.ACTION_CANCEL -> {
        dragging = false
        postDelayed(hideRunnable, HIDE_DELAY_MS)
      }
    }
    return dragging
  }

  private fun scrollListTo(list: RecyclerView, y: Float) {
    val count = list.adapter?.itemCount ?: return
    if (count == 0) return
    val fraction = (y / height).coerceIn(0f, 1f)
    // With 101 items and the finger three quarters down, fraction 0.75 gives position 75. Because
    // y is clamped, dragging above or below the view picks the first or last item.
    val position = ((count - 1) * fraction).toInt()
    (list.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
        ?: list.scrollToPosition(position)
    // The thumb follows the finger directly here, because onScrolled skips updateThumbPosition
    // while dragging.
    thumb.translationY = fraction * (height - thumb.height)
  }

  private fun updateThumbPosition() {
    val list = recyclerView ?: return
    // This is how far the list can still scroll; zero or less means everything fits, so the thumb
    // is hidden.
    val range = list.computeVerticalScrollRange() - list.computeVerticalScrollExtent()
    if (range <= 0) {
      thumb.visibility = View.INVISIBLE
      return
    }
    thumb.visibility = View.VISIBLE
    // For example, an offset of 300 in a range of 1200 gives 0.25, which puts the thumb's top a
    // quarter of the way down the track (the height minus the thumb's height).
    val fraction = list.computeVerticalScrollOffset().toFloat() / range
    thumb.translationY = fraction * (height - thumb.height)
  }

  private fun show() {
    removeCallbacks(hideRunnable)
    // The isAnimating check stops each scroll event from restarting a fade that is already
    // running.
    if (thumb.alpha < 1f && !isAnimating) {
      fade(1f)
    }
    postDelayed(hideRunnable, HIDE_DELAY_MS)
  }

  private fun fade(to: Float) {
    isAnimating = true
    thumb
        .animate()
        .alpha(to)
        .setListener(
            object : AnimatorListenerAdapter() {
              override fun onAnimationEnd(animation: Animator) {
                isAnimating = false
              }

              override fun onAnimationCancel(animation: Animator) {
                isAnimating = false
              }
            })
        .start()
  }

  private fun dp(value: Float): Float = value * resources.displayMetrics.density

  companion object {
    private const val HIDE_DELAY_MS = 1500L

    /** The list's items changed: the thumb moves to match the new length. */
    @JvmStatic
    fun onAdapterDataChanged(scroller: FastScroller) {
      scroller.post { scroller.updateThumbPosition() }
    }

    /** Runs the pending hide of the thumb, unless it is being dragged. */
    @JvmStatic
    fun runPending(scroller: FastScroller) {
      // A thumb being dragged stays shown; its release posts the hide again.
      if (!scroller.dragging) {
        scroller.fade(0f)
      }
    }
  }
}
