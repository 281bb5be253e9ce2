/*
 * Runs the dialog that edits a multi-community. The fragment turns input into calls on
 * MultiCommunityViewModel, and that view model's LiveData drives everything on screen. Name edits
 * go to setName, taps on a row of either list go to toggleCommunity, and typing in the search box
 * goes to search, whose answer comes back through searchResults. Each change to the edited
 * multi-community refreshes the check marks in both lists and enables the unsaved-changes back
 * callback when hasChanges is true. The alert's answer, read by the fragment result listener,
 * either dismisses without saving or saves.
 */
package com.quarerix.summit.lemmy.multicommunity

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.alert.AlertDialogFragment
import com.quarerix.summit.alert.AlertLauncher
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.CommunityRef
import com.quarerix.summit.util.BaseDialogFragment
import com.quarerix.summit.util.graphViewModelFactory
import unnamed.MultiCommunityEditorArgs
import unnamed.MultiCommunityDialogAction
import unnamed.MultiCommunityEditorBinding
import unnamed.MultiCommunityItemBinding

/**
 * Edits a multi-community: its name and the communities it gathers. Saving hands the edited
 * multi-community, with the id it is stored under, to the screen that opened the editor (as the
 * fragment result [REQUEST_KEY]); leaving with unsaved changes asks first.
 */
class MultiCommunityEditorDialogFragment : BaseDialogFragment<MultiCommunityEditorBinding>() {

  /**
   * Scoped to this fragment, so it survives a configuration change while the dialog's views are
   * rebuilt around it.
   */
  val viewModel: MultiCommunityViewModel by viewModels {
    graphViewModelFactory { component, _ ->
      MultiCommunityViewModel(
          component.lemmyApiClientFactoryProvider.get(), component.accountManagerProvider.get())
    }
  }

  /**
   * Read from the fragment's arguments on first use; requireArguments throws if the dialog was
   * opened without any.
   */
  private val args by lazy { MultiCommunityEditorArgs.fromBundle(requireArguments()) }

  /** Where the unsaved-changes alert is shown; its answer comes back under the launcher's tag. */
  @JvmField val alertLauncher = AlertLauncher(UNSAVED_CHANGES_KEY, { childFragmentManager })

  /** Back closes the search panel while it is open. */
  private val closeSearchOnBack = MultiCommunityDialogAction(this, 0)

  /** Back asks before leaving while there are unsaved changes (and the search panel is closed). */
  private val askBeforeLeavingOnBack = MultiCommunityDialogAction(this, 1)

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = MultiCommunityEditorBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // After a configuration change this call does nothing, because the view model already holds an
    // original, so edits in progress are kept.
    viewModel.setMultiCommunity(args.multiCommunity)

    // Both lists toggle through the view model, and the check mark a row shows comes from the
    // observers below, not from the check box itself.
    val selectedAdapter = CommunitiesAdapter(requireContext()) { viewModel.toggleCommunity(it) }
    binding.selectedCommunities.layoutManager = LinearLayoutManager(requireContext())
    binding.selectedCommunities.adapter = selectedAdapter
    val resultsAdapter = CommunitiesAdapter(requireContext()) { viewModel.toggleCommunity(it) }
    binding.searchResults.layoutManager = LinearLayoutManager(requireContext())
    binding.searchResults.adapter = resultsAdapter

    // setMultiCommunity has already set the value. The field is filled before its watcher is
    // added, so this text never reaches setName.
    binding.name.setText(viewModel.multiCommunity.value?.name)
    binding.name.doAfterTextChanged { viewModel.setName(it?.toString().orEmpty()) }
    // Each keystroke starts a search and the view model cancels the previous one, so only the
    // latest query's results arrive; a blank query lists the account's subscriptions.
    binding.search.doAfterTextChanged { viewModel.search(it?.toString().orEmpty()) }
    binding.addCommunities.setOnClickListener {
      // Opening the panel searches with the text already typed, or lists subscriptions when there
      // is none.
      viewModel.showSearch.value = true
      viewModel.search(binding.search.text.toString())
    }
    binding.cancel.setOnClickListener { close() }
    binding.save.setOnClickListener { save() }

    // Runs on every name edit and every toggle. The search results are rebound with the new
    // checked set too, so toggling a community in either list updates its check mark in both.
    viewModel.multiCommunity.observe(viewLifecycleOwner) { multiCommunity ->
      binding.selectedTitle.text =
          getString(R.string.multi_community_selected, multiCommunity.communities.size)
      selectedAdapter.setData(multiCommunity.communities, multiCommunity.communities.toSet())
      resultsAdapter.setData(
          viewModel.searchResults.value.orEmpty(), multiCommunity.communities.toSet())
      askBeforeLeavingOnBack.isEnabled = viewModel.hasChanges()
    }
    viewModel.searchResults.observe(viewLifecycleOwner) { results ->
      resultsAdapter.setData(results, viewModel.multiCommunity.value?.communities.orEmpty().toSet())
    }
    viewModel.showSearch.observe(viewLifecycleOwner) { show ->
      binding.overlayView.visibility = if (show) View.VISIBLE else View.GONE
      closeSearchOnBack.isEnabled = show
    }

    // The callback added last goes first: an open search panel closes before leaving is asked about.
    // With neither enabled, back cancels the dialog.
    (dialog as? ComponentDialog)?.onBackPressedDispatcher?.let {
      it.addCallback(viewLifecycleOwner, askBeforeLeavingOnBack)
      it.addCallback(viewLifecycleOwner, closeSearchOnBack)
    }
    // Positive leaves without saving, Neutral saves and then leaves, and any other answer keeps
    // the dialog open.
    childFragmentManager.setFragmentResultListener(alertLauncher.tag, viewLifecycleOwner) { _, result ->
      @Suppress("DEPRECATION")
      when (result.getParcelable<AlertDialogFragment.Result>(AlertDialogFragment.RESULT)) {
        is AlertDialogFragment.Result.Positive -> dismiss()
        is AlertDialogFragment.Result.Neutral -> save()
        else -> {}
      }
    }
  }

  /** Closes the editor, after asking when there are unsaved changes. */
  private fun close() {
    // With nothing changed, cancel closes at once; otherwise it runs the same handler that back
    // uses while changes exist.
    if (!viewModel.hasChanges()) {
      dismiss()
      return
    }
    askBeforeLeavingOnBack.handleOnBackPressed()
  }

  private fun save() {
    // Null only before setMultiCommunity has run; the dialog then stays open and no result is
    // sent.
    val multiCommunity = viewModel.multiCommunity.value ?: return
    // The result is set before dismissing so the opener receives it under REQUEST_KEY; args.dbId
    // goes back unchanged.
    setFragmentResult(
        REQUEST_KEY, bundleOf(RESULT_MULTI_COMMUNITY to multiCommunity, RESULT_DB_ID to args.dbId))
    dismiss()
  }

  /** Rows of communities with a check box that says whether the multi-community holds them. */
  private class CommunitiesAdapter(
      private val context: Context,
      private val onToggle: (CommunityRef.CommunityRefByName) -> Unit,
  ) : RecyclerView.Adapter<CommunitiesAdapter.ViewHolder>() {

    class ViewHolder(val binding: MultiCommunityItemBinding) : RecyclerView.ViewHolder(binding.root)

    private var communities: List<CommunityRef.CommunityRefByName> = emptyList()
    private var checked: Set<CommunityRef.CommunityRefByName> = emptySet()

    fun setData(
        communities: List<CommunityRef.CommunityRefByName>,
        checked: Set<CommunityRef.CommunityRefByName>,
    ) {
      /**
       * The data is replaced whole and every row is rebound, with no diffing.
       */
      this.communities = communities
      this.checked = checked
      notifyDataSetChanged()
    }

    override fun getItemCount(): Int = communities.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(MultiCommunityItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
      val communityRef = communities[position]
      val b = holder.binding
      b.title.text = communityRef.name
      b.subtitle.text = "(" + communityRef.instance + ")"
      // Cleared before isChecked is set, so binding a recycled row never fires a checked-change
      // listener.
      b.checkBox.setOnCheckedChangeListener(null)
      b.checkBox.isChecked = communityRef in checked
      // A click, not a checked change, does the toggle, so only user taps reach onToggle; a tap on
      // the row does the same.
      b.checkBox.setOnClickListener { onToggle(communityRef) }
      b.root.setOnClickListener { onToggle(communityRef) }
    }
  }

  companion object {
    /** The fragment result that carries the saved multi-community. */
    const val REQUEST_KEY = "MultiCommunityEditorDialogFragment_result"
    /**
     * Bundle keys the opener reads from the result: the edited multi-community and the stored id
     * passed in through the arguments.
     */
    const val RESULT_MULTI_COMMUNITY = "multiCommunity"
    const val RESULT_DB_ID = "dbId"

    /**
     * Tag of the unsaved-changes alert; the result listener above is registered under the same tag
     * through alertLauncher.tag.
     */
    private const val UNSAVED_CHANGES_KEY = "MultiCommunityEditorDialogFragment_unsaved"
  }
}
