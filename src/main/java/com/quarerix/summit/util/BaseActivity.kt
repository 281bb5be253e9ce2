package com.quarerix.summit.util

/**
 * Base of the app's activities; through [Hilt_BaseActivity] their view models come from the
 * app's graph.
 */
abstract class BaseActivity : Hilt_BaseActivity()
