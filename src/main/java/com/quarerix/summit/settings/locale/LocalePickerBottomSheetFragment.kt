package com.quarerix.summit.settings.locale

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quarerix.summit.fdroid.R
import java.util.Locale
import unnamed.LocaleClickListener
import unnamed.LocaleOptions

/**
 * Picks the app's language: one row per language the system offers, then the row that follows the
 * system's language. The choice is applied at once through AppCompat's per-app locales.
 */
class LocalePickerBottomSheetFragment : BottomSheetDialogFragment() {

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
      RecyclerView(inflater.context).apply {
        id = R.id.recycler_view
        layoutManager = LinearLayoutManager(inflater.context)
        adapter = LocalesAdapter(LocaleOptions(languages()), LocaleClickListener(this@LocalePickerBottomSheetFragment))
      }

  /** The system's locales, one per language, by their names in the current language. */
  private fun languages(): List<Locale> =
      Resources.getSystem()
          .assets
          .locales
          .map { Locale.forLanguageTag(it) }
          .filter { it.language.isNotEmpty() && it.displayLanguage.isNotEmpty() }
          .distinctBy { it.language }
          .map { Locale.forLanguageTag(it.language) }
          .sortedBy { it.displayLanguage.lowercase() }

  /** Applies the picked [locales]; an empty list follows the system's language. */
  fun choose(locales: LocaleListCompat) {
    AppCompatDelegate.setApplicationLocales(locales)
    dismiss()
  }
}
