package com.quarerix.summit.settings

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.alert.AlertDialogFragment
import com.quarerix.summit.alert.AlertLauncher
import com.quarerix.summit.databinding.ItemGenericHeaderBinding
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.preferences.AppPreferences
import com.quarerix.summit.util.BaseFragment
import com.quarerix.summit.util.appComponent
import unnamed.FieldKeys
import unnamed.QuickActionViewHolder
import unnamed.SettingsListBinding

/**
 * A quick actions settings page: the actions shown, in the order they show, over a "hidden
 * actions" header and the actions hidden. Dragging an action by its handle moves it; dragged
 * below the header it is hidden, above it shown. Every move is stored at once through
 * [storedActions]. The toolbar's reset item, once confirmed, puts back [defaultActions].
 */
abstract class QuickActionsFragment : BaseFragment<SettingsListBinding>() {

  /** One action of the page: its stored id, icon and name. */
  class QuickAction(val id: Int, @DrawableRes val icon: Int, @StringRes val title: Int)

  lateinit var preferences: AppPreferences

  /** The title of the page. */
  @get:StringRes abstract val titleRes: Int

  /** Every action the page offers. */
  abstract val allActions: List<QuickAction>

  /** The ids of the actions shown by default, in order. */
  abstract val defaultActions: List<Int>

  @JvmField val resetSettingsAlert = AlertLauncher("reset_settings", { childFragmentManager })

  /** The ids of the actions shown, in order, as the preferences hold them. */
  abstract var storedActions: List<Int>

  /** The rows: shown actions, [HIDDEN_HEADER], hidden actions. */
  var rows: List<Any> = emptyList()
    private set

  val adapter = Adapter()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = SettingsListBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    preferences = appComponent().appPreferencesProvider.get()
    binding.toolbar.setTitle(titleRes)
    binding.toolbar.setNavigationIcon(R.drawable.settings_ic_arrow_back)
    binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
    binding.toolbar.inflateMenu(R.menu.menu_custom_quick_actions)
    binding.toolbar.setOnMenuItemClickListener { item ->
      if (item.itemId == R.id.reset_settings) {
        confirmReset()
        true
      } else {
        false
      }
    }
    resetSettingsAlert.setOnResultListener(viewLifecycleOwner) {
      val result = BundleCompat.getParcelable(it, AlertDialogFragment.RESULT, AlertDialogFragment.Result::class.java)
      if (result?.isPositive() == true) {
        storedActions = defaultActions
        loadRows()
        adapter.notifyDataSetChanged()
      }
    }
    loadRows()
    binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    binding.recyclerView.adapter = adapter
    adapter.itemTouchHelper.attachToRecyclerView(binding.recyclerView)
  }

  override fun onDestroyView() {
    binding.recyclerView.adapter = null
    super.onDestroyView()
  }

  /** Makes the rows from the stored actions. */
  private fun loadRows() {
    val stored = storedActions
    val shown = stored.mapNotNull { id -> allActions.firstOrNull { it.id == id } }
    rows = shown + HIDDEN_HEADER + allActions.filter { it.id !in stored }
  }

  /** Asks whether to put the default actions back. */
  private fun confirmReset() {
    val builder = FieldKeys.newBuilder(resetSettingsAlert)
    builder.messageRes = R.string.warn_reset_settings
    builder.positiveButtonRes = R.string.reset_settings
    builder.negativeButtonRes = R.string.cancel
    builder.setRequestKey(resetSettingsAlert.requestKey)
    builder.show(resetSettingsAlert.fragmentManagerProvider.get(), resetSettingsAlert.tag)
  }

  /** Moves the row at [from] to [to] and stores the actions then above the header. */
  fun move(from: Int, to: Int) {
    if (rows.getOrNull(from) !is QuickAction || to !in rows.indices) return
    val list = rows.toMutableList()
    list.add(to, list.removeAt(from))
    rows = list
    storedActions = list.takeWhile { it !== HIDDEN_HEADER }.map { (it as QuickAction).id }
  }

  inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val itemTouchHelper =
        ItemTouchHelper(
            object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
              override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
                  if (rows.getOrNull(viewHolder.bindingAdapterPosition) is QuickAction) {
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
                move(from, to)
                notifyItemMoved(from, to)
                return true
              }

              override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
            })

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = if (rows[position] is QuickAction) TYPE_ACTION else TYPE_HEADER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      val inflater = LayoutInflater.from(parent.context)
      return if (viewType == TYPE_ACTION) {
        ActionHolder(QuickActionViewHolder.inflate(inflater, parent, false))
      } else {
        HeaderHolder(ItemGenericHeaderBinding.inflate(inflater, parent, false))
      }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      when (holder) {
        is HeaderHolder -> holder.b.root.setText(R.string.hidden_quick_actions)
        is ActionHolder -> {
          val action = rows[position] as QuickAction
          holder.b.iconView.setImageResource(action.icon)
          holder.b.textView.setText(action.title)
          // Pressing the handle starts dragging the row.
          holder.b.handleView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
              itemTouchHelper.startDrag(holder)
            }
            false
          }
        }
      }
    }
  }

  class ActionHolder(val b: QuickActionViewHolder) : RecyclerView.ViewHolder(b.root)

  class HeaderHolder(val b: ItemGenericHeaderBinding) : RecyclerView.ViewHolder(b.root)

  companion object {
    /** The row between the shown and the hidden actions. */
    val HIDDEN_HEADER = Any()

    private const val TYPE_ACTION = 0
    private const val TYPE_HEADER = 1
  }
}
