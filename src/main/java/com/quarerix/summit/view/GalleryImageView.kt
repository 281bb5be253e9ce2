package com.quarerix.summit.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import unnamed.GalleryCallback
import unnamed.GalleryDoubleTapListener
import unnamed.GalleryFlingAnimatorListener

/**
 * The image of the image viewer: fitted into the view, zoomed with two fingers or by a double tap
 * (a double tap zooms in or back out; a double tap held and dragged zooms continuously), panned
 * and flung when zoomed in. A single tap goes to the [callback] through [GalleryDoubleTapListener].
 *
 * The image is placed by [currentScale] (1 is the fitted size) and by [offsetX]/[offsetY]: the
 * point of the fitted image shown at the centre of the view, relative to the image's centre, in
 * fitted pixels.
 */
class GalleryImageView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

  /** What a single tap does: [CONTROL_STYLE_TAP_TO_CLOSE] closes the viewer, others toggle its UI. */
  var controlStyle: Int = DEFAULT_CONTROL_STYLE

  var callback: GalleryCallback? = null

  @JvmField var currentScale = 1f
  @JvmField var offsetX = 0f
  @JvmField var offsetY = 0f

  /** Set by a double tap; the touches that follow it zoom instead of panning. */
  @JvmField var doubleTapDetected = false
  @JvmField var scaleGestureActive = false
  /** The finger's vertical distance from [scaleStartPoint] at the last move; -1 before the first. */
  @JvmField var lastScaleDistance = -1f
  @JvmField val scaleStartPoint = PointF()
  @JvmField val lastScalePoint = PointF()
  /** Whether the finger moved after the double tap, making it a drag zoom rather than a toggle. */
  @JvmField var scaleMoved = false

  private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
  private val drawMatrix = Matrix()
  private var flingAnimator: ValueAnimator? = null

  private val scaleDetector =
      ScaleGestureDetector(
          context,
          object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
              zoomAbout(currentScale * detector.scaleFactor, detector.focusX, detector.focusY)
              return true
            }
          })

  private val gestureDetector =
      GestureDetector(
          context,
          object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent): Boolean {
              flingAnimator?.cancel()
              return true
            }

            override fun onScroll(
                e1: MotionEvent?,
                e2: MotionEvent,
                distanceX: Float,
                distanceY: Float,
            ): Boolean {
              if (scaleGestureActive || scaleDetector.isInProgress) return false
              if (moveTo(offsetX + distanceX / currentScale, offsetY + distanceY / currentScale)) {
                applyTransform()
              }
              return true
            }

            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float,
            ): Boolean {
              if (scaleGestureActive || currentScale <= 1f) return false
              fling(velocityX * FLING_DISTANCE_PER_VELOCITY, velocityY * FLING_DISTANCE_PER_VELOCITY)
              return true
            }
          })

  init {
    scaleType = ScaleType.MATRIX
    gestureDetector.setOnDoubleTapListener(GalleryDoubleTapListener(this))
    // A finger held still before it moves still pans: a long press would stop the detector's scrolls.
    gestureDetector.setIsLongpressEnabled(false)
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    scaleDetector.onTouchEvent(event)
    gestureDetector.onTouchEvent(event)
    if (scaleGestureActive) {
      when (event.actionMasked) {
        MotionEvent.ACTION_MOVE -> dragZoom(event)
        MotionEvent.ACTION_UP -> {
          if (!scaleMoved) {
            toggleZoom(scaleStartPoint.x, scaleStartPoint.y)
          }
          endScaleGesture()
        }
        MotionEvent.ACTION_CANCEL -> endScaleGesture()
      }
    }
    return true
  }

  /** A double tap held and dragged: down zooms in, up zooms out. */
  private fun dragZoom(event: MotionEvent) {
    val distance = event.y - scaleStartPoint.y
    if (!scaleMoved && abs(distance) < touchSlop) return
    scaleMoved = true
    if (lastScaleDistance != -1f) {
      val factor = 1f + (distance - lastScaleDistance) / max(height, 1) * DRAG_ZOOM_SPEED
      zoomAbout(currentScale * factor, scaleStartPoint.x, scaleStartPoint.y)
    }
    lastScaleDistance = distance
    lastScalePoint.set(event.x, event.y)
  }

  private fun endScaleGesture() {
    scaleGestureActive = false
    doubleTapDetected = false
    lastScaleDistance = -1f
  }

  /** Zooms back to the fitted size when zoomed in; otherwise zooms in on the tapped point. */
  private fun toggleZoom(x: Float, y: Float) {
    if (currentScale > 1f) {
      currentScale = 1f
      offsetX = 0f
      offsetY = 0f
      applyTransform()
    } else {
      zoomAbout(DOUBLE_TAP_SCALE, x, y)
    }
  }

  /** Sets the scale to [scale] (kept within 1 and [MAX_SCALE]) keeping the point under ([x], [y]) in place. */
  fun zoomAbout(scale: Float, x: Float, y: Float) {
    val newScale = min(MAX_SCALE, max(1f, scale))
    // The fitted-image point under the focus stays under it: focus = centre + (point - offset) * scale.
    val dx = x - width / 2f
    val dy = y - height / 2f
    val pointX = offsetX + dx / currentScale
    val pointY = offsetY + dy / currentScale
    currentScale = newScale
    moveTo(pointX - dx / newScale, pointY - dy / newScale)
    applyTransform()
  }

  /**
   * Moves the view's centre to the fitted-image point ([x], [y]), kept so that the zoomed image
   * still covers the view where it can. True when the offset changed.
   */
  fun moveTo(x: Float, y: Float): Boolean {
    val (fittedWidth, fittedHeight) = fittedSize()
    val maxX = max(0f, (fittedWidth - width / currentScale) / 2f)
    val maxY = max(0f, (fittedHeight - height / currentScale) / 2f)
    val newX = min(maxX, max(-maxX, x))
    val newY = min(maxY, max(-maxY, y))
    if (newX == offsetX && newY == offsetY) return false
    offsetX = newX
    offsetY = newY
    return true
  }

  /** Puts the image where [currentScale], [offsetX] and [offsetY] say. */
  fun applyTransform() {
    val drawable = drawable ?: return
    val intrinsicWidth = drawable.intrinsicWidth
    val intrinsicHeight = drawable.intrinsicHeight
    if (intrinsicWidth <= 0 || intrinsicHeight <= 0 || width == 0 || height == 0) return
    val fit = min(width.toFloat() / intrinsicWidth, height.toFloat() / intrinsicHeight)
    drawMatrix.reset()
    drawMatrix.postTranslate(-intrinsicWidth / 2f, -intrinsicHeight / 2f)
    drawMatrix.postScale(fit, fit)
    drawMatrix.postTranslate(-offsetX, -offsetY)
    drawMatrix.postScale(currentScale, currentScale)
    drawMatrix.postTranslate(width / 2f, height / 2f)
    imageMatrix = drawMatrix
  }

  private fun fling(dx: Float, dy: Float) {
    flingAnimator?.cancel()
    flingAnimator =
        ValueAnimator.ofFloat(0f, 1f).apply {
          duration = FLING_DURATION_MS
          interpolator = DecelerateInterpolator()
          addUpdateListener(GalleryFlingAnimatorListener(FloatRef(), this@GalleryImageView, dx, dy))
          start()
        }
  }

  private fun fittedSize(): Pair<Float, Float> {
    val drawable = drawable ?: return 0f to 0f
    val intrinsicWidth = drawable.intrinsicWidth
    val intrinsicHeight = drawable.intrinsicHeight
    if (intrinsicWidth <= 0 || intrinsicHeight <= 0 || width == 0 || height == 0) return 0f to 0f
    val fit = min(width.toFloat() / intrinsicWidth, height.toFloat() / intrinsicHeight)
    return intrinsicWidth * fit to intrinsicHeight * fit
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    moveTo(offsetX, offsetY)
    applyTransform()
  }

  override fun setImageDrawable(drawable: android.graphics.drawable.Drawable?) {
    super.setImageDrawable(drawable)
    currentScale = 1f
    offsetX = 0f
    offsetY = 0f
    applyTransform()
  }

  companion object {
    const val DEFAULT_CONTROL_STYLE = 0
    const val CONTROL_STYLE_TAP_TO_CLOSE = 2

    const val MAX_SCALE = 8f
    private const val DOUBLE_TAP_SCALE = 2.5f
    private const val DRAG_ZOOM_SPEED = 4f
    private const val FLING_DURATION_MS = 300L
    /** How far (px) a fling carries the image per px/s of its speed. */
    private const val FLING_DISTANCE_PER_VELOCITY = 0.15f
  }
}
