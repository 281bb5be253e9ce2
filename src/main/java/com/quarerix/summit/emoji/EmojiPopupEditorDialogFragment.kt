/*
 * Shows the saved text emojis as a list of rows. The list is rebuilt each time the view model's
 * flow emits a non-null list while the view is at least started. A modifiable row opens a
 * TextEmojiEditDialogFragment on the child fragment manager, with the emoji's text and id as
 * arguments. That dialog's fragment result, keyed "TextEmojiEditDialogFragment_req", goes back to
 * the view model as a save or a delete. Both the result listener and the edit dialog use
 * childFragmentManager, and results only arrive while they share that manager.
 */
package com.quarerix.summit.emoji

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quarerix.summit.databinding.EmojiPopupEditorBinding
import com.quarerix.summit.emoji.db.TextEmojiEntry
import com.quarerix.summit.util.BaseDialogFragment
import com.quarerix.summit.util.graphViewModelFactory
import kotlinx.coroutines.launch
import unnamed.EmojiPopupClickListener

/**
 * Edits the text emojis of the formatting toolbar's popup: lists them; tapping one that may be
 * changed opens it in a [TextEmojiEditDialogFragment], and so does the add button for a new one.
 * That dialog's result saves or deletes the text emoji.
 */
class EmojiPopupEditorDialogFragment : BaseDialogFragment<EmojiPopupEditorBinding>() {

  /**
   * Built through graphViewModelFactory with the store taken from the component's
   * emojiStoreProvider; viewModels keeps this instance for the fragment across configuration
   * changes.
   */
  val viewModel: EmojisViewModel by viewModels {
    graphViewModelFactory { component, _ -> EmojisViewModel(component.emojiStoreProvider.get()) }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = EmojiPopupEditorBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.closeButton.setOnClickListener(EmojiPopupClickListener(this, 0))
    binding.addButton.setOnClickListener(EmojiPopupClickListener(this, 1))

    // Registered on childFragmentManager, the same manager editEntry shows the edit dialog on. A
    // bundle without a parcelable "result" is ignored. The listener is tied to viewLifecycleOwner,
    // so it is removed when the view is destroyed.
    childFragmentManager.setFragmentResultListener(
        "TextEmojiEditDialogFragment_req", viewLifecycleOwner) { _, bundle ->
      val result =
          BundleCompat.getParcelable(bundle, "result", TextEmojiEditDialogFragment.Result::class.java)
              ?: return@setFragmentResultListener
      // A saved result with id 0 becomes a new text emoji in the store; saved false means the user
      // chose delete.
      if (result.saved) {
        viewModel.saveTextEmoji(result.id, result.text)
      } else {
        viewModel.deleteTextEmoji(result.id)
      }
    }

    // repeatOnLifecycle stops collecting when the view drops below STARTED and starts again on
    // return. The StateFlow then re-emits its current list, so the rows are rebuilt. A null value,
    // meaning not yet loaded, leaves the rows as they were.
    viewLifecycleOwner.lifecycleScope.launch {
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.textEmojis.collect { entries -> if (entries != null) showEntries(entries) }
      }
    }
  }

  /**
   * Throws away every row and inflates them again for each emission; the empty text shows only
   * when the list has no entries.
   */
  private fun showEntries(entries: List<TextEmojiEntry>) {
    if (!isBindingAvailable()) return
    val list = binding.emojis
    list.removeAllViews()
    binding.emptyText.visibility = if (entries.isEmpty()) View.VISIBLE else View.GONE
    for (entry in entries) {
      val row = LayoutInflater.from(list.context).inflate(android.R.layout.simple_list_item_1, list, false) as TextView
      row.text = entry.emoji
      // Rows that are not modifiable get no click listener, so they are shown but cannot be opened
      // for editing.
      if (entry.modifiable) {
        row.setOnClickListener { editEntry(entry) }
      }
      list.addView(row)
    }
  }

  private fun editEntry(entry: TextEmojiEntry) {
    val dialog = TextEmojiEditDialogFragment()
    dialog.arguments = Bundle().apply {
      putString("text_emoji", entry.emoji)
      putLong("id", entry.id)
    }
    dialog.show(childFragmentManager, "TextEmojiEditDialogFragment")
  }

  companion object {
    /** The class's stability flag as the compiler leaves it (0: stable), read by its listeners. */
    @JvmField
    val COMPANION_VALUE = 0
  }
}
