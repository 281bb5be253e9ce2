/*
 * Wires the mod log screen together. onViewCreated hands the arguments to ModLogsLayoutViewModel
 * and builds a ModEventsAdapter whose callbacks lead back to the model or to two child dialogs. It
 * then feeds the adapter from the model's items and filterConfig, and each change ends in
 * rebuildItems. Scrolling near the end asks the model for the next page, and the filter dialog's
 * result comes back through the child fragment manager as the model's new filter.
 */
package com.quarerix.summit.lemmy.modlogs

import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.api.local.ModEvent
import com.quarerix.summit.avatar.AvatarHelper
import com.quarerix.summit.databinding.ModLogsBinding
import com.quarerix.summit.lemmy.LinkResolver
import com.quarerix.summit.lemmy.modlogs.filter.ModLogsFilterDialogFragment
import com.quarerix.summit.lemmy.modlogs.modEvent.ModEventDialogFragment
import com.quarerix.summit.preferences.AppPreferences
import com.quarerix.summit.util.AppConfig
import unnamed.ModLogsFragmentArgs

/**
 * The mod log of an instance or a community: what its moderators and admins did, newest first,
 * loaded a page at a time as the list is scrolled. An event opens its details; the log can be
 * narrowed to one kind of action, one moderator or one person acted on.
 */
class ModLogsFragment : Hilt_ModLogsFragment<ModLogsBinding>() {

  lateinit var loader: AvatarHelper
  lateinit var preferences: AppPreferences
  lateinit var linkOpenerProvider: LinkResolver

  /**
   * Scoped to this fragment; ModEventDialogFragment reaches the same model through its parent
   * fragment.
   */
  val viewModel: ModLogsLayoutViewModel by viewModels()

  /**
   * Lazy, so the arguments are read only once the fragment has them.
   */
  private val args: ModLogsFragmentArgs by lazy { ModLogsFragmentArgs.fromBundle(requireArguments()) }

  /**
   * Kept in a field only so onDestroyView can let go of it along with the view.
   */
  var adapter: ModEventsAdapter? = null

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = ModLogsBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // init acts on the first call only, so a new view over the same model keeps the loaded pages
    // and filter.
    viewModel.init(args)
    val setFilter = ModLogsFilter { viewModel.setFilter(it) }
    val adapter =
        ModEventsAdapter(
            requireContext() as ContextWrapper,
            args.instance,
            resources.displayMetrics.widthPixels,
            loader,
            linkOpenerProvider,
            setFilter,
            { event: Any -> showEvent(event as ModEvent) },
            ModLogsCallbacks { viewModel.retry(it) },
            setFilter,
            setFilter,
            { _: Any -> openFilter() },
        )
    this.adapter = adapter
    val layoutManager = LinearLayoutManager(requireContext())
    binding.recyclerView.layoutManager = layoutManager
    binding.recyclerView.adapter = adapter
    if (preferences.animationLevel < AppConfig.LEVEL_HELPFUL) {
      binding.recyclerView.itemAnimator = null
    }
    binding.recyclerView.addOnScrollListener(
        object : RecyclerView.OnScrollListener() {
          override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // With 45 items the next page is asked for once item 40 shows. This runs on every
            // scroll, and loadMore does nothing while the last page is loading or when the server
            // had no more.
            if (layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - LOAD_MORE_DISTANCE) {
              viewModel.loadMore()
            }
          }
        })
    binding.filterButton.setOnClickListener { openFilter() }

    // Both observers change one input of the adapter and then rebuild its rows, so either may fire
    // first.
    viewModel.filterConfig.observe(viewLifecycleOwner) { config ->
      adapter.filterConfig = config
      adapter.rebuildItems()
    }
    viewModel.items.observe(viewLifecycleOwner) { items ->
      adapter.items = items
      adapter.rebuildItems()
    }
    // The filter dialog is shown on childFragmentManager, so its parentFragmentManager is that
    // manager and its result lands here; a result without a config changes nothing.
    childFragmentManager.setFragmentResultListener(
        ModLogsFilterDialogFragment.REQUEST_KEY, viewLifecycleOwner) { _, result ->
          BundleCompat.getParcelable(
                  result, ModLogsFilterDialogFragment.KEY_CONFIG, ModLogsFilterConfig::class.java)
              ?.let { viewModel.setFilter(it) }
        }
  }

  override fun onDestroyView() {
    adapter = null
    super.onDestroyView()
  }

  private fun showEvent(event: ModEvent) {
    // Shown as a child so that the dialog's parent fragment is this one, and its model is the
    // log's.
    ModEventDialogFragment.newInstance(event).show(childFragmentManager, "ModEventDialogFragment")
  }

  private fun openFilter() {
    // Before the model has a config, the dialog opens on a default one.
    ModLogsFilterDialogFragment.newInstance(viewModel.filterConfig.value ?: ModLogsFilterConfig())
        .show(childFragmentManager, "ModLogsFilterDialogFragment")
  }

  companion object {
    /** How close to the end of the list the next page is asked for. */
    private const val LOAD_MORE_DISTANCE = 5
  }
}
