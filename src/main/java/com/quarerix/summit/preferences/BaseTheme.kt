package com.quarerix.summit.preferences

import androidx.appcompat.app.AppCompatDelegate

/** The light/dark base of the app's theme. */
enum class BaseTheme(val nightMode: Int) {
  UseSystem(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM),
  Light(AppCompatDelegate.MODE_NIGHT_NO),
  Dark(AppCompatDelegate.MODE_NIGHT_YES),
}
