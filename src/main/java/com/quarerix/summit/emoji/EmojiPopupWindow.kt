package com.quarerix.summit.emoji

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import com.quarerix.summit.databinding.EmojiPopupBinding
import com.quarerix.summit.emoji.db.TextEmojiEntry

/**
 * The formatting toolbar's text emoji popup: a row of the saved text emojis, kept up to date while
 * it shows. Tapping one hands it to [onEmojiSelected] and closes the popup; the edit button opens
 * the [EmojiPopupEditorDialogFragment] on [fragmentManager]; the emoji picker button opens the
 * [EmojiPickerDialog], whose emoji goes to [onEmojiSelected] as well.
 */
class EmojiPopupWindow(
    private val context: Context,
    emojiStore: EmojiManager,
    private val lifecycleOwner: LifecycleOwner,
    private val fragmentManager: FragmentManager,
    private val onEmojiSelected: (String) -> Unit,
) : PopupWindow(context) {

  val binding: EmojiPopupBinding = EmojiPopupBinding.inflate(LayoutInflater.from(context))

  private val entries = emojiStore.textEmojis.asLiveData()

  private val observer = Observer<List<TextEmojiEntry>?> { list -> if (list != null) showEntries(list) }

  init {
    contentView = binding.root
    width = ViewGroup.LayoutParams.WRAP_CONTENT
    height = ViewGroup.LayoutParams.WRAP_CONTENT
    isFocusable = true
    binding.editButton.setOnClickListener {
      dismiss()
      EmojiPopupEditorDialogFragment().show(fragmentManager, "EmojiPopupEditorDialogFragment")
    }
    binding.emojiPickerButton.setOnClickListener {
      dismiss()
      EmojiPickerDialog(context, onEmojiSelected).show()
    }
    entries.observe(lifecycleOwner, observer)
    setOnDismissListener { entries.removeObserver(observer) }
  }

  private fun showEntries(list: List<TextEmojiEntry>) {
    val row = binding.emojis
    row.removeAllViews()
    for (entry in list) {
      val view = LayoutInflater.from(row.context).inflate(android.R.layout.simple_list_item_1, row, false) as TextView
      view.layoutParams = view.layoutParams.apply { width = ViewGroup.LayoutParams.WRAP_CONTENT }
      view.text = entry.emoji
      view.setOnClickListener {
        onEmojiSelected(entry.emoji)
        dismiss()
      }
      row.addView(view)
    }
    update()
  }

  /** Shows the popup under [anchor]. */
  fun show(anchor: View) {
    showAsDropDown(anchor)
  }
}
