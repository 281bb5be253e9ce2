package com.quarerix.summit.lemmy.mod

import android.os.Bundle
import android.os.Looper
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
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.community.CommunityFragment
import com.quarerix.summit.lemmy.community.CommunityViewModel
import com.quarerix.summit.main.MainActivity
import com.quarerix.summit.main.MainFragment
import com.quarerix.summit.main.launchMainActivityController
import com.quarerix.summit.main.waitUntil
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import standin.LemmyStandIn
import unnamed.DaggerAppComponent
import unnamed.PreferencesRepository
import unnamed.PreferencesStore

/** Starts the app against a stand-in and opens the moderation screens through its navigation. */
class ModAppDriver {
  val standIn: LemmyStandIn = LemmyStandIn.start()

  /** A client of the stand-in of its own, for preparing data and checking what the server holds. */
  val server = LemmyApiClient(OkHttpClient(), ApiListenerManager()).apply { changeInstance(standIn.origin()) }

  lateinit var activity: MainActivity

  private lateinit var controller: ActivityController<MainActivity>

  init {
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

  fun admin(): Account = serverAccount(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)

  fun alice(): Account = serverAccount(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)

  /** The id of the stand-in's community. */
  fun communityId(): Int =
      runBlocking { server.fetchCommunity(null, Either.Right(LemmyStandIn.COMMUNITY_NAME), true) }
          .getOrThrow().communityView.community.id

  /** A new post of [author] in the stand-in's community; its id. */
  fun post(author: Account, title: String): Int =
      runBlocking { server.createPost(author, communityId(), title, null, null, false) }.getOrThrow().post.id

  fun start(): MainActivity {
    controller = launchMainActivityController()
    activity = controller.get()
    waitUntil { activity.viewModel.ready.value == true }
    return activity
  }

  /** Makes the activity again, as a rotation does. */
  fun recreate() {
    controller.recreate()
    activity = controller.get()
    idle()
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

  /** The activity's navigation (the main graph, with this area's screens merged in). */
  fun navController(): NavController = navHost().navController

  fun navigate(destination: Int, args: Bundle) {
    navController().navigate(destination, args)
    idle()
  }

  /** The fragment of [type] the activity's navigation shows, once it is resumed. */
  inline fun <reified T : Fragment> shown(): T {
    var found: T? = null
    waitUntil {
      found = navHost().childFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.isResumed }
      found != null
    }
    return found!!
  }

  /** The feed on top of the main fragment's pages, once it is resumed and loaded. */
  fun feed(): CommunityFragment {
    var found: CommunityFragment? = null
    waitUntil {
      val main = navHost().childFragmentManager.fragments.filterIsInstance<MainFragment>().firstOrNull()
      val pages = main?.childFragmentManager?.findFragmentById(R.id.main_container) as NavHostFragment?
      found = (pages?.childFragmentManager?.primaryNavigationFragment as? CommunityFragment)
          ?.takeIf { it.isResumed && it.viewModel.postsState.value is CommunityViewModel.PostsState.Loaded }
      found != null
    }
    return found!!
  }

  /** Chooses [itemId] in the "More" menu of the feed shown. */
  fun chooseInFeedsMoreMenu(itemId: Int) {
    feed().binding.moreButton.performClick()
    val popup = ShadowPopupMenu.getLatestPopupMenu()
    shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(itemId))
    idle()
  }

  /** The dialog of [type] shown on [fragment]'s manager, once it is resumed. */
  inline fun <reified T : Fragment> shownOn(manager: androidx.fragment.app.FragmentManager): T {
    var found: T? = null
    waitUntil {
      found = manager.fragments.filterIsInstance<T>().firstOrNull { it.isResumed }
      found != null
    }
    return found!!
  }

  fun stop() {
    if (::activity.isInitialized) {
      val manager = accountManager()
      runBlocking { manager.getAccounts().forEach { manager.signOut(it) } }
    }
    standIn.stop()
  }
}

/** Runs the main looper until nothing is left to do now. */
fun idle() {
  shadowOf(Looper.getMainLooper()).idle()
}

/** The texts of the TextViews under [view], in layout order. */
fun textsOf(view: View): List<String> =
    when (view) {
      is TextView -> listOf(view.text.toString())
      is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
      else -> emptyList()
    }

/** The first TextView under [view] showing [text]. */
fun viewWithText(view: View, text: String): TextView? =
    when (view) {
      is TextView -> view.takeIf { it.text.toString() == text }
      is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { viewWithText(view.getChildAt(it), text) }
      else -> null
    }
