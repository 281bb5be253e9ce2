package com.quarerix.summit.preferences

import androidx.appcompat.app.AppCompatDelegate

/**
 * Applies the theme settings of [AppPreferences] to the app. Pickers of colour scheme and font call
 * [applyTheme] after storing their choice.
 */
class ThemeManager(private val preferences: AppPreferences) {

  /** Switches the app to the stored base theme; AppCompat recreates running activities. */
  fun applyTheme() {
    AppCompatDelegate.setDefaultNightMode(preferences.baseTheme.nightMode)
  }
}
