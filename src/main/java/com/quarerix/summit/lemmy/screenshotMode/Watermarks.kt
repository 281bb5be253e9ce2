package com.quarerix.summit.lemmy.screenshotMode

import com.quarerix.summit.fdroid.R

/**
 * The watermarks a screenshot may carry, by the ids the watermark menu gives them: 0 none,
 * 1 Lemmy, 2 Summit, 3 PieFed.
 */
object Watermarks {
  const val NONE = 0

  /** The icon of [watermark]. */
  fun iconRes(watermark: Int): Int =
      when (watermark) {
        1 -> R.drawable.ic_lemmy_24
        2 -> R.drawable.ic_logo_mono_24
        3 -> R.drawable.ic_piefed_24
        else -> R.drawable.baseline_block_24
      }

  /** The name of [watermark]. */
  fun titleRes(watermark: Int): Int =
      when (watermark) {
        1 -> R.string.lemmy
        2 -> R.string.summit
        3 -> R.string.piefed
        else -> R.string.no_watermark
      }
}
