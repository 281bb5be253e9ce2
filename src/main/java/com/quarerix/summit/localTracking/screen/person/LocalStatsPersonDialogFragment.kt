/*
 * Shows one person's local stats as a dialog holding a RecyclerView. After the layout is inflated,
 * onViewCreated sets the toolbar, gives the person ref from the navigation arguments to the view
 * model, and builds an adapter whose callbacks route clicks to the post list helper, the hosting
 * activity or the view model. Each state emitted by the view model's statsState switches the list
 * and the loading view and submits its items to the adapter. Once the view is posted, an
 * accessibility announcement reports the dialog as loaded.
 */
package com.quarerix.summit.localTracking.screen.person

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarerix.summit.databinding.DialogFragmentLocalStatsPersonBinding
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.postListView.PostListViewCallbacks
import com.quarerix.summit.lemmy.utils.actions.CommunityActions
import com.quarerix.summit.util.BaseDialogFragment
import com.quarerix.summit.util.SummitActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import unnamed.StatefulData
import unnamed.setupToolbar

@AndroidEntryPoint
class LocalStatsPersonDialogFragment :
    BaseDialogFragment<DialogFragmentLocalStatsPersonBinding>() {

  @Inject lateinit var postListViewBuilder: PostListViewCallbacks

  @Inject lateinit var actionsHelper: CommunityActions

  private val navArgs by navArgs<LocalStatsPersonDialogFragmentArgs>()
  private val viewModel by viewModels<LocalStatsPersonViewModel>()

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    // The binding is then inflated here with attachToParent false, and its root is the view
    // returned to the dialog.
    super.onCreateView(inflater, container, savedInstanceState)

    binding =
        DialogFragmentLocalStatsPersonBinding.bind(inflater.inflate(R.layout.dialog_fragment_local_stats_person, container, false))

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The cast throws if the dialog is hosted by any activity that is not a SummitActivity.
    val activity = requireActivity() as SummitActivity

    setupToolbar(
        this,
        binding.toolbar,
        activity.context.getString(R.string.local_community_stats),
    )

    // Runs on each view creation with the person from the navigation arguments, before the adapter
    // or the observer is set up.
    viewModel.setup(
        navArgs.personRef,
    )

    val adapter =
        PersonLocalStatItemsAdapter(
            context = requireContext(),
            lifecycleOwner = viewLifecycleOwner,
            postListViewBuilder = postListViewBuilder,
            liftStateListener = { cb ->
              viewModel.generatePostList(cb)
            },
            onImageClick = { view, url ->
              postListViewBuilder.onImageClick(parentFragmentManager, view, url)
            },
            onPersonClick = { personRef ->
                (requireActivity() as SummitActivity).openPerson(personRef.fullName)
            },
            onFeedItemClick = { id, d ->

            },
            onPostRead = {},
            onCommunityClick = { communityRef ->
              (requireActivity() as SummitActivity).launchPage(communityRef)
            },
            onVideoLongClick = {},
            onUrlClick = { context, url, openInternally ->
              postListViewBuilder.onLinkClick(
                  context,
                  (requireActivity() as SummitActivity).getContentViewListener { url },
                  url,
                  openInternally,
              )
              dismiss()
            },
            onFilterCommunitiesClick = {
                viewModel.filterCommunities()
            },
            onVideoClick = { url, videoType ->
              postListViewBuilder.onVideoClick(requireActivity(), url, videoType)
            },
            onLinkLongClick = { url, text ->
              postListViewBuilder.onLinkLongClick(parentFragmentManager, url, text)
            },
        )

    // The RecyclerView's size is declared fixed, so it is not measured again when items change.
    binding.recyclerView.setHasFixedSize(true)
    binding.recyclerView.layoutManager = LinearLayoutManager(context)
    binding.recyclerView.adapter = adapter

    // In the error state both the list and the loading view are hidden, so the dialog shows
    // neither.
    viewModel.statsState.stateFlow.observe(viewLifecycleOwner) {
      when (it) {
        is StatefulData.Error -> {
          binding.recyclerView.visibility = View.GONE
          binding.loadingView.visibility = View.GONE
        }
        is StatefulData.Loading -> {
          binding.recyclerView.visibility = View.GONE
          binding.loadingView.visibility = View.VISIBLE
        }
        is StatefulData.Success -> {
          binding.recyclerView.visibility = View.VISIBLE
          binding.loadingView.visibility = View.GONE
        }
      }

      // Items are submitted for every state, and a state that carries no data submits an empty
      // list, which clears any earlier items.
      adapter.submitData(it.getDataOrNull()?.items ?: emptyList())
    }

    // Posting defers the announcement until the view has been attached, and the dialog's title
    // string is named in the message.
    binding.root.post {
      adapter.announceForAccessibility(getString(R.string.announcement_dialog_loaded, requireContext().getString(R.string.local_community_stats)))
    }
  }
}
