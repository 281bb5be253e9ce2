package com.quarerix.summit.util

import android.os.Bundle
import com.quarerix.summit.preferences.ThemeManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import unnamed.DaggerAppComponent

/**
 * Base of the app's activities; through [Hilt_BaseActivity] their view models come from the
 * app's graph.
 */
abstract class BaseActivity : Hilt_BaseActivity() {

    /** The stored base theme, colour scheme and font hold from the first frame on. */
    override fun onCreate(savedInstanceState: Bundle?) {
        val component = (applicationContext as GeneratedComponentManagerHolder).generatedComponent() as DaggerAppComponent
        val themeManager = ThemeManager(component.appPreferencesProvider.get())
        themeManager.applyTheme()
        themeManager.applyOverlays(theme)
        super.onCreate(savedInstanceState)
    }
}
