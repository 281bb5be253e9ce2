package com.quarerix.summit.main

import android.net.Uri
import android.view.View
import androidx.core.os.bundleOf
import com.quarerix.summit.aiDetector.AiDetectorDialogFragment
import com.quarerix.summit.db.MainDatabase
import com.quarerix.summit.db.preview.DbDetailsDialogFragment
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.PersonRef
import com.quarerix.summit.lemmy.PostsAppDriver
import com.quarerix.summit.lemmy.community.CommunityViewModel
import com.quarerix.summit.lemmy.modlogs.ModLogsFragment
import com.quarerix.summit.lemmy.modlogs.filter.ModLogsFilterDialogFragment
import com.quarerix.summit.lemmy.post.PostViewModel
import com.quarerix.summit.settings.webSettings.SettingsWebFragment
import com.quarerix.summit.settings.webSettings.WebSettingsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.LemmyStandIn
import unnamed.AiDetectorState

/**
 * J01 and the screens it shows: the activity made again, after a configuration change or from its
 * saved state alone (as after its process ended), brings its screens back working.
 */
@RunWith(RobolectricTestRunner::class)
class RecreateTest {
  private lateinit var app: PostsAppDriver

  @Before fun setUp() { app = PostsAppDriver() }

  @After fun tearDown() { app.stop() }

  @Test
  fun theFeedMadeAgainStillOpensAPost() {
    app.start()
    val postId = (app.feed().viewModel.postsState.value as CommunityViewModel.PostsState.Loaded).posts[0].post.id
    app.recreate()
    waitUntil { app.feed().viewModel.postsState.value is CommunityViewModel.PostsState.Loaded }
    val post = app.openPost(postId)
    waitUntil { post.viewModel.postState.value is PostViewModel.PostState.Loaded }
  }

  @Test
  fun webSettingsLoadAgainWhenTheProcessEnded() {
    app.start()
    app.signIn(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    app.navHost().navController.navigate(R.id.settingsWebFragment)
    fun loaded() = (app.currentScreen() as? SettingsWebFragment)?.viewModel?.loadState?.value is WebSettingsViewModel.LoadState.Loaded
    waitUntil { loaded() }
    app.recreate(processEnded = true)
    waitUntil { loaded() }
  }

  @Test
  fun theModLogFilterKeepsItsPersonWhenTheProcessEnded() {
    app.start()
    val person = PersonRef.PersonRefByName(LemmyStandIn.USER_NAME, app.standIn.origin())
    app.navHost().navController.navigate(
        R.id.modLogsFragment, bundleOf("instance" to app.standIn.origin(), "communityRef" to null, "filterByUser" to person))
    waitUntil { (app.currentScreen() as? ModLogsFragment)?.isResumed == true }
    (app.currentScreen() as ModLogsFragment).binding.filterButton.performClick()
    fun dialog() =
        (app.currentScreen() as? ModLogsFragment)?.childFragmentManager?.findFragmentByTag("ModLogsFilterDialogFragment")
            as? ModLogsFilterDialogFragment
    waitUntil { dialog()?.isResumed == true }
    assertEquals(View.VISIBLE, dialog()!!.binding.userFilterRow.visibility)

    app.recreate(processEnded = true)
    waitUntil { dialog()?.isResumed == true }
    assertEquals(View.VISIBLE, dialog()!!.binding.userFilterRow.visibility)
  }

  @Test
  fun theProvenanceCheckRunsAgainWhenTheProcessEnded() {
    app.start()
    fun dialog() = app.activity.supportFragmentManager.findFragmentByTag(AiDetectorDialogFragment.TAG) as? AiDetectorDialogFragment
    AiDetectorDialogFragment.show(app.activity.supportFragmentManager, app.standIn.origin() + "/pictrs/image/none.png")
    // With no OpenAI key the check ends in the error the dialog shows.
    waitUntil { dialog()?.viewModel?.state?.value is AiDetectorState.ErrorState }
    app.recreate(processEnded = true)
    waitUntil { dialog()?.viewModel?.state?.value is AiDetectorState.ErrorState }
  }

  @Test
  fun theDatabaseInspectorListsItsTablesAgainWhenTheProcessEnded() {
    app.start()
    MainDatabase.instance!!.openHelper.writableDatabase
    fun dialog() = app.activity.supportFragmentManager.findFragmentByTag("DbDetailsDialogFragment") as? DbDetailsDialogFragment
    DbDetailsDialogFragment().apply {
      arguments = bundleOf("databaseUri" to Uri.fromFile(app.activity.getDatabasePath("main.db")), "title" to null, "tableNames" to null)
    }.show(app.activity.supportFragmentManager, "DbDetailsDialogFragment")
    waitUntil { dialog()?.isResumed == true && dialog()!!.binding.tables.adapter!!.itemCount > 0 }
    app.recreate(processEnded = true)
    waitUntil { dialog()?.isResumed == true && dialog()!!.binding.tables.adapter!!.itemCount > 0 }
  }
}
