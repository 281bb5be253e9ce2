package com.quarerix.summit.view

import android.content.Context
import android.util.AttributeSet
import androidx.media3.ui.PlayerView

/** The video player view of the app: a media3 PlayerView that keeps the screen on while playing. */
class CustomPlayerView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : PlayerView(context, attrs) {
  init {
    keepScreenOn = true
  }
}
