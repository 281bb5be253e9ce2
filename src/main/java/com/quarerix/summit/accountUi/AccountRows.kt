package com.quarerix.summit.accountUi

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.quarerix.summit.account.Account
import com.quarerix.summit.fdroid.R
import unnamed.GuestAccount
import unnamed.Identifiable

/** The rows of the account pickers: one per stored account and one for browsing as a guest. */
object AccountRows {

  /** "name@instance" for an account, "Guest (instance)" for the guest. */
  fun label(context: Context, account: Identifiable): String =
      when (account) {
        is Account -> "${account.name}@${account.instance}"
        is GuestAccount -> context.getString(R.string.guest_on, account.instance)
        else -> account.title
      }

  /** Fills [container] with a row per entry; the one in use is bold. A tap calls [onClick]. */
  fun fill(
      container: LinearLayout,
      entries: List<Identifiable>,
      current: Identifiable,
      onClick: (Identifiable) -> Unit,
  ) {
    container.removeAllViews()
    val padding = (12 * container.resources.displayMetrics.density).toInt()
    for (entry in entries) {
      val row = TextView(container.context)
      row.text = label(container.context, entry)
      row.setPadding(padding, padding, padding, padding)
      if (entry == current) {
        row.setTypeface(row.typeface, Typeface.BOLD)
        row.isSelected = true
      }
      row.setOnClickListener { onClick(entry) }
      container.addView(row, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    }
    container.visibility = if (entries.isEmpty()) View.GONE else View.VISIBLE
  }
}
