package com.quarerix.summit.editTextToolbar

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.PostsAppDriver
import com.quarerix.summit.lemmy.comment.AddOrEditCommentFragment
import com.quarerix.summit.lemmy.comment.CommentDialogs
import com.quarerix.summit.lemmy.comment.PreviewCommentDialogFragment
import com.quarerix.summit.lemmy.community.CommunityViewModel
import com.quarerix.summit.lemmy.post.PostViewModel
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.models.PostView
import com.quarerix.summit.util.writingComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.LemmyStandIn
import unnamed.TextFieldToolbarSettings

/** Opens the comment editor on the seeded post's page, signed in as alice, through the post page's reply action (CommentDialogs). */
fun openCommentEditor(app: PostsAppDriver): AddOrEditCommentFragment {
  app.start()
  app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
  waitUntil { app.feed().viewModel.postsState.value is CommunityViewModel.PostsState.Loaded }
  val postId = app.firstFeedPostId()
  val post = app.openPost(postId)
  waitUntil { post.viewModel.postState.value is PostViewModel.PostState.Loaded }
  val loaded = (post.viewModel.postState.value as PostViewModel.PostState.Loaded).data.postView
  val postView = PostView(post = loaded.post, creator = loaded.creator, community = loaded.community, counts = loaded.counts)
  CommentDialogs.showAddComment(app.standIn.origin(), postView, null, post.childFragmentManager)
  post.childFragmentManager.executePendingTransactions()
  val editor = post.childFragmentManager.findFragmentByTag("AddOrEditCommentFragment") as AddOrEditCommentFragment
  // A user types once the field shows; before its first layout pass a mention lookup answered at
  // once (a fast server) would find no text layout to place its popup by.
  waitUntil { editor.view?.findViewById<EditText>(R.id.comment_editor)?.layout != null }
  return editor
}

/** The formatting toolbar above the comment editor edits the selected text. */
@RunWith(RobolectricTestRunner::class)
class FormattingToolbarTest {
  private lateinit var app: PostsAppDriver

  @Before fun setUp() { app = PostsAppDriver() }

  @After fun tearDown() { app.stop() }

  private fun field(editor: AddOrEditCommentFragment) = editor.requireView().requireViewById<EditText>(R.id.comment_editor)

  private fun click(editor: AddOrEditCommentFragment, id: Int) {
    editor.requireView().requireViewById<ViewGroup>(R.id.text_format_toolbar).requireViewById<View>(id).performClick()
    ShadowLooper.idleMainLooper()
  }

  @Test
  fun buttonsWrapTheSelectionAndPrefixItsLines() {
    val editor = openCommentEditor(app)
    val field = field(editor)
    field.setText("make this bold")
    field.setSelection(5, 9)
    click(editor, R.id.bold)
    assertEquals("make **this** bold", field.text.toString())
    // The wrapped text stays selected, so a second button wraps it again.
    click(editor, R.id.italic)
    assertEquals("make ***this*** bold", field.text.toString())

    field.setText("one\ntwo\nthree")
    field.setSelection(1, 5)
    click(editor, R.id.quote)
    assertEquals("> one\n> two\nthree", field.text.toString())

    field.setText("a\nb")
    field.setSelection(0, 3)
    click(editor, R.id.numbered_list)
    assertEquals("1. a\n1. b", field.text.toString())
  }

  /** With nothing selected, a line button prefixes the cursor's line and leaves the cursor in place: typing goes on there. */
  @Test
  fun aLineButtonWithNothingSelectedKeepsTheCursor() {
    val editor = openCommentEditor(app)
    val field = field(editor)
    field.setText("one\nhello world")
    field.setSelection(9)
    click(editor, R.id.quote)
    assertEquals("one\n> hello world", field.text.toString())
    assertEquals(11 to 11, field.selectionStart to field.selectionEnd)

    field.setText("")
    click(editor, R.id.bulleted_list)
    field.text.replace(field.selectionStart, field.selectionEnd, "item")
    assertEquals("* item", field.text.toString())
  }

  @Test
  fun spoilerStrikethroughAndSarcasmWorkOnTheSelection() {
    val editor = openCommentEditor(app)
    val field = field(editor)
    field.setText("hello world")
    // Selected backwards, as Shift+Left on a keyboard does.
    field.setSelection(11, 0)
    click(editor, R.id.spongebob)
    assertEquals("HeLlO wOrLd", field.text.toString())
    field.setSelection(0, 5)
    click(editor, R.id.strikethrough)
    assertEquals("~~HeLlO~~ wOrLd", field.text.toString())

    // With nothing selected the markers go in at the cursor, which is put between them.
    field.setText("")
    click(editor, R.id.spoiler)
    assertEquals("::: spoiler spoiler\n\n:::", field.text.toString())
    assertEquals(20, field.selectionStart)
  }

  @Test
  fun previewButtonShowsTheText() {
    val editor = openCommentEditor(app)
    field(editor).setText("a **bold** idea")
    click(editor, R.id.preview)
    editor.childFragmentManager.executePendingTransactions()
    val preview = editor.childFragmentManager.findFragmentByTag("PreviewCommentDialogFragment") as? PreviewCommentDialogFragment
    assertNotNull(preview)
    preview!!.dismiss()
    editor.childFragmentManager.executePendingTransactions()

    // The link button asks for a link on the selected text.
    field(editor).setSelection(4, 8)
    click(editor, R.id.link)
    editor.childFragmentManager.executePendingTransactions()
    val link = editor.childFragmentManager.findFragmentByTag("AddLinkDialogFragment") as com.quarerix.summit.lemmy.comment.AddLinkDialogFragment
    assertEquals("bold", link.requireView().requireViewById<EditText>(R.id.text_edit_text).text.toString())
  }

  /** The preview shows the text as the app shows comments: a spoiler made here shows its title only. */
  @Test
  fun aSpoilerIsPreviewedAsTheAppShowsIt() {
    val editor = openCommentEditor(app)
    val field = field(editor)
    field.setText("hidden words")
    field.setSelection(0, field.length())
    click(editor, R.id.spoiler)
    click(editor, R.id.preview)
    editor.childFragmentManager.executePendingTransactions()
    val preview = editor.childFragmentManager.findFragmentByTag("PreviewCommentDialogFragment") as PreviewCommentDialogFragment
    val shown = preview.requireView().requireViewById<TextView>(R.id.content).text.toString()
    // Its title, tapped to show the hidden text; no markers.
    assertEquals("spoiler", shown.removePrefix("▸").trim())
  }

  /** The custom toolbar of the settings: only its listed, visible buttons, in order, then settings. */
  @Test
  fun aCustomToolbarShowsItsVisibleButtonsInOrder() {
    val editor = openCommentEditor(app)
    val custom = TextFieldToolbarSettings(
        true, listOf(TextFieldToolbarOption.Quote, TextFieldToolbarOption.Italic, TextFieldToolbarOption.Bold),
        listOf(TextFieldToolbarOption.Italic), false)
    app.component().writingComponent().textFieldToolbarManager.settings.value = custom
    ShadowLooper.idleMainLooper()
    val container = editor.requireView().requireViewById<ViewGroup>(R.id.text_format_toolbar)
    val row = container.getChildAt(0) as ViewGroup
    val names = (0 until row.childCount).map { row.getChildAt(it).requireViewById<View>(R.id.icon).contentDescription.toString() }
    assertEquals(listOf("Quote", "Bold", "Settings"), names)

    val field = field(editor)
    field.setText("x")
    field.setSelection(0, 1)
    row.getChildAt(1).performClick()
    assertEquals("**x**", field.text.toString())
  }
}
