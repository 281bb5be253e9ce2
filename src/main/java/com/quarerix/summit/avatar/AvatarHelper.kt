package com.quarerix.summit.avatar

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil3.SingletonImageLoader
import coil3.dispose
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import com.quarerix.summit.lemmy.CommunityRef
import kotlin.math.abs

/**
 * Loads the avatars of people and the icons of communities. Where there is no picture (or it
 * fails to load) the view shows a round badge with the first letter of the name, coloured by the
 * name, so the same person or community always gets the same badge.
 */
class AvatarHelper(private val context: Context) {

  /** A person's avatar from [url]; [name] (or the URL) picks the fallback badge. */
  fun loadAvatar(imageView: ImageView, url: String?, name: String?) {
    load(imageView, url, LetterAvatar(name ?: url ?: "?"))
  }

  /** A community's icon from [iconUrl]; the community's name picks the fallback badge. */
  fun loadCommunityIcon(
      imageView: ImageView,
      communityRef: CommunityRef.CommunityRefByName,
      iconUrl: String?,
  ) {
    load(imageView, iconUrl, LetterAvatar(communityRef.name))
  }

  private fun load(imageView: ImageView, url: String?, fallback: Drawable) {
    if (url.isNullOrBlank()) {
      // A row made for another item drops that item's request, which would load into it again.
      imageView.dispose()
      imageView.setImageDrawable(fallback)
      return
    }
    val request =
        ImageRequest.Builder(context)
            .data(url)
            .placeholder(fallback)
            .error(fallback)
            .target(imageView)
            .build()
    SingletonImageLoader.get(context).enqueue(request)
  }

  /** A filled circle in a colour taken from [name], with the name's first letter on it. */
  private class LetterAvatar(name: String) : Drawable() {
    private val letter = name.trim().let { if (it.isEmpty()) "?" else it.substring(0, it.offsetByCodePoints(0, 1)).uppercase() }
    private val circlePaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply { color = COLORS[abs(name.hashCode() % COLORS.size)] }
    private val textPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
          color = 0xFFFFFFFF.toInt()
          textAlign = Paint.Align.CENTER
        }

    override fun draw(canvas: Canvas) {
      val bounds = bounds
      val radius = minOf(bounds.width(), bounds.height()) / 2f
      canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, circlePaint)
      textPaint.textSize = radius
      val baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f
      canvas.drawText(letter, bounds.exactCenterX(), baseline, textPaint)
    }

    override fun setAlpha(alpha: Int) {
      circlePaint.alpha = alpha
      textPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
      circlePaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    companion object {
      private val COLORS =
          intArrayOf(
              0xFF5C6BC0.toInt(),
              0xFF26A69A.toInt(),
              0xFFEF5350.toInt(),
              0xFFAB47BC.toInt(),
              0xFF8D6E63.toInt(),
              0xFF42A5F5.toInt(),
              0xFF66BB6A.toInt(),
              0xFFFFA726.toInt(),
          )
    }
  }
}
