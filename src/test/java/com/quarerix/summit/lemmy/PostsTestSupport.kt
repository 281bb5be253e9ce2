package com.quarerix.summit.lemmy

import com.quarerix.summit.search.rowsOf
import androidx.core.os.bundleOf
import com.quarerix.summit.main.launchMainActivityController
import android.os.Bundle
import java.io.File
import android.os.Looper
import android.os.Parcel
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.account.Account
import com.quarerix.summit.api.utils.Either
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.communities.CommunitiesFragment
import com.quarerix.summit.lemmy.communityInfo.CommunityInfoFragment
import com.quarerix.summit.lemmy.community.CommunityFragment
import com.quarerix.summit.lemmy.post.PostFragment
import com.quarerix.summit.lemmy.post.PostTabbedFragment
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

  /** Has the admin ban alice from the stand-in's community, or lift the ban: while it holds, her votes there are refused. */
  fun banAlice(ban: Boolean) {
    val admin = account(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD)
    val alice = account(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD)
    runBlocking {
      val community = server.fetchCommunity(admin, Either.Right(LemmyStandIn.COMMUNITY_NAME), true).getOrThrow().communityView.community
      val aliceId = server.fetchPerson(LemmyStandIn.USER_NAME, null, 1, 1, alice, true, false).getOrThrow().personView.person.id
      server.banUserFromCommunity(admin, community.id, aliceId, ban, false, null, null).getOrThrow()
    }
  }

  private lateinit var controller: ActivityController<MainActivity>

  /** Starts MainActivity and waits for the home feed. */
  fun start(): MainActivity {
    controller = launchMainActivityController()
    activity = controller.get()
    val feed = feed()
    waitUntil { feed.viewModel.postsState.value is CommunityViewModel.PostsState.Loaded }
    return activity
  }

  /**
   * Makes the activity again, as after a configuration change (rotation, dark mode) or, when
   * [processEnded], from its saved state alone, as when its process ended: no view model is kept.
   * [afterEnd] runs once the old activity is gone, before the new one is made.
   */
  fun recreate(processEnded: Boolean = false, afterEnd: () -> Unit = {}) {
    if (processEnded) {
      val state = Bundle()
      controller.pause().saveInstanceState(state).stop().destroy()
      afterEnd()
      val parcel = Parcel.obtain()
      parcel.writeBundle(state)
      parcel.setDataPosition(0)
      val restored = parcel.readBundle(MainActivity::class.java.classLoader)
      parcel.recycle()
      controller = Robolectric.buildActivity(MainActivity::class.java).setup(restored)
    } else {
      controller.recreate()
    }
    activity = controller.get()
    shadowOf(Looper.getMainLooper()).idle()
  }

  /** Leaves the app (home): the activity stops with its state saved. */
  fun leaveApp() {
    controller.pause().saveInstanceState(Bundle()).stop()
  }

  /** Comes back to the app left by [leaveApp]. */
  fun comeBack() {
    controller.restart().resume()
  }

  /** An image read from a pipe: its upload lasts until the test writes it. */
  fun slowImage(): File = File(activity.cacheDir, "slow.png").also { ProcessBuilder("mkfifo", it.path).start().waitFor() }

  fun component(): DaggerAppComponent =
      (activity.application as GeneratedComponentManagerHolder).generatedComponent() as DaggerAppComponent

  /** Signs [name] in as the app's login does: the account is stored and becomes the one in use. */
  fun signIn(name: String, password: String) {
    val manager = component().accountManagerProvider.get()
    runBlocking { manager.addAccountAndSetCurrent(account(name, password)) }
    waitUntil { manager.currentAccount.value.id == name.hashCode().toLong() }
    // The home feed loads again for the account: its answer, read before a vote the test casts, would show over the vote.
    shadowOf(Looper.getMainLooper()).idle()
    runCatching { feed() }.getOrNull()?.let { waitUntil { it.viewModel.postsState.value !is CommunityViewModel.PostsState.Loading } }
  }

  fun feed(): CommunityFragment {
    val inner = pageHost()
    return inner.childFragmentManager.fragments.filterIsInstance<CommunityFragment>().first()
  }

  /** The id of the first post of the loaded feed. */
  fun firstFeedPostId(): Int = (feed().viewModel.postsState.value as CommunityViewModel.PostsState.Loaded).posts[0].post.id

  fun navHost(): NavHostFragment =
      activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

  /** The main fragment's navigation host, where pages (feeds, posts) open. */
  fun pageHost(): NavHostFragment {
    val mainFragment = navHost().childFragmentManager.fragments.filterIsInstance<MainFragment>().first()
    return mainFragment.childFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment
  }

  /** The page shown in the main fragment. */
  fun currentPage(): Fragment? = pageHost().childFragmentManager.primaryNavigationFragment

  /** The screen shown over the main fragment, if any. */
  fun currentScreen(): Fragment? = navHost().childFragmentManager.primaryNavigationFragment

  /** Opens a post the way the lists do, through SummitActivity.launchPage. */
  fun openPost(postId: Int): PostFragment {
    activity.launchPage(PostRef(standIn.origin(), postId))
    waitUntil { currentPage().let { it is PostTabbedFragment && it.isResumed } }
    val page = currentPage() as PostTabbedFragment
    return page.childFragmentManager.findFragmentById(R.id.post_tabbed_container) as PostFragment
  }

  /** Opens a community's page of information in the main fragment, by its destination. */
  fun openCommunityInfo(communityRef: CommunityRef.CommunityRefByName): CommunityInfoFragment {
    val navController = pageHost().navController
    navController.navigate(R.id.communityInfoFragment, bundleOf(CommunityInfoFragment.ARG_COMMUNITY_REF to communityRef))
    waitUntil { currentPage().let { it is CommunityInfoFragment && it.isResumed } }
    return currentPage() as CommunityInfoFragment
  }

  /** Opens the communities list through the app's global action. */
  fun openCommunities(): CommunitiesFragment {
    navHost().navController.navigate(R.id.action_global_communitiesFragment)
    waitUntil { currentScreen().let { it is CommunitiesFragment && it.isResumed } }
    return currentScreen() as CommunitiesFragment
  }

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
  rowsOf(recycler)
}
