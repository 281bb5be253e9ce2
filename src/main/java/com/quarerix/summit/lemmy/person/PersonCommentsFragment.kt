/*
 * Shows the comments on a person's page from the state of personViewModel. A ListingItemAdapter is
 * built each time the view is created and is kept in adapter until the view is destroyed. Its
 * callbacks read viewModel.instance at call time, so once loading has finished, taps, votes and
 * links use the instance the person was loaded from. Each Loaded state replaces the adapter's
 * comments whole, including any pages that loadMore appended.
 */
package com.quarerix.summit.lemmy.person

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarerix.summit.api.NotAuthenticatedException
import com.quarerix.summit.error.ErrorDialogFragment
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.LinkUtils
import com.quarerix.summit.lemmy.PostRef
import com.quarerix.summit.lemmy.utils.ListingItemAdapter
import com.quarerix.summit.links.LinkContext
import com.quarerix.summit.util.AppConfig
import com.quarerix.summit.util.BaseFragment
import com.quarerix.summit.util.SummitActivity
import com.quarerix.summit.util.appComponent
import com.quarerix.summit.util.postsComponent
import unnamed.CommentsFragmentAction
import unnamed.PersonCommentsBinding
import unnamed.VoteErrorCallback

/**
 * The comments tab of a person's page; a tap on a comment opens its post, and the comments are
 * voted on as the account in use. Without one, a vote asks the user to sign in first.
 */
class PersonCommentsFragment : BaseFragment<PersonCommentsBinding>() {

  @JvmField var adapter: ListingItemAdapter? = null

  @JvmField var animationsHelper: AppConfig? = null

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = PersonCommentsBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val viewModel = personViewModel
    val accountSettings = appComponent().postsComponent().accountSettings
    animationsHelper = AppConfig(appComponent().appPreferencesProvider.get())
    val adapter =
        ListingItemAdapter(
            accountSettings,
            { viewModel.instance },
            { commentView -> (requireActivity() as SummitActivity).launchPage(PostRef(viewModel.instance, commentView.post.id)) },
            VoteErrorCallback { _, _, _, _, error -> onVoteFailed(error) },
        ) { url -> LinkUtils.handleLink(this, url, LinkContext.Text, viewModel.instance) }
    this.adapter = adapter
    CommentsFragmentAction(this, 0).get()
    binding.recyclerView.loadMoreAtEnd(viewModel)
    // Retry reloads from the first page, since refresh's force defaults to true.
    binding.loadingView.setOnRefreshClickListener { viewModel.refresh() }
    viewModel.state.observe(viewLifecycleOwner) { state ->
      when (state) {
        is PersonPostListViewModel.PersonState.Loading -> binding.loadingView.showProgressBar()
        is PersonPostListViewModel.PersonState.Failed -> binding.loadingView.showError(null, state.error)
        is PersonPostListViewModel.PersonState.Loaded -> {
          // Assigned even when empty, so the comments of a person shown earlier don't linger.
          adapter.comments = state.comments
          // An empty list shows the no_comments text in place of the list.
          if (state.comments.isEmpty()) {
            binding.loadingView.showErrorText(R.string.no_comments)
          } else {
            binding.loadingView.hideAll()
          }
        }
      }
    }
  }

  private fun onVoteFailed(error: Throwable) {
    if (error is NotAuthenticatedException) {
      CommentsFragmentAction(this, 1).get()
    } else {
      // Any failure other than a missing sign-in is shown in an error dialog that carries the
      // error.
      ErrorDialogFragment.show(getString(R.string.error_vote_message), error, childFragmentManager)
    }
  }

  /**
   * A fragment in a pager can outlive its view, so the adapter built for that view is dropped
   * along with it.
   */
  override fun onDestroyView() {
    adapter = null
    super.onDestroyView()
  }
}
