package com.quarerix.summit.preferences

import android.content.SharedPreferences

/**
 * The settings of one account: a value the account stores in [own] wins, any other key reads the
 * app's value from [base]. Writes go to [written], by default [own] only, so the app's settings stay
 * as they are and removing a key of [own] brings the app's value back.
 */
class ComposedPreferences(
    val own: SharedPreferences,
    private val base: SharedPreferences,
    private val written: SharedPreferences = own,
) : SharedPreferences {

  private fun source(key: String?): SharedPreferences = if (own.contains(key)) own else base

  private val inherited =
      HashMap<SharedPreferences.OnSharedPreferenceChangeListener, SharedPreferences.OnSharedPreferenceChangeListener>()

  override fun getAll(): MutableMap<String, *> = HashMap<String, Any?>(base.all).apply { putAll(own.all) }

  override fun getString(key: String?, defValue: String?): String? = source(key).getString(key, defValue)

  override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? =
      source(key).getStringSet(key, defValues)

  override fun getInt(key: String?, defValue: Int): Int = source(key).getInt(key, defValue)

  override fun getLong(key: String?, defValue: Long): Long = source(key).getLong(key, defValue)

  override fun getFloat(key: String?, defValue: Float): Float = source(key).getFloat(key, defValue)

  override fun getBoolean(key: String?, defValue: Boolean): Boolean = source(key).getBoolean(key, defValue)

  override fun contains(key: String?): Boolean = own.contains(key) || base.contains(key)

  override fun edit(): SharedPreferences.Editor = written.edit()

  override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
    written.registerOnSharedPreferenceChangeListener(listener)
    if (listener != null && base !== written) {
      base.registerOnSharedPreferenceChangeListener(
          inherited.getOrPut(listener) {
            SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
              if (!own.contains(key)) listener.onSharedPreferenceChanged(this, key)
            }
          })
    }
  }

  override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
    written.unregisterOnSharedPreferenceChangeListener(listener)
    inherited.remove(listener)?.let { base.unregisterOnSharedPreferenceChangeListener(it) }
  }
}
