package com.quarerix.summit.settings

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.fdroid.R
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
  }

  val preferences: AppPreferences
    get() = AppPreferences(PreferencesStore(RuntimeEnvironment.getApplication()).preferences)

  /** Starts MainActivity and opens the settings through the app's global settings action. */
  fun openSettings(link: String? = null): SettingsFragment {
    activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    waitUntil { activity.viewModel.ready.value == true }
    val args = link?.let { android.os.Bundle().apply { putString("link", it) } }
    activity.getNavController()!!.navigate(R.id.action_global_settingsFragment, args)
    idle()
    return navHost().childFragmentManager.fragments.first { it is SettingsFragment } as SettingsFragment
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

fun RecyclerView.titles(): List<String> {
  layOut()
  return (0 until childCount).mapNotNull {
    getChildAt(it).findViewById<TextView>(R.id.title)?.text?.toString()
  }
}

/** Waits for [condition] with the app's looper running. */
fun settle(condition: () -> Boolean) = waitUntil(condition)
