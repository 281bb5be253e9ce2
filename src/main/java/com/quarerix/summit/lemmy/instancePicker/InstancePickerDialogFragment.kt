/*
 * Shows the instances from InstancePickerViewModel in a list that is filtered as the user types,
 * and returns the tapped name as a fragment result before dismissing. The view model loads when it
 * is created and publishes again on each query change. The fragment turns each state into
 * progress, an error, or a hidden loading view, and hands loaded lists to the adapter. The adapter
 * field is set only while a view exists.
 */
package com.quarerix.summit.lemmy.instancePicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.accountUi.newAccountAwareClient
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.util.BaseBottomSheetDialogFragment
import com.quarerix.summit.util.graphViewModelFactory
import unnamed.InstanceItem
import unnamed.InstancePickerBinding

/**
 * Picks an instance from those the instance in use knows, searchable by name. The choice goes
 * back as the fragment result [REQUEST_KEY] with the name under [RESULT_INSTANCE].
 */
class InstancePickerDialogFragment : BaseBottomSheetDialogFragment<InstancePickerBinding>() {

  /**
   * viewModels scopes the model to this fragment, so it survives the sheet being made again but
   * not its dismissal. As a Lazy, it is read through value and created on first use.
   */
  val viewModel: Lazy<InstancePickerViewModel> =
      viewModels<InstancePickerViewModel> {
        graphViewModelFactory { component, _ -> InstancePickerViewModel(component.newAccountAwareClient()) }
      }

  var adapter: InstancesAdapter? = null

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = InstancePickerBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // A new adapter is made for each view, and its tap callback sets the result and closes the
    // sheet.
    val adapter = InstancesAdapter { item ->
      setFragmentResult(REQUEST_KEY, bundleOf(RESULT_INSTANCE to item.name))
      dismiss()
    }
    this.adapter = adapter
    binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    binding.recyclerView.adapter = adapter
    // Each change resets the query. A null Editable counts as an empty query, which matches every
    // instance.
    binding.searchEditText.doAfterTextChanged { viewModel.value.setQuery(it?.toString() ?: "") }
    // Refresh starts a new fetch, which first sets Loading and so shows the progress bar again.
    binding.loadingView.setOnRefreshClickListener { viewModel.value.load() }
    viewModel.value.instances.observe(viewLifecycleOwner) { state ->
      when (state) {
        is InstancePickerViewModel.InstancesState.Loading -> binding.loadingView.showProgressBar()
        is InstancePickerViewModel.InstancesState.Failed -> binding.loadingView.showError(null, state.error)
        is InstancePickerViewModel.InstancesState.Loaded -> {
          // Setting instances redraws the whole list through notifyDataSetChanged.
          adapter.instances = state.instances
          // Empty means either that no instance is known or that none matches the query, and both
          // show the same text.
          if (state.instances.isEmpty()) {
            binding.loadingView.showErrorText(R.string.no_instances_found)
          } else {
            binding.loadingView.hideAll()
          }
        }
      }
    }
  }

  override fun onDestroyView() {
    // Cleared with the view. onViewCreated makes and sets a fresh adapter when a view exists
    // again.
    adapter = null
    super.onDestroyView()
  }

  /** One row per instance; a tap picks it. */
  class InstancesAdapter(private val onInstanceClick: (InstanceItem) -> Unit) :
      RecyclerView.Adapter<InstancesAdapter.ViewHolder>() {
    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    var instances: List<InstanceItem> = emptyList()
      set(value) {
        field = value
        notifyDataSetChanged()
      }

    override fun getItemCount(): Int = instances.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
      val textView = TextView(parent.context)
      // 12 dp in pixels, truncated by toInt. At density 1.5 the padding is 18 px on each side.
      val padding = (12 * parent.resources.displayMetrics.density).toInt()
      textView.setPadding(padding, padding, padding, padding)
      textView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      return ViewHolder(textView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
      val item = instances[position]
      holder.textView.text = item.name
      // The listener is set again on every bind, so a recycled row picks the item it now shows,
      // not the one it showed before.
      holder.textView.setOnClickListener { onInstanceClick(item) }
    }
  }

  companion object {
    const val REQUEST_KEY = "InstancePickerDialogFragment_req"
    const val RESULT_INSTANCE = "RESULT_INSTANCE"
  }
}
