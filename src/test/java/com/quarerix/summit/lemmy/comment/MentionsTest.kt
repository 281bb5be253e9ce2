package com.quarerix.summit.lemmy.comment

import android.graphics.Canvas
import android.graphics.Paint
import android.widget.EditText
import com.quarerix.summit.api.dto.lemmy.SaveUserSettings
import com.quarerix.summit.editTextToolbar.openCommentEditor
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.PostsAppDriver
import com.quarerix.summit.lemmy.layOut
import com.quarerix.summit.lemmy.utils.mentions.MentionsResultAdapter
import com.quarerix.summit.main.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.LemmyStandIn
import unnamed.MentionAutocomplete
import unnamed.MentionQueryResult

/** Mentions: people and communities typed after "@" or "!" in the comment editor are offered and put in. */
@RunWith(RobolectricTestRunner::class)
class MentionsTest {
  private lateinit var app: PostsAppDriver

  @Before fun setUp() { app = PostsAppDriver() }

  @After fun tearDown() { app.stop() }

  /** Types [text] into the emptied field as the keyboard does: at the cursor. */
  private fun type(field: EditText, text: String) {
    field.requestFocus()
    field.setText("")
    field.text.insert(field.selectionStart, text)
  }

  /** The popup's row, once shown, of the first result that [matches]. */
  private fun shownRow(autocomplete: MentionAutocomplete, matches: (MentionQueryResult.Item) -> Boolean): MentionsResultAdapter.ViewHolder {
    waitUntil { autocomplete.popup?.adapter?.listDiffer?.currentList?.any(matches) == true }
    val popup = autocomplete.popup!!
    val index = popup.adapter!!.listDiffer.currentList.indexOfFirst(matches)
    layOut(popup.binding.recyclerView)
    return popup.binding.recyclerView.findViewHolderForAdapterPosition(index) as MentionsResultAdapter.ViewHolder
  }

  private fun choose(autocomplete: MentionAutocomplete, mention: String) {
    waitUntil { autocomplete.mentionsViewModel.mentionResults.value?.items?.isNotEmpty() == true }
    shownRow(autocomplete) { it.mention == mention }.itemView.performClick()
  }

  @Test
  fun aPersonTypedAfterAnAtSignIsOfferedAndPutInTheComment() {
    val editor = openCommentEditor(app)
    val field = editor.requireView().requireViewById<EditText>(R.id.comment_editor)
    val autocomplete = editor.mentionAutocomplete!!
    type(field, "thanks @adm")
    val mention = "@admin@" + app.standIn.origin().substringAfter("://")
    choose(autocomplete, mention)
    assertEquals("thanks $mention ", field.text.toString())
  }

  @Test
  fun aCommunityIsOfferedAfterAnExclamationMarkAndAWordEndsTheLookup() {
    val editor = openCommentEditor(app)
    val field = editor.requireView().requireViewById<EditText>(R.id.comment_editor)
    val autocomplete = editor.mentionAutocomplete!!
    type(field, "see !gen")
    val mention = "!general@" + app.standIn.origin().substringAfter("://")
    choose(autocomplete, mention)
    assertEquals("see $mention ", field.text.toString())

    // A marker inside a word is no mention: nothing is looked up and the popup goes away.
    type(field, "mail a@gen")
    waitUntil { autocomplete.popup == null }
    assertNull(MentionAutocomplete.findMentionToken(field.text, field.selectionStart))
  }

  /** A person with no avatar whose display name starts with an emoji gets that whole emoji on the badge, not half of it. */
  @Test
  fun aPersonsBadgeShowsTheWholeEmojiTheirNameStartsWith() {
    val admin = app.account(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    runBlocking { app.server.saveUserSettings(admin, SaveUserSettings(displayName = "\uD83D\uDE00 Ada")) }.getOrThrow()
    val editor = openCommentEditor(app)
    val field = editor.requireView().requireViewById<EditText>(R.id.comment_editor)
    val autocomplete = editor.mentionAutocomplete!!
    type(field, "thanks @adm")
    val row = shownRow(autocomplete) { it.title == "\uD83D\uDE00 Ada" }
    val drawn = mutableListOf<String>()
    val canvas = object : Canvas() {
      override fun drawText(text: String, x: Float, y: Float, paint: Paint) { drawn += text }
    }
    row.binding.icon.drawable.apply { setBounds(0, 0, 48, 48) }.draw(canvas)
    assertEquals(listOf("\uD83D\uDE00"), drawn)
  }
}
