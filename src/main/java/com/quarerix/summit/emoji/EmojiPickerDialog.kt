/*
 * Shows the emoji picker as a full-window dialog. Its grid lists either every category, each led
 * by a full-width title row, or the search results for the typed text. EmojiPickerViewModel
 * supplies the categories and the search, and the callback given to it passes the chosen emoji on
 * and then closes the dialog.
 */
package com.quarerix.summit.emoji

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.databinding.EmojiPickerBinding
import kotlin.jvm.internal.Ref
import unnamed.DialogTransformTask

/**
 * Picks a Unicode emoji: the emojis of [EmojiPickerViewModel] in a grid under their group titles,
 * or those the search field's words name. A tapped emoji goes to [onEmojiSelected] and the dialog
 * closes. A back gesture moves and shrinks the picker as it goes ([DialogTransformTask]).
 */
class EmojiPickerDialog(context: Context, onEmojiSelected: (String) -> Unit) : AppCompatDialog(context) {

  val binding: EmojiPickerBinding = EmojiPickerBinding.inflate(layoutInflater)

  val viewModel =
      EmojiPickerViewModel { emoji ->
        onEmojiSelected(emoji)
        dismiss()
      }

  private val adapter = EmojiGridAdapter()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    // This is set after setContentView so the window fills the screen instead of wrapping the
    // picker.
    window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    val layoutManager = GridLayoutManager(context, COLUMNS)
    layoutManager.spanSizeLookup =
        object : GridLayoutManager.SpanSizeLookup() {
          // Title rows span all 8 columns, so each category starts on a new row; each emoji takes
          // one cell.
          override fun getSpanSize(position: Int): Int = if (adapter.items[position] is Title) COLUMNS else 1
        }
    binding.recyclerView.layoutManager = layoutManager
    binding.recyclerView.adapter = adapter
    binding.searchEditText.doAfterTextChanged { showEmojis(it?.toString().orEmpty()) }
    // The grid is filled once here, since doAfterTextChanged fires only on later edits.
    showEmojis("")
    // Converts 8 dp to pixels, truncating; for example, a density of 2.75 gives 22 px.
    val offset = (8 * context.resources.displayMetrics.density).toInt()
    onBackPressedDispatcher.addCallback(this, DialogTransformTask(this, Ref.FloatRef().apply { element = -1f }, offset, 1))
  }

  private fun showEmojis(query: String) {
    adapter.items =
        if (query.isBlank()) viewModel.categories.flatMap { listOf(Title(it.title)) + it.emojis }
        else viewModel.search(query)
    // The whole list is replaced, so the grid is redrawn in full.
    @Suppress("NotifyDataSetChanged") adapter.notifyDataSetChanged()
  }

  private class Title(val text: String)

  private inner class EmojiGridAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<Any> = emptyList()

    override fun getItemCount(): Int = items.size

    /**
     * Type 0 is a title and type 1 an emoji; onCreateViewHolder centres and enlarges only type 1
     * cells, to 24sp.
     */
    override fun getItemViewType(position: Int): Int = if (items[position] is Title) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      val view = TextView(parent.context)
      view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      if (viewType == 1) {
        view.gravity = Gravity.CENTER
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
      }
      return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      val view = holder.itemView as TextView
      when (val item = items[position]) {
        is Title -> {
          view.text = item.text
          // A recycled view may still carry an emoji's click listener, so title rows clear it.
          view.setOnClickListener(null)
        }
        is String -> {
          view.text = item
          view.setOnClickListener { viewModel.select(item) }
        }
      }
    }
  }

  companion object {
    private const val COLUMNS = 8
  }
}
