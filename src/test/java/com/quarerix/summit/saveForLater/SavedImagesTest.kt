/*
 * Follows an image from the server into the app's saved images and back out.
 * SaveForLaterDialogFragment, shown for an uploaded image's URL, stores its bytes under the
 * activity's files directory. ChooseSavedImageDialogFragment then lists that file, and a tap on
 * its row returns it as a fragment result together with the tag it was opened with. Both dialogs
 * share the activity's fragment manager, and pending transactions are run so that their views
 * exist before they are read.
 */
package com.quarerix.summit.saveForLater

import android.view.View
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.PostsAppDriver
import com.quarerix.summit.main.waitUntil
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.LemmyStandIn
import unnamed.ChooseSavedImageDialogArgs
import unnamed.SaveForLaterDialogFragmentArgs

@RunWith(RobolectricTestRunner::class)
class SavedImagesTest {
  private val app = PostsAppDriver()

  @After fun stop() = app.standIn.stop()

  @Test
  fun anImageSavedForLaterCanBeChosenInAnEditor() {
    val activity = app.start()
    // An image on the server: uploaded there first.
    val bytes = ByteArray(64) { it.toByte() }
    val account = app.account(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val url = runBlocking { app.server.uploadImage(account, "cat.png", bytes.inputStream(), "image/png") }.getOrThrow().url

    val fm = activity.supportFragmentManager
    val save = SaveForLaterDialogFragment()
    save.arguments = SaveForLaterDialogFragmentArgs(url).toBundle()
    save.show(fm, "SaveForLaterDialogFragment")
    fm.executePendingTransactions()
    save.requireView().requireViewById<View>(R.id.save_button).performClick()
    // The dialog is gone from the fragment manager once the save completes; its absence marks that
    // point.
    waitUntil { fm.findFragmentByTag("SaveForLaterDialogFragment") == null }

    // single() requires that the save left exactly one file in saved_images.
    val saved = File(activity.filesDir, "saved_images").listFiles()!!.single()
    assertArrayEquals(bytes, saved.readBytes())

    var chosen: ChooseSavedImageDialogFragment.Result? = null
    var tag: String? = null
    // Registered before the chooser opens, so its result is caught; with the activity as owner,
    // the result is delivered while the activity is started.
    fm.setFragmentResultListener(ChooseSavedImageDialogFragment.REQUEST_KEY, activity) { _, result ->
      chosen = BundleCompat.getParcelable(result, ChooseSavedImageDialogFragment.KEY_RESULT, ChooseSavedImageDialogFragment.Result::class.java)
      tag = result.getString(ChooseSavedImageDialogFragment.KEY_TAG)
    }
    val choose = ChooseSavedImageDialogFragment()
    // for_link is the tag that comes back under KEY_TAG.
    choose.arguments = ChooseSavedImageDialogArgs("for_link").toBundle()
    choose.show(fm, "ChooseSavedImageDialogFragment")
    fm.executePendingTransactions()
    val list = choose.requireView().requireViewById<RecyclerView>(R.id.recycler_view)
    waitUntil { list.adapter?.itemCount == 1 }
    // Measured and laid out by hand at 1080 by 1920 so the list creates the first row to tap.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
    list.layout(0, 0, 1080, 1920)
    list.getChildAt(0).performClick()
    waitUntil { chosen != null }

    assertEquals(saved.absolutePath, chosen!!.uri.path)
    assertEquals("for_link", tag)
  }
}
