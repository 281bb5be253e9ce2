/*
 * Tests the rich text dialog reached from a text value setting. A model built by
 * SettingItems.textValueItemWithFragment has its onValueChanged applied, which shows the dialog on
 * the activity's fragment manager. The edited text comes back as a fragment result under
 * REQUEST_KEY, carrying the value and the setting's id. Image picks go straight to a
 * RichTextImageCallback built on the dialog, and their outcome is read from the view model's
 * upload state, the edit text and the latest toast.
 */
package com.quarerix.summit.settings.dialogs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.settings.SettingsScreens
import com.quarerix.summit.settings.TextValueSettingItem
import com.quarerix.summit.settings.settle
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.LemmyStandIn
import unnamed.SettingItems
import unnamed.StatefulData
import unnamed.Transform
import unnamed.ValueSupplier

/**
 * A text value row (SettingItems.textValueItemWithFragment) opens the rich text dialog with
 * the stored text; its toolbar formats it, a picked image is uploaded into it, and "Done" hands the
 * text back to the activity.
 */
@RunWith(RobolectricTestRunner::class)
class RichTextValueDialogTest {
  private val screens = SettingsScreens()

  @After fun tearDown() = screens.stop()

  /**
   * The title is expected as the dialog's title, and the id is expected back in the result bundle.
   */
  private val item = TextValueSettingItem("Signature", null, true)

  private fun openDialog(value: String?): RichTextValueDialogFragment {
    // The supplier gives the text the dialog opens with; onValueChanged is cast to Transform and
    // applied to the item to open the dialog.
    val model = SettingItems.textValueItemWithFragment(item, ValueSupplier { value }, screens.activity, 0)
    (model.onValueChanged as Transform).apply2(item)
    screens.idle()
    return screens.activity.supportFragmentManager.findFragmentByTag("RichTextValueDialogFragment") as RichTextValueDialogFragment
  }

  @Test
  fun theEditedTextIsHandedBack() {
    screens.openSettings()
    var result: Bundle? = null
    // Registered before the dialog opens, so the result set by Done reaches this listener.
    screens.activity.supportFragmentManager.setFragmentResultListener(RichTextValueDialogFragment.REQUEST_KEY, screens.activity) { _, bundle ->
      result = bundle
    }
    val dialog = openDialog("hello")
    val editText = dialog.binding.editText
    assertEquals("Signature", dialog.binding.title.text.toString())
    assertEquals("hello", editText.text.toString())

    // Selecting all five characters makes the bold button wrap the whole word, giving **hello**.
    editText.setSelection(0, 5)
    dialog.binding.textFormatToolbar.findViewById<android.view.View>(R.id.bold)!!.performClick()
    dialog.binding.okButton.performClick()
    screens.idle()
    assertEquals("**hello**", result!!.getString(RichTextValueDialogFragment.KEY_VALUE))
    assertEquals(item.id, result!!.getInt(RichTextValueDialogFragment.KEY_SETTING_ID))
  }

  private fun picked(name: String): ActivityResult {
    val file = File(screens.activity.cacheDir, name)
    // Writes a few bytes to a file in the cache directory and returns a RESULT_OK result whose
    // data is that file's URI.
    file.writeBytes(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 1, 2, 3))
    return ActivityResult(Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
  }

  @Test
  fun aPickedImageIsUploadedIntoTheText() {
    // Logs in with the user from LemmyStandIn, so the upload has an account to go through.
    screens.openSettings(screens.account(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD))
    val dialog = openDialog("")

    // A cancelled pick uploads nothing.
    RichTextImageCallback(dialog).onActivityResult(ActivityResult(Activity.RESULT_CANCELED, Intent().setData(Uri.parse("file:///x.png"))))
    // A cancelled result leaves the upload state at Success(null), so no upload was started.
    assertEquals(StatefulData.Success<String?>(null), dialog.viewModel.uploadState.stateFlow.value)

    RichTextImageCallback(dialog).onActivityResult(picked("cat.png"))
    // The upload finishes later, so settle waits until the image's Markdown opens the text.
    settle { dialog.binding.editText.text.startsWith("![](") }
    val text = dialog.binding.editText.text.toString()
    // The image link points at the origin of screens.standIn; the text itself serves as the
    // failure message.
    assertTrue(text, text.startsWith("![](" + screens.standIn.origin()))
    // The progress view is hidden again once the upload is done.
    assertEquals(android.view.View.GONE, dialog.binding.uploadProgress.visibility)
  }

  @Test
  fun withoutAnAccountTheUploadFailsAndTheTextStays() {
    // Settings are opened without an account.
    screens.openSettings()
    val dialog = openDialog("kept")
    RichTextImageCallback(dialog).onActivityResult(picked("dog.png"))
    settle { ShadowToast.getTextOfLatestToast() != null }
    assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Could not upload the image"))
    // A failed upload leaves the existing text untouched.
    assertEquals("kept", dialog.binding.editText.text.toString())
  }
}
