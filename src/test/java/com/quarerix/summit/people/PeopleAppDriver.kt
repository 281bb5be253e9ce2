package com.quarerix.summit.people

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.quarerix.summit.account.Account
import com.quarerix.summit.account.AccountManager
import com.quarerix.summit.api.ApiListenerManager
import com.quarerix.summit.api.LemmyApiClient
import com.quarerix.summit.db.MainDatabase
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.main.MainActivity
import com.quarerix.summit.main.waitUntil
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

  fun start(): MainActivity {
    activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    waitUntil { activity.viewModel.ready.value == true }
    return activity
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

  /**
   * The activity's navigation, with the pages of this area among the main graph's destinations,
   * as the main graph is to hold them.
   */
  fun navController(): NavController {
    val navController = navHost().navController
    if (navController.graph.findNode(R.id.loginFragment) == null) {
      val people = navController.navInflater.inflate(R.navigation.nav_people)
      val pages = people.toList()
      people.clear()
      pages.forEach { navController.graph.addDestination(it) }
    }
    return navController
  }

  fun navigate(destination: Int, args: Bundle? = null) {
    val before = currentPage()
    navController().navigate(destination, args)
    waitUntil { currentPage().let { it != null && it !== before && it.isResumed } }
  }

  fun currentPage(): Fragment? = navHost().childFragmentManager.primaryNavigationFragment

  fun stop() = standIn.stop()
}
