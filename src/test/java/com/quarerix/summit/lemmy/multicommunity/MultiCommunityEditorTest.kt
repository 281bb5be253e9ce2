package com.quarerix.summit.lemmy.multicommunity

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentDialog
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import com.quarerix.summit.alert.AlertDialogFragment
import com.quarerix.summit.lemmy.CommunityRef
import com.quarerix.summit.lemmy.PostsAppDriver
import com.quarerix.summit.lemmy.layOut
import com.quarerix.summit.main.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.LemmyStandIn
import unnamed.MultiCommunityEditorLauncher
import unnamed.MultiCommunityItemBinding

/** The multi-community editor adds a community found on the server and saves. */
@RunWith(RobolectricTestRunner::class)
class MultiCommunityEditorTest {
  /**
   * Made fresh for each test in setUp and stopped in tearDown, so no test sees another's app.
   */
  private lateinit var app: PostsAppDriver

  @Before fun setUp() { app = PostsAppDriver() }

  @After fun tearDown() { app.stop() }

  /**
   * Looks the dialog up by its tag, so the result is null both before the show is committed and
   * after the dialog is dismissed.
   */
  private fun editor(): MultiCommunityEditorDialogFragment? =
      app.activity.supportFragmentManager.findFragmentByTag("MultiCommunityEditorDialogFragment")
          as MultiCommunityEditorDialogFragment?

  @Test
  fun addsASearchedCommunityAndSaves() {
    app.start()
    val fm = app.activity.supportFragmentManager
    val results = ArrayList<Bundle>()
    // Registered before the editor is shown, so no result is missed; results.single() later also
    // proves exactly one result was sent.
    fm.setFragmentResultListener(MultiCommunityEditorDialogFragment.REQUEST_KEY, app.activity) { _, b -> results.add(b) }
    // The editor starts from a list named Mine with no communities, under the database id 7, which
    // must come back unchanged in RESULT_DB_ID.
    MultiCommunityEditorLauncher.showMultiCommunityEditor(fm, CommunityRef.MultiCommunity("Mine", null, emptyList()), 7L)
    // The show is only queued on the manager; running it now lets editor() find the dialog.
    fm.executePendingTransactions()
    val editor = editor()!!
    val b = editor.binding

    b.name.setText("Reading")
    b.addCommunities.performClick()
    b.search.setText("gen")
    // The search runs asynchronously, so the test waits for the view model's results before it
    // looks at rows.
    waitUntil { editor.viewModel.searchResults.value.orEmpty().isNotEmpty() }
    // Lays the list out by hand on each try, since its rows only exist as children after a measure
    // and layout.
    waitUntil { layOut(b.searchResults); b.searchResults.childCount > 0 }
    val row = MultiCommunityItemBinding.bind(b.searchResults.getChildAt(0))
    assertEquals(LemmyStandIn.COMMUNITY_NAME, row.title.text.toString())
    // The first tap adds the community.
    row.root.performClick()
    // A second tap takes the community out again; a third puts it back.
    row.root.performClick()
    assertEquals(emptyList<CommunityRef>(), editor.viewModel.multiCommunity.value!!.communities)
    row.root.performClick()
    b.save.performClick()
    // Runs the dismissal so that editor() is null below.
    fm.executePendingTransactions()

    val saved = BundleCompat.getParcelable(results.single(), MultiCommunityEditorDialogFragment.RESULT_MULTI_COMMUNITY, CommunityRef.MultiCommunity::class.java)!!
    assertEquals("Reading", saved.name)
    assertEquals(listOf(CommunityRef.CommunityRefByName(LemmyStandIn.COMMUNITY_NAME, app.standIn.origin())), saved.communities)
    assertEquals(7L, results.single().getLong(MultiCommunityEditorDialogFragment.RESULT_DB_ID))
    assertNull(editor())
  }

  @Test
  fun leavingWithUnsavedChangesAsksFirst() {
    app.start()
    val fm = app.activity.supportFragmentManager
    MultiCommunityEditorLauncher.showMultiCommunityEditor(fm, CommunityRef.MultiCommunity("Mine", null, emptyList()), 1L)
    fm.executePendingTransactions()
    val editor = editor()!!
    editor.binding.name.setText("Renamed")
    // The name was changed, so cancel asks first instead of closing.
    editor.binding.cancel.performClick()
    // The question is an AlertDialogFragment among the editor's child fragments, which only
    // appears once their transactions run.
    editor.childFragmentManager.executePendingTransactions()
    val alert = editor.childFragmentManager.fragments.filterIsInstance<AlertDialogFragment>().single()
    (alert.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    // Confirming closes the editor; this test registers no result listener and checks only that
    // the dialog goes away.
    waitUntil { editor() == null }
  }

  @Test
  fun backClosesTheSearchFirstThenAsksAndCanSaveAndClose() {
    app.start()
    val fm = app.activity.supportFragmentManager
    val results = ArrayList<Bundle>()
    fm.setFragmentResultListener(MultiCommunityEditorDialogFragment.REQUEST_KEY, app.activity) { _, b -> results.add(b) }
    MultiCommunityEditorLauncher.showMultiCommunityEditor(fm, CommunityRef.MultiCommunity("Mine", null, emptyList()), 3L)
    fm.executePendingTransactions()
    val editor = editor()!!
    // Back is pressed on the dialog's own dispatcher, since a shown dialog receives back presses,
    // not the activity.
    val back = (editor.requireDialog() as ComponentDialog).onBackPressedDispatcher
    editor.binding.name.setText("Renamed")
    editor.binding.addCommunities.performClick()
    assertEquals(View.VISIBLE, editor.binding.overlayView.visibility)

    // With the search overlay open, the first back only hides it and leaves the editor shown.
    back.onBackPressed()
    assertEquals(View.GONE, editor.binding.overlayView.visibility)
    assertEquals(editor, editor())

    // The second back finds the unsaved name and asks.
    back.onBackPressed()
    editor.childFragmentManager.executePendingTransactions()
    val alert = editor.childFragmentManager.fragments.filterIsInstance<AlertDialogFragment>().single()
    (alert.dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
    // The neutral button saves and closes, so one result holds the new name.
    waitUntil { editor() == null }
    val saved = BundleCompat.getParcelable(results.single(), MultiCommunityEditorDialogFragment.RESULT_MULTI_COMMUNITY, CommunityRef.MultiCommunity::class.java)!!
    assertEquals("Renamed", saved.name)
  }
}
