package com.quarerix.summit.settings

import com.quarerix.summit.main.launchMainActivity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.account.Account
import com.quarerix.summit.api.ApiListenerManager
import com.quarerix.summit.api.LemmyApiClient
import com.quarerix.summit.fdroid.R
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import unnamed.DaggerAppComponent
import com.quarerix.summit.main.MainActivity
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.preferences.AppPreferences
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.LemmyStandIn
import unnamed.PreferencesRepository
import unnamed.PreferencesStore

/** Starts the app against the server stand-in and walks its settings screens as a user does. */
class SettingsScreens(val standIn: LemmyStandIn = LemmyStandIn.start()) {
  lateinit var activity: MainActivity

  init {
    PreferencesStore(RuntimeEnvironment.getApplication())
        .preferences
        .edit()
        .putString(PreferencesRepository.KEY_GUEST_INSTANCE, standIn.origin())
        .commit()
    // Applying a theme recreates the activity: the screens are then those of the new one.
    RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(
        object : android.app.Application.ActivityLifecycleCallbacks {
          override fun onActivityResumed(activity: android.app.Activity) {
            if (activity is MainActivity) this@SettingsScreens.activity = activity
          }

          override fun onActivityCreated(activity: android.app.Activity, savedInstanceState: android.os.Bundle?) {}

          override fun onActivityStarted(activity: android.app.Activity) {}

          override fun onActivityPaused(activity: android.app.Activity) {}

          override fun onActivityStopped(activity: android.app.Activity) {}

          override fun onActivitySaveInstanceState(activity: android.app.Activity, outState: android.os.Bundle) {}

          override fun onActivityDestroyed(activity: android.app.Activity) {}
        },
    )
  }

  /** A client of the stand-in of its own, for preparing data and checking what the server holds. */
  val server = LemmyApiClient(OkHttpClient(), ApiListenerManager()).apply { changeInstance(standIn.origin()) }

  /** The account of [name], signed in on the stand-in as the app's login does. */
  fun account(name: String, password: String): Account {
    val token = runBlocking { server.login(name, password, null) }.getOrThrow()
    return Account(name.hashCode().toLong(), true, standIn.origin(), name, null, token, 0, 0)
  }

  /** Stores [account] as the app's account in use, as signing in does. */
  fun signIn(account: Account) {
    val component = (activity.application as GeneratedComponentManagerHolder).generatedComponent() as DaggerAppComponent
    val manager = component.accountManagerProvider.get()
    runBlocking { manager.addAccountAndSetCurrent(account) }
    waitUntil { manager.currentAccount.value.id == account.id }
  }

  val preferences: AppPreferences
    get() = AppPreferences(PreferencesStore(RuntimeEnvironment.getApplication()).preferences)

  /** Starts MainActivity (signed in as [account], if given) and opens the settings through the app's global settings action. */
  fun openSettings(account: Account? = null): SettingsFragment {
    activity = launchMainActivity()
    waitUntil { activity.viewModel.ready.value == true }
    if (account != null) signIn(account)
    activity.getNavController()!!.navigate(R.id.action_global_settingsFragment)
    idle()
    return navHost().childFragmentManager.fragments.first { it is SettingsFragment } as SettingsFragment
  }

  /** Starts MainActivity and opens the settings page named [link], as a settings link does. */
  fun openSettingsPage(link: String, account: Account? = null): Fragment {
    activity = launchMainActivity()
    waitUntil { activity.viewModel.ready.value == true }
    if (account != null) signIn(account)
    activity.getNavController()!!.navigate(R.id.action_global_settingsFragment, android.os.Bundle().apply { putString("link", link) })
    return current()
  }

  /** Opens the settings, searches them for [query] and opens the result titled [title]; the page it opens. */
  fun openFoundSetting(query: String, title: String): Fragment {
    val hub = openSettings()
    hub.binding.searchEditText.setText(query)
    idle()
    hub.binding.searchResultsRecyclerView.row(title).performClick()
    return current()
  }

  fun navHost(): NavHostFragment =
      activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

  /** The screen on top of the app's navigation. */
  fun current(): Fragment {
    idle()
    return navHost().childFragmentManager.primaryNavigationFragment!!
  }

  fun currentDestination(): Int? = activity.getNavController()!!.currentDestination?.id

  fun idle() {
    shadowOf(Looper.getMainLooper()).idle()
  }

  fun stop() {
    standIn.stop()
  }
}

/** Lays the list out on a phone-sized screen so its rows exist as views. */
fun RecyclerView.layOut(): RecyclerView {
  measure(
      View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
      View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY),
  )
  layout(0, 0, 1080, 20000)
  return this
}

/** The row of the list whose title is [title]. */
fun RecyclerView.row(title: String): View {
  layOut()
  for (i in 0 until childCount) {
    val child = getChildAt(i)
    val titleView = child.findViewById<TextView>(R.id.title)
    if (titleView?.text?.toString() == title) return child
  }
  throw AssertionError("no row titled '$title' in ${titles()}")
}

/** Taps the slider of the row titled [title] at its end, as a finger lets go there: it takes its largest value. */
fun RecyclerView.slideToEnd(title: String) {
  val slider = row(title).findViewById<View>(R.id.slider)!!
  val x = slider.width - 1f
  val y = slider.height / 2f
  for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
    val now = android.os.SystemClock.uptimeMillis()
    val event = android.view.MotionEvent.obtain(now, now, action, x, y, 0)
    slider.dispatchTouchEvent(event)
    event.recycle()
  }
  shadowOf(Looper.getMainLooper()).idle()
}

fun RecyclerView.titles(): List<String> {
  layOut()
  return (0 until childCount).mapNotNull {
    getChildAt(it).findViewById<TextView>(R.id.title)?.text?.toString()
  }
}

/** Waits for [condition] with the app's looper running. */
fun settle(condition: () -> Boolean) = waitUntil(condition)

/** Waits until [fragment] shows the alert (an alert dialog's fragment) tagged [tag], and gives its dialog. */
fun shownAlert(fragment: Fragment, tag: String): AlertDialog {
  var alert: DialogFragment? = null
  settle {
    fragment.childFragmentManager.executePendingTransactions()
    alert = fragment.childFragmentManager.findFragmentByTag(tag) as DialogFragment?
    alert?.dialog?.isShowing == true
  }
  return alert!!.dialog as AlertDialog
}
