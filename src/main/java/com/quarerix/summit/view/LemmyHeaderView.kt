package com.quarerix.summit.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The header row of a post card (community, author, time). It lays its children out in a row
 * like a horizontal LinearLayout; the post binders fill it.
 */
class LemmyHeaderView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
  init {
    orientation = HORIZONTAL
  }
}
