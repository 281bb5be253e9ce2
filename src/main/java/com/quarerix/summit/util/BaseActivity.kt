package com.quarerix.summit.util

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.quarerix.summit.preferences.AppPreferences
import com.quarerix.summit.preferences.ThemeManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.launch
import unnamed.DaggerAppComponent

/**
 * Base of the app's activities; through [Hilt_BaseActivity] their view models come from the
 * app's graph.
 */
abstract class BaseActivity : Hilt_BaseActivity() {

    /** The stored base theme, colour scheme and font hold from the first frame on. */
    override fun onCreate(savedInstanceState: Bundle?) {
        val component = (applicationContext as GeneratedComponentManagerHolder).generatedComponent() as DaggerAppComponent
        val preferences = component.appPreferencesProvider.get()
        val themeManager = ThemeManager(preferences)
        themeManager.applyTheme()
        themeManager.applyOverlays(theme)
        super.onCreate(savedInstanceState)
        // The account in use (read after this start, or switched to) may have a theme of its own.
        val applied = themeOf(preferences)
        lifecycleScope.launch {
            component.accountManagerProvider.get().currentAccount.collect {
                if (themeOf(preferences) != applied) recreate()
            }
        }
    }

    private fun themeOf(preferences: AppPreferences): List<Any> =
        listOf(preferences.baseTheme, preferences.useMaterialYou, preferences.colorScheme, preferences.font)
}
