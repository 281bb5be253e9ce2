package com.quarerix.summit.util

import com.quarerix.summit.preferences.AppPreferences

/**
 * How much the app animates, from the user's animation level setting: 0 none, 1 only what helps
 * to follow a change (such as list updates), 2 everything. Lists and popups ask it before they
 * animate.
 */
class AppConfig(private val preferences: AppPreferences) {

  /** Whether effects of [level] (LEVEL_HELPFUL or LEVEL_ALL) play. */
  fun shouldAnimate(level: Int): Boolean = preferences.animationLevel >= level

  companion object {
    const val LEVEL_NONE = 0
    const val LEVEL_HELPFUL = 1
    const val LEVEL_ALL = 2
  }
}
