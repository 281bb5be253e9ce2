package com.quarerix.summit.lemmy.languageSelect

import android.os.Bundle
import android.os.Parcel
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import androidx.core.os.bundleOf
import com.quarerix.summit.api.dto.lemmy.Language
import com.quarerix.summit.api.dto.lemmy.ListingType
import com.quarerix.summit.api.dto.lemmy.SortType
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.PostsAppDriver
import com.quarerix.summit.lemmy.community.CommunityViewModel
import com.quarerix.summit.lemmy.createOrEditPost.AddOrEditPostFragment
import com.quarerix.summit.main.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.LemmyStandIn
import unnamed.LanguagePickerBottomSheetFragmentArgs

/** The post editor's language row opens the language sheet; the language picked goes with the post. */
@RunWith(RobolectricTestRunner::class)
class LanguagePickerTest {
  private lateinit var app: PostsAppDriver

  @Before fun setUp() { app = PostsAppDriver() }

  @After fun tearDown() { app.stop() }

  @Test
  fun theLanguagePickedInTheSheetIsThePostsLanguage() {
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    // Waiting on the loaded feed orders the steps: sign-in and the first page are done before the
    // editor is pushed on top.
    waitUntil { app.feed().viewModel.postsState.value is CommunityViewModel.PostsState.Loaded }
    val host = app.pageHost()
    host.navController.navigate(
        R.id.addOrEditPostFragment,
        bundleOf("instance" to app.standIn.origin(), "communityName" to LemmyStandIn.COMMUNITY_NAME))
    waitUntil { (host.childFragmentManager.primaryNavigationFragment as? AddOrEditPostFragment)?.isResumed == true }
    val editor = host.childFragmentManager.primaryNavigationFragment as AddOrEditPostFragment
    val view = editor.requireView()
    val languageField = view.requireViewById<EditText>(R.id.language_edit_text)
    // The language row becomes visible only some time after the editor resumes, so the click waits
    // for it.
    waitUntil { view.requireViewById<View>(R.id.language_input_layout).visibility == View.VISIBLE }

    languageField.performClick()
    // The sheet is looked up by tag in the editor's child fragment manager; its rows are read only
    // once it is resumed and its view exists.
    waitUntil {
      (editor.childFragmentManager.findFragmentByTag("LanguagePickerBottomSheetFragment") as? LanguagePickerBottomSheetFragment)
          ?.isResumed == true
    }
    val sheet = editor.childFragmentManager.findFragmentByTag("LanguagePickerBottomSheetFragment") as LanguagePickerBottomSheetFragment
    val rows = (0 until sheet.binding.languages.childCount).map { sheet.binding.languages.getChildAt(it) as RadioButton }
    // Four rows in this order, and none checked, since nothing was picked for the new post yet.
    assertEquals(listOf("Undetermined", "English", "German", "French"), rows.map { it.text.toString() })
    assertTrue(rows.none { it.isChecked })
    rows.first { it.text == "French" }.performClick()

    // Picking a row closes the sheet; only then is the field expected to show the picked name.
    waitUntil { !sheet.isAdded }
    waitUntil { languageField.text.toString() == "French" }
    view.requireViewById<EditText>(R.id.title_edit_text).setText("En français")
    view.requireViewById<View>(R.id.submit_button).performClick()
    waitUntil { host.childFragmentManager.primaryNavigationFragment !is AddOrEditPostFragment }
    val posts = runBlocking { app.server.fetchPosts(null, null, SortType.New, ListingType.All, 1, null, 20, true) }.getOrThrow()
    // The post found by its title must carry 52, the id paired with French in the argument test
    // below.
    assertEquals(52, posts.posts.first { it.post.name == "En français" }.post.languageId)
  }

  /** The language picked is kept with the rest of the form when the process ended meanwhile. */
  @Test
  fun theLanguagePickedGoesWithThePostAfterTheProcessEnded() {
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    waitUntil { app.feed().viewModel.postsState.value is CommunityViewModel.PostsState.Loaded }
    app.pageHost().navController.navigate(
        R.id.addOrEditPostFragment,
        bundleOf("instance" to app.standIn.origin(), "communityName" to LemmyStandIn.COMMUNITY_NAME))
    fun editor() = app.pageHost().childFragmentManager.primaryNavigationFragment as? AddOrEditPostFragment
    // The editor and its tags input layout must both be up before the click, as with the language
    // row in the first test.
    waitUntil { editor()?.isResumed == true && editor()!!.binding.tagsInputLayout.visibility == View.VISIBLE }
    editor()!!.binding.tagsEditText.performClick()
    fun sheet() = editor()!!.childFragmentManager.findFragmentByTag("LanguagePickerBottomSheetFragment") as? LanguagePickerBottomSheetFragment
    waitUntil { sheet()?.isResumed == true }
    val rows = (0 until sheet()!!.binding.languages.childCount).map { sheet()!!.binding.languages.getChildAt(it) as RadioButton }
    rows.first { it.text == "French" }.performClick()
    // sheet() gives null once the sheet is gone, so this waits for the close and the field's new
    // text together.
    waitUntil { sheet() == null && editor()!!.binding.tagsEditText.text.toString() == "French" }
    editor()!!.binding.titleEditText.setText("Toujours en français")

    app.recreate(processEnded = true)
    // editor() now finds the recreated fragment; the check also waits for the languages to arrive,
    // not just for the resume.
    waitUntil { editor()?.isResumed == true && editor()!!.viewModel.languages.value != null }
    assertEquals("French", editor()!!.binding.tagsEditText.text.toString())
    editor()!!.binding.bottomSubmitBtn.performClick()
    waitUntil { app.pageHost().childFragmentManager.primaryNavigationFragment !is AddOrEditPostFragment }
    val posts = runBlocking { app.server.fetchPosts(null, null, SortType.New, ListingType.All, 1, null, 20, true) }.getOrThrow()
    assertEquals(52, posts.posts.first { it.post.name == "Toujours en français" }.post.languageId)
  }

  /** The languages travel as a Parcelable array, also through a parcel (as when the sheet is restored). */
  @Test
  fun theSheetsArgumentsSurviveAParcel() {
    val languages = arrayOf(Language(37, "en", "English"), Language(52, "fr", "French"))
    val parcel = Parcel.obtain()
    // The array is put in the Bundle as Parcelables under the key the args class reads.
    parcel.writeBundle(bundleOf("languages" to languages, "selectedLanguageId" to 52))
    parcel.setDataPosition(0)
    // The class loader lets the Bundle rebuild the Language objects when its values are read.
    val restored = parcel.readBundle(Language::class.java.classLoader)!!
    parcel.recycle()
    assertEquals(LanguagePickerBottomSheetFragmentArgs(languages, 52), LanguagePickerBottomSheetFragmentArgs.fromBundle(restored))
    // With no selection given, none is chosen.
    assertEquals(-1, LanguagePickerBottomSheetFragmentArgs.fromBundle(Bundle().apply { putParcelableArray("languages", languages) }).selectedLanguageId)
  }
}
