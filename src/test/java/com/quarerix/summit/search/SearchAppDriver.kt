package com.quarerix.summit.search

import com.quarerix.summit.main.launchMainActivity
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.account.Account
import com.quarerix.summit.api.ApiListenerManager
import com.quarerix.summit.api.LemmyApiClient
import com.quarerix.summit.api.dto.lemmy.PostView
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
import org.robolectric.Shadows.shadowOf
import standin.LemmyStandIn
import unnamed.DaggerAppComponent
import unnamed.PreferencesRepository
import unnamed.PreferencesStore

/** Starts the app against the server stand-in and walks the search-area pages as a user does. */
class SearchAppDriver {
  val standIn: LemmyStandIn = LemmyStandIn.start()

  /** A client of the stand-in of its own, for preparing data and checking what the server holds. */
  val server =
      LemmyApiClient(OkHttpClient(), ApiListenerManager()).apply { changeInstance(standIn.origin()) }

  lateinit var activity: MainActivity

  init {
    PreferencesStore(RuntimeEnvironment.getApplication())
        .preferences
        .edit()
        .putString(PreferencesRepository.KEY_GUEST_INSTANCE, standIn.origin())
        .commit()
  }

  fun account(name: String, password: String): Account {
    val token = runBlocking { server.login(name, password, null) }.getOrThrow()
    return Account(name.hashCode().toLong(), true, standIn.origin(), name, null, token, 0, 0)
  }

  val alice: Account by lazy { account(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD) }

  /** [account] writes a post in the community named [community], by default the stand-in's. */
  fun post(account: Account, title: String, body: String? = null, community: String = LemmyStandIn.COMMUNITY_NAME): PostView = runBlocking {
    val found = server.fetchCommunity(account, com.quarerix.summit.api.utils.Either.Right(community), false).getOrThrow()
    server.createPost(account, found.communityView.community.id, title, body, null, false).getOrThrow()
  }

  /** Starts MainActivity, with [intent] if given, and waits for the home feed. */
  fun start(intent: android.content.Intent? = null): MainActivity {
    activity = launchMainActivity(intent)
    waitUntil { activity.viewModel.ready.value == true }
    val feed = pageHost().childFragmentManager.primaryNavigationFragment as CommunityFragment
    waitUntil { feed.viewModel.postsState.value is CommunityViewModel.PostsState.Loaded }
    return activity
  }

  fun component(): DaggerAppComponent =
      (activity.application as GeneratedComponentManagerHolder).generatedComponent() as DaggerAppComponent

  /** Signs [account] in as the app's login does: it is stored and becomes the one in use. */
  fun signIn(account: Account) {
    val manager = component().accountManagerProvider.get()
    runBlocking { manager.addAccountAndSetCurrent(account) }
    waitUntil { manager.currentAccount.value.id == account.id }
  }

  fun activityNavHost(): NavHostFragment =
      activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

  /** The navigation host inside the main fragment, where pages open above the feed. */
  fun pageHost(): NavHostFragment {
    val mainFragment = activityNavHost().childFragmentManager.primaryNavigationFragment as MainFragment
    return mainFragment.childFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment
  }

  fun pages(): NavController = activity.getPageNavController()!!

  /** Opens the page [destination] as the app's navigation does, and waits for it to show. */
  fun <T : Fragment> open(destination: Int, args: Bundle? = null): T {
    val before = pageHost().childFragmentManager.primaryNavigationFragment
    pages().navigate(destination, args)
    @Suppress("UNCHECKED_CAST")
    return waitForPage { it !== before } as T
  }

  /**
   * Checks that [body] shows [text] as rich text, with one bold span, and that its link opens the
   * stand-in's community in the app.
   */
  fun assertRichTextWhoseLinkOpensTheCommunity(body: android.widget.TextView, text: String) {
    org.junit.Assert.assertEquals(text, body.text.toString())
    val spanned = body.text as android.text.Spanned
    org.junit.Assert.assertEquals(1, spanned.getSpans(0, spanned.length, io.noties.markwon.core.spans.StrongEmphasisSpan::class.java).size)
    spanned.getSpans(0, spanned.length, android.text.style.URLSpan::class.java).single().onClick(body)
    waitForPage {
      it is CommunityFragment &&
          (unnamed.CommunityFragmentArgs.fromBundle(it.requireArguments()).communityRef as? com.quarerix.summit.lemmy.CommunityRef.CommunityRefByName)?.name ==
              LemmyStandIn.COMMUNITY_NAME
    }
  }

  /** Waits until the page on top of the main fragment is resumed and meets [condition]. */
  fun waitForPage(condition: (Fragment) -> Boolean): Fragment {
    var page: Fragment? = null
    waitUntil {
      page = pageHost().childFragmentManager.primaryNavigationFragment
      page.let { it != null && it.isResumed && condition(it) }
    }
    return page!!
  }

  fun idle() = shadowOf(Looper.getMainLooper()).idle()

  fun stop() = standIn.stop()
}

/** Lays [recycler] out on a tall screen so that every row has a view, and returns its rows. */
fun rowsOf(recycler: RecyclerView): List<View> {
  recycler.measure(
      View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
      View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
  recycler.layout(0, 0, 1080, 20000)
  return (0 until recycler.childCount).map { recycler.getChildAt(it) }
}

/** The texts [view] shows: those of its visible text views (buttons left out). */
fun shownTexts(view: View): List<String> =
    when {
      view.visibility != View.VISIBLE -> emptyList()
      view is android.widget.Button -> emptyList()
      view is android.widget.TextView -> listOf(view.text.toString())
      view is android.view.ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
      else -> emptyList()
    }

