package com.quarerix.summit.lemmy.comment

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.alert.AlertDialogFragment
import com.github.drjacky.imagepicker.ImagePickerActivity
import com.quarerix.summit.api.StandInFixture
import com.quarerix.summit.api.dto.lemmy.CommentSortType
import com.quarerix.summit.api.utils.Either
import com.quarerix.summit.drafts.DraftData
import com.quarerix.summit.drafts.drafts.DraftsDialogFragment
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.PostRef
import com.quarerix.summit.lemmy.PostsAppDriver
import com.quarerix.summit.lemmy.community.CommunityViewModel
import com.quarerix.summit.lemmy.post.PostFragment
import com.quarerix.summit.lemmy.post.PostTabbedFragment
import com.quarerix.summit.lemmy.post.PostViewModel
import com.quarerix.summit.main.settle
import com.quarerix.summit.main.whileAnswersHeld
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.menus.chooseFirstSavedImage
import com.quarerix.summit.menus.menuRow
import com.quarerix.summit.menus.waitUntilMenuShown
import com.quarerix.summit.search.rowsOf
import com.quarerix.summit.search.shownTexts
import com.quarerix.summit.models.PostView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.LemmyStandIn

/** A comment written in the editor, opened on a post's page, is sent to the server. */
@RunWith(RobolectricTestRunner::class)
class CommentEditorTest {
  private lateinit var app: PostsAppDriver

  @Before fun setUp() { app = PostsAppDriver() }

  @After fun tearDown() { app.stop() }

  /**
   * Opens the seeded post's page signed in as alice and the comment editor on it: as a reply, or,
   * from its action menu, on a comment of alice's written beforehand with the text [editOf].
   */
  /** The image whose markdown an upload put in [editor]'s text, as the server serves it. */
  private fun imageUploadedInto(editor: AddOrEditCommentFragment): ByteArray {
    val field = editor.requireView().requireViewById<EditText>(R.id.comment_editor)
    waitUntil { field.text.startsWith("![](") }
    val url = field.text.toString().removePrefix("![](").removeSuffix(")")
    return java.net.URL(url).openStream().use { it.readBytes() }
  }

  private fun openEditor(
      draft: com.quarerix.summit.drafts.DraftEntry? = null,
      editOf: String? = null,
  ): Pair<PostFragment, AddOrEditCommentFragment> {
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    waitUntil { app.feed().viewModel.postsState.value is CommunityViewModel.PostsState.Loaded }
    val postId = app.firstFeedPostId()
    editOf?.let {
      val alice = app.account(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
      runBlocking { app.server.createComment(alice, postId, it, null) }.getOrThrow()
    }
    val post = app.openPost(postId)
    waitUntil { post.viewModel.postState.value is PostViewModel.PostState.Loaded }
    if (editOf != null) {
      val root = app.activity.requireViewById<View>(android.R.id.content)
      waitUntil { rowsOf(post.binding.recyclerView).any { editOf in shownTexts(it) } }
      rowsOf(post.binding.recyclerView).first { editOf in shownTexts(it) }.performLongClick()
      waitUntilMenuShown(root)
      menuRow(root, "Edit comment").performClick()
      waitUntil { isShown(post.childFragmentManager) }
      return post to post.childFragmentManager.findFragmentByTag("AddOrEditCommentFragment") as AddOrEditCommentFragment
    }
    val loaded = (post.viewModel.postState.value as PostViewModel.PostState.Loaded).data.postView
    val postView = PostView(post = loaded.post, creator = loaded.creator, community = loaded.community, counts = loaded.counts)
    val editor = AddOrEditCommentFragment()
    editor.arguments =
        AddOrEditCommentFragmentArgs(
                app.standIn.origin(), null, postView, null, draft, null, 0L, null, 0L, null,
                AddOrEditCommentFragment.SendAction.Send)
            .toBundle()
    editor.show(post.childFragmentManager, "AddOrEditCommentFragment")
    post.childFragmentManager.executePendingTransactions()
    return post to editor
  }

  private fun send(editor: AddOrEditCommentFragment) {
    editor.requireView().requireViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.send, 0)
  }

  private fun isShown(fm: FragmentManager) = fm.findFragmentByTag("AddOrEditCommentFragment") != null

  @Test
  fun aCommentWrittenOnAPostAppearsInItsThread() {
    val (post, editor) = openEditor()
    var sent: com.quarerix.summit.api.dto.lemmy.CommentView? = null
    post.childFragmentManager.setFragmentResultListener(AddOrEditCommentFragment.REQUEST_KEY, post) { _, result ->
      @Suppress("DEPRECATION")
      sent = result.getSerializable(AddOrEditCommentFragment.KEY_COMMENT_VIEW) as com.quarerix.summit.api.dto.lemmy.CommentView
    }
    editor.requireView().requireViewById<EditText>(R.id.comment_editor).setText("Hello from the editor")
    send(editor)
    waitUntil { !isShown(post.childFragmentManager) }

    assertEquals("Hello from the editor", sent!!.comment.content)
    val postId = sent!!.comment.postId
    val comments = runBlocking { app.server.fetchComments(null, com.quarerix.summit.api.utils.Either.Left(postId), CommentSortType.New, null, 1, 50, true) }.getOrThrow()
    val stored = comments.first { it.comment.id == sent!!.comment.id }
    assertEquals("Hello from the editor", stored.comment.content)
    assertEquals(LemmyStandIn.USER_NAME, stored.creator.name)
  }

  /** An image picked in the editor is uploaded and comes back at its URL, in the text. */
  @Test
  fun aPickedImageIsUploadedAndItsUrlPutInTheComment() {
    val (post, editor) = openEditor()
    val bytes = ByteArray(256) { (it * 7).toByte() }
    val file = java.io.File(app.activity.cacheDir, "picked.png").apply { writeBytes(bytes) }
    pickFromGallery(editor, file)()
    val served = imageUploadedInto(editor)
    assertTrue(served.contentEquals(bytes))
  }

  /** An image picked while another uploads leaves the editor uploading until both are in. */
  @Test
  fun theEditorUploadsUntilItsLastUploadEnds() {
    val (_, editor) = openEditor()
    val slow = app.slowImage()
    pickFromGallery(editor, slow)()
    pickFromGallery(editor, java.io.File(app.activity.cacheDir, "quick.png").apply { writeBytes(ByteArray(64) { it.toByte() }) })()
    imageUploadedInto(editor)
    assertTrue(editor.viewModel.isUploading())
    slow.writeBytes(ByteArray(64) { (it * 3).toByte() })
    waitUntil { !editor.viewModel.isUploading() }
    assertEquals(2, Regex("!\\[]").findAll(editor.requireView().requireViewById<EditText>(R.id.comment_editor).text).count())
  }

  /**
   * An image whose upload ends while the user is away picking a second one (the picker
   * covers the app) goes in the text too, besides the second; the second pick's "uploading" took
   * its place before the editor could put it in.
   */
  @Test
  fun anImageUploadedWhileTheNextIsPickedStillGoesInTheText() {
    val (_, editor) = openEditor()
    val slow = app.slowImage()
    pickFromGallery(editor, slow)()
    val handBack = pickFromGallery(editor, java.io.File(app.activity.cacheDir, "quick.png").apply { writeBytes(ByteArray(64) { it.toByte() }) })
    app.leaveApp()
    slow.writeBytes(ByteArray(64) { (it * 3).toByte() })
    waitUntil { !editor.viewModel.isUploading() }
    handBack()
    app.comeBack()
    val field = editor.requireView().requireViewById<EditText>(R.id.comment_editor)
    waitUntil { editor.viewModel.uploadState.value == AddOrEditCommentViewModel.UploadState.Idle }
    assertEquals(2, Regex("!\\[]").findAll(field.text).count())
  }

  /**
   * Picks [file] through the editor's image menu and the picker's gallery; the call it gives hands
   * the picker's result back to the app.
   */
  private fun pickFromGallery(editor: AddOrEditCommentFragment, file: java.io.File): () -> Unit {
    val activity = app.activity
    editor.requireView().requireViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.insert_image, 0)
    // The image menu offers the gallery.
    com.quarerix.summit.menus.waitUntilMenuShown(editor.requireDialog().window!!.decorView)
    com.quarerix.summit.menus.menuRow(editor.requireDialog().window!!.decorView, "Choose from gallery").performClick()
    val pickerRequest = org.robolectric.Shadows.shadowOf(activity).nextStartedActivityForResult
    assertEquals(ImagePickerActivity::class.java.name, pickerRequest.intent.component!!.className)

    // The picker asks the system for an image; the gallery answers with the file.
    val picker = org.robolectric.Robolectric.buildActivity(ImagePickerActivity::class.java, pickerRequest.intent).setup().get()
    val galleryRequest = org.robolectric.Shadows.shadowOf(picker).nextStartedActivityForResult
    // No app here handles GET_CONTENT, so the picker falls back to PICK.
    assertEquals(android.content.Intent.ACTION_PICK, galleryRequest.intent.action)
    assertEquals("image/*", galleryRequest.intent.type)
    org.robolectric.Shadows.shadowOf(picker).receiveResult(
        galleryRequest.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(file)))
    val shadowPicker = org.robolectric.Shadows.shadowOf(picker)
    assertTrue(picker.isFinishing)
    assertEquals(android.app.Activity.RESULT_OK, shadowPicker.resultCode)

    return { org.robolectric.Shadows.shadowOf(activity).receiveResult(pickerRequest.intent, shadowPicker.resultCode, shadowPicker.resultIntent) }
  }

  /** A picked image whose upload fails (the server is out of reach) is not put in the text; the editor says so. */
  @Test
  fun aPickedImageWhoseUploadFailsIsToldAndLeftOut() {
    val (_, editor) = openEditor()
    val file = java.io.File(app.activity.cacheDir, "picked.png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
    val handBack = pickFromGallery(editor, file)
    app.standIn.stop()
    handBack()
    waitUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.startsWith("Could not upload the image") == true }
    assertEquals("", editor.requireView().requireViewById<EditText>(R.id.comment_editor).text.toString())
  }

  /**
   * An image chosen "with editor" goes through the cropper, whose cropped file comes back to
   * the picker, is uploaded and its URL put in the text.
   */
  @Test
  fun anImageCroppedInThePickersEditorIsUploaded() {
    val (_, editor) = openEditor()
    val activity = app.activity
    val png = pngOf40()
    val (pickerRequest, picker) = chooseWithEditor(editor, png)
    val shadowPicker = org.robolectric.Shadows.shadowOf(picker)

    // The picker hands the image to the cropper; the user crops it as it is.
    val cropRequest = shadowPicker.nextStartedActivityForResult
    assertEquals(com.canhub.cropper.CropImageActivity::class.java.name, cropRequest.intent.component!!.className)
    val cropper = org.robolectric.Robolectric.buildActivity(com.canhub.cropper.CropImageActivity::class.java, cropRequest.intent).setup().get()
    fun cropView(v: View): com.canhub.cropper.CropImageView? =
        v as? com.canhub.cropper.CropImageView
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { cropView(g.getChildAt(it)) } }
    // The cropper's own loading asks GL for its texture size, which is not had here: the image goes in as a bitmap.
    cropView(cropper.window.decorView)!!.setImageBitmap(android.graphics.BitmapFactory.decodeByteArray(png, 0, png.size))
    cropper.cropImage()
    waitUntil { cropper.isFinishing }
    val shadowCropper = org.robolectric.Shadows.shadowOf(cropper)
    shadowPicker.receiveResult(cropRequest.intent, shadowCropper.resultCode, shadowCropper.resultIntent)
    assertEquals(android.app.Activity.RESULT_OK, shadowPicker.resultCode)

    org.robolectric.Shadows.shadowOf(activity).receiveResult(pickerRequest.intent, shadowPicker.resultCode, shadowPicker.resultIntent)
    val served = imageUploadedInto(editor)
    assertTrue(served.isNotEmpty())
  }

  /** The cropper an image chosen "with editor" opens has an action bar, where its Crop action shows. */
  @Test
  fun thePickersEditorShowsItsCropAction() {
    val (_, editor) = openEditor()
    val cropRequest = org.robolectric.Shadows.shadowOf(chooseWithEditor(editor, pngOf40()).second).nextStartedActivityForResult
    val cropper = org.robolectric.Robolectric.buildActivity(com.canhub.cropper.CropImageActivity::class.java, cropRequest.intent).setup().get()
    // The cropper's screen is its image alone: Crop is an item of its options menu, shown only in the action bar.
    assertNotNull(cropper.supportActionBar)
  }

  private fun pngOf40(): ByteArray =
      java.io.ByteArrayOutputStream().also {
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(40, 40, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", it)
      }.toByteArray()

  /**
   * Chooses [png] from the gallery "with editor" in [editor]'s image menu, at a content address as a
   * gallery app gives it: gives the picker's request and the picker, which then asks for the cropper.
   */
  private fun chooseWithEditor(
      editor: AddOrEditCommentFragment,
      png: ByteArray,
  ): Pair<org.robolectric.shadows.ShadowActivity.IntentForResult, ImagePickerActivity> {
    val picked = android.net.Uri.parse("content://test.gallery/picked.png")
    org.robolectric.Shadows.shadowOf(app.activity.contentResolver).registerInputStreamSupplier(picked) { png.inputStream() }
    editor.requireView().requireViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.insert_image, 0)
    waitUntilMenuShown(editor.requireDialog().window!!.decorView)
    menuRow(editor.requireDialog().window!!.decorView, "Choose from gallery (with editor)").performClick()
    val pickerRequest = org.robolectric.Shadows.shadowOf(app.activity).nextStartedActivityForResult
    val picker = org.robolectric.Robolectric.buildActivity(ImagePickerActivity::class.java, pickerRequest.intent).setup().get()
    val galleryRequest = org.robolectric.Shadows.shadowOf(picker).nextStartedActivityForResult
    org.robolectric.Shadows.shadowOf(picker).receiveResult(
        galleryRequest.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(picked))
    return pickerRequest to picker
  }

  /** From the editor: the preview shows the text; a link made from the selection replaces it. */
  @Test
  fun theEditorPreviewsItsTextAndTurnsTheSelectionIntoALink() {
    val (_, editor) = openEditor()
    val field = editor.requireView().requireViewById<EditText>(R.id.comment_editor)
    field.setText("see the docs here")
    val toolbar = editor.requireView().requireViewById<Toolbar>(R.id.toolbar)

    toolbar.menu.performIdentifierAction(R.id.preview, 0)
    editor.childFragmentManager.executePendingTransactions()
    val preview = editor.childFragmentManager.findFragmentByTag("PreviewCommentDialogFragment") as PreviewCommentDialogFragment
    assertEquals("see the docs here", preview.requireView().requireViewById<android.widget.TextView>(R.id.content).text.toString())
    // The reply's preview is headed by the title of the post it answers.
    val postTitle = preview.requireView().requireViewById<android.widget.TextView>(R.id.post_title)
    assertEquals(View.VISIBLE, postTitle.visibility)
    assertEquals(editor.args.postView!!.post.name, postTitle.text.toString())
    preview.dismiss()

    field.setSelection(4, 12)
    toolbar.menu.performIdentifierAction(R.id.insert_link, 0)
    editor.childFragmentManager.executePendingTransactions()
    val link = editor.childFragmentManager.findFragmentByTag("AddLinkDialogFragment") as AddLinkDialogFragment
    assertEquals("the docs", link.requireView().requireViewById<EditText>(R.id.text_edit_text).text.toString())
    link.requireView().requireViewById<EditText>(R.id.url_edit_text).setText("https://example.org")
    link.requireView().requireViewById<android.view.View>(R.id.insert_button).performClick()
    waitUntil { field.text.toString() == "see [the docs](https://example.org) here" }
  }

  /** The author edits a comment from its action menu. */
  @Test
  fun anEditedCommentIsChangedOnTheServer() {
    val (post, editor) = openEditor(editOf = "First version")
    assertEquals("Edit comment", editor.requireView().requireViewById<Toolbar>(R.id.toolbar).title.toString())
    val field = editor.requireView().requireViewById<EditText>(R.id.comment_editor)
    assertEquals("First version", field.text.toString())
    field.setText("Second version")
    send(editor)
    waitUntil { !isShown(post.childFragmentManager) }

    val postId = editor.args.editCommentView!!.comment.postId
    val comments = runBlocking { app.server.fetchComments(null, com.quarerix.summit.api.utils.Either.Left(postId), CommentSortType.New, null, 1, 50, true) }.getOrThrow()
    val mine = comments.filter { it.creator.name == LemmyStandIn.USER_NAME }
    assertEquals(listOf("Second version"), mine.map { it.comment.content })
  }

  @Test
  fun anEmptyCommentIsRefused() {
    val (post, editor) = openEditor()
    val field = editor.requireView().requireViewById<EditText>(R.id.comment_editor)
    field.setText("   ")
    send(editor)
    waitUntil { field.error != null }
    assertTrue(isShown(post.childFragmentManager))
  }

  /** A comment the server refuses (the post was locked meanwhile) says so, and the editor stays with the text. */
  @Test
  fun aCommentTheServerRefusesSaysSoAndTheEditorStays() {
    val (post, editor) = openEditor()
    val admin = app.account(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    runBlocking { app.server.lockPost(admin, editor.args.postView!!.post.id, true) }.getOrThrow()
    editor.requireView().requireViewById<EditText>(R.id.comment_editor).setText("Too late")
    send(editor)
    waitUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.startsWith("Could not send the comment") == true }
    assertTrue(isShown(post.childFragmentManager))
    assertEquals("Too late", editor.requireView().requireViewById<EditText>(R.id.comment_editor).text.toString())
  }

  @Test
  fun closingTheEditorKeepsTheUnsentTextAsADraft() {
    val (post, editor) = openEditor()
    editor.requireView().requireViewById<EditText>(R.id.comment_editor).setText("Unsent words")
    val toolbar = editor.requireView().requireViewById<Toolbar>(R.id.toolbar)
    val close = ArrayList<android.view.View>()
    toolbar.findViewsWithText(close, toolbar.navigationContentDescription, android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
    close.single().performClick()
    waitUntil { !isShown(post.childFragmentManager) }
    val drafts = app.component().draftsManagerProvider.get()
    waitUntil { runBlocking { drafts.getDrafts(AddOrEditCommentViewModel.DRAFT_TYPE_COMMENT) }.isNotEmpty() }
    val draft = runBlocking { drafts.getDrafts(AddOrEditCommentViewModel.DRAFT_TYPE_COMMENT) }.single()
    assertEquals("Unsent words", (draft.data as DraftData.CommentDraftData).content)
  }

  /** Back closes the editor as its close button does, keeping the unsent text as a draft. */
  @Test
  fun backKeepsTheUnsentTextAsADraftAsTheCloseButtonDoes() {
    val (post, editor) = openEditor()
    editor.requireView().requireViewById<EditText>(R.id.comment_editor).setText("Words before back")
    (editor.requireDialog() as androidx.activity.ComponentDialog).onBackPressedDispatcher.onBackPressed()
    waitUntil { !isShown(post.childFragmentManager) }
    val drafts = app.component().draftsManagerProvider.get()
    waitUntil { runBlocking { drafts.getDrafts(AddOrEditCommentViewModel.DRAFT_TYPE_COMMENT) }.isNotEmpty() }
    assertEquals("Words before back", (runBlocking { drafts.getDrafts(AddOrEditCommentViewModel.DRAFT_TYPE_COMMENT) }.single().data as DraftData.CommentDraftData).content)
  }

  /** An edit closed unchanged keeps no draft, as the comment's own text is no unsent text. */
  @Test
  fun anEditClosedUnchangedKeepsNoDraft() {
    val (post, editor) = openEditor(editOf = "Already posted")
    (editor.requireDialog() as androidx.activity.ComponentDialog).onBackPressedDispatcher.onBackPressed()
    waitUntil { !isShown(post.childFragmentManager) }
    val drafts = app.component().draftsManagerProvider.get()
    settle()
    assertTrue(runBlocking { drafts.getDrafts(AddOrEditCommentViewModel.DRAFT_TYPE_COMMENT) }.isEmpty())
  }

  /** In the comment editor: its drafts list offers the comment drafts, and the one tapped fills the editor. */
  @Test
  fun aCommentDraftTappedInTheDraftsListFillsTheEditor() {
    val (_, editor) = openEditor()
    val account = app.component().accountManagerProvider.get().currentAccount.value as com.quarerix.summit.account.Account
    val data = DraftData.CommentDraftData("Kept for later", account.id, account.instance)
    runBlocking {
      app.component().draftsManagerProvider.get()
          .saveDraft(0L, AddOrEditCommentViewModel.DRAFT_TYPE_COMMENT, data, account.id, account.instance)
    }
    val list = openDrafts(editor)
    waitUntil { list.rowsShowing("Kept for later").isNotEmpty() }
    list.rowsShowing("Kept for later").first().performClick()
    val field = editor.requireView().requireViewById<EditText>(R.id.comment_editor)
    waitUntil { field.text.toString() == "Kept for later" }
  }

  @Test
  fun aSavedDraftIsKeptAndRestoresTheText() {
    val (post, editor) = openEditor()
    editor.requireView().requireViewById<EditText>(R.id.comment_editor).setText("Half a thought")
    editor.requireView().requireViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.save_draft, 0)
    val drafts = app.component().draftsManagerProvider.get()
    waitUntil { runBlocking { drafts.getDrafts(AddOrEditCommentViewModel.DRAFT_TYPE_COMMENT) }.isNotEmpty() }
    val draft = runBlocking { drafts.getDrafts(AddOrEditCommentViewModel.DRAFT_TYPE_COMMENT) }.single()
    assertEquals("Half a thought", (draft.data as DraftData.CommentDraftData).content)

    // Reopened on the draft, the editor shows its text again.
    editor.dismiss()
    post.childFragmentManager.executePendingTransactions()
    val reopened = AddOrEditCommentFragment()
    reopened.arguments = AddOrEditCommentFragmentArgs.fromBundle(editor.requireArguments()).let {
      AddOrEditCommentFragmentArgs(it.instance, null, it.postView, null, draft, null, 0L, null, 0L, null, AddOrEditCommentFragment.SendAction.Send).toBundle()
    }
    reopened.show(post.childFragmentManager, "AddOrEditCommentFragment")
    post.childFragmentManager.executePendingTransactions()
    val field = reopened.requireView().requireViewById<EditText>(R.id.comment_editor)
    waitUntil { field.text.toString() == "Half a thought" }
    assertNotNull(reopened.viewModel.draftId)

    // Sent, the comment no longer needs its draft.
    send(reopened)
    waitUntil { !isShown(post.childFragmentManager) }
    assertTrue(runBlocking { drafts.getDrafts(AddOrEditCommentViewModel.DRAFT_TYPE_COMMENT) }.isEmpty())
  }

  /** A second tap on Save draft while the first is being stored keeps one draft, not two. */
  @Test
  fun aDoubleTapOnSaveDraftListsTheDraftOnce() {
    val (_, editor) = openEditor()
    editor.requireView().requireViewById<EditText>(R.id.comment_editor).setText("Half a thought")
    val menu = editor.requireView().requireViewById<Toolbar>(R.id.toolbar).menu
    menu.performIdentifierAction(R.id.save_draft, 0)
    menu.performIdentifierAction(R.id.save_draft, 0)
    waitUntil { editor.viewModel.draftId != null }
    settle()

    val list = openDrafts(editor)
    waitUntil { list.rowsShowing("Half a thought").isNotEmpty() }
    settle()
    assertEquals(1, list.rowsShowing("Half a thought").size)
  }

  /** Opens the editor's drafts list from its toolbar. */
  private fun openDrafts(editor: AddOrEditCommentFragment): RecyclerView {
    editor.requireView().requireViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.drafts, 0)
    editor.childFragmentManager.executePendingTransactions()
    val dialog = editor.childFragmentManager.findFragmentByTag("DraftsDialogFragment") as DraftsDialogFragment
    return dialog.requireView().requireViewById(R.id.recycler_view)
  }

  private fun RecyclerView.rowsShowing(text: String): List<View> =
      rowsOf(this).filter { it.findViewById<TextView>(R.id.text)?.text?.toString() == text }

  /** After the process ended, the restored editor still writes to the draft it saved. */
  @Test
  fun theRestoredEditorKeepsWritingToItsDraftWhenTheProcessEnded() {
    val (_, editor) = openEditor()
    editor.requireView().requireViewById<EditText>(R.id.comment_editor).setText("Half a thought")
    editor.requireView().requireViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.save_draft, 0)
    val drafts = app.component().draftsManagerProvider.get()
    waitUntil { editor.viewModel.draftId != null }

    app.recreate(processEnded = true)
    fun restored() =
        (app.currentPage() as? PostTabbedFragment)?.childFragmentManager?.findFragmentById(R.id.post_tabbed_container)
            ?.childFragmentManager?.findFragmentByTag("AddOrEditCommentFragment") as? AddOrEditCommentFragment
    waitUntil { restored()?.isResumed == true }
    val again = restored()!!
    again.requireView().requireViewById<EditText>(R.id.comment_editor).setText("A whole thought")
    again.requireView().requireViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.save_draft, 0)
    waitUntil {
      runBlocking { drafts.getDrafts(AddOrEditCommentViewModel.DRAFT_TYPE_COMMENT) }
          .any { (it.data as DraftData.CommentDraftData).content == "A whole thought" }
    }
    val kept = runBlocking { drafts.getDrafts(AddOrEditCommentViewModel.DRAFT_TYPE_COMMENT) }
    assertEquals(listOf("A whole thought"), kept.map { (it.data as DraftData.CommentDraftData).content })
  }

  /** Sending while an image saved for later is still uploading asks first; going on sends the text. */
  @Test
  fun sendingWhileAnImageUploadsAsksFirst() {
    val (post, editor) = openEditor()
    val saved = java.io.File(app.activity.filesDir, "saved_images").apply { mkdirs() }
    java.io.File(saved, "cat.png").writeBytes(ByteArray(64) { it.toByte() })
    editor.requireView().requireViewById<EditText>(R.id.comment_editor).setText("Sent while uploading")
    val window = editor.requireDialog().window!!.decorView
    // The stand-in answers no call while its state is held: the upload stays in progress.
    synchronized(app.standIn.state) {
      editor.requireView().requireViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.insert_image, 0)
      chooseFirstSavedImage(window, editor)
      waitUntil { editor.viewModel.isUploading() }
      send(editor)
      editor.childFragmentManager.executePendingTransactions()
    }
    val alert = editor.childFragmentManager.fragments.filterIsInstance<AlertDialogFragment>().single()
    (alert.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    waitUntil { !isShown(post.childFragmentManager) }
    val postId = post.viewModel.postState.value.let { (it as PostViewModel.PostState.Loaded).data.postView.post.id }
    val comments = runBlocking { app.server.fetchComments(null, com.quarerix.summit.api.utils.Either.Left(postId), CommentSortType.New, null, 1, 50, true) }.getOrThrow()
    // The image's link may have come in before the text was sent, at the cursor.
    assertTrue(comments.any { it.comment.content.contains("Sent while uploading") })
  }

  /**
   * A comment sent on a 1.0 instance, while the app still asks that server for its
   * version, goes there over v4 even if an account of another instance is switched to meanwhile;
   * it went to the other instance, which turned down the token, and the account was signed out.
   */
  @Test
  fun aCommentSentWhileTheVersionIsAskedStaysOnItsInstanceAfterASwitch() {
    val other = StandInFixture().apply { server.state.version = "1.0.0" }
    try {
      val otherAlice = other.login(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD, 7L)
      val postId = runBlocking { other.client.fetchPosts(otherAlice, null, null, null, 1, null, 1, true) }.getOrThrow().posts[0].post.id
      app.start()
      app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
      val manager = app.component().accountManagerProvider.get()
      runBlocking { manager.addAccountAndSetCurrent(otherAlice) }
      app.activity.launchPage(PostRef(other.server.origin(), postId))
      waitUntil { app.currentPage().let { it is PostTabbedFragment && it.isResumed && it.requireArguments().getInt("id") == postId } }
      val post = (app.currentPage() as PostTabbedFragment).childFragmentManager.findFragmentById(R.id.post_tabbed_container) as PostFragment
      waitUntil { post.viewModel.postState.value is PostViewModel.PostState.Loaded }
      val loaded = (post.viewModel.postState.value as PostViewModel.PostState.Loaded).data.postView
      val editor = AddOrEditCommentFragment()
      editor.arguments = AddOrEditCommentFragmentArgs(other.server.origin(), null,
          PostView(post = loaded.post, creator = loaded.creator, community = loaded.community, counts = loaded.counts),
          null, null, null, 0L, null, 0L, null, AddOrEditCommentFragment.SendAction.Send).toBundle()
      editor.show(post.childFragmentManager, "AddOrEditCommentFragment")
      post.childFragmentManager.executePendingTransactions()
      editor.requireView().requireViewById<EditText>(R.id.comment_editor).setText("Sent on 1.0")
      whileAnswersHeld(other.server) {
        send(editor)
        waitUntil { "GET /api/v3/site" in other.server.requests }
        app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
      }
      waitUntil { editor.viewModel.sendState.value !is AddOrEditCommentViewModel.SendState.Sending }
      val comments = runBlocking { other.client.fetchComments(null, Either.Left(postId), CommentSortType.New, null, 1, 50, true) }.getOrThrow()
      assertTrue(comments.any { it.comment.content == "Sent on 1.0" })
      assertTrue(runBlocking { manager.getAccounts() }.any { it.id == otherAlice.id })
    } finally {
      other.close()
    }
  }
}
