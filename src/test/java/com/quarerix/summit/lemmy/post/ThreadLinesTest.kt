package com.quarerix.summit.lemmy.post

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.core.graphics.ColorUtils
import com.google.android.material.color.MaterialColors
import com.quarerix.summit.fdroid.R
import org.robolectric.RuntimeEnvironment
import com.quarerix.summit.lemmy.PostsAppDriver
import com.quarerix.summit.lemmy.layOut
import com.quarerix.summit.main.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import standin.LemmyStandIn
import unnamed.ThreadLinesData
import unnamed.ThreadLinesDecoration

/** Replies on the post page are drawn with thread lines coloured by their depth. */
@RunWith(RobolectricTestRunner::class)
class ThreadLinesTest {

  /** Records the lines and labels drawn on it. */
  private class RecordingCanvas : Canvas(Bitmap.createBitmap(1080, 4000, Bitmap.Config.ARGB_8888)) {
    data class Line(val x1: Float, val y1: Float, val x2: Float, val y2: Float, val color: Int)

    val lines = mutableListOf<Line>()
    val texts = mutableListOf<Pair<String, Float>>()

    override fun drawLine(startX: Float, startY: Float, stopX: Float, stopY: Float, paint: Paint) {
      lines.add(Line(startX, startY, stopX, stopY, paint.color))
    }

    override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
      texts.add(text to x)
    }

    fun threadLineColors() = lines.filter { it.x1 == it.x2 }.map { it.color }

    fun dividers() = lines.filter { it.y1 == it.y2 }
  }

  @Test
  fun repliesOnThePostPageGetThreadLinesByDepth() {
    val app = PostsAppDriver()
    try {
      app.start()
      val postId = app.firstFeedPostId()
      val admin = app.account(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
      runBlocking {
        val first = app.server.createComment(admin, postId, "first", null).getOrThrow().comment.id
        val second = app.server.createComment(admin, postId, "level 2", first).getOrThrow().comment.id
        app.server.createComment(admin, postId, "level 3", second).getOrThrow()
      }
      val post = app.openPost(postId)
      waitUntil { (post.viewModel.postState.value as? PostViewModel.PostState.Loaded)?.data?.commentsLoading == false }
      val recyclerView = post.binding.recyclerView
      waitUntil { layOut(recyclerView); recyclerView.childCount == 4 }

      val canvas = RecordingCanvas()
      recyclerView.draw(canvas)
      // The top-level comment has no line; its reply and the reply's reply get the first two colours.
      assertEquals(listOf(Color.parseColor("#D32F2F"), Color.parseColor("#F57C00")), canvas.threadLineColors())
      // A divider above each comment that follows another comment.
      assertEquals(2, canvas.dividers().size)
    } finally {
      app.stop()
    }
  }

  @Test
  fun pastTheMaximumDepthTheIndentStopsAndTheDepthIsWritten() {
    val context = RuntimeEnvironment.getApplication()
    val decoration = ThreadLinesDecoration(context)
    val parent = FrameLayout(context)
    fun row(data: ThreadLinesData) =
        View(context).apply {
          tag = data
          parent.addView(this)
          layout(0, 0, 1000, 100)
        }
    row(ThreadLinesData(4, 0, 5, 12))
    row(ThreadLinesData(9, 0, 5, 12))
    val canvas = RecordingCanvas()
    decoration.drawThreadLines(canvas, parent)

    val (shallow, deep) = canvas.lines.filter { it.x1 == it.x2 }
    // Depth 9 is drawn where depth 5 would be, one indent step right of depth 4, and labelled 10.
    assertEquals(12 * decoration.density, deep.x1 - shallow.x1, 0.01f)
    assertEquals(listOf("10"), canvas.texts.map { it.first })
    // Colours cycle over the six of the palette: depth 9 takes the third.
    assertEquals(Color.parseColor("#FBC02D"), deep.color)
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  fun aDividerIsTheTextColourFadedIntoTheBackground() {
    // The light theme: a divider is a faint grey there, not black.
    val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Summit)
    val decoration = ThreadLinesDecoration(context)
    val parent = FrameLayout(context)
    repeat(2) {
      parent.addView(View(context).apply { tag = ThreadLinesData(1, 0, 5, 12) })
      parent.getChildAt(it).layout(0, 100 * it, 1000, 100 * it + 100)
    }
    val canvas = RecordingCanvas()
    decoration.drawThreadLines(canvas, parent)

    fun color(attr: Int) = MaterialColors.getColor(context, attr, 0)
    val faded = ColorUtils.blendARGB(color(R.attr.colorOnSurface), color(android.R.attr.colorBackground), 0.88f)
    assertEquals(listOf(faded), canvas.dividers().map { it.color })

    // A row fading out (as in an item animation) fades its divider with it.
    parent.getChildAt(1).alpha = 0.5f
    val fading = RecordingCanvas()
    decoration.drawThreadLines(fading, parent)
    assertEquals(listOf(127), fading.dividers().map { Color.alpha(it.color) })
  }
}
