package com.quarerix.summit.lemmy

import com.quarerix.summit.main.launchMainActivity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.account.Account
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.community.CommunityFragment
import com.quarerix.summit.lemmy.community.CommunityViewModel
import com.quarerix.summit.main.MainActivity
import com.quarerix.summit.main.MainFragment
import com.quarerix.summit.main.waitUntil
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import standin.LemmyStandIn
import com.quarerix.summit.api.ApiListenerManager
import com.quarerix.summit.api.LemmyApiClient
import unnamed.DaggerAppComponent
import unnamed.PreferencesRepository
import unnamed.PreferencesStore

/** Starts the app against a stand-in and walks it the way a user would. */
class PostsAppDriver {
  val standIn: LemmyStandIn = LemmyStandIn.start()

  /** A client of the stand-in of its own, for preparing data and checking what the server holds. */
  val server = LemmyApiClient(OkHttpClient(), ApiListenerManager()).apply { changeInstance(standIn.origin()) }

  lateinit var activity: MainActivity

  init {
    PreferencesStore(RuntimeEnvironment.getApplication()).preferences.edit()
        .putString(PreferencesRepository.KEY_GUEST_INSTANCE, standIn.origin())
        .commit()
  }

  fun account(name: String, password: String): Account {
    val token = runBlocking { server.login(name, password, null) }.getOrThrow()
    return Account(name.hashCode().toLong(), true, standIn.origin(), name, null, token, 0, 0)
  }

  /** Starts MainActivity and waits for the home feed. */
  fun start(): MainActivity {
    activity = launchMainActivity()
    val feed = feed()
    waitUntil { feed.viewModel.postsState.value is CommunityViewModel.PostsState.Loaded }
    return activity
  }

  fun component(): DaggerAppComponent =
      (activity.application as GeneratedComponentManagerHolder).generatedComponent() as DaggerAppComponent

  /** Signs [name] in as the app's login does: the account is stored and becomes the one in use. */
  fun signIn(name: String, password: String) {
    val manager = component().accountManagerProvider.get()
    runBlocking { manager.addAccountAndSetCurrent(account(name, password)) }
    waitUntil { manager.currentAccount.value.id == name.hashCode().toLong() }
  }

  fun feed(): CommunityFragment {
    val mainFragment = navHost().childFragmentManager.primaryNavigationFragment as MainFragment
    val inner = mainFragment.childFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment
    return inner.childFragmentManager.primaryNavigationFragment as CommunityFragment
  }

  fun navHost(): NavHostFragment =
      activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

  /**
   * The activity's navigation, with the pages of posts and communities in its graph (as the main
   * graph is to hold them: its own destinations, so that any page can open them).
   */
  fun navController(): NavController {
    val navController = navHost().navController
    if (navController.graph.findNode(R.id.postTabbedFragment) == null) {
      navController.graph.addAll(navController.navInflater.inflate(R.navigation.nav_posts))
    }
    return navController
  }

  fun navigate(destination: Int, args: Bundle) {
    val before = currentPage()
    navController().navigate(destination, args)
    waitUntil { currentPage().let { it != null && it !== before && it.isResumed } }
  }

  fun currentPage(): Fragment? = navHost().childFragmentManager.primaryNavigationFragment

  /**
   * Signs out of the accounts signed in here (the app's database outlives one test) and stops the
   * stand-in.
   */
  fun stop() {
    if (::activity.isInitialized) {
      val manager = component().accountManagerProvider.get()
      runBlocking { manager.getAccounts().forEach { manager.signOut(it) } }
    }
    standIn.stop()
  }
}

/** Lays [recycler] out on a tall screen so that every row has a view. */
fun layOut(recycler: RecyclerView) {
  recycler.measure(
      View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
      View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
  recycler.layout(0, 0, 1080, 8000)
}
