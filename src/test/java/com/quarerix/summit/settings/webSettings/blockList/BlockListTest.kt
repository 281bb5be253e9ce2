/*
 * Blocks a community, person or instance directly on the server through SettingsScreens' client,
 * then walks the settings to that block list and checks it lists that entry alone. It taps the
 * entry's remove button and confirms on the server that the block is gone. unblockTheOnlyEntry
 * holds the shared walk: from the settings list to the account block list page, then to the chosen
 * list, whose destination is checked before its recycler is read. One test stops the server before
 * the tap and checks that the failure is shown and the row still offers to unblock.
 */
package com.quarerix.summit.settings.webSettings.blockList

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.account.Account
import com.quarerix.summit.api.utils.Either
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.settings.SettingsScreens
import com.quarerix.summit.settings.layOut
import com.quarerix.summit.settings.row
import com.quarerix.summit.settings.settle
import com.quarerix.summit.settings.webSettings.blockList.community.SettingsCommunityBlockListFragment
import com.quarerix.summit.util.BaseFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.LemmyStandIn
import standin.StandInState

/** A community, person or instance blocked on the stand-in is listed in its block list, and unblocking it there sticks. */
@RunWith(RobolectricTestRunner::class)
class BlockListTest {
  private val screens = SettingsScreens()

  @After fun tearDown() = screens.stop()

  /**
   * Opens [account]'s block list [listTitle] from the settings, checks that it is [destination]
   * and lists [title] alone, and removes that entry there.
   */
  private fun unblockTheOnlyEntry(account: Account, listTitle: String, destination: Int, title: String) {
    // The settings open as the given account, so its block lists are the ones loaded.
    screens.openSettings(account = account).binding.recyclerView.row("Blocked people and communities").performClick()
    (screens.current() as SettingsAccountBlockListFragment).binding.recyclerView.row(listTitle).performClick()
    assertEquals(destination, screens.currentDestination())
    // Every block list page is read through BaseFragment and its recycler_view, so one helper
    // serves all three kinds.
    val list = (screens.current() as BaseFragment<*>).requireView().requireViewById<RecyclerView>(R.id.recycler_view)
    // The entries load asynchronously; settle polls until exactly one is in.
    settle { list.adapter!!.itemCount == 1 }
    // The list is laid out first so that child 0 exists.
    val row = list.layOut().getChildAt(0)
    assertEquals(title, row.findViewById<TextView>(R.id.setting_title)!!.text.toString())
    row.findViewById<View>(R.id.remove)!!.performClick()
    // Waiting for an empty list puts the caller's server check after the unblock request.
    settle { list.adapter!!.itemCount == 0 }
  }

  @Test
  fun aBlockedCommunityIsListedAndCanBeUnblocked() {
    val alice = screens.account(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    // The community is fetched only for its id, which the block call needs.
    val general =
        runBlocking { screens.server.fetchCommunity(alice, Either.Right(LemmyStandIn.COMMUNITY_NAME), true) }
            .getOrThrow()
            .communityView
            .community
    runBlocking { screens.server.blockCommunity(alice, general.id, true) }.getOrThrow()

    unblockTheOnlyEntry(alice, "Blocked communities", R.id.settingsCommunityBlockListFragment, "General")
    val site = runBlocking { screens.server.fetchSite(alice, true) }.getOrThrow()
    assertTrue(site.myUser!!.communityBlocks.isEmpty())
  }

  /** An unblock the server does not take leaves the row offering to unblock, not "Unblocking…" for good. */
  @Test
  fun aFailedUnblockOffersItAgain() {
    val alice = screens.account(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    val general =
        runBlocking { screens.server.fetchCommunity(alice, Either.Right(LemmyStandIn.COMMUNITY_NAME), true) }
            .getOrThrow().communityView.community
    runBlocking { screens.server.blockCommunity(alice, general.id, true) }.getOrThrow()
    screens.openSettings(account = alice).binding.recyclerView.row("Blocked people and communities").performClick()
    (screens.current() as SettingsAccountBlockListFragment).binding.recyclerView.row("Blocked communities").performClick()
    val list = (screens.current() as BaseFragment<*>).requireView().requireViewById<RecyclerView>(R.id.recycler_view)
    settle { list.adapter!!.itemCount == 1 }
    var failed = false
    (screens.current() as SettingsCommunityBlockListFragment).viewModelDelegate.value.state.observeForever {
      if (it is BlockListViewModel.State.Failed) failed = true
    }
    // Stopping the server makes the unblock request fail.
    screens.standIn.stop()
    list.layOut().getChildAt(0).findViewById<View>(R.id.remove)!!.performClick()
    settle { failed }
    // After the Failed state is seen, idle lets the failure message be posted and shown.
    screens.idle()
    // The user is told it failed.
    settle { com.quarerix.summit.lemmy.mod.viewWithText(screens.activity.window.decorView, "The unblock did not go through.") != null }
    val row = list.layOut().getChildAt(0)
    // The remove button is visible again, so the row can be unblocked once more.
    assertEquals(View.VISIBLE, row.findViewById<View>(R.id.remove)!!.visibility)
  }

  @Test
  fun aBlockedPersonIsListedAndCanBeUnblocked() {
    val admin = screens.account(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    // The admin looks up the ordinary user as a person, whose id the block call needs.
    val alice = runBlocking { screens.server.fetchPerson(LemmyStandIn.USER_NAME, null, 1, 1, admin, true, false) }
        .getOrThrow().personView.person
    runBlocking { screens.server.blockPerson(admin, alice.id, true) }.getOrThrow()

    // The list shows the blocked person's user name as the title.
    unblockTheOnlyEntry(admin, "Blocked people", R.id.settingsUserBlockListFragment, LemmyStandIn.USER_NAME)
    assertTrue(runBlocking { screens.server.fetchSite(admin, true) }.getOrThrow().myUser!!.personBlocks.isEmpty())
  }

  @Test
  fun aBlockedInstanceIsListedAndCanBeUnblocked() {
    val alice = screens.account(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    runBlocking { screens.server.blockInstance(alice, StandInState.OTHER_INSTANCE_ID, true) }.getOrThrow()

    // The instance list shows the blocked instance's domain as the title.
    unblockTheOnlyEntry(alice, "Blocked instances", R.id.settingsInstanceBlockListFragment, StandInState.OTHER_INSTANCE_DOMAIN)
    assertTrue(runBlocking { screens.server.fetchSite(alice, true) }.getOrThrow().myUser!!.instanceBlocks.isEmpty())
    // Back from the instance list goes to the account block list page, one step up.
    screens.activity.onBackPressedDispatcher.onBackPressed()
    assertEquals(R.id.settingsAccountBlockListFragment, screens.currentDestination())
  }
}
