/*
 * Edits the formatting toolbar settings in a dialog. Rows come from EditTextToolbarViewModel,
 * which is seeded from the manager's current settings or from defaults. An inner adapter binds the
 * option rows and the labels switch row, and an ItemTouchHelper reorders the option rows. Each
 * check, switch or drag writes straight into the view model, so nothing reaches the manager until
 * Save turns the rows into settings, stores them in preferences and publishes them; Cancel just
 * drops the edits.
 */
package com.quarerix.summit.editTextToolbar

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.databinding.EditTextToolbarSettingsDialogBinding
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.util.BaseDialogFragment
import com.quarerix.summit.util.appComponent
import com.quarerix.summit.util.writingComponent
import unnamed.TextFieldToolbarManager
import unnamed.TextFieldToolbarSettings
import unnamed.ToolbarOptionItem
import unnamed.ToolbarSeparatorItem

/**
 * Lets the user arrange the formatting toolbar of the editors: the order of its buttons (dragged
 * by their handles), which of them are shown, and whether they carry labels. Saving stores the
 * settings in the app's preferences and hands them to the [TextFieldToolbarManager].
 */
class EditTextToolbarSettingsDialogFragment : BaseDialogFragment<EditTextToolbarSettingsDialogBinding>() {

  lateinit var textFieldToolbarManager: TextFieldToolbarManager

  val viewModel: EditTextToolbarViewModel by viewModels()

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The manager is fetched on attach so it is ready before onViewCreated reads its settings.
    textFieldToolbarManager = appComponent().writingComponent().textFieldToolbarManager
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = EditTextToolbarSettingsDialogBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // loadIfNeeded seeds the rows only the first time, so after a configuration change the view
    // model keeps the user's unsaved edits. Null settings fall back to a default
    // TextFieldToolbarSettings.
    viewModel.loadIfNeeded(textFieldToolbarManager.settings.value ?: TextFieldToolbarSettings())
    val adapter = OptionsAdapter()
    binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    binding.recyclerView.adapter = adapter
    // Attaching the helper lets the handle presses set up in onBindViewHolder start drags in this
    // list.
    adapter.itemTouchHelper.attachToRecyclerView(binding.recyclerView)
    binding.cancelButton.setOnClickListener { dismiss() }
    binding.saveButton.setOnClickListener { save() }
  }

  /** Stores the edited settings, then closes the dialog. */
  private fun save() {
    val settings = viewModel.toSettings()
    // The stored preference and the live settings flow get the same object, so collectors of
    // settings and later reads of the preference agree.
    textFieldToolbarManager.preferences.textFieldToolbarSettings = settings
    textFieldToolbarManager.settings.value = settings
    dismiss()
  }

  private inner class OptionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val itemTouchHelper =
        ItemTouchHelper(
            object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
              // Only option rows can be dragged; the labels row gets 0 flags and stays where it
              // is.
              override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
                  if (viewModel.items[viewHolder.bindingAdapterPosition] is ToolbarOptionItem) {
                    super.getMovementFlags(recyclerView, viewHolder)
                  } else {
                    0
                  }

              override fun onMove(
                  recyclerView: RecyclerView,
                  viewHolder: RecyclerView.ViewHolder,
                  target: RecyclerView.ViewHolder,
              ): Boolean {
                val from = viewHolder.bindingAdapterPosition
                val to = target.bindingAdapterPosition
                // A drop onto the labels row is refused, which keeps it last; move checks both
                // positions again.
                if (viewModel.items[to] !is ToolbarOptionItem) return false
                viewModel.move(from, to)
                // The adapter is told of the move only after the view model's list has changed, so
                // later binds by position see the new order.
                notifyItemMoved(from, to)
                return true
              }

              // Swipe directions are 0, so no swipe reaches this.
              override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
            })

    /**
     * The row type follows the item's class: option items use the option row layout, and anything
     * else uses the labels row.
     */
    override fun getItemViewType(position: Int): Int =
        if (viewModel.items[position] is ToolbarOptionItem) TYPE_OPTION else TYPE_LABELS

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      val layout = if (viewType == TYPE_OPTION) R.layout.toolbar_option_row else R.layout.toolbar_labels_row
      val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
      return object : RecyclerView.ViewHolder(view) {}
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      val view = holder.itemView
      when (val item = viewModel.items[position]) {
        is ToolbarOptionItem -> {
          val option = item.data.option
          view.requireViewById<ImageView>(R.id.icon).setImageResource(option.icon)
          view.requireViewById<TextView>(R.id.title).setText(option.title)
          val checkBox = view.requireViewById<CheckBox>(R.id.visible_checkbox)
          // The old listener is removed before isChecked is set, so binding a recycled row does
          // not fire a toggle for the wrong item.
          checkBox.setOnCheckedChangeListener(null)
          checkBox.isChecked = item.data.visible
          checkBox.setOnCheckedChangeListener { _, _ ->
            val current = viewModel.items[holder.bindingAdapterPosition] as ToolbarOptionItem
            viewModel.toggleVisibility(current)
          }
          // Pressing the handle starts dragging the row.
          view.requireViewById<View>(R.id.drag_handle).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
              itemTouchHelper.startDrag(holder)
            }
            // Returning false leaves the touch event to other handling.
            false
          }
        }
        is ToolbarSeparatorItem -> {
          val switch = view.requireViewById<SwitchCompat>(R.id.labels_switch)
          // The listener is cleared first so that setting the bound state does not call
          // setShowLabels.
          switch.setOnCheckedChangeListener(null)
          switch.isChecked = item.enabled
          switch.setOnCheckedChangeListener { _, isChecked -> viewModel.setShowLabels(isChecked) }
        }
      }
    }

    override fun getItemCount(): Int = viewModel.items.size
  }

  companion object {
    private const val TYPE_OPTION = 0
    private const val TYPE_LABELS = 1
  }
}
