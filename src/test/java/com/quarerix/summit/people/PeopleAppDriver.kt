package com.quarerix.summit.people

import com.quarerix.summit.main.launchMainActivity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.quarerix.summit.account.Account
import com.quarerix.summit.account.AccountManager
import com.quarerix.summit.api.ApiListenerManager
import com.quarerix.summit.api.LemmyApiClient
import com.quarerix.summit.api.utils.Either
import com.quarerix.summit.db.MainDatabase
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.inbox.InboxTabbedFragment
import com.quarerix.summit.inbox.inbox.InboxFragment
import com.quarerix.summit.main.MainActivity
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.you.YouFragment
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import standin.LemmyStandIn
import unnamed.DaggerAppComponent
import unnamed.PreferencesRepository
import unnamed.PreferencesStore

/** Starts the app against a stand-in and opens the pages of people, the inbox and accounts. */
class PeopleAppDriver {
  val standIn: LemmyStandIn = LemmyStandIn.start()

  /** A client of the stand-in of its own, for preparing data and checking what the server holds. */
  val server = LemmyApiClient(OkHttpClient(), ApiListenerManager()).apply { changeInstance(standIn.origin()) }

  lateinit var activity: MainActivity

  init {
    // The database is kept once per process; each test starts on a fresh one.
    MainDatabase.instance = null
    PreferencesStore(RuntimeEnvironment.getApplication()).preferences.edit()
        .putString(PreferencesRepository.KEY_GUEST_INSTANCE, standIn.origin())
        .commit()
  }

  /** Signs in on the stand-in directly, as a user elsewhere would. */
  fun serverAccount(name: String, password: String): Account {
    val token = runBlocking { server.login(name, password, null) }.getOrThrow()
    val person = runBlocking { server.fetchSite(Account(0, false, standIn.origin(), name, null, token, 0, 0), true) }
        .getOrThrow().myUser!!.localUserView.person
    return Account(person.id, true, standIn.origin(), name, null, token, 0, 0)
  }

  /** The id of the stand-in's community. */
  fun communityId(): Int =
      runBlocking { server.fetchCommunity(null, Either.Right(LemmyStandIn.COMMUNITY_NAME), true) }
          .getOrThrow().communityView.community.id

  /** A new post of [author] in the stand-in's community; its id. */
  fun post(author: Account, title: String): Int =
      runBlocking { server.createPost(author, communityId(), title, null, null, false) }.getOrThrow().post.id

  private lateinit var controller: org.robolectric.android.controller.ActivityController<MainActivity>

  fun start(): MainActivity {
    controller = com.quarerix.summit.main.launchMainActivityController()
    activity = controller.get()
    waitUntil { activity.viewModel.ready.value == true }
    return activity
  }

  /** Makes the activity again, as after a configuration change (rotation, dark mode). */
  fun recreate() {
    controller.recreate()
    activity = controller.get()
    org.robolectric.shadows.ShadowLooper.idleMainLooper()
  }

  fun component(): DaggerAppComponent =
      (activity.application as GeneratedComponentManagerHolder).generatedComponent() as DaggerAppComponent

  fun accountManager(): AccountManager = component().accountManagerProvider.get()

  /** Stores [name]'s account in the app and makes it the one in use. */
  fun signIn(name: String, password: String): Account {
    val account = serverAccount(name, password)
    runBlocking { accountManager().addAccountAndSetCurrent(account) }
    waitUntil { accountManager().currentAccount.value.id == account.id }
    return account
  }

  fun navHost(): NavHostFragment =
      activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

  /** The activity's navigation; the main graph holds this area's pages (nav_people, merged in). */
  fun navController(): NavController = navHost().navController

  fun navigate(destination: Int, args: Bundle? = null) {
    val before = currentPage()
    navController().navigate(destination, args)
    waitUntil { currentPage().let { it != null && it !== before && it.isResumed } }
  }

  fun currentPage(): Fragment? = navHost().childFragmentManager.primaryNavigationFragment

  /** Opens the inbox: its page and the list inside it. */
  fun openInbox(): Pair<InboxTabbedFragment, InboxFragment> {
    navigate(R.id.inboxTabbedFragment)
    val page = currentPage() as InboxTabbedFragment
    return page to page.childFragmentManager.findFragmentById(R.id.inbox_container) as InboxFragment
  }

  /** Opens the You screen as the user does, with its item of the nav bar. */
  fun openYou(): YouFragment {
    activity.binding.navBarContainer.findViewById<View>(R.id.youFragment)!!.performClick()
    waitUntil { currentPage().let { it is YouFragment && it.isResumed } }
    return currentPage() as YouFragment
  }

  fun stop() = standIn.stop()
}

/** The texts of the TextViews of [row], in layout order. */
fun textsOf(row: View): List<String> =
    if (row is TextView) {
      listOf(row.text.toString())
    } else if (row is ViewGroup) {
      (0 until row.childCount).flatMap { textsOf(row.getChildAt(it)) }
    } else {
      emptyList()
    }
