package com.quarerix.summit.settings.locale

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quarerix.summit.fdroid.R
import java.util.Locale

/**
 * Picks the app's language: one row per language the system offers, then the row that follows the
 * system's language. The choice is applied at once through AppCompat's per-app locales.
 */
class LocalePickerBottomSheetFragment : BottomSheetDialogFragment() {

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
      RecyclerView(inflater.context).apply {
        id = R.id.recycler_view
        layoutManager = LinearLayoutManager(inflater.context)
        adapter = Adapter(languages())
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

  private fun choose(locales: LocaleListCompat) {
    AppCompatDelegate.setApplicationLocales(locales)
    dismiss()
  }

  private inner class Adapter(private val locales: List<Locale>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = locales.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      val title = holder.itemView.requireViewById<TextView>(android.R.id.text1)
      val locale = locales.getOrNull(position)
      if (locale != null) {
        title.text = locale.displayLanguage
        holder.itemView.setOnClickListener { choose(LocaleListCompat.create(locale)) }
      } else {
        // The last row follows the system's language.
        title.setText(R.string.use_system_language)
        holder.itemView.setOnClickListener { choose(LocaleListCompat.getEmptyLocaleList()) }
      }
    }
  }
}
