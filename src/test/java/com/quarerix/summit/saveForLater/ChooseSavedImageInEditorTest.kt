package com.quarerix.summit.saveForLater

import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.editTextToolbar.openCommentEditor
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.PostsAppDriver
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.search.rowsOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu
import standin.LemmyStandIn
import unnamed.SaveForLaterDialogFragmentArgs

/** J28: an image saved for later is chosen from the comment editor's image menu and uploaded into the comment. */
@RunWith(RobolectricTestRunner::class)
class ChooseSavedImageInEditorTest {
  private lateinit var app: PostsAppDriver

  @Before fun setUp() { app = PostsAppDriver() }

  @After fun tearDown() { app.stop() }

  @Test
  fun aSavedImageChosenInTheEditorIsUploadedIntoTheComment() {
    val editor = openCommentEditor(app)
    val bytes = ByteArray(64) { (it * 3).toByte() }
    val account = app.account(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val url = runBlocking { app.server.uploadImage(account, "cat.png", bytes.inputStream(), "image/png") }.getOrThrow().url
    val fm = app.activity.supportFragmentManager
    val save = SaveForLaterDialogFragment()
    save.arguments = SaveForLaterDialogFragmentArgs(url).toBundle()
    save.show(fm, "SaveForLaterDialogFragment")
    fm.executePendingTransactions()
    save.requireView().requireViewById<View>(R.id.save_button).performClick()
    waitUntil { fm.findFragmentByTag("SaveForLaterDialogFragment") == null }

    editor.requireView().requireViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.insert_image, 0)
    val menu = ShadowPopupMenu.getLatestPopupMenu()
    shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.use_a_saved_image))
    editor.childFragmentManager.executePendingTransactions()
    val choose = editor.childFragmentManager.findFragmentByTag("ChooseSavedImageDialogFragment") as ChooseSavedImageDialogFragment
    val list = choose.requireView().requireViewById<RecyclerView>(R.id.recycler_view)
    waitUntil { ShadowLooper.idleMainLooper(); list.adapter?.itemCount == 1 }
    rowsOf(list)[0].performClick()

    val field = editor.requireView().requireViewById<EditText>(R.id.comment_editor)
    waitUntil { field.text.startsWith("![](") }
    val uploaded = field.text.toString().removePrefix("![](").removeSuffix(")")
    assertArrayEquals(bytes, java.net.URL(uploaded).openStream().use { it.readBytes() })
  }
}
