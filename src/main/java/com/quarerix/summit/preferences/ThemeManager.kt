package com.quarerix.summit.preferences

import android.content.res.Resources
import androidx.appcompat.app.AppCompatDelegate
import com.quarerix.summit.fdroid.R

/**
 * Applies the theme settings of [AppPreferences] to the app. Pickers of colour scheme and font call
 * [applyTheme] after storing their choice.
 */
class ThemeManager(private val preferences: AppPreferences) {

  /** Switches the app to the stored base theme; AppCompat recreates running activities. */
  fun applyTheme() {
    AppCompatDelegate.setDefaultNightMode(preferences.baseTheme.nightMode)
  }

  /**
   * Lays the stored colour scheme (unless Material You's wallpaper colours are used) and font over
   * [theme], an activity's theme before its views are made.
   */
  fun applyOverlays(theme: Resources.Theme) {
    if (!preferences.useMaterialYou) COLOR_SCHEMES.getOrNull(preferences.colorScheme - 1)?.let { theme.applyStyle(it, true) }
    FONTS.getOrNull(preferences.font - 1)?.let { theme.applyStyle(it, true) }
  }

  private companion object {
    /** The overlays of the colour schemes after Default, in the order of R.array.color_schemes. */
    val COLOR_SCHEMES = intArrayOf(
        R.style.ThemeOverlay_Summit_ColorScheme_Blue,
        R.style.ThemeOverlay_Summit_ColorScheme_Green,
        R.style.ThemeOverlay_Summit_ColorScheme_Red,
        R.style.ThemeOverlay_Summit_ColorScheme_Purple,
        R.style.ThemeOverlay_Summit_ColorScheme_Orange,
    )

    /** The overlays of the fonts after Default, in the order of R.array.fonts. */
    val FONTS = intArrayOf(
        R.style.ThemeOverlay_Summit_Font_SansSerif,
        R.style.ThemeOverlay_Summit_Font_Serif,
        R.style.ThemeOverlay_Summit_Font_Monospace,
    )
  }
}
