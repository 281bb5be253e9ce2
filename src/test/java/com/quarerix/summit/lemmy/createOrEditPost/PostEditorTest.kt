package com.quarerix.summit.lemmy.createOrEditPost

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.github.drjacky.imagepicker.ImagePickerActivity
import com.google.android.material.textfield.TextInputLayout
import com.quarerix.summit.alert.AlertDialogFragment
import com.quarerix.summit.api.dto.lemmy.ListingType
import com.quarerix.summit.api.dto.lemmy.SortType
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.CommunityRef
import com.quarerix.summit.lemmy.PostsAppDriver
import com.quarerix.summit.lemmy.community.CommunityFragment
import com.quarerix.summit.lemmy.layOut
import com.quarerix.summit.lemmy.community.CommunityViewModel
import com.quarerix.summit.lemmy.post.PostFragment
import com.quarerix.summit.lemmy.post.PostViewModel
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.menus.chooseFirstSavedImage
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.quarerix.summit.menus.menuRow
import com.quarerix.summit.menus.waitUntilMenuShown
import com.quarerix.summit.search.rowsOf
import java.io.File
import standin.LemmyStandIn

/** A post written in the post editor, opened from the home feed, is sent to the server. */
@RunWith(RobolectricTestRunner::class)
class PostEditorTest {
  private lateinit var app: PostsAppDriver

  @Before fun setUp() { app = PostsAppDriver() }

  @After fun tearDown() { app.stop() }

  private fun inner(): NavHostFragment {
    return app.pageHost()
  }

  private fun openEditor(): AddOrEditPostFragment {
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    waitUntil { app.feed().viewModel.postsState.value is CommunityViewModel.PostsState.Loaded }
    val host = inner()
    host.navController.navigate(
        R.id.addOrEditPostFragment,
        bundleOf("instance" to app.standIn.origin(), "communityName" to LemmyStandIn.COMMUNITY_NAME))
    waitUntil { (host.childFragmentManager.primaryNavigationFragment as? AddOrEditPostFragment)?.isResumed == true }
    return host.childFragmentManager.primaryNavigationFragment as AddOrEditPostFragment
  }

  @Test
  fun aPostWrittenInTheEditorIsPostedInTheCommunity() {
    val editor = openEditor()
    val view = editor.requireView()
    // With haptics turned off (as the haptics settings store it), sending gives no feedback.
    app.component().appPreferencesProvider.get().isHapticsEnabled = false
    assertEquals(LemmyStandIn.COMMUNITY_NAME, view.requireViewById<EditText>(R.id.community_edit_text).text.toString())
    view.requireViewById<EditText>(R.id.title_edit_text).setText("A post from the editor")
    view.requireViewById<EditText>(R.id.body_edit_text).setText("With a *body*.")
    editor.binding.switchCompat.isChecked = true
    view.requireViewById<View>(R.id.submit_button).performClick()
    assertEquals(-1, org.robolectric.Shadows.shadowOf(view.requireViewById<View>(R.id.toolbar)).lastHapticFeedbackPerformed())
    val host = inner()
    waitUntil { host.childFragmentManager.primaryNavigationFragment !is AddOrEditPostFragment }

    // The post is marked NSFW: it is listed to an account that shows such posts.
    val alice = app.account(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    runBlocking { app.server.saveUserSettings(alice, com.quarerix.summit.api.dto.lemmy.SaveUserSettings(showNsfw = true)) }.getOrThrow()
    val posts = runBlocking {
      app.server.fetchPosts(alice, null, SortType.New, ListingType.All, 1, null, 20, true)
    }.getOrThrow()
    val created = posts.posts.first { it.post.name == "A post from the editor" }
    assertEquals("With a *body*.", created.post.body)
    assertEquals(LemmyStandIn.COMMUNITY_NAME, created.community.name)
    assertEquals(LemmyStandIn.USER_NAME, created.creator.name)
    assertTrue(created.post.nsfw)
  }

  /** The insert-image menu left open as the nav bar leaves the editor takes no later Back. */
  @Test
  fun anImageMenuLeftOpenByTheNavBarTakesNoLaterBack() {
    val editor = openEditor()
    editor.binding.imageView.performClick()
    waitUntilMenuShown(editor.requireView())
    app.activity.binding.navBarContainer.findViewById<View>(R.id.mainFragment)!!.performClick()
    waitUntil { app.currentPage().let { it is CommunityFragment && it.isResumed } }
    val postId = app.firstFeedPostId()
    app.openPost(postId)
    app.activity.onBackPressedDispatcher.onBackPressed()
    waitUntil { app.currentPage().let { it is CommunityFragment && it.isResumed } }
  }

  /** Sending the post is confirmed by a haptic feedback on the toolbar while haptics are on. */
  @Test
  fun sendingThePostGivesHapticFeedback() {
    val editor = openEditor()
    val view = editor.requireView()
    val toolbar = view.requireViewById<View>(R.id.toolbar)
    view.requireViewById<EditText>(R.id.title_edit_text).setText("A post felt")
    view.requireViewById<View>(R.id.submit_button).performClick()
    assertEquals(android.view.HapticFeedbackConstants.CONFIRM, org.robolectric.Shadows.shadowOf(toolbar).lastHapticFeedbackPerformed())
  }

  /** The author edits the post from its action menu; the server and the page have the new title. */
  @Test
  fun aPostOfTheUserEditedFromItsMenuIsChangedOnTheServerAndThePage() {
    val (id, view) = openEditorOfOwnPost("First body", null)
    assertEquals("A title", view.requireViewById<EditText>(R.id.title_edit_text).text.toString())
    view.requireViewById<EditText>(R.id.title_edit_text).setText("Second title")
    view.requireViewById<View>(R.id.submit_button).performClick()
    waitUntil { inner().childFragmentManager.primaryNavigationFragment !is AddOrEditPostFragment }

    val stored = runBlocking { app.server.fetchPost(null, com.quarerix.summit.api.utils.Either.Left(id), true) }.getOrThrow()
    assertEquals("Second title", stored.postView.post.name)
    assertEquals("First body", stored.postView.post.body)
    waitUntil {
      val shown = app.currentPage()?.childFragmentManager?.findFragmentById(R.id.post_tabbed_container) as? PostFragment
      (shown?.viewModel?.postState?.value as? PostViewModel.PostState.Loaded)?.data?.postView?.post?.name == "Second title"
    }
  }

  /** Opens the editor, through [menuItem] of the post's menu, of a post of alice's written beforehand with [body] in the language [languageId]. */
  private fun openEditorOfOwnPost(
      body: String, languageId: Int?, url: String? = null, altText: String? = null, menuItem: String = "Edit post"): Pair<Int, View> {
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val alice = app.account(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    waitUntil { app.feed().viewModel.postsState.value is CommunityViewModel.PostsState.Loaded }
    val communityId = (app.feed().viewModel.postsState.value as CommunityViewModel.PostsState.Loaded).posts[0].community.id
    val mine = runBlocking { app.server.createPost(alice, communityId, "A title", body, url, false, languageId, altText) }.getOrThrow().post
    val page = app.openPost(mine.id)
    waitUntil { page.viewModel.postState.value is PostViewModel.PostState.Loaded }
    val root = app.activity.requireViewById<View>(android.R.id.content)
    rowsOf(page.binding.recyclerView)[0].performLongClick()
    waitUntilMenuShown(root)
    menuRow(root, menuItem).performClick()
    waitUntil { (inner().childFragmentManager.primaryNavigationFragment as? AddOrEditPostFragment)?.isResumed == true }
    return mine.id to inner().childFragmentManager.primaryNavigationFragment!!.requireView()
  }

  /** The editor of a post shows the post's language, not "unspecified". */
  @Test
  fun theEditorOfAPostShowsItsLanguage() {
    val (_, view) = openEditorOfOwnPost("Some body", 32)
    val language = view.requireViewById<EditText>(R.id.language_edit_text)
    waitUntil { language.text.isNotEmpty() }
    assertEquals("German", language.text.toString())
    // A language picked stays picked when the editor shows again after a page opened over it.
    val editor = inner().childFragmentManager.primaryNavigationFragment as AddOrEditPostFragment
    editor.viewModel.selectedLanguageId.value = 52
    app.activity.binding.navBarContainer.findViewById<View>(R.id.youFragment)!!.performClick()
    waitUntil { app.currentScreen() is com.quarerix.summit.you.YouFragment }
    app.activity.onBackPressedDispatcher.onBackPressed()
    waitUntil { editor.isResumed }
    assertEquals(52, editor.viewModel.selectedLanguageId.value)
  }

  /**
   * The editor of a post shows its body, link and alt text; each emptied there is removed from
   * the post on the server (a field left out would keep it).
   */
  @Test
  fun fieldsEmptiedInTheEditorAreRemovedFromThePost() {
    val (postId, view) = openEditorOfOwnPost("A body to remove", null, "https://example.org/a.png", "A cat")
    val fields = listOf(R.id.body_edit_text, R.id.url_edit_text, R.id.alt_text_edit_text).map { view.requireViewById<EditText>(it) }
    assertEquals(listOf("A body to remove", "https://example.org/a.png", "A cat"), fields.map { it.text.toString() })
    fields.forEach { it.setText("") }
    view.requireViewById<View>(R.id.submit_button).performClick()
    waitUntil { inner().childFragmentManager.primaryNavigationFragment !is AddOrEditPostFragment }
    val stored = runBlocking { app.server.fetchPost(null, com.quarerix.summit.api.utils.Either.Left(postId), true) }.getOrThrow()
    assertEquals(listOf(true, true, true), with(stored.postView.post) { listOf(body, url, altText).map { it.isNullOrEmpty() } })
  }

  /** A cross-post of a post with an image link carries the link's alt text, as it carries its title, link and body. */
  @Test
  fun aCrossPostKeepsTheAltTextOfItsLink() {
    val (_, view) = openEditorOfOwnPost("A body", null, "https://example.org/a.png", "A cat", menuItem = "Cross-post")
    assertEquals("https://example.org/a.png", view.requireViewById<EditText>(R.id.url_edit_text).text.toString())
    assertEquals("A cat", view.requireViewById<EditText>(R.id.alt_text_edit_text).text.toString())
    assertEquals(View.VISIBLE, view.requireViewById<View>(R.id.alt_text_input_layout).visibility)
  }

  /** The advanced options opened and filled stay open, with their text, when the process ended meanwhile. */
  @Test
  fun theAdvancedOptionsStayOpenWhenTheProcessEnded() {
    openEditor().binding.showAdvancedButton.performClick()
    fun editor() = inner().childFragmentManager.primaryNavigationFragment as? AddOrEditPostFragment
    editor()!!.binding.altTextEditText.setText("A cat")
    app.recreate(processEnded = true)
    waitUntil { editor()?.isResumed == true }
    assertEquals("A cat", editor()!!.binding.altTextEditText.text.toString())
    assertEquals(View.VISIBLE, editor()!!.binding.altTextInputLayout.visibility)
  }

  /** A link shared into the app from another app starts a post with it as the post's link. */
  @Test
  fun aLinkSharedIntoTheAppStartsAPostWithIt() {
    val context = org.robolectric.RuntimeEnvironment.getApplication()
    val share = android.content.Intent(android.content.Intent.ACTION_SEND)
        .setClass(context, com.quarerix.summit.main.MainActivity::class.java)
        .setType("text/plain").putExtra(android.content.Intent.EXTRA_TEXT, "https://example.org/article")
    app.activity = com.quarerix.summit.main.launchMainActivity(share)
    waitUntil { (inner().childFragmentManager.primaryNavigationFragment as? AddOrEditPostFragment)?.isResumed == true }
    val view = inner().childFragmentManager.primaryNavigationFragment!!.requireView()
    assertEquals("https://example.org/article", view.requireViewById<EditText>(R.id.url_edit_text).text.toString())
    assertEquals("", view.requireViewById<EditText>(R.id.body_edit_text).text.toString())
  }

  /** Styled text shared into the app (a CharSequence, as apps share selected text) starts a post with it as the body. */
  @Test
  fun styledTextSharedIntoTheAppStartsAPostWithItAsTheBody() {
    val context = org.robolectric.RuntimeEnvironment.getApplication()
    val styled = android.text.SpannableString("Cats are nice")
    styled.setSpan(android.text.style.StyleSpan(android.graphics.Typeface.BOLD), 9, 13, 0)
    val share = android.content.Intent(android.content.Intent.ACTION_SEND)
        .setClass(context, com.quarerix.summit.main.MainActivity::class.java)
        .setType("text/plain").putExtra(android.content.Intent.EXTRA_TEXT, styled as CharSequence)
    app.activity = com.quarerix.summit.main.launchMainActivity(share)
    waitUntil { (inner().childFragmentManager.primaryNavigationFragment as? AddOrEditPostFragment)?.isResumed == true }
    val view = inner().childFragmentManager.primaryNavigationFragment!!.requireView()
    assertEquals("Cats are nice", view.requireViewById<EditText>(R.id.body_edit_text).text.toString())
  }

  @Test
  fun aPostWithoutTitleIsRefused() {
    val editor = openEditor()
    val view = editor.requireView()
    view.requireViewById<EditText>(R.id.body_edit_text).setText("Only a body")
    view.requireViewById<View>(R.id.submit_button).performClick()
    assertNotNull(view.requireViewById<TextInputLayout>(R.id.title_input_layout).error)
    assertTrue(inner().childFragmentManager.primaryNavigationFragment is AddOrEditPostFragment)
  }

  /** A post to a community the server does not know says so at the community field; the editor stays. */
  @Test
  fun aPostToAnUnknownCommunitySaysSoAndTheEditorStays() {
    val editor = openEditor()
    val view = editor.requireView()
    view.requireViewById<EditText>(R.id.community_edit_text).setText("nosuchcommunity")
    view.requireViewById<EditText>(R.id.title_edit_text).setText("A post for nobody")
    view.requireViewById<View>(R.id.submit_button).performClick()
    val field = view.requireViewById<TextInputLayout>(R.id.community_input_layout)
    waitUntil { field.error != null }
    assertEquals(editor.getString(R.string.error_community_not_found, "nosuchcommunity"), field.error?.toString())
    assertTrue(inner().childFragmentManager.primaryNavigationFragment is AddOrEditPostFragment)
  }

  /** A community that can't be looked up for want of the server is not said to be unknown: the failure is told as it is. */
  @Test
  fun aCommunityLookupThatCannotReachTheServerSaysSo() {
    val editor = openEditor()
    val view = editor.requireView()
    view.requireViewById<EditText>(R.id.title_edit_text).setText("A post in the dark")
    app.standIn.stop()
    view.requireViewById<View>(R.id.submit_button).performClick()
    waitUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.startsWith("Could not") == true }
    assertEquals(null, view.requireViewById<TextInputLayout>(R.id.community_input_layout).error)
  }

  /** In the post editor: the toolbar over the body formats the selection and previews the post. */
  @Test
  fun theBodyToolbarFormatsTheSelectionAndPreviewsThePost() {
    val editor = openEditor()
    val view = editor.requireView()
    val toolbar = view.requireViewById<ViewGroup>(R.id.text_format_toolbar)
    view.requireViewById<EditText>(R.id.title_edit_text).setText("Cats")
    val body = view.requireViewById<EditText>(R.id.body_edit_text)
    body.setText("one\ntwo")
    body.setSelection(0, 7)
    toolbar.requireViewById<View>(R.id.bulleted_list).performClick()
    assertEquals("* one\n* two", body.text.toString())

    toolbar.requireViewById<View>(R.id.preview).performClick()
    editor.childFragmentManager.executePendingTransactions()
    val preview = editor.childFragmentManager.findFragmentByTag("PreviewCommentDialogFragment") as com.quarerix.summit.lemmy.comment.PreviewCommentDialogFragment
    assertEquals("## Cats\n\n![]()\n\n* one\n* two\n", preview.requireArguments().getString("content"))
  }

  /**
   * The link's image button opens the insert-image menu over the editor; an image saved
   * for later, chosen from it, is uploaded and becomes the post's link, while one chosen from the
   * body toolbar's menu goes into the body.
   */
  @Test
  fun aSavedImageChosenFromTheImageMenuGoesToTheLinkOrTheBody() {
    val editor = openEditor()
    val view = editor.requireView()
    val saved = File(editor.requireContext().filesDir, "saved_images").apply { mkdirs() }
    File(saved, "cat.png").writeBytes(ByteArray(64) { it.toByte() })

    view.requireViewById<View>(R.id.upload_image_button).performClick()
    chooseFirstSavedImage(editor.requireView(), editor)
    val url = view.requireViewById<EditText>(R.id.url_edit_text)
    waitUntil { url.text.startsWith(app.standIn.origin()) }

    view.requireViewById<ViewGroup>(R.id.text_format_toolbar).requireViewById<View>(R.id.image).performClick()
    chooseFirstSavedImage(editor.requireView(), editor)
    val body = view.requireViewById<EditText>(R.id.body_edit_text)
    waitUntil { body.text.startsWith("![](" + app.standIn.origin()) }
  }

  /** The image uploaded as the post's link is still shown under the link after the screen turned. */
  @Test
  fun theLinksUploadedImageIsStillShownAfterTheScreenTurned() {
    val editor = openEditor()
    File(editor.requireContext().filesDir, "saved_images").apply { mkdirs() }.resolve("cat.png").writeBytes(ByteArray(64) { it.toByte() })
    editor.binding.imageView.performClick()
    chooseFirstSavedImage(editor.requireView(), editor)
    waitUntil { editor.binding.cardView.visibility == View.VISIBLE }
    app.recreate()
    fun shown() = inner().childFragmentManager.primaryNavigationFragment as? AddOrEditPostFragment
    waitUntil { shown()?.isResumed == true }
    assertEquals(View.VISIBLE, shown()!!.binding.cardView.visibility)
  }

  /**
   * An image whose upload ends while the user is away picking a second one for the body
   * (the picker covers the app) goes in the body too, besides the second; the second pick's
   * "uploading" took its place before the editor could put it in.
   */
  @Test
  fun anImageUploadedWhileTheNextIsPickedStillGoesInTheBody() {
    val editor = openEditor()
    val slow = app.slowImage()
    pickFromGallery(editor, slow)()
    val handBack = pickFromGallery(editor, File(app.activity.cacheDir, "quick.png").apply { writeBytes(ByteArray(64) { it.toByte() }) })
    app.leaveApp()
    slow.writeBytes(ByteArray(64) { (it * 3).toByte() })
    waitUntil { !editor.viewModel.isUploading() }
    handBack()
    app.comeBack()
    val body = editor.requireView().requireViewById<EditText>(R.id.body_edit_text)
    waitUntil { editor.viewModel.uploadState.value == AddOrEditPostViewModel.UploadState.Idle }
    assertEquals(2, Regex("!\\[]").findAll(body.text).count())
  }

  /**
   * Picks [file] for the body through the body toolbar's image menu and the picker's gallery; the
   * call it gives hands the picker's result back to the app.
   */
  private fun pickFromGallery(editor: AddOrEditPostFragment, file: File): () -> Unit {
    val activity = app.activity
    val root = editor.requireView()
    root.requireViewById<ViewGroup>(R.id.text_format_toolbar).requireViewById<View>(R.id.image).performClick()
    waitUntilMenuShown(root)
    menuRow(root, "Choose from gallery").performClick()
    // The menu slides away and then leaves the editor: a menu opened next is the only one there.
    waitUntil { root.findViewById<View>(R.id.bottom_sheet) == null }
    val pickerRequest = org.robolectric.Shadows.shadowOf(activity).nextStartedActivityForResult
    val picker = org.robolectric.Robolectric.buildActivity(ImagePickerActivity::class.java, pickerRequest.intent).setup().get()
    val galleryRequest = org.robolectric.Shadows.shadowOf(picker).nextStartedActivityForResult
    org.robolectric.Shadows.shadowOf(picker).receiveResult(
        galleryRequest.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(file)))
    val shadowPicker = org.robolectric.Shadows.shadowOf(picker)
    return { org.robolectric.Shadows.shadowOf(activity).receiveResult(pickerRequest.intent, shadowPicker.resultCode, shadowPicker.resultIntent) }
  }

  /** Creating the post while its link's image is still uploading asks first; going on posts it. */
  @Test
  fun creatingThePostWhileAnImageUploadsAsksFirst() {
    val editor = openEditor()
    val view = editor.requireView()
    val saved = File(editor.requireContext().filesDir, "saved_images").apply { mkdirs() }
    File(saved, "cat.png").writeBytes(ByteArray(64) { it.toByte() })
    view.requireViewById<EditText>(R.id.title_edit_text).setText("Posted while uploading")
    // The stand-in answers no call while its state is held: the upload stays in progress.
    synchronized(app.standIn.state) {
      view.requireViewById<View>(R.id.upload_image_button).performClick()
      chooseFirstSavedImage(editor.requireView(), editor)
      waitUntil { editor.viewModel.isUploading() }
      view.requireViewById<View>(R.id.submit_button).performClick()
      editor.childFragmentManager.executePendingTransactions()
    }
    val alert = editor.childFragmentManager.fragments.filterIsInstance<AlertDialogFragment>().single()
    (alert.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    waitUntil { inner().childFragmentManager.primaryNavigationFragment !is AddOrEditPostFragment }
    val posts = runBlocking {
      app.server.fetchPosts(null, null, SortType.New, ListingType.All, 1, null, 20, true)
    }.getOrThrow()
    assertTrue(posts.posts.any { it.post.name == "Posted while uploading" })
  }
  /** A community visited is offered under the editor's empty community field; a tap fills the field, remove forgets it. */
  @Test
  fun aVisitedCommunityIsOfferedInTheCommunityField() {
    val editor = openNewPostAfterVisitingTheCommunity()
    val list = editor.binding.recyclerView
    editor.binding.communityEditText.requestFocus()
    assertEquals(View.VISIBLE, list.visibility)
    layOut(list)
    val row = list.getChildAt(0)
    assertEquals(LemmyStandIn.COMMUNITY_NAME, row.requireViewById<TextView>(R.id.title).text.toString())
    row.performClick()
    assertEquals(LemmyStandIn.COMMUNITY_NAME, editor.binding.communityEditText.text.toString())
    assertEquals(View.GONE, list.visibility)

    editor.binding.titleEditText.requestFocus()
    editor.binding.communityEditText.setText("")
    editor.binding.communityEditText.requestFocus()
    assertEquals(View.VISIBLE, list.visibility)
    layOut(list)
    list.getChildAt(0).requireViewById<View>(R.id.remove).performClick()
    assertEquals(View.GONE, list.visibility)
    val recents = app.component().recentCommunityManagerProvider.get()
    assertTrue(recents.getRecentCommunities(recents.currentKey).isEmpty())
  }

  /** A new post's editor, opened after a visit to the stand-in's community so that it is offered. */
  private fun openNewPostAfterVisitingTheCommunity(): AddOrEditPostFragment {
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    app.activity.launchPage(CommunityRef.CommunityRefByName(LemmyStandIn.COMMUNITY_NAME, null))
    // The community's page itself, not the home feed still shown until the navigation runs.
    waitUntil {
      app.currentPage().let {
        it is CommunityFragment && it.viewModel.currentCommunityRef.value is CommunityRef.CommunityRefByName &&
            it.viewModel.postsState.value is CommunityViewModel.PostsState.Loaded
      }
    }
    inner().navController.navigate(R.id.addOrEditPostFragment, bundleOf("instance" to app.standIn.origin(), "communityName" to null))
    waitUntil { (inner().childFragmentManager.primaryNavigationFragment as? AddOrEditPostFragment)?.isResumed == true }
    return inner().childFragmentManager.primaryNavigationFragment as AddOrEditPostFragment
  }

  /** A community name typed on the keyboard hides the offered communities; erasing it offers them again. */
  @Test
  fun typingACommunityNameHidesTheOfferedCommunities() {
    val editor = openNewPostAfterVisitingTheCommunity()
    val field = editor.binding.communityEditText
    val list = editor.binding.recyclerView
    field.requestFocus()
    assertEquals(View.VISIBLE, list.visibility)
    // As a soft keyboard types: through the field's input connection.
    val keyboard = field.onCreateInputConnection(EditorInfo())!!
    keyboard.commitText("other", 1)
    assertEquals("other", field.text.toString())
    assertEquals(View.GONE, list.visibility)
    keyboard.deleteSurroundingText(5, 0)
    assertEquals("", field.text.toString())
    assertEquals(View.VISIBLE, list.visibility)
  }
}
